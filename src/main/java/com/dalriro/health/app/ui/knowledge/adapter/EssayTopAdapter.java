/*
 * Renders a ranked list of essays in EssayView mode 1 with the time hidden, each with a rank
 * badge. Positions 0 to 2 get their own badge backgrounds, later positions get none, and the badge
 * text shows the 1-based rank, so position 0 reads "1".
 */
package com.dalriro.health.app.ui.knowledge.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.widget.EssayView;

import org.jetbrains.annotations.NotNull;

public class EssayTopAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {

    public EssayTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Content content) {
        EssayView essayView = helper.getView(R.id.essay_view);
        essayView.setTimeShow(false);
        essayView.setMode(1);
        essayView.setType(false,content);
        TextView tv_top = helper.getView(R.id.tv_top);
        // The background is reset in every case, so a recycled holder never keeps a top-three
        // badge.
        switch (helper.getAdapterPosition()){
            case 0:
                tv_top.setBackgroundResource(R.drawable.image_top_one);
                break;
            case 1:
                tv_top.setBackgroundResource(R.drawable.image_top_two);
                break;
            case 2:
                tv_top.setBackgroundResource(R.drawable.image_top_three);
                break;
            default:
                tv_top.setBackgroundResource(0);
                break;
        }
        tv_top.setText(String.valueOf(helper.getAdapterPosition() + 1));
    }
}
