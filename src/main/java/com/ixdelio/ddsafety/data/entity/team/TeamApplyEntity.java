package com.ixdelio.ddsafety.data.entity.team;

import java.io.Serializable;

/**
 * description: 申请中返回的实体类
 */

public class TeamApplyEntity implements Serializable{

}
