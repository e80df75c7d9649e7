// Stand-in for the ShareSDK (cn.sharesdk) library, which no registry serves: only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Result callbacks of Platform.authorize() and Platform.share(); called on the caller's thread. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
