/*
 * Supplies the answer options for one question, each row showing a letter icon, the option text
 * and a background. Options whose ids appear in answerIds are drawn as selected. setOptions and
 * setAnswerIds each replace their list and redraw the rows. getView recycles rows through a
 * ViewHolder stored in the view's tag, then calls bindData, which picks the icon and the
 * background from the answer ids.
 */
package com.ixdelio.ddsafety.ui.tranining.theme;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.tranining.ProblemEntity;

import java.util.List;

public class QuestionOptionAdapter extends BaseAdapter {
    private List<ProblemEntity.ProblemBean.OptionsBean> options;
    private List<String> answerIds;
    /**
     * Letter icons are indexed by row position, so only the first four rows get one; selectImgs
     * holds the selected icons at the same indexes.
     */
    private int[] imgs = new int[]{
            R.mipmap.ic_a_unselect,
            R.mipmap.ic_b_unselect,
            R.mipmap.ic_c_unselect,
            R.mipmap.ic_d_unselect,
    };
    private int[] selectImgs = new int[]{
            R.mipmap.ic_a_select,
            R.mipmap.ic_b_select,
            R.mipmap.ic_c_select,
            R.mipmap.ic_d_select,
    };

    /**
     * A null list draws every option with the plain icon and background.
     */
    public void setAnswerIds(List<String> answerIds) {
        this.answerIds = answerIds;
        notifyDataSetChanged();
    }

    public void setOptions(List<ProblemEntity.ProblemBean.OptionsBean> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null options count as an empty list, so no row is requested before setOptions is called.
        return options != null ? options.size() : 0;
    }

    @Override
    public ProblemEntity.ProblemBean.OptionsBean getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when nothing can be recycled; the holder is kept in the view's
        // tag so a reused row skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_item_option, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.bindData(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.layout_item)
        LinearLayout layoutItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        public void bindData(ProblemEntity.ProblemBean.OptionsBean bean, int position) {
            // Options past the available letter icons keep whatever icon they had
            if (answerIds != null) {
                // An option counts as selected when answerIds contains the value from its getId.
                // For example, a selected option at position 2 gets selectImgs[2] and the
                // highlight background, while the other rows get imgs at their positions and the
                // plain background.
                if (answerIds.contains(bean.getId())) {
                    // The bound check uses imgs.length for selectImgs as well, and both arrays
                    // hold four entries.
                    if (position < imgs.length && position >= 0)
                        ivIcon.setImageResource(selectImgs[position]);
                    layoutItem.setBackgroundColor(Color.parseColor("#ffe4cf"));
                } else {
                    if (position < imgs.length && position >= 0)
                        ivIcon.setImageResource(imgs[position]);
                    layoutItem.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            } else {
                if (position < imgs.length && position >= 0)
                    ivIcon.setImageResource(imgs[position]);
                layoutItem.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
            tvName.setText(bean.getContent());
        }
    }
}
