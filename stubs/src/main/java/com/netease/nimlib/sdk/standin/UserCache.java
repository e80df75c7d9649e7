// Stand-in for NetEase's NIM SDK, which can't be had: the profiles fetched so far, which the UI
// kit's NimUserInfoCache reads.
package com.netease.nimlib.sdk.standin;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserCache {
    private static final Map<String, NimUserInfo> USERS = new ConcurrentHashMap<>();

    private UserCache() {
    }

    static void put(NimUserInfo user) {
        USERS.put(user.getAccount(), user);
    }

    public static NimUserInfo get(String account) {
        return account == null ? null : USERS.get(account);
    }
}
