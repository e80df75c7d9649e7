/*
 * Turns an attachment's JSON text into a custom attachment. The text is parsed with fastjson and
 * handed to a new InformAttachment to fill itself. packData only returns the given object's JSON
 * text.
 */
package com.ixdelio.ddsafety.ui.msg.session.extention;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "msgType";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            attachment = new InformAttachment();
            if (attachment != null){
                attachment.fromJson(object);
            }

        } catch (Exception e) {
            // If anything throws, the error is logged and whatever was built so far is returned:
            // null when the text itself fails to parse.
            Log.e("Logs", e.getMessage());
        }


        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        return data.toJSONString();
    }
}
