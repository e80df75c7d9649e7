/*
 * Runs the app inside Robolectric for the tests. startServer clears static state left by earlier
 * tests and starts StandInServer on the port from the app's api_base_url. launch starts the
 * manifest's launcher activity, and login fills in the login form and follows to the screen it
 * opens. tap, follow, open and waitUntil move between screens. The app's requests finish off the
 * main thread, so every wait idles the main looper in a loop until a condition holds or ten
 * seconds pass.
 */
package com.ixdelio.ddsafety;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hy.libs.utils.MD5;
import com.ixdelio.ddsafety.data.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Starts the app as its host does: the stand-in server, then the manifest's launcher activity. */
public final class AppHarness {
    private AppHarness() {
    }

    /** The stand-in server, on the port of the app's API setting. */
    public static StandInServer startServer() {
        resetStatics();
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // Another test run on this machine may hold the port for a while: wait for it.
        for (int tries = 0; ; tries++) {
            try {
                // api_base_url must carry an explicit port, because Uri.getPort returns -1 when
                // the URL has none.
                return StandInServer.start(Uri.parse(url).getPort());
            } catch (java.io.UncheckedIOException e) {
                if (tries == 600) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new AssertionError(ie);
                }
            }
        }
    }

    /**
     * Robolectric gives each test a new application, but static fields live on: set the app's
     * in-memory caches back as a new process would have them.
     */
    private static void resetStatics() {
        try {
            setStatic(com.ixdelio.ddsafety.data.cache.AccessTokenCache.class, "accessToken", null);
            setStatic(com.ixdelio.ddsafety.data.cache.LoginInfoCache.class, "loginInfo", null);
            // The flag is set to true so that the first click in this test is not dropped because
            // an earlier test left it false.
            setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            // earlier tests' screens, never destroyed, are still subscribed to the old bus
            setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            java.lang.reflect.Field users = com.netease.nimlib.sdk.standin.UserCache.class.getDeclaredField("USERS");
            users.setAccessible(true);
            ((java.util.Map<?, ?>) users.get(null)).clear();
            // the IM client's kept-alive connections went to the previous test's server
            java.lang.reflect.Field client = com.netease.nimlib.sdk.standin.ImCall.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            ((okhttp3.OkHttpClient) client.get(null)).connectionPool().evictAll();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // These statics are visible here, so they are reset directly rather than through
        // reflection.
        com.netease.nimlib.sdk.standin.ImCall.account = null;
        Constant.teams = null;
        Constant.entitys.clear();
        Constant.userInfo = null;
        Constant.teamUsers = null;
        Constant.friendEntities = null;
        Constant.isDelFile = false;
        Constant.teamId = null;
        Constant.setAmdin.clear();
        Constant.delAdmin.clear();
        Constant.delMember.clear();
        Constant.notReadNum = 0;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The activity the launcher starts, created, started and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        // Limiting the intent to the app's own package keeps other launcher activities out; get(0)
        // throws if the manifest declares none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup();
        return controller.get();
    }

    /**
     * A new user on the stand-in server with password 123456, logged in through the login
     * screen; returns the home screen the login opens.
     */
    public static Activity login(StandInServer server, String phone) throws Exception {
        return login(server, phone, user -> { });
    }

    /** As login(server, phone), with the server state arranged for the new user before it logs in. */
    public static Activity login(StandInServer server, String phone, java.util.function.Consumer<standin.server.User> arrange)
            throws Exception {
        // The user exists and arrange has run before the login screen starts, so the first
        // requests after login already see that state.
        arrange.accept(server.store().addUser(phone, MD5.MD5_32bit("123456", true)));
        return login(phone);
    }

    /** Logs in through the login screen as an existing user with password 123456; returns the home screen. */
    public static Activity login(String phone) throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // A started activity is the sign that the login request came back and succeeded; a failed
        // login times out here.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** A new user on the stand-in server with password 123456 and that nickname. */
    public static standin.server.User user(StandInServer server, String phone, String nick) throws Exception {
        // The store is read and changed under its monitor here, as everywhere else in the tests.
        synchronized (server.store()) {
            standin.server.User u = server.store().addUser(phone, MD5.MD5_32bit("123456", true));
            u.nickName = nick;
            return u;
        }
    }

    /** Creates, starts and resumes the activity that from started last, as the system would. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // only once; the call fails with a NullPointerException if nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the view (after the looper has let the previous tap's debounce go) and runs what it posted. */
    public static void tap(Activity on, int viewId) {
        tap(on.findViewById(viewId));
    }

    public static void tap(View v) {
        // The idle before the click runs work left by the previous tap, and the idle after runs
        // what this click posted.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen the tap started. */
    public static Activity open(Activity from, int viewId) throws Exception {
        tap(from, viewId);
        return follow(from);
    }

    /** Scrolls the list to its last row and lets it come to rest there, which starts a load-more. */
    public static void scrollToEnd(com.jcodecraeer.xrecyclerview.XRecyclerView list) {
        // An empty adapter makes this position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // No real fling happens, so the idle scroll state is reported by calling
        // onScrollStateChanged directly.
        list.onScrollStateChanged(android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs main-looper work, then sleeps 10 ms so that request threads can post
            // their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The final idle also runs work posted in the same turn in which the condition became
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, because the recursion stops here.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Text takes priority over the hint; an empty field with a hint shows up as its hint
            // in square brackets.
            if (t.length() > 0) {
                out.append(t).append('\n');
            } else if (hint != null) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
