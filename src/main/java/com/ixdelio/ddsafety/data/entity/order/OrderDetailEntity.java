/*
 * Inherits all of MakeOrderEntity's fields, setters and its Serializable contract, so an
 * OrderDetailEntity can be used wherever a MakeOrderEntity is expected.
 */
package com.ixdelio.ddsafety.data.entity.order;

/**
 * Details of one order: the order as MakeOrderEntity holds it (so that the detail screen can pay
 * it again) plus address_name, the invoice receiver. pay: 1 = paid. create_time is in seconds.
 */
public class OrderDetailEntity extends MakeOrderEntity {

    private String address_name;

    public String getAddress_name() {
        return address_name;
    }
}
