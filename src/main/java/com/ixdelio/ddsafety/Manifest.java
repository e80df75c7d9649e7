/*
 * Holds one constant: the permission name for receiving messages.
 */
package com.ixdelio.ddsafety;

public final class Manifest {

    public final static class permission {

        public static final String RECEIVE_MSG = "com.ixdelio.ddsafety.permission.RECEIVE_MSG";
    }
}
