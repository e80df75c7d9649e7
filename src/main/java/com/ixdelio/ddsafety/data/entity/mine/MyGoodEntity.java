package com.ixdelio.ddsafety.data.entity.mine;

/**
 * A bought service/good. Existing code reads no member.
 */
public class MyGoodEntity {
}
