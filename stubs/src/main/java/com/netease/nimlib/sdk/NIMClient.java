// Stand-in for NetEase's NIM SDK, which no registry serves: only the members this app calls.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.standin.ImServices;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;

/** The SDK's entry point: one instance per service interface. */
public class NIMClient {
    private static final ImServices SERVICES = new ImServices();

    public static <T> T getService(Class<T> clazz) {
        if (clazz == TeamService.class || clazz == SystemMessageService.class || clazz == UserService.class
                || clazz == FriendService.class || clazz == MsgService.class) {
            return clazz.cast(SERVICES);
        }
        throw new IllegalArgumentException("no such service in the stand-in: " + clazz.getName());
    }
}
