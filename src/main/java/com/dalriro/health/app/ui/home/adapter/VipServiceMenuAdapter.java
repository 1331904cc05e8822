/*
 * Binds a grid of menu entries, each an equal share of a row width, with an icon, a label, a
 * red-dot badge and a throttled click sent to a listener. The constructor sets the column count
 * and an initial row width; setItemWidth and setListener change them later.
 */
package com.dalriro.health.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.bean.VipNavBean;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure;

import java.util.List;

public class VipServiceMenuAdapter extends BaseAdapter<VipNavBean> {

    private int itemWidth;
    private int spanCount;

    private ItemClickListener<VipNavBean> listener;

    private Paint paint;

    public VipServiceMenuAdapter(Context context, List<VipNavBean> realData, int columns, int layoutId, boolean grid) {
        super(context, realData, layoutId);
        // itemWidth starts as the screen width and bindItem divides it by spanCount,
        // so a caller-set width should be the whole row width.
        this.itemWidth = DensityUtils.getScreenWidth();
        // Must be non-zero, since bindItem divides the row width by it.
        this.spanCount = columns;

        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setTextSize(DensityUtils.dp2px(14));
        paint.setStyle(Paint.Style.FILL);//实心

        paint.setColor(ContextCompat.getColor(context, R.color.white));

    }

    @Override
    protected void bindItem(BaseHolder holder, final VipNavBean bean, final int position) {

        ViewGroup.LayoutParams params = holder.getRootView().getLayoutParams();
        // Integer division drops the remainder: a 1080px row with 7 columns gives 154px items and
        // leaves 2px unused.
        params.width = itemWidth / spanCount;
        RedPointTreasure redDotView = holder.getView(R.id.red_dot_view);
        redDotView.setTextSize(9F);
        // The badge shows the bean's red count, placed relative to the menu icon.
        redDotView.addRedPos(bean.getRedNum(), R.id.menu_icon, 0F, 2F, 16F);

        holder.getRootView().setLayoutParams(params);
        ((TextView) holder.getView(R.id.menu_desc)).setText(bean.getNavName());

        ((ImageView) holder.getView(R.id.menu_icon)).setImageResource(bean.getNavIconUrl());
        holder.setOnClickListener(R.id.menu_layout, v -> {
            // Taps without a listener are ignored, and rapid repeats are dropped by ClickThrottle
            // before reaching it.
            if (listener != null) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                listener.onItemClick(v, position, bean);
            }
        });
    }

    public void setListener(ItemClickListener<VipNavBean> listener) {
        this.listener = listener;
    }

    /**
     * Applies on the next bind; rows already bound keep their width until rebound.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
