/*
 * Shows a notice message as a card, with its title and content taken from the InformAttachment's
 * CustomInform. Tapping the card opens NoticeCountActivity with the notice id and an isPush flag.
 * The flag is true when the cached current user's uid equals the notice's uid.
 */
package com.ixdelio.ddsafety.ui.msg.session.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.libs.utils.JumpUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.cache.AccessTokenCache;
import com.ixdelio.ddsafety.ui.msg.session.extention.InformAttachment;
import com.ixdelio.ddsafety.ui.work.notice.NoticeCountActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

public class MsgViewHolderInform extends MsgViewHolderBase {
    TextView tvInform;
    TextView tvTitle;
    LinearLayout llInform;
    public MsgViewHolderInform(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.team_inform;
    }

    @Override
    protected void inflateContentView() {
        tvInform = (TextView) findViewById(R.id.tv_inform);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llInform = (LinearLayout) findViewById(R.id.ll_inform);
    }

    @Override
    protected void bindContentView() {
        // The cast throws for any other attachment type; getCustomInform stays null unless
        // parseData has filled it.
        final InformAttachment informAttachment =  (InformAttachment) message.getAttachment();
        tvTitle.setText(informAttachment.getCustomInform().getTitle());
        tvInform.setText(informAttachment.getCustomInform().getContent());
        // The listener captures this bind's attachment, so each rebind replaces it with one for
        // the current message.
        llInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle  = new Bundle();
                // For example, a cached uid of "42" and a notice uid of "42" give isPush true,
                // while any other notice uid gives false.
                bundle.putBoolean("isPush", AccessTokenCache.get().getUid().equals(informAttachment.getCustomInform().getUid()));
                bundle.putString("id",informAttachment.getCustomInform().getId());
                JumpUtil.overlay(context, NoticeCountActivity.class,bundle);
            }
        });
    }

    @Override
    protected int leftBackground() {
        // Notice-specific mipmap images take the place of the bubble backgrounds on both sides.
        return R.mipmap.icon_inform_left;
    }

    @Override
    protected int rightBackground() {
        return R.mipmap.icon_inform_right;
    }

}
