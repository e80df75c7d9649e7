/*
 * Abstract RxJava subscriber that turns any error into an ApiException carrying a code and a
 * user-facing message, and hands it to the abstract onError(ApiException) that subclasses
 * implement. HTTP failures are mapped by status code. JSON or parse failures, IO failures and
 * everything else each get code 0 with their own message. Subclasses still supply onNext and
 * onCompleted.
 */
package com.ixdelio.ddsafety.data.api.base;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.hy.libs.utils.Logs;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class ReSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "ReSubscriber";

    /**
     * HTTP 错误码
     */
    private static final int BAD_REQUEST = 400;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int METHOD_NOT_ALLOWED = 405;

    /**
     * Each branch calls onError with an ApiException argument, which resolves to the abstract
     * overload rather than recursing into this one.
     */
    @Override
    public void onError(Throwable e) {
        if (e != null) {
            Logs.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        // Checked first, so HTTP status errors are never classified as IO or parse failures.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Status codes not listed here fall to default and are reported with the unknown error
            // message.
            switch (httpException.code()) {
                case BAD_REQUEST:
                    onError(new ApiException(BAD_REQUEST, "请求出错"));
                    break;
                case UNAUTHORIZED:
                    onError(new ApiException(UNAUTHORIZED, "未授权"));
                    break;
                case FORBIDDEN:
                    onError(new ApiException(FORBIDDEN, "禁止访问"));
                    break;
                case NOT_FOUND:
                    onError(new ApiException(NOT_FOUND, "访问地址不存在"));
                    break;
                case REQUEST_TIMEOUT:
                    onError(new ApiException(REQUEST_TIMEOUT, "请求超时"));
                    break;
                case INTERNAL_SERVER_ERROR:
                    onError(new ApiException(INTERNAL_SERVER_ERROR, "服务器相应出错"));
                    break;
                case METHOD_NOT_ALLOWED:
                    onError(new ApiException(METHOD_NOT_ALLOWED, "请求方法错误"));
                    break;
                // 502, 503 and 504 collapse into code 1, so the subclass cannot tell these
                // statuses apart.
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                case GATEWAY_TIMEOUT:
                    onError(new ApiException(1, "网络连接错误"));
                    break;
                default:
                    // Keeps the real status, so a 409 arrives as ApiException(409, "未知错误").
                    onError(new ApiException(httpException.code(), "未知错误"));
                    break;
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // android.net.ParseException, not the java.text one, is matched here.
            onError(new ApiException(0, " 数据解析出错"));
        } else if (e instanceof IOException) {
            onError(new ApiException(0, "网络连接错误"));
        } else {
            // Also reached when e is null, since every instanceof test above is false for null.
            onError(new ApiException(0, "未知错误"));
        }
    }

    /**
     * @param apiException 错误，
     *                     异常可能显示message:
     *                     请求出错  请求方式做错
     *                     未授权    请求未被授权
     *                     禁止访问  资源不能被访问
     *                     访问地址不存在  地址找不到
     *                     请求超时，
     *                     服务器相应出错
     *                     请求方法错误
     *                     网络连接错误
     *                     数据解析出错
     *                     未知错误
     */
    protected abstract void onError(ApiException apiException);

}
