/*
 * Custom attachment that carries a notice. Its JSON data becomes a CustomInform, which
 * MsgViewHolderInform reads for title, content, uid and id. Packing it back returns null.
 */
package com.ixdelio.ddsafety.ui.msg.session.extention;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixdelio.ddsafety.data.entity.msg.CustomInform;

public class InformAttachment extends CustomAttachment{
    private CustomInform customInform;
    InformAttachment(){
        super(CustomAttachmentType.INFORM);
    }
    @Override
    protected void parseData(JSONObject data) {
        // The fastjson object is turned back into text so that Gson can map it onto CustomInform's
        // fields.
        String json = data.toString();
        Gson gson = new Gson();
        customInform = gson.fromJson(json,CustomInform.class);
    }

    public CustomInform getCustomInform() {
        return customInform;
    }

    @Override
    protected JSONObject packData() {
        return null;
    }
}
