/*
 * Binds NavBean entries into a grid of menu items. Each item gets a size worked out from the
 * column settings, a red-dot badge, a label, an icon and a throttled click. For languages other
 * than Chinese, a two-word name is split onto two lines when each word fits the item width but the
 * two together do not. updateRedNum lets callers change one item's badge count by its navLocation.
 */
package com.dalriro.health.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.bean.request.NavBean;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.ClickThrottle;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure;

import java.util.List;

public class ServiceMenuAdapter extends BaseAdapter<NavBean> {
    private ItemClickListener<NavBean> itemClickListener;
    /**
     * Set to screen width in the constructor; setColumnWidth replaces it.
     */
    private int columnWidth;
    private int columns;
    private Paint textPaint;
    /**
     * Selects the larger heights, paddings, badge text size and badge size.
     */
    private boolean large = false;

    public ServiceMenuAdapter(Context context, List<NavBean> data, int columns, int layoutId, boolean large) {
        super(context, data, layoutId);
        this.large = large;
        this.columnWidth = DensityUtils.screenWidth();
        this.columns = columns;

        // Used only to measure words for the line-break decision; it is set at 14dp and never
        // draws.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dp(14));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Updates only the first item whose navLocation matches, then refreshes the whole list.
     * Returns early when the data is null; items that follow a duplicate location are left
     * unchanged.
     */
    public void updateRedNum(int num, String navLocation) {
        if (getData() == null) {
            return;
        }
        for (NavBean navBean : getData()) {
            if (TextUtils.equals(navBean.getNavLocation(), navLocation)) {
                navBean.setRedNum(num);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void bindItem(BaseHolder holder, NavBean data, final int position) {

        ViewGroup.LayoutParams LayoutParams = holder.getRootView().getLayoutParams();
        // Divides columnWidth by columns: with columnWidth 1080 and 5 columns, each
        // item is 216px wide.
        LayoutParams.width = columnWidth / columns;
        // Non-English items get a fixed height of 90dp (large) or 73dp. English items wrap their
        // content so two-line labels fit.
        if (!LanguageUtils.isEnglish()) {
            LayoutParams.height = (int) DensityUtils.dp(large ? 90 : 73);
        } else {
            LayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }


        RedPointTreasure redDotView = holder.getView(R.id.red_dot_view);
        redDotView.setTextSize(large ? 10 : 9);
        // A redNum of -1 gives the last argument 5 or 4; any other count gives 18 or 16, the
        // larger value in each pair going to large menus.
        redDotView.addRedPos(data.getRedNum(), R.id.menu_icon, -3f, 4, data.getRedNum() == -1 ?
                (large ? 5 : 4) : large ? 18 : 16);
        holder.getRootView().setLayoutParams(LayoutParams);
        TextView name = holder.getView(R.id.menu_desc);

        // Chinese labels are held to one line; every other language allows two.
        boolean isZh = TextUtils.equals("zh", LanguageUtils.getAndroidCode());
        if (isZh) {
            name.setMaxLines(1);
        } else {
            name.setMaxLines(2);
            String[] splitNames = data.getNavName().split(" ");
            if (splitNames.length == 2) {

                int[] textWidth = new int[2];
                textWidth[0] = (int) textPaint.measureText(splitNames[0]);
                textWidth[1] = (int) textPaint.measureText(splitNames[1]);
                int maxTextWidth = large ? (int) (LayoutParams.width - DensityUtils.dp(11) * 2) :
                        (int) (LayoutParams.width - DensityUtils.dp(8) * 2);
                // Example: "Health Check" with words 150px and 120px and a limit of 216 - 48 =
                // 168px. Each word fits, but 270 exceeds the limit, so the first space becomes a
                // newline.
                if (textWidth[0] <= maxTextWidth && textWidth[1] <= maxTextWidth &&
                        (textWidth[0] + textWidth[1] > maxTextWidth)) {
                    // This changes the bean itself, so the break persists. On the next bind the
                    // name no longer splits into two words on a space, so it is not processed
                    // again.
                    data.setNavName(data.getNavName().replaceFirst(" ", "\n"));
                }
            }
        }
        name.setText(data.getNavName());
        ImageView iconIv = holder.getView(R.id.menu_icon);
        GlideUtil.loadImageWithRadius(data.getNavIconUrl(), iconIv, 0);
        // An empty navLocation gives an empty description rather than null.
        holder.getView(R.id.menu_layout).setContentDescription(TextUtils.isEmpty(data.getNavLocation()) ? "" : data.getNavLocation());
        holder.setOnClickListener(R.id.menu_layout, v -> {
            if (itemClickListener != null) {
                // Taps that ClickThrottle reports as too fast are dropped; the rest reach the
                // listener.
                if (ClickThrottle.isFastClick()) {
                    return;
                } else {
                    itemClickListener.onItemClick(v, position, data);
                }

            }

        });
    }

    public void setItemClickListener(ItemClickListener<NavBean> clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Affects only items bound after the call, and each item's width is this value divided by
     * columns.
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }
}
