// Stand-in for the ShareSDK (cn.sharesdk) library, which no registry serves: only the members this app calls.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Platform look-up by name. */
public final class ShareSDK {

    private ShareSDK() {
    }

    /** A new Platform for Wechat.NAME or WechatMoments.NAME; null for any other name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }
}
