// Stand-in for the ShareSDK (cn.sharesdk) library, which no registry serves: only the members this app calls.
package cn.sharesdk.framework;

/** The signed-in user of a platform; empty until authorize() succeeds. */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    PlatformDb() {
    }

    void setUser(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
