/*
 * A mutable holder for one boolean, read with b() and set with b(boolean); aq stores and restores
 * exactly this value.
 */
package com.welbelio;

/**
 * The stored config of ac's check; b is the flag ac clears once its check has passed.
 */
public final class ar {
    private boolean b;

    public ar(boolean b) {
        this.b = b;
    }

    public boolean b() {
        return b;
    }

    public void b(boolean b) {
        this.b = b;
    }
}
