// Stand-in for the ShareSDK (cn.sharesdk) library, which no registry serves: only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * A WeChat sign-in/share platform. This stand-in does not talk to WeChat: no client counts as
 * installed, so isClientValid() is false and authorize()/share() report onError ("WeChat client
 * is not installed"). Only when a test has called Wechat.setTestUser(...) does the client count as
 * installed with that user signed in: authorize() then fills getDb() and reports onComplete, and
 * share() reports onComplete. Callbacks run synchronously on the calling thread.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    /** Action codes passed to the listener. */
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    /** The signed-in WeChat user preset by a test (null: no WeChat client). */
    private static volatile String[] testWechatUser;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform() {
    }

    public abstract String getName();

    /** Test hook backing Wechat.setTestUser / clearTestUser. */
    protected static void setTestWechatUser(String openId, String name, String icon) {
        testWechatUser = openId == null ? null : new String[]{openId, name, icon};
    }

    /** Whether the WeChat client is installed (only when a test preset a user). */
    public boolean isClientValid() {
        return testWechatUser != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        String[] user = testWechatUser;
        if (user == null) {
            reportNoClient(ACTION_AUTHORIZING);
            return;
        }
        db.setUser(user[0], user[1], user[2]);
        HashMap<String, Object> result = new HashMap<>();
        result.put("openid", user[0]);
        result.put("nickname", user[1]);
        result.put("headimgurl", user[2]);
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, result);
        }
    }

    public void share(ShareParams params) {
        if (testWechatUser == null) {
            reportNoClient(ACTION_SHARE);
            return;
        }
        if (listener == null) {
            return;
        }
        // Only a web page with a url is accepted here: any other share type goes to onError,
        // unlike ShareSDK, which also shares text and images. The title, text and image data are
        // kept but never used.
        if (params == null || params.shareType != SHARE_WEBPAGE || params.url == null || params.url.length() == 0) {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException("a web page share needs share type SHARE_WEBPAGE and a url"));
            return;
        }
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    private void reportNoClient(int action) {
        if (listener != null) {
            listener.onError(this, action, new IllegalStateException("WeChat client is not installed"));
        }
    }

    /** What to share. */
    public static class ShareParams {
        int shareType;
        String title;
        String url;
        String text;
        Bitmap imageData;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
