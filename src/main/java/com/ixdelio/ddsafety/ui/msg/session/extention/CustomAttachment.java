/*
 * Base for custom message attachments. A subclass fixes type through the package-private
 * constructor and implements parseData and packData. toJson wraps packData's output together with
 * the type through CustomAttachParser.packData, and fromJson skips parsing for null data, leaving
 * the subclass's fields as they were.
 */
package com.ixdelio.ddsafety.ui.msg.session.extention;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息的附件：type 为 CustomAttachmentType 中的类型，内容由子类解析和打包
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
