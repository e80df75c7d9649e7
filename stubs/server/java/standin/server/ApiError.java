// Part of the stand-in for the app's backend server, which can't be had. Not the real server.
package standin.server;

/** An error answer: the server replies {"errcode":code,"errmsg":message,"data":null} (HTTP 200). */
public class ApiError extends RuntimeException {
    public static final int TOKEN = -10000;          // BaseData.geterrcode() sends the app to login
    public static final int PARAM = 400;             // missing or malformed parameter
    public static final int DENIED = 403;            // wrong password, not allowed
    public static final int NOT_FOUND = 404;
    public static final int CONFLICT = 409;          // already exists / already bound
    public static final int CODE = 1000;             // SMS code missing, wrong or expired
    public static final int NO_USER = 1001;          // phone not registered (as search-friend)
    public static final int WX_UNBOUND = 1008611;    // unknown WeChat open id
    public static final int WX_NEED_PWD = 1008622;   // phone has no password yet

    private static final long serialVersionUID = 1L;

    public final int errcode;

    public ApiError(int errcode, String errmsg) {
        super(errmsg);
        this.errcode = errcode;
    }

    public static ApiError param(String errmsg) {
        return new ApiError(PARAM, errmsg);
    }
}
