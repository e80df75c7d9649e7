// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The FriendsAboutApi path the member pickers call (gb/ = group/group-base-api): search-friend
 * (by phone or nickname; also ContactsApi.goSearchFri). Friendships are kept by the IM state
 * ({@link Im#friends}); friends-list is MsgEndpoints'.
 */
public final class FriendEndpoints implements Endpoints {
    private static final String GB = "/group/group-base-api/";

    @Override
    public void register(Router r) {
        r.authed(GB + "search-friend", this::searchFriend);
    }

    /**
     * phone or nick_name, start (page from 0), limit: the other users whose phone contains phone
     * or whose nickname contains nick_name, as PageEntity of FriendEntity. A full 11-digit phone
     * that nobody registered is errcode 1001, so that the app can offer an invitation.
     */
    private Object searchFriend(Request req) {
        String phone = blankToNull(req.str("phone"));
        String nick = blankToNull(req.str("nick_name"));
        if (phone != null && phone.matches("1\\d{10}") && req.store().userByPhone(phone) == null) {
            throw new ApiError(ApiError.NO_USER, "该手机号还未注册");
        }
        List<Object> hits = new ArrayList<>();
        for (User u : req.store().users.values()) {
            if (u == req.user()) continue;
            if (phone != null && u.phone.contains(phone) || nick != null && u.nickName.contains(nick)) {
                hits.add(u.profile());
            }
        }
        int limit = Math.max(1, req.integer("limit", 10));
        return Json.map("list", req.page(hits, "start", "limit", 10),
                "total_pages", (hits.size() + limit - 1) / limit);
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }
}
