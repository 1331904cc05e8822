/*
 * Sets horizontal insets for RecyclerView items: each item gets half of space on its right, and
 * items from position 4 on also get half of space on the left, while the first four adapter
 * positions use fixed left insets in dp.
 */
package com.dalriro.health.app.ui.discovery.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.utils.DensityUtils;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space,int marginLeft) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Positions 0 to 3 get 37, 85, 16.5 and 46 dp converted to pixels and cut down to int; for
        // later items one item's right half and the next item's left half add up to one full
        // space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left =(int) DensityUtils.dpToPx(37f);
            outRect.right = space/2;
        } else if(parent.getChildAdapterPosition(view) == 1){
            outRect.left =(int) DensityUtils.dpToPx(85f);
            outRect.right = space/2;
        } else if(parent.getChildAdapterPosition(view) == 2){
            outRect.left =(int) DensityUtils.dpToPx(16.5f);
            outRect.right = space/2;
        } else if(parent.getChildAdapterPosition(view) == 3){
            outRect.left =(int) DensityUtils.dpToPx(46f);
            outRect.right = space/2;
        }else {
            outRect.left = space/2;
            outRect.right = space/2;
        }

    }
}
