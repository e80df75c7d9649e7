// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mine tab's paths outside UserAboutApi: FAQApi (common-problem-api index and view, over the
 * "faqs" of standin-data.json) and GoodsAboutApi.myGoods (the goods of the user's paid orders).
 */
public final class MineEndpoints implements Endpoints {

    private final OrderEndpoints orders;

    public MineEndpoints(OrderEndpoints orders) {
        this.orders = orders;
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

    /** One entry per good the user has paid for (OrderEndpoints), in order of payment. */
    private Object myGoods(Request req) {
        List<OrderEndpoints.Order> paid = new ArrayList<>();
        for (OrderEndpoints.Order o : orders.orders) {
            if (o.paid && o.uid.equals(req.user().uid)) {
                paid.add(o);
            }
        }
        paid.sort(Comparator.comparingLong(o -> o.payTime));
        Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
        for (OrderEndpoints.Order o : paid) {
            JsonObject good = OrderEndpoints.good(req.store(), o.goodId);
            if (good != null) {
                goods.putIfAbsent(o.goodId, Json.map("id", o.goodId, "name", good.get("name").getAsString(),
                        "image", good.get("picture").getAsString(),
                        "type_name", category(req.store(), good.get("cate_id").getAsString())));
            }
        }
        return new Router.Reply(new ArrayList<>(goods.values()), goods.isEmpty() ? "暂无已购商品" : "操作成功");
    }

    private static String category(Store store, String cateId) {
        for (JsonElement e : store.seedArray("goods_categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(cateId)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }
}
