// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mine tab's paths outside UserAboutApi: FAQApi (common-problem-api index and view, over the
 * "faqs" of standin-data.json) and GoodsAboutApi.myGoods (the goods of the user's paid orders).
 */
public final class MineEndpoints implements Endpoints {

    /**
     * Paid orders, each {uid, good_id, name, image, type_name} as the order recorded its good.
     * The order model of the training and orders groups is not in this branch; once it is,
     * myGoods reads the user's paid orders from there and this list goes.
     */
    public final List<Map<String, Object>> paidOrders = new ArrayList<>();

    @Override
    public void reset() {
        paidOrders.clear();
    }

    @Override
    public void register(Router r) {
        r.authed("user/common-problem-api/index", this::faqList);
        r.authed("user/common-problem-api/view", this::faqView);
        r.authed("/train/train-api/my-goods", this::myGoods);
    }

    /** Every FAQ's id and title. */
    private Object faqList(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : req.store().seedArray("faqs")) {
            JsonObject o = e.getAsJsonObject();
            list.add(Json.map("id", o.get("id").getAsString(), "title", o.get("title").getAsString()));
        }
        return new Router.Reply(list, list.isEmpty() ? "没有查询到常见问题" : "操作成功");
    }

    /** The FAQ with the id, answer included, as a list of one. */
    private Object faqView(Request req) {
        String id = req.need("id", "缺少问题编号");
        for (JsonElement e : req.store().seedArray("faqs")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) {
                return List.of(Json.map("id", id, "title", o.get("title").getAsString(),
                        "content", o.get("content").getAsString()));
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "没有查询到常见问题");
    }

    /** One entry per good the user has paid for, in order of payment. */
    private Object myGoods(Request req) {
        Map<Object, Map<String, Object>> goods = new LinkedHashMap<>();
        for (Map<String, Object> order : paidOrders) {
            if (req.user().uid.equals(order.get("uid"))) {
                goods.putIfAbsent(order.get("good_id"), Json.map("id", order.get("good_id"),
                        "name", order.get("name"), "image", order.get("image"), "type_name", order.get("type_name")));
            }
        }
        return new Router.Reply(new ArrayList<>(goods.values()), goods.isEmpty() ? "暂无已购商品" : "操作成功");
    }
}
