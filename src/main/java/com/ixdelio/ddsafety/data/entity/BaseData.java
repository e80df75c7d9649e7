/*
 * Generic wrapper for a server response: a payload of type T plus an int error code and a message.
 * Reading the code through geterrcode has a side effect, since an errcode of -10000 triggers a
 * call to MApplication's gotoLogin before the value is returned.
 */
package com.ixdelio.ddsafety.data.entity;

import com.ixdelio.ddsafety.ui.MApplication;

/**
 * Describe:服务器返回数据基类
 */

public class BaseData<T> {

    /**
     * errcode : 0
     */

    private T data;
    private int errcode;
    private String errmsg;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int geterrcode() {
        // The check runs on every read, so each call sees -10000 and calls gotoLogin again;
        // seterrcode alone never triggers it.
        if (errcode ==-10000) {
            MApplication.getInstance().gotoLogin();
        }
        return errcode;
    }

    public void seterrcode(int errcode) {
        this.errcode = errcode;
    }

    public String geterrmsg() {
        return errmsg;
    }

    public void seterrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "data=" + data +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
