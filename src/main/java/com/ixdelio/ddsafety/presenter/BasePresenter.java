/*
 * Lifecycle hooks plus a string-message error callback for a presenter to implement.
 */
package com.ixdelio.ddsafety.presenter;

public interface BasePresenter {
    public void resume();

    public void pause();

    public void stop();

    public void destroy();

    public void onError(String message);
}
