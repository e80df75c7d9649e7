// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk;

/**
 * Declares no abort(), unlike the SDK's AbortableFuture, which has one.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
