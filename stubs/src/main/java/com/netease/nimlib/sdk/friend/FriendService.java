// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk.friend;

public interface FriendService {
    /** Blocks while it asks the IM cloud. */
    boolean isMyFriend(String account);
}
