/*
 * Gives every RecyclerView item the same gap on its left and right sides, and none on its top or
 * bottom.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Both sides are padded, so neighbours end up 2 × space apart; for example, space 8 gives
        // 16 px between items.
        outRect.left = space;
        outRect.right = space;
    }
}
