/*
 * a(Context) returns true at most once per process, and only on the first call where n.n gives 1.
 * On that call it returns true if no stored config exists, or if the config's b flag is set, which
 * it clears and saves first.
 */
package com.welbelio;

import android.content.Context;
import android.os.Looper;

import java.util.List;

public final class ac extends ad {

    /**
     * The field is static, so every instance shares it, and it resets only when the process
     * restarts.
     */
    private static boolean firstCheck = true;

    protected ac(int clientType) {
        super(clientType);
    }


    @Override
    protected final String a(List<s> list) {
        return null;
    }

    @Override
    protected final boolean a(Context context) {
        if (n.n(context) != 1 || !firstCheck) {
            return false;
        }
        firstCheck = false;
        synchronized (Looper.getMainLooper()) {
            aq configStore = new aq(context);
            ar config = configStore.a();
            if (config != null) {
                if (config.b()) {
                    config.b(false);
                    configStore.a(config);
                    return true;
                }
                return false;
            }
        }
        return true;
    }
}
