package com.ixdelio.ddsafety.data.entity.mine;

/**
 * A delivery address. Existing code reads no member.
 */
public class AddressEntity {
}
