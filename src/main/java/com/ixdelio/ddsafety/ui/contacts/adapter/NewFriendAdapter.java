/*
 * Lists pending friend requests in a RecyclerView and sends the user's answer to the server. Each
 * bind fills avatar, nickname and request message from a NewFriendEntity.ListBean and wires the
 * agree button and a long-press delete dialog, both of which funnel into goAgree with a different
 * flag. On a successful reply goAgree posts two EventBus events instead of changing the list
 * itself, so screens subscribed to those events must reload the data.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.api.base.ApiException;
import com.ixdelio.ddsafety.data.api.base.ReSubscriber;
import com.ixdelio.ddsafety.data.api.base.RetrofitApiFactory;
import com.ixdelio.ddsafety.data.api.contacts.ContactsApi;
import com.ixdelio.ddsafety.data.entity.BaseData;
import com.ixdelio.ddsafety.data.entity.contacts.NewFriendEntity;
import com.ixdelio.ddsafety.data.event.msg.InformAddDeleteFriEvent;
import com.ixdelio.ddsafety.data.event.msg.NewFriendEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFriendAdapter extends AbstractRecyclerViewAdapter<NewFriendEntity.ListBean>{
    /**
     * Holds only the holder bound most recently; each onBindViewHolder overwrites it, so it does
     * not point at any particular row.
     */
    private NewFriViewHolder newFriViewHolder;
    public NewFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewFriViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_frend, parent, false));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder!=null) {
            // Listeners are replaced on each bind and capture the bound position; the item is
            // looked up by that position only when the user acts.
            newFriViewHolder = (NewFriViewHolder) holder;
            GlideShowImageUtils.displayCircleNetImage(context, getItem(position).getHead_url(), newFriViewHolder.imUserPic, R.mipmap.head);
            newFriViewHolder.tvUserName.setText(getItem(position).getNick_name());
            newFriViewHolder.tvMsg.setText(getItem(position).getRequest_message());
            newFriViewHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 accepts the request from this account.
                    goAgree(getItem(position).getAccid(),0);
                }
            });
            // A long press asks for confirmation first, then sends type 1 (reject) for the same account.
            newFriViewHolder.rlNew.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("确定删除吗");
                    dialog.setPositiveButton(("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goAgree(getItem(position).getAccid(),1);
                        }
                    });
                    dialog.setNegativeButton(("取消"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // Returning false reports the long press as not handled.
                    return false;
                }
            });
        }
    }

    /**
     * Sends the answer for accid: 0 from the agree button, 1 from the delete dialog. The request
     * runs on an io thread, and the result is handled on the main thread so toasts and events run
     * there.
     */
    private void goAgree(String accid,final int flag) {

        RetrofitApiFactory.createApi(ContactsApi.class).agreeFriendApply(accid,flag)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ReSubscriber<BaseData>() {
            @Override
            protected void onError(ApiException ex) {
                // Failures surface only as a toast with the exception's message; the list stays as
                // it was.
                Toasts.showShort(context, ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseData baseData) {
                // Only errcode 0 counts as success; any other code ends silently with no toast and
                // no event.
                if (baseData.geterrcode() == 0) {
                    // The request list is not edited here; these two events, one with flag set and
                    // one with isOper set, are the only signal of success.
                    NewFriendEvent newFriendEvent=new NewFriendEvent();
                    newFriendEvent.flag=true;
                    EventBus.getDefault().post(newFriendEvent);

                    InformAddDeleteFriEvent informAddDeleteFriEvent=new InformAddDeleteFriEvent();
                    informAddDeleteFriEvent.isOper=true;
                    EventBus.getDefault().post(informAddDeleteFriEvent);
                }
            }
        });
    }


    /**
     * Bound through the matching ViewBinder in the constructor, so its fields are usable as soon
     * as the constructor returns.
     */
    static class NewFriViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.im_user_pic)
        ImageView imUserPic;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_msg)
        TextView tvMsg;
        @Bind(R.id.btn_agree)
        Button btnAgree;
        @Bind(R.id.tv_agree)
        TextView tvAgree;
        @Bind(R.id.rl_new)
        RelativeLayout rlNew;
        public NewFriViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
