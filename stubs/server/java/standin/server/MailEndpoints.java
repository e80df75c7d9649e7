// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * System mail (NoticeMsgApi): the admin's mails of standin-data.json ("mails"), which every
 * user gets at sign-up, plus mails sent to one user with send(); each user's read marks.
 */
public final class MailEndpoints implements Endpoints {
    private record Mail(String id, String uid, String title, String content, long time) {
    }

    private final List<Mail> sent = new ArrayList<>();
    /** uid + "/" + mail id of the mails read. */
    private final Set<String> read = new HashSet<>();

    @Override
    public void reset() {
        sent.clear();
        read.clear();
    }

    /** A mail to one user (lock the store around it while the server runs). */
    public void send(Store store, User to, String title, String content) {
        sent.add(new Mail("u" + store.nextId(), to.uid, title, content, Store.now()));
    }

    @Override
    public void register(Router r) {
        r.authed("/user/user-data-api/message-list", req -> {
            List<Map<String, Object>> all = mails(req);
            int limit = Math.max(1, req.integer("limit", 10));
            return Json.map("list", req.page(all, "start", "limit", 10),
                    "total_pages", (all.size() + limit - 1) / limit);
        });
        r.authed("/user/user-data-api/message-detail", req -> find(req));
        r.authed("/user/user-data-api/mail-count", req ->
                Json.map("count", mails(req).stream().filter(m -> (int) m.get("status") == 0).count()));
        r.authed("/group/group-base-api/mark-mail", req -> {
            read.add(req.user().uid + "/" + find(req).get("id"));
            return new Router.Reply(null, "已读");
        });
    }

    private Map<String, Object> find(Request req) {
        String id = req.need("id");
        return mails(req).stream().filter(m -> m.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "消息不存在"));
    }

    /** The user's mails, newest first, as MessageEntity (status 0 unread, 1 read). */
    private List<Map<String, Object>> mails(Request req) {
        User u = req.user();
        List<Mail> mine = new ArrayList<>();
        int i = 0;
        for (JsonElement e : req.store().seedArray("mails")) {
            i++;
            mine.add(new Mail("s" + i, u.uid, e.getAsJsonObject().get("title").getAsString(),
                    e.getAsJsonObject().get("content").getAsString(), u.createTime));
        }
        sent.stream().filter(m -> m.uid().equals(u.uid)).forEach(mine::add);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = mine.size() - 1; k >= 0; k--) {
            Mail m = mine.get(k);
            out.add(Json.map("id", m.id(), "title", m.title(), "content", m.content(),
                    "status", read.contains(u.uid + "/" + m.id()) ? 1 : 0, "create_time", m.time()));
        }
        return out;
    }
}
