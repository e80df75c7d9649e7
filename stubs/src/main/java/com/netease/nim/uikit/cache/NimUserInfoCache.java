// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.standin.UserCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** The profiles UserService.fetchUserInfo has brought so far. */
public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /** null until the account's profile has been fetched. */
    public NimUserInfo getUserInfo(String account) {
        return UserCache.get(account);
    }

    /** The nickname, or the account while its profile is not known. */
    public String getUserDisplayName(String account) {
        NimUserInfo user = UserCache.get(account);
        return user != null && user.getName() != null && !user.getName().isEmpty() ? user.getName() : account;
    }
}
