// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A registered user. Passwords are kept exactly as the app sends them (an MD5 hex string). */
public final class User {
    public final String uid;
    public String phone;
    public String password;        // null for an account that has none yet
    public String nickName;
    public String headUrl = "";
    public String company = "";
    public String signature = "";
    public int gender;             // 0 unknown, 1 male, 2 female
    public String openId;          // bound WeChat open id, or null
    public final String accid;     // NIM (yunxin) account
    public final String yunxinToken;
    public final long createTime;  // epoch seconds
    /** uids of my friends (both sides hold each other). */
    public final Set<String> friends = new LinkedHashSet<>();

    User(String uid, String phone, String password, String yunxinToken, long createTime) {
        this.uid = uid;
        this.phone = phone;
        this.password = password;
        this.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        this.accid = "dd" + uid;
        this.yunxinToken = yunxinToken;
        this.createTime = createTime;
    }

    /** Fields of a seed user in standin-data.json ("users": [...]). */
    void fill(JsonObject o) {
        if (o.has("nick_name")) nickName = o.get("nick_name").getAsString();
        if (o.has("head_url")) headUrl = o.get("head_url").getAsString();
        if (o.has("company")) company = o.get("company").getAsString();
        if (o.has("personal_signature")) signature = o.get("personal_signature").getAsString();
        if (o.has("gender")) gender = o.get("gender").getAsInt();
        if (o.has("open_id")) openId = o.get("open_id").getAsString();
    }

    /** The profile as UserInfoEntity reads it (gender is read, sex is written, so both are sent). */
    public Map<String, Object> profile() {
        return Json.map("uid", uid, "phone", phone, "username", phone, "nick_name", nickName,
                "head_url", headUrl, "company", company, "personal_signature", signature,
                "gender", gender, "sex", gender, "accid", accid, "create_time", createTime);
    }
}
