/*
 * Draws a thumb on a track that follows the horizontal scroll position of a RecyclerView.
 * Construction inflates the indicator layout into this view and styles the track and thumb from
 * the IndicatorLayout attributes, with a 16dp by 4dp thumb when no size is given. attchView reads
 * the list's scroll extent, range and offset at the moment it is called and moves the thumb by
 * translation. It therefore has to be called again for each new scroll position.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;

public class IndicatorView extends RelativeLayout {

    private View indicator;
    private RelativeLayout indicatorLayout;
    private View layoutView;
    private Context context;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutView = inflate.inflate(R.layout.indicator_layout, this, true);
        indicatorLayout = layoutView.findViewById(R.id.indicator_layout);
        indicator = layoutView.findViewById(R.id.indicator);

        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.IndicatorLayout);
        indicatorLayout.setBackground(typedArray.getDrawable(R.styleable.IndicatorLayout_indicatorTrack));
        indicator.setBackground(typedArray.getDrawable(R.styleable.IndicatorLayout_indicatorDrawable));

        // The cast requires the thumb's parent in the inflated layout to be a RelativeLayout.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.width = typedArray.getDimensionPixelOffset(R.styleable.IndicatorLayout_indicatorWidth, (int) DensityUtils.dp2px(16));
        params.height = typedArray.getDimensionPixelOffset(R.styleable.IndicatorLayout_indicatorHeight, (int) DensityUtils.dp2px(4));
        indicator.setLayoutParams(params);

        // Recycled only after every attribute has been read; the TypedArray cannot be used after
        // this.
        typedArray.recycle();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void attchView(RecyclerView recyclerView) {
        int scrollExtent = recyclerView.computeHorizontalScrollExtent();
        float range = recyclerView.computeHorizontalScrollRange();
        int scrollOffset = recyclerView.computeHorizontalScrollOffset();
        // Range is float, so this divides in float: offset 200 with range 1000 and extent 600
        // gives 0.5. When the content fits, range does not exceed extent and the thumb stays at 0.
        float fraction = range > scrollExtent ? scrollOffset / (range - scrollExtent) : 0f;

        int indicatorWidth = indicator.getWidth();
        // Free travel of the thumb. A 100px track with a 40px thumb leaves 60px, so a fraction of
        // 0.5 moves the thumb 30px. Before layout both widths are 0 and the thumb stays at the
        // start.
        int indicatorLayoutWidth = indicatorLayout.getWidth() - indicatorWidth;
        indicator.setTranslationX(indicatorLayoutWidth * fraction);
    }
}
