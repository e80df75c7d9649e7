/*
 * Shows the work teams found by a number search in a RecyclerView, one row per TeamBean with a
 * round photo, a name and the team number. Row clicks go to the listener taken from the context
 * given to the constructor.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.contacts.MyDTeamEntity;

import java.util.List;

/**
 * Work teams found by number. The context is also the row-click listener (AddDTeamActivity).
 */
public class AddDTeamAdapter extends AbstractRecyclerViewAdapter<MyDTeamEntity.TeamBean> {

    public AddDTeamAdapter(Context context) {
        super(context);
        // The context must implement OnItemViewClickListener; any other context fails here with a
        // ClassCastException.
        this.onItemViewClickListener = (OnItemViewClickListener) context;
    }

    /**
     * @param team the teams found; null clears the list
     */
    public void setTeam(List<MyDTeamEntity.TeamBean> team) {
        setData(team);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_d_team, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        MyDTeamEntity.TeamBean team = getItem(position);
        // R.mipmap.head is passed as the fallback image for the round team photo.
        GlideShowImageUtils.displayCircleNetImage(context, team.getPhoto(), viewHolder.imTeamPic, R.mipmap.head);
        viewHolder.tvTeamName.setText(team.getName());
        // The number is shown after a fixed label; for example, number 1001 shows as 团队ID:1001.
        viewHolder.tvNumber.setText("团队ID:" + team.getNumber());
    }

    /**
     * Holds the three row views, looked up once per inflated row instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imTeamPic;
        TextView tvTeamName;
        TextView tvNumber;

        ViewHolder(View view) {
            super(view);
            imTeamPic = (ImageView) view.findViewById(R.id.im_team_pic);
            tvTeamName = (TextView) view.findViewById(R.id.tv_team_name);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
        }
    }
}
