package com.ixdelio.ddsafety.data.entity;

/**
 * Describe:服务器返回数据基类
 */

public class BaseEntity {

}
