// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Course goods (GoodsAboutApi): the goods list, a good's detail and goods by category, from
 * standin-data.json ("goods" with their "cate_id", "goods_categories"). The goods the user has paid
 * for (my-goods) are the mine tab's; what is paid for is decided by {@link OrderEndpoints}.
 */
public final class GoodsEndpoints implements Endpoints {
    private static final String TT = "/train/train-api/";

    @Override
    public void register(Router r) {
        r.authed(TT + "good-list", this::goodList);
        r.authed(TT + "good-detail", this::goodDetail);
        r.authed(TT + "all-cate-good", this::allCateGood);
    }

    /** Goods from offset start, at most limit: {good_list: [..]}. */
    private Object goodList(Request req) {
        int start = Math.max(0, req.integer("start", 0));
        int limit = Math.max(0, req.integer("limit", 10));
        JsonArray goods = req.store().seedArray("goods");
        List<Object> out = new ArrayList<>();
        for (int i = start; i < goods.size() && out.size() < limit; i++) {
            out.add(summary(goods.get(i).getAsJsonObject()));
        }
        return new Router.Reply(Json.map("good_list", out), out.isEmpty() ? "暂无课程商品" : "操作成功");
    }

    /** GoodDetailEntity. */
    private Object goodDetail(Request req) {
        JsonObject good = OrderEndpoints.good(req.store(), req.need("good_id", "缺少商品的相关参数"));
        if (good == null) {
            throw new ApiError(ApiError.NOT_FOUND, "商品不存在");
        }
        return Json.map("id", good.get("id").getAsString(), "name", good.get("name").getAsString(),
                "picture", good.get("picture").getAsString(), "profile", good.get("profile").getAsString(),
                "price", good.get("price").getAsDouble(), "active_time", good.get("active_time").getAsInt());
    }

    /**
     * Every category with its goods, in category order. GoodCateEntity reads the category name from
     * "cate" and its goods from "good_list".
     */
    private Object allCateGood(Request req) {
        JsonArray goods = req.store().seedArray("goods");
        List<Object> out = new ArrayList<>();
        for (JsonElement c : req.store().seedArray("goods_categories")) {
            String cateId = c.getAsJsonObject().get("id").getAsString();
            List<Object> list = new ArrayList<>();
            for (JsonElement g : goods) {
                if (g.getAsJsonObject().get("cate_id").getAsString().equals(cateId)) {
                    list.add(summary(g.getAsJsonObject()));
                }
            }
            out.add(Json.map("cate", c.getAsJsonObject().get("name").getAsString(), "good_list", list));
        }
        return new Router.Reply(out, out.isEmpty() ? "暂无课程商品" : "操作成功");
    }

    /** A good as the lists show it (GoodListEntity.GoodListBean). */
    private static Map<String, Object> summary(JsonObject good) {
        return Json.map("id", good.get("id").getAsString(), "cid", good.get("cate_id").getAsString(),
                "name", good.get("name").getAsString(), "picture", good.get("picture").getAsString(),
                "price", good.get("price").getAsDouble());
    }
}
