/*
 * A checked exception that carries a numeric error code beside the message, so callers can branch
 * on the code and still show the text.
 */
package com.ixdelio.ddsafety.data.api.base;

/**
 * 请求错误：错误码与提示信息
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
