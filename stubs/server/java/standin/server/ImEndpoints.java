// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
// It also stands in for the IM cloud (NetEase NIM): the app's IM stand-in (stubs/src/main/java,
// com.netease.nimlib.sdk.standin.ImCall) posts im/<method> here, so that the IM and the backend
// share one state.
package standin.server;

import java.util.Map;

/** The IM cloud's calls. */
public final class ImEndpoints implements Endpoints {
    @Override
    public void register(Router r) {
        r.open("im/login", req -> {
            String accid = req.need("accid");
            String token = req.need("token");
            for (User u : req.store().users.values()) {
                if (u.accid.equalsIgnoreCase(accid) && u.yunxinToken.equals(token)) {
                    return Map.of("account", u.accid);
                }
            }
            throw new ApiError(302, "账号或密码错误");
        });
    }
}
