/*
 * Read-only holder for one consumption record: it has no setters, so its values come from the
 * parsed response.
 */
package com.ixdelio.ddsafety.data.entity.order;

/**
 * One record of the consumption (payment) history: the good paid for, the order number, the
 * amount (a decimal string such as "199.00"), how it was paid and when (pay_time in seconds).
 */
public class ConsumptionEntity {

    private String name;
    private String number;
    /**
     * A String price shows exactly as sent, so "199.00" keeps its two decimals, which a double
     * would drop.
     */
    private String price;
    private String pay_type;
    /**
     * Seconds, so multiply by 1000 before building a java.util.Date: 1500000000 becomes
     * 1500000000000 ms.
     */
    private long pay_time;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public long getPay_time() {
        return pay_time;
    }
}
