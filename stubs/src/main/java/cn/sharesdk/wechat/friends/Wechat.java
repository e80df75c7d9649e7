// Stand-in for the ShareSDK (cn.sharesdk) library, which no registry serves: only the members this app calls.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** WeChat (sign-in and share to a chat). See Platform for the stand-in behaviour. */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * TEST HOOK (never called by the app): pretend the WeChat client is installed with this user
     * signed in, for Wechat and WechatMoments alike. openId null is the same as clearTestUser().
     */
    public static void setTestUser(String openId, String name, String icon) {
        setTestWechatUser(openId, name, icon);
    }

    /** TEST HOOK: back to "no WeChat client installed". */
    public static void clearTestUser() {
        setTestWechatUser(null, null, null);
    }
}
