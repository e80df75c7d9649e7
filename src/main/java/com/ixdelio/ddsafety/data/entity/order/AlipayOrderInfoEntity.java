/*
 * Carries one value, order_string, which is only read through its getter once the order response
 * is parsed.
 */
package com.ixdelio.ddsafety.data.entity.order;

/**
 * The signed order string to hand to the Alipay SDK.
 */
public class AlipayOrderInfoEntity {

    private String order_string;

    public String getOrder_string() {
        return order_string;
    }
}
