// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
