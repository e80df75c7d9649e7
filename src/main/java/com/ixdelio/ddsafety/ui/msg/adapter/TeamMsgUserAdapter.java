package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.TeamMsgEntity;

/**
 * Shows team member avatars followed by an add button and, in delete mode, a delete button after
 * that. View types are 0 for an avatar, 1 for delete and 2 for add.
 */
public class TeamMsgUserAdapter extends AbstractRecyclerViewAdapter<TeamMsgEntity.HeadUrlBean> {

    private boolean isDelete;
    private OnAddDelListener onAddDelListener;

    public TeamMsgUserAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Any type other than 0 and 1 gets the add layout, which matches type 2 from
        // getItemViewType.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_creat_user, parent, false);
            holder = new TeamAddViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_delete, parent, false);
            holder = new TeamDelViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_add, parent, false);
            holder = new TeamMyAddViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add button, or two when delete mode is on. Example: 3 members give
        // 4 items, or 5 in delete mode.
        return isDelete ? super.getItemCount() + 2 : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (isDelete) {
            // In delete mode the last slot is delete and the one before it is add. With 3 members,
            // position 4 is delete and 3 is add.
            if (position == getItemCount() - 1) {
                type = 1;
            } else if (position == getItemCount() - 2) {
                type = 2;
            } else {
                type = 0;
            }
        } else {
            if (position == getItemCount() - 1) {
                type = 2;
            } else {
                type = 0;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must follow the same position rules as getItemViewType, or the casts below meet a holder
        // of the wrong type.
        if (isDelete) {
            if (position == getItemCount() - 2) {
                if (holder != null) {
                    TeamMyAddViewHolder addViewHolder = (TeamMyAddViewHolder) holder;
                    addViewHolder.add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // setOnAddDelListener must have been called before the button is
                            // tapped.
                            onAddDelListener.clickAdd();
                        }
                    });
                }
            } else if (position == getItemCount() - 1) {
                if (holder != null) {
                    TeamDelViewHolder delViewHolder = (TeamDelViewHolder) holder;
                    delViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAddDelListener.clickDel();
                        }
                    });
                }
            } else {
                if (holder != null) {
                    TeamAddViewHolder creatViewHolder = (TeamAddViewHolder) holder;
                    // Only positions below the member count reach getItem, so the extra slots
                    // never index the data list.
                    GlideShowImageUtils.displayCircleNetImage(context, getItem(position).getHead_url(), creatViewHolder.creatUserPic, R.mipmap.head);
                }
            }
        } else {
            if (position == getItemCount() - 1) {
                if (holder != null) {
                    TeamMyAddViewHolder addViewHolder = (TeamMyAddViewHolder) holder;
                    addViewHolder.add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAddDelListener.clickAdd();
                        }
                    });
                }
            } else {
                if (holder != null) {
                    TeamAddViewHolder creatViewHolder = (TeamAddViewHolder) holder;
                    GlideShowImageUtils.displayCircleNetImage(context, getItem(position).getHead_url(), creatViewHolder.creatUserPic, R.mipmap.head);
                }
            }
        }
    }

    /**
     * Changes the item count and the view types, so the adapter has to be notified afterwards for
     * the list to match.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setOnAddDelListener(OnAddDelListener onAddDelListener) {
        this.onAddDelListener = onAddDelListener;
    }

    static class TeamAddViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.im_user)
        ImageView creatUserPic;

        public TeamAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TeamMyAddViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.im_add)
        ImageView add;

        public TeamMyAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TeamDelViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.im_delete)
        ImageView delete;

        public TeamDelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddDelListener {
        void clickAdd();

        void clickDel();
    }
}
