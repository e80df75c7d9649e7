// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Accounts and profile: LoginAboutApi (login, register, SMS codes, password reset, WeChat login
 * and binding, password change) and UserAboutApi (view-data, update-uinfo, update-phone, banner,
 * feedback). Uploads are in FileEndpoints. Passwords arrive as the app's MD5 hex string and are
 * stored and compared as such (hex case ignored).
 */
public final class UserEndpoints implements Endpoints {
    private static final String UB = "/user/user-base-api/";
    private static final String UD = "/user/user-data-api/";

    /** Feedback received (user/common-problem-api/feedback), for tests to inspect. */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();

    @Override
    public void reset() {
        feedbacks.clear();
    }

    @Override
    public void register(Router r) {
        r.open(UB + "send-verify", this::sendVerify);
        r.open(UB + "register", this::register);
        r.open(UB + "login", this::login);
        r.open(UB + "forget", this::forget);
        r.open(UB + "we-chat-login", this::weChatLogin);
        r.open(UB + "we-chat-regis", this::weChatRegis);
        r.open(UB + "we-chat-again-login", this::weChatAgainLogin);
        r.open(UB + "wechat-register", this::wechatRegister);
        r.authed(UD + "update-password", this::updatePassword);
        r.authed(UD + "view-data", req -> {
            // Every account has an avatar: one that has set none gets the default picture.
            if (req.user().headUrl.isEmpty()) req.user().headUrl = req.baseUrl() + "files/default/head.png";
            return req.user().profile();
        });
        r.authed(UD + "update-uinfo", this::updateInfo);
        r.authed(UD + "update-phone", this::updatePhone);
        r.authed("/group/group-base-api/banner", this::banner);
        r.authed("user/common-problem-api/feedback", this::feedback);
    }

    // ---- LoginAboutApi -------------------------------------------------------------------------

    /** type 0 register (phone must be new), 1 forget (phone must exist), 2 WeChat bind. */
    private Object sendVerify(Request req) {
        String phone = phone(req, "phone");
        int type = req.integer("type", 0);
        User u = req.store().userByPhone(phone);
        if (type == 0 && u != null) {
            throw new ApiError(ApiError.CONFLICT, "该手机号已注册");
        }
        if (type == 1 && u == null) {
            throw new ApiError(ApiError.NO_USER, "该手机号未注册");
        }
        if (type < 0 || type > 2) {
            throw ApiError.param("验证码类型错误");
        }
        req.store().sendSms(phone, type);
        return new Router.Reply(null, "验证码已发送");
    }

    private Object register(Request req) {
        String phone = phone(req, "phone");
        String password = req.need("password", "请输入密码");
        if (req.store().userByPhone(phone) != null) {
            throw new ApiError(ApiError.CONFLICT, "该手机号已注册");
        }
        req.store().checkSms(phone, req.str("code"), true);
        return req.store().addUser(phone, password).profile();
    }

    private Object login(Request req) {
        String phone = req.need("username", "请输入手机号");
        String password = req.need("password", "请输入密码");
        User u = req.store().userByPhone(phone);
        if (u == null) {
            throw new ApiError(ApiError.NO_USER, "该用户不存在");
        }
        if (!samePassword(u.password, password)) {
            throw new ApiError(ApiError.DENIED, "密码错误");
        }
        return req.store().issueToken(u);
    }

    private Object forget(Request req) {
        String phone = phone(req, "phone");
        String password = req.need("password", "请输入密码");
        User u = req.store().userByPhone(phone);
        if (u == null) {
            throw new ApiError(ApiError.NO_USER, "该手机号未注册");
        }
        req.store().checkSms(phone, req.str("code"), true);
        u.password = password;
        return null;
    }

    private Object weChatLogin(Request req) {
        String openId = req.need("open_id", "缺少微信相关参数");
        User u = req.store().userByOpenId(openId);
        if (u == null) {
            throw new ApiError(ApiError.WX_UNBOUND, "该微信未绑定手机号");
        }
        return req.store().issueToken(u);
    }

    /** Binds the WeChat id to a phone that has a password; otherwise 1008622 (set a password). */
    private Object weChatRegis(Request req) {
        String openId = req.need("open_id", "缺少微信相关参数");
        String phone = phone(req, "phone");
        req.store().checkSms(phone, req.str("code"), false);
        User u = req.store().userByPhone(phone);
        if (u == null || u.password == null) {
            // The code stays valid: we-chat-again-login sends it again with the new password.
            throw new ApiError(ApiError.WX_NEED_PWD, "请设置登录密码");
        }
        bindOpenId(req, u, openId);
        req.store().checkSms(phone, req.str("code"), true);
        return req.store().issueToken(u);
    }

    /** Creates the account (or gives a password-less one its password), binds WeChat, logs in. */
    private Object weChatAgainLogin(Request req) {
        String openId = req.need("open_id", "缺少微信相关参数");
        String phone = phone(req, "phone");
        String password = req.need("password", "请输入密码");
        req.store().checkSms(phone, req.str("code"), false);
        User u = req.store().userByPhone(phone);
        if (u != null && u.password != null) {
            throw new ApiError(ApiError.CONFLICT, "该手机号已注册,请直接绑定");
        }
        checkBindable(req, u, openId);
        req.store().checkSms(phone, req.str("code"), true);
        if (u == null) {
            u = req.store().addUser(phone, password);
        }
        u.password = password;
        bindOpenId(req, u, openId);
        String name = req.str("we_name");
        String head = req.str("we_head_url");
        if (name != null && !name.isBlank()) u.nickName = name;
        if (head != null && !head.isBlank()) u.headUrl = head;
        return req.store().issueToken(u);
    }

    /** Deprecated in the app and never called: register with a phone and bind the open id. */
    private Object wechatRegister(Request req) {
        String openId = req.need("openid", "缺少微信相关参数");
        checkBindable(req, null, openId);
        register(req);
        bindOpenId(req, req.store().userByPhone(req.str("phone")), openId);
        return null;
    }

    private Object updatePassword(Request req) {
        String old = req.need("password", "请输入原密码");
        String fresh = req.need("n_password", "请输入新密码");
        String again = req.need("again_password", "请再次输入新密码");
        if (!fresh.equals(again)) {
            throw ApiError.param("两次密码不一致");
        }
        if (!samePassword(req.user().password, old)) {
            throw new ApiError(ApiError.DENIED, "原密码错误");
        }
        req.user().password = fresh;
        return null;
    }

    // ---- UserAboutApi --------------------------------------------------------------------------

    /** JSON body of UserInfoEntity; fields left out are not changed. The phone is not changed here. */
    private Object updateInfo(Request req) {
        User u = req.user();
        if (req.has("nick_name")) {
            u.nickName = req.need("nick_name", "昵称不能为空");
        }
        if (req.has("head_url")) u.headUrl = req.str("head_url");
        if (req.has("company")) u.company = req.str("company");
        if (req.has("personal_signature")) u.signature = req.str("personal_signature");
        Integer sex = req.has("sex") ? req.integer("sex") : req.integer("gender");
        if (sex != null) {
            if (sex < 0 || sex > 2) {
                throw ApiError.param("性别参数错误");
            }
            u.gender = sex;
        }
        return u.profile();
    }

    private Object updatePhone(Request req) {
        String phone = phone(req, "phone");
        String password = req.need("password", "请输入密码");
        User u = req.user();
        if (!samePassword(u.password, password)) {
            throw new ApiError(ApiError.DENIED, "密码错误");
        }
        if (phone.equals(u.phone)) {
            throw ApiError.param("新手机号与原手机号相同");
        }
        if (req.store().userByPhone(phone) != null) {
            throw new ApiError(ApiError.CONFLICT, "该手机号已注册");
        }
        req.store().checkSms(phone, req.str("code"), true);
        u.phone = phone;
        return u.profile();
    }

    private Object banner(Request req) {
        var banners = req.store().seedArray("banners");
        return new Router.Reply(banners, banners.size() == 0 ? "暂无轮播图" : "操作成功");
    }

    private Object feedback(Request req) {
        Map<String, Object> f = Json.map(
                "id", req.store().nextId(),
                "uid", req.user().uid,
                "name", req.need("name", "请输入您的姓名"),
                "phone", req.need("phone", "请输入您的联系方式"),
                "content", req.need("content", "请输入您的意见反馈"),
                "pic_url", req.list("pic_url"),
                "create_time", Store.now());
        feedbacks.add(f);
        return Json.map("id", f.get("id"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static String phone(Request req, String name) {
        String phone = req.need(name, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.param("请输入正确的手机号");
        }
        return phone;
    }

    /** Passwords are MD5 hex strings; the app's MD5 helper may give either case. */
    private static boolean samePassword(String stored, String given) {
        if (stored == null || given == null) {
            return false;
        }
        boolean hex = stored.matches("[0-9a-fA-F]{32}") && given.matches("[0-9a-fA-F]{32}");
        return hex ? stored.equalsIgnoreCase(given) : stored.equals(given);
    }

    /** The open id is bound to nobody else, and the user (if any) to no other open id. */
    private static void checkBindable(Request req, User u, String openId) {
        User other = req.store().userByOpenId(openId);
        if (other != null && other != u) {
            throw new ApiError(ApiError.CONFLICT, "该微信已绑定其他手机号");
        }
        if (u != null && u.openId != null && !u.openId.equals(openId)) {
            throw new ApiError(ApiError.CONFLICT, "该手机号已绑定其他微信");
        }
    }

    private static void bindOpenId(Request req, User u, String openId) {
        checkBindable(req, u, openId);
        u.openId = openId;
    }
}
