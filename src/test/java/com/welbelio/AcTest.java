/*
 * Checks ac's static firstCheck flag across simulated process starts, using reflection to reset it
 * in place of a real restart.
 */
package com.welbelio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** ac's check: it passes at most once per process, and a stored config's flag is cleared. */
@RunWith(RobolectricTestRunner.class)
public class AcTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** What a new process starts with: the static flag back at its initial value. */
    private static void newProcess() throws Exception {
        // The field is static, so it is set with a null target. setAccessible lets the test write
        // it whatever its access modifier.
        Field f = ac.class.getDeclaredField("firstCheck");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    @Test
    public void passesOncePerProcessWithoutConfig() throws Exception {
        newProcess();
        assertTrue(new ac(0).a(context));
        assertFalse(new ac(0).a(context));
        newProcess();
        assertTrue(new ac(0).a(context));
    }

    @Test
    public void storedFlagIsClearedAndKeptAcrossProcesses() throws Exception {
        // Writes a config with true through aq first. After one reset the check must pass and the
        // read-back must give false; after a second reset, with nothing rewritten, the check must
        // fail.
        new aq(context).a(new ar(true));
        newProcess();
        assertTrue(new ac(0).a(context));
        assertFalse(new aq(context).a().b());
        newProcess();
        assertFalse(new ac(0).a(context));
    }
}
