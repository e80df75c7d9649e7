// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Work guides and laws (GuideLawApi: user/guide-law-api/index and view), written by an admin and
 * read from standin-data.json ("guides"), and each user's favourites among them
 * (CollectionAboutApi: user/collection-api/index, collect and cancel).
 */
public final class GuideEndpoints implements Endpoints {
    private static final String GUIDE = "user/guide-law-api/";
    private static final String COLLECTION = "user/collection-api/";

    /** A guide (type 1) or a law (type 2); create_time in epoch seconds. */
    public static final class Guide {
        public final String id;
        public final int type;
        public final String title;
        public final String content;
        public final long createTime;

        public Guide(String id, int type, String title, String content, long createTime) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.content = content;
            this.createTime = createTime;
        }
    }

    private record Favourite(String id, String guideId, long time) {
    }

    /** The guides and laws, from the seed data; tests may add more (admin content). */
    public final List<Guide> guides = new ArrayList<>();
    /** uid to that user's favourites, oldest first. */
    private final Map<String, List<Favourite>> favourites = new HashMap<>();
    private Store store;

    @Override
    public void register(Router r) {
        store = r.store();
        reset();
        r.authed(GUIDE + "index", this::index);
        r.authed(GUIDE + "view", this::view);
        r.authed(COLLECTION + "index", this::favourites);
        r.authed(COLLECTION + "collect", this::collect);
        r.authed(COLLECTION + "cancel", this::cancel);
    }

    @Override
    public void reset() {
        guides.clear();
        favourites.clear();
        for (JsonElement e : store.seedArray("guides")) {
            JsonObject o = e.getAsJsonObject();
            guides.add(new Guide(o.get("id").getAsString(), o.get("type").getAsInt(), o.get("title").getAsString(),
                    o.get("content").getAsString(), o.get("create_time").getAsLong()));
        }
    }

    /** A new guide (type 1) or law (type 2) dated now, with id "gN". */
    public Guide addGuide(int type, String title, String content) {
        Guide g = new Guide("g" + store.nextId(), type, title, content, Store.now());
        guides.add(g);
        return g;
    }

    // ---- GuideLawApi ---------------------------------------------------------------------------

    /** One page of the guides of a type whose title contains "title" (blank: all), newest first. */
    private Object index(Request req) {
        Integer type = req.integer("type");
        String search = req.str("title") == null ? "" : req.str("title").trim().toLowerCase(Locale.ROOT);
        List<Guide> hits = new ArrayList<>();
        for (Guide g : guides) {
            if ((type == null || g.type == type) && g.title.toLowerCase(Locale.ROOT).contains(search)) {
                hits.add(g);
            }
        }
        hits.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Guide g : req.page(hits, "start_page", "pages", 20)) {
            list.add(Json.map("id", g.id, "type", g.type, "title", g.title,
                    "collection", favourite(req.user(), g.id) != null ? 1 : 0, "create_time", g.createTime));
        }
        return Json.map("list", list, "total_pages", totalPages(req, hits.size()));
    }

    private Object view(Request req) {
        Guide g = guide(req.need("guide_id", "缺少指南参数"));
        return Json.map("id", g.id, "type", g.type, "title", g.title, "content", g.content,
                "collection", favourite(req.user(), g.id) != null ? 1 : 0, "create_time", g.createTime);
    }

    // ---- CollectionAboutApi --------------------------------------------------------------------

    /** One page of my favourites, newest first. */
    private Object favourites(Request req) {
        List<Favourite> mine = new ArrayList<>(mine(req.user()));
        Collections.reverse(mine);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Favourite f : req.page(mine, "start_page", "pages", 20)) {
            Guide g = guides.stream().filter(x -> x.id.equals(f.guideId())).findFirst().orElse(null);
            if (g != null) {
                list.add(Json.map("id", f.id(), "guide_id", g.id, "type", g.type, "title", g.title,
                        "content", g.content, "update_time", f.time()));
            }
        }
        return Json.map("list", list, "total_pages", totalPages(req, mine.size()));
    }

    /**
     * Adds the guide to my favourites, or takes it out if it is there already: the app calls this
     * path both to add and to remove a favourite (the guide's star).
     */
    private Object collect(Request req) {
        Guide g = guide(req.need("guide_id", "缺少指南参数"));
        Favourite f = favourite(req.user(), g.id);
        if (f != null) {
            mine(req.user()).remove(f);
            return new Router.Reply(Json.map("collection", 0), "已取消收藏");
        }
        mine(req.user()).add(new Favourite(String.valueOf(store.nextId()), g.id, Store.now()));
        return new Router.Reply(Json.map("collection", 1), "收藏成功");
    }

    /** id[]: ids of my favourites (not guide ids) to remove; ids that aren't my favourites are ignored. */
    private Object cancel(Request req) {
        List<String> ids = req.list("id");
        if (ids.isEmpty()) {
            throw ApiError.param("请选择要取消的收藏");
        }
        mine(req.user()).removeIf(f -> ids.contains(f.id()));
        return null;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Guide guide(String id) {
        return guides.stream().filter(g -> g.id.equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(ApiError.NOT_FOUND, "该内容不存在"));
    }

    private List<Favourite> mine(User u) {
        return favourites.computeIfAbsent(u.uid, k -> new ArrayList<>());
    }

    private Favourite favourite(User u, String guideId) {
        return mine(u).stream().filter(f -> f.guideId().equals(guideId)).findFirst().orElse(null);
    }

    private static int totalPages(Request req, int count) {
        int size = Math.max(1, req.integer("pages", 20));
        return (count + size - 1) / size;
    }
}
