package com.ixdelio.ddsafety.data.entity.order;

/**
 * One record of the consumption (payment) history. Existing code reads no member.
 */
public class ConsumptionEntity {
}
