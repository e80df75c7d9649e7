// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders (OrderAboutApi): tt/order makes one for a good and a team. The orders are held here, and
 * this is where "paid" is decided: a good is paid for by a user who holds a paid order of it, and
 * a theme is paid for when the user has paid for a good that contains it (the good's "trains" in
 * standin-data.json). A new order is unpaid; only a confirmed payment may set {@link Order#paid}.
 */
public final class OrderEndpoints implements Endpoints {
    private static final String TT = "/train/train-api/";

    /** One order of a good, made by a user for one of their teams. */
    public static final class Order {
        public final String id;
        /** The order number shown to the user. */
        public final String number;
        public final String uid;
        public final String goodId;
        public final String teamId;
        public final double price;
        public final long createTime;
        public boolean paid;
        public long payTime;

        public Order(String id, String number, String uid, String goodId, String teamId, double price, long createTime) {
            this.id = id;
            this.number = number;
            this.uid = uid;
            this.goodId = goodId;
            this.teamId = teamId;
            this.price = price;
            this.createTime = createTime;
        }
    }

    /** Every order made, oldest first. */
    public final List<Order> orders = new ArrayList<>();

    @Override
    public void reset() {
        orders.clear();
    }

    @Override
    public void register(Router r) {
        r.authed(TT + "order", this::makeOrder);
    }

    /** True when the user holds a paid order of the good. */
    public boolean paid(User u, String goodId) {
        for (Order o : orders) {
            if (o.paid && o.uid.equals(u.uid) && o.goodId.equals(goodId)) {
                return true;
            }
        }
        return false;
    }

    /** True when the user has paid for a good that contains the theme. */
    public boolean paidTheme(Store store, User u, String trainId) {
        for (JsonElement e : store.seedArray("goods")) {
            JsonObject good = e.getAsJsonObject();
            if (contains(good, trainId) && paid(u, good.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The good of standin-data.json with this id, or null. */
    public static JsonObject good(Store store, String goodId) {
        for (JsonElement e : store.seedArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(goodId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonObject good, String trainId) {
        for (JsonElement t : good.getAsJsonArray("trains")) {
            if (t.getAsString().equals(trainId)) {
                return true;
            }
        }
        return false;
    }

    /** good_id and team_id; the user must be in the team. Answers MakeOrderEntity. */
    private Object makeOrder(Request req) {
        String goodId = req.need("good_id", "缺少商品相关参数");
        String teamId = req.need("team_id", "缺少团队相关参数");
        JsonObject good = good(req.store(), goodId);
        if (good == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        Team team = req.store().teams.get(teamId);
        if (team == null) {
            throw new ApiError(ApiError.NOT_FOUND, "团队不存在");
        }
        if (team.member(req.user().uid) == null) {
            throw new ApiError(ApiError.DENIED, "您不是该团队的成员");
        }
        long now = Store.now();
        String id = String.valueOf(req.store().nextId());
        Order o = new Order(id, "DD" + now + id, req.user().uid, goodId, teamId,
                good.get("price").getAsDouble(), now);
        orders.add(o);
        return entity(o, good, team);
    }

    /** The order as MakeOrderEntity reads it. */
    static Map<String, Object> entity(Order o, JsonObject good, Team team) {
        return Json.map("id", o.id, "order_id", o.id, "number", o.number,
                "name", good.get("name").getAsString(), "price", String.format(Locale.ROOT, "%.2f", o.price),
                "picture", good.get("picture").getAsString(), "head_url", good.get("picture").getAsString(),
                "team_name", team.name, "pay", o.paid ? 1 : 0, "invoice", 0, "create_time", o.createTime);
    }
}
