// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

/**
 * One group of endpoints (one Retrofit interface or a few related ones), in its own file.
 * Add the group to {@link Groups#all()}. State the group keeps itself must be cleared in reset();
 * shared state (users, tokens, SMS codes, uploaded files, seed data) lives in {@link Store}.
 */
public interface Endpoints {
    void register(Router r);

    default void reset() {
    }
}
