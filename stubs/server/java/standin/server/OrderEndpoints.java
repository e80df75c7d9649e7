// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Orders (OrderAboutApi): tt/order makes one for a good and a team; the user's orders by state and
 * page, cancel, delete, invoice, detail and consumption records; the pay paths (Alipay's "make"
 * gives the order string for the Alipay SDK, "we-chat-pay" the parameters of WeChat's pay request).
 * The orders are held here, and this is where "paid" is decided: a good is paid for by a user who
 * holds a paid order of it, and a theme is paid for when the user has paid for a good that contains
 * it (the good's "trains" in standin-data.json). A new order is unpaid; only a confirmed payment
 * sets {@link Order#paid}: Alipay's notification of a successful trade, which Alipay's servers post
 * to the order string's notify_url (payzfb-api/notify). The app itself reports nothing after
 * paying; the Alipay stand-in (com.alipay.sdk.app.PayTask) posts that notification when it pays.
 * Notifications are not signed here (the real ones are, with Alipay's key): the server checks the
 * app id, the trade status and that the amount is the order's. WeChat Pay never completes (no
 * WeChat app), so it has no notification path.
 */
public final class OrderEndpoints implements Endpoints {
    private static final String TT = "/train/train-api/";
    private static final String PAY = "/train/payzfb-api/";

    /** The merchant's account settings with Alipay and WeChat Pay, as the backend holds them. */
    static final String ALIPAY_APP_ID = "2021000000000001";
    static final String WX_APP_ID = "wx00000000000dd001";
    static final String WX_MCH_ID = "1000000001";
    static final String WX_API_KEY = "0123456789abcdef0123456789abcdef";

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
        /** "支付宝", once paid; tradeNo is Alipay's number of the trade. */
        public String payType;
        public String tradeNo;
        /** Cancelled orders can't be paid and are not listed; deleted ones are gone for the user. */
        public boolean cancelled;
        public boolean deleted;
        /** An invoice was asked for, with the payment or afterwards, sent to this receiver. */
        public boolean invoice;
        public String receiver;
        public String phone;
        public String location;
        public String company;
        public String taxNo;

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
        r.authed(TT + "all-order", this::allOrders);
        r.authed(TT + "cancel-order", this::cancel);
        r.authed(TT + "delete-order", this::delete);
        r.authed(TT + "apply-invoice", this::applyInvoice);
        r.authed(TT + "order-detail", this::detail);
        r.authed(TT + "consumption-detail", this::consumption);
        r.authed(PAY + "make", this::alipayMake);
        r.authed(PAY + "we-chat-pay", this::weChatPay);
        r.open(PAY + "notify", this::alipayNotify);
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
        Team team = req.store().memberTeam(teamId, req.user());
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
                "name", good.get("name").getAsString(), "price", price(o),
                "picture", good.get("picture").getAsString(), "head_url", good.get("picture").getAsString(),
                "team_name", team == null ? "" : team.name, "pay", o.paid ? 1 : 0, "invoice", o.invoice ? 1 : 0,
                "create_time", o.createTime);
    }

    private static Map<String, Object> entity(Store store, Order o) {
        return entity(o, good(store, o.goodId), store.teams.get(o.teamId));
    }

    private static String price(Order o) {
        return String.format(Locale.ROOT, "%.2f", o.price);
    }

    /** The user's own order of order_id. */
    private Order own(Request req) {
        String id = req.need("order_id", "缺少订单相关参数");
        for (Order o : orders) {
            if (o.id.equals(id) && o.uid.equals(req.user().uid) && !o.deleted) {
                return o;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    /**
     * type 2 all, 0 unpaid, 1 paid; page start (from 0) of limit orders, newest first; cancelled
     * and deleted orders are left out. Answers FindOrderEntity.
     */
    private Object allOrders(Request req) {
        int type = req.integer("type", 2);
        int limit = Math.max(1, req.integer("limit", 20));
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) {
            if (o.uid.equals(req.user().uid) && !o.cancelled && !o.deleted && (type == 2 || o.paid == (type == 1))) {
                mine.add(0, o);
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (Order o : req.page(mine, "start", "limit", 20)) {
            page.add(entity(req.store(), o));
        }
        return Json.map("total_pages", (mine.size() + limit - 1) / limit, "count_pages", String.valueOf(mine.size()),
                "list", page);
    }

    /** An unpaid order is cancelled: it can't be paid any more. */
    private Object cancel(Request req) {
        Order o = own(req);
        if (o.paid) {
            throw new ApiError(ApiError.CONFLICT, "已支付的订单不能取消");
        }
        if (o.cancelled) {
            throw new ApiError(ApiError.CONFLICT, "订单已取消");
        }
        o.cancelled = true;
        return null;
    }

    /** The order leaves the user's lists; a paid one stays paid. */
    private Object delete(Request req) {
        own(req).deleted = true;
        return null;
    }

    /** An invoice for a paid order, once: receiver name, address and phone are needed. */
    private Object applyInvoice(Request req) {
        Order o = own(req);
        if (!o.paid) {
            throw new ApiError(ApiError.CONFLICT, "订单未支付,不能申请发票");
        }
        if (o.invoice) {
            throw new ApiError(ApiError.CONFLICT, "您已申请发票");
        }
        receiver(req, o, false);
        return null;
    }

    /**
     * Takes the invoice receiver from the request (name, location, phone, company, number); with
     * phoneFormat the phone must be a mobile number, else it must only be there.
     */
    private static void receiver(Request req, Order o, boolean phoneFormat) {
        String name = req.need("name", "请输入收货人姓名");
        String location = req.need("location", "请输入具体位置");
        String phone = phoneFormat ? String.valueOf(req.str("phone")).trim() : req.need("phone", "请输入联系方式");
        if (phoneFormat && !phone.matches("1[3-9]\\d{9}")) {
            throw ApiError.param("联系方式格式错误");
        }
        o.receiver = name;
        o.location = location;
        o.phone = phone;
        o.company = req.str("company");
        o.taxNo = req.str("number");
        o.invoice = true;
    }

    /** The order with its invoice receiver, as OrderDetailEntity reads it. */
    private Object detail(Request req) {
        Order o = own(req);
        Map<String, Object> m = entity(req.store(), o);
        m.put("address_name", o.receiver);
        m.put("phone", o.phone);
        return m;
    }

    /** The user's payments, newest first, as ConsumptionEntity reads them. */
    private Object consumption(Request req) {
        List<Order> paid = new ArrayList<>();
        for (Order o : orders) {
            if (o.paid && o.uid.equals(req.user().uid)) {
                paid.add(o);
            }
        }
        paid.sort(Comparator.comparingLong((Order o) -> o.payTime).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : paid) {
            list.add(Json.map("name", good(req.store(), o.goodId).get("name").getAsString(), "number", o.number,
                    "price", price(o), "pay_type", o.payType, "pay_time", o.payTime));
        }
        return list;
    }

    /**
     * The order about to be paid (both pay paths): the user's, neither cancelled nor paid. type 1
     * asks for an invoice with the payment, which needs the receiver's name, address and a phone
     * number.
     */
    private Order payable(Request req) {
        Order o = own(req);
        if (o.cancelled) {
            throw new ApiError(ApiError.CONFLICT, "订单已取消");
        }
        if (o.paid) {
            throw new ApiError(ApiError.CONFLICT, "订单已支付");
        }
        if (req.integer("type", 0) == 1) {
            receiver(req, o, true);
        } else {
            o.invoice = false;
        }
        return o;
    }

    /**
     * Alipay's app-pay order string (AlipayOrderInfoEntity): app_id, biz_content (out_trade_no is
     * the order number, total_amount its price), method, notify_url (this server's notify path),
     * timestamp and version, each URL-encoded. It is not signed (a real backend signs it with the
     * merchant's key).
     */
    private Object alipayMake(Request req) {
        Order o = payable(req);
        String biz = Json.GSON.toJson(Json.map("out_trade_no", o.number, "total_amount", price(o),
                "subject", good(req.store(), o.goodId).get("name").getAsString(), "product_code", "QUICK_MSECURITY_PAY"));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        String orderString = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + enc(biz) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&notify_url=" + enc(req.baseUrl() + "train/payzfb-api/notify")
                + "&sign_type=RSA2&timestamp=" + enc(time) + "&version=1.0";
        return Json.map("order_string", orderString);
    }

    /**
     * Alipay's asynchronous notification of a trade (form fields app_id, out_trade_no,
     * total_amount, trade_status, trade_no). A successful trade of the right amount makes the order
     * paid. Answers "success" as Alipay expects (anything else would make it send again).
     */
    private Object alipayNotify(Request req) {
        String status = String.valueOf(req.str("trade_status"));
        Order found = null;
        for (Order o : orders) {
            if (o.number.equals(req.str("out_trade_no"))) {
                found = o;
            }
        }
        boolean ok = ALIPAY_APP_ID.equals(req.str("app_id")) && found != null && !found.cancelled
                && (status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED"))
                && price(found).equals(req.str("total_amount"));
        if (ok && !found.paid) {
            found.paid = true;
            found.payTime = Store.now();
            found.payType = "支付宝";
            found.tradeNo = req.str("trade_no");
        }
        return new Router.Raw(200, "text/plain; charset=utf-8",
                (ok ? "success" : "failure").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The parameters of WeChat's pay request (WxPayEntity) for a prepay of the order: app id,
     * merchant id, prepay id, nonce, timestamp and the MD5 sign over them with the API key, and
     * the key itself, which the app keeps.
     */
    private Object weChatPay(Request req) {
        Order o = payable(req);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(Store.now());
        String prepayId = "wx" + timestamp + o.id;
        String sign = md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + WX_API_KEY).toUpperCase(Locale.ROOT);
        return Json.map("appid", WX_APP_ID, "partnerid", WX_MCH_ID, "prepayid", prepayId, "noncestr", nonce,
                "timestamp", timestamp, "sign", sign, "api_key", WX_API_KEY);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
