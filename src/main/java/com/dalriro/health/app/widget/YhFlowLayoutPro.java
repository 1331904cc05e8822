/*
 * Shows language, expert or plain-string items as tappable, selectable text chips that wrap into
 * as many rows as the width allows, or stop at one row in one-line mode. notifyUi turns each item
 * into a styled TextView. onMeasure sorts the visible children into ProFlowRow objects that track
 * used width and the tallest child, and onLayout stacks those rows from top to bottom. getValue,
 * clear and notifySelected walk the rows from the last measure, not the raw children. Selection
 * moves between views and tagged beans: getValue stores it into the beans and clear(false)
 * restores it from them.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.ExpertBean;
import com.dalriro.health.app.bean.request.LanguageBean;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态标签布局 Pro
 */
public class YhFlowLayoutPro extends ViewGroup {

    /**
     * 固定长度
     */
    public static final int FIXED_LENGTH = 1;
    /**
     * 不固定长度
     */
    public static final int UNFIXED_LENGTH = 2;

    /**
     * 默认选择。
     */
    private boolean defaultSelected;

    /**
     * 内部包含所有的行
     */
    private List<ProFlowRow> rows = new ArrayList<>();

    /***
     * 横向间距
     */
    private int horizontalSpacing = (int) DensityUtils.dp(12);
    /**
     * 纵向间距
     */
    private int verticalSpacing = (int) DensityUtils.dp(12);

    /**
     * 声明当前行
     */
    private ProFlowRow currentRow;

    // 单个item点击处理事件
    private ItemClickListener<String> itemClickListener;

    // 是否单行显示
    private boolean oneLine = false;

    public YhFlowLayoutPro(Context context) {
        super(context);
    }

    public YhFlowLayoutPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 修改内部文字样式，背景样式等。
     * {1:固定长度，不随着文字的多少变化宽度}
     * {2:不固定长度，随着文字的多少变化宽度}
     */
    private void styleItem(TextView textView, int runWay) {
        // Centring is the only setting every style gets. No line limit is set, so long text can
        // wrap onto several lines and make a chip taller, and its row grows to match. Other runWay
        // values leave everything else at TextView defaults.
        textView.setGravity(Gravity.CENTER);
        switch (runWay) {
            case FIXED_LENGTH://固定宽度
                // Fixed style is 59 dp wide regardless of text, with 8 dp padding above and below
                // and none at the sides.
                textView.setWidth((int) DensityUtils.dp(59));
                textView.setMaxWidth((int) DensityUtils.dp(59));
                int padding = (int) DensityUtils.dp(8);
                textView.setPadding(0, padding, 0, padding);
                // These two stroked shapes differ only in their colors. The selector built from
                // them lets the chip's background follow the state set through setSelected.
                GradientDrawable normal = DrawableUtils.createStrokedShape(0, (int) DensityUtils.dp(4), (int) DensityUtils.dp(0.5f),
                        getResources().getColor(R.color.black_15), Color.WHITE);
                GradientDrawable pressed = DrawableUtils.createStrokedShape(0, (int) DensityUtils.dp(4), (int) DensityUtils.dp(0.5f),
                        getResources().getColor(R.color.colorPrimary), Color.parseColor("#EBFFFA"));
                Drawable background = DrawableUtils.createSelectorDrawable(normal, pressed);
                textView.setBackgroundDrawable(background);
                ColorStateList colorStateList = DrawableUtils.createColorStateList(
                        getResources().getColor(R.color.black_65),
                        getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(colorStateList);
                break;
            case UNFIXED_LENGTH://不固定宽度。
                // Free style lets the width wrap the 14 sp text inside 12 dp of side padding and 8
                // dp above and below.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int paddingVertical = (int) DensityUtils.dp(8);
                int paddingHorizontal = (int) DensityUtils.dp(12);
                textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                GradientDrawable un_selected_drawable = DrawableUtils.createStrokedShape(0, (int) DensityUtils.dp(4),
                        (int) DensityUtils.dp(0.5f), getResources().getColor(R.color.black_15), Color.WHITE);
                GradientDrawable selected_drawable = DrawableUtils.createStrokedShape(0, (int) DensityUtils.dp(4),
                        (int) DensityUtils.dp(0.5f), getResources().getColor(R.color.colorPrimary),
                        getResources().getColor(R.color.green_alpha_0_5));
                //根据选择器，选择位置存在不同的背景
                Drawable backgroundDraw = DrawableUtils.createSelectorDrawable(un_selected_drawable, selected_drawable);
                textView.setBackgroundDrawable(backgroundDraw);
                ColorStateList colorStateList_2 = DrawableUtils.createColorStateList(
                        getResources().getColor(R.color.black_65),
                        getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(colorStateList_2);
                break;
        }
    }

    // 取消所有已选项
    public void clear(boolean notifyData) {
        // true deselects every chip and clears the flag on each tagged bean. false instead sets
        // each bean chip's selection from its bean, reverting to what getValue last stored; chips
        // without a bean tag are left as they are.
        for (ProFlowRow row : rows) {
            for (View view : row.views) {
                if (notifyData) {
                    view.setSelected(false);
                    if (view.getTag() instanceof LanguageBean) {
                        LanguageBean bean = (LanguageBean) view.getTag();
                        bean.setSelected(false);
                        view.setTag(bean);
                    } else if (view.getTag() instanceof ExpertBean) {
                        ExpertBean bean = (ExpertBean) view.getTag();
                        bean.setSelected(false);
                        view.setTag(bean);
                    }
                } else {
                    if (view.getTag() instanceof LanguageBean) {
                        LanguageBean bean = (LanguageBean) view.getTag();
                        view.setSelected(bean.isSelected());
                    } else if (view.getTag() instanceof ExpertBean) {
                        ExpertBean bean = (ExpertBean) view.getTag();
                        view.setSelected(bean.isSelected());
                    }
                }
            }
        }
    }

    /**
     * 返回所选择的id列表（语言、专家）
     */
    public String getValue() {
        // Selection is read from the views in row order and written into each tagged bean.
        // Selected ids are joined with commas, for example "3,7", and no selection gives an empty
        // string. Children dropped in one-line mode or built from plain strings contribute
        // nothing.
        StringBuilder ids = new StringBuilder();
        for (ProFlowRow row : rows) {
            for (View view : row.views) {
                if (view.isSelected()) {//当前状态为选中状态
                    if (view.getTag() instanceof LanguageBean) {
                        LanguageBean bean = (LanguageBean) view.getTag();
                        bean.setSelected(true);
                        view.setTag(bean);
                        ids.append(ids.toString().length() == 0 ? bean.getId() : "," + bean.getId());
                    } else if (view.getTag() instanceof ExpertBean) {
                        ExpertBean bean = (ExpertBean) view.getTag();
                        bean.setSelected(true);
                        view.setTag(bean);
                        ids.append(ids.toString().length() == 0 ? bean.getId() : "," + bean.getId());
                    }
                } else {//当前状态为未选中状态
                    if (view.getTag() instanceof LanguageBean) {
                        LanguageBean bean = (LanguageBean) view.getTag();
                        bean.setSelected(false);
                        view.setTag(bean);
                    } else if (view.getTag() instanceof ExpertBean) {
                        ExpertBean bean = (ExpertBean) view.getTag();
                        bean.setSelected(false);
                        view.setTag(bean);
                    }
                }
            }
        }
        return ids.toString();
    }

    //使所有的item恢复为未选中
    public void notifySelected() {
        // The beans are not touched here, so clear(false) can bring the previous selection back.
        for (ProFlowRow row : rows) {
            for (View view : row.views) {
                view.setSelected(false);
            }
        }
    }

    // 根据集合绘制界面
    public void notifyUi(List data, int runWay) {
        // Each call appends chips after the existing children. The listener position is the index
        // in this data list, starting at 0 on every call. Items of any other type get a chip with
        // empty text and no tag.
        for (int i = 0; i < data.size(); i++) {
            final TextView textView = new TextView(getContext());
            if (data.get(i) instanceof LanguageBean) {
                textView.setText(((LanguageBean) data.get(i)).getLangName());
                textView.setTag(data.get(i));
            } else if (data.get(i) instanceof ExpertBean) {
                textView.setText(((ExpertBean) data.get(i)).getName());
                textView.setTag(data.get(i));
            } else if (data.get(i) instanceof String) {
                textView.setText(((String) data.get(i)));
            }
            styleItem(textView, runWay);
            // Only index 0 can be preselected, and only when selectedDefault(true) came before
            // this call.
            if (i == 0 && defaultSelected) {
                textView.setSelected(true);
            }
            final int position = i;
            // itemClickListener is read at click time, so a listener set later is still used; a
            // null listener makes the click a no-op.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, textView.getText().toString());
                    }
                }
            });
            // Adding the view requests a new layout, so the following measure pass places it into
            // a row.
            addView(textView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //布局开始的坐标
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        // Rows start at the left padding, each one below the previous row's height plus
        // verticalSpacing; children missing from rows are not positioned.
        for (int i = 0; i < rows.size(); i++) {
            ProFlowRow row = rows.get(i);
            row.layoutViews(curL, curT);
            curT += row.rowHeight + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt on every measure, so width changes rewrap all chips.
        rows.clear();
        currentRow = null;
        // Width is the spec size whatever the mode; wrapping uses that width minus the horizontal
        // padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthPadding = getPaddingLeft() + getPaddingRight();
        int maxWidth = width - widthPadding;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View childView = getChildAt(i);
            // GONE children take no space and never enter a row.
            if (childView.getVisibility() == View.GONE) continue;

            // Measured sizes must exist before canAdd and add read them.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // The first visible child opens the first row unconditionally, even when it is wider
            // than maxWidth.
            if (currentRow == null) {
                currentRow = new ProFlowRow(maxWidth, horizontalSpacing);
                rows.add(currentRow);
                currentRow.add(childView);
            } else {
                if (currentRow.canAdd(childView)) {
                    currentRow.add(childView);
                } else {
                    // In one-line mode the loop stops at the first child that would wrap, so that
                    // child and all later ones are neither laid out nor seen by getValue or clear.
                    if (oneLine) {
                        break;
                    }
                    currentRow = new ProFlowRow(maxWidth, horizontalSpacing);
                    rows.add(currentRow);
                    currentRow.add(childView);
                }
            }
        }

        // Row heights, a verticalSpacing between each pair of rows, and vertical padding are
        // added, then rounded by adding 0.5 before the cast. Three rows of 40 with spacing 12 give
        // 40 × 3 + 12 × 2 = 144.
        float height = 0;
        for (int i = 0; i < rows.size(); i++) {
            ProFlowRow row = rows.get(i);
            height += row.rowHeight;
            if (i != 0) {
                height += verticalSpacing;
            }
        }

        int heightPadding = getPaddingTop() + getPaddingBottom();
        height += heightPadding;
        //强制转换的时候记得四舍五入
        height += 0.5f;
        setMeasuredDimension(width, (int) (height));
    }

    //内部类，用于表示行
    class ProFlowRow {
        /**
         * The tallest child added so far; onMeasure sums it and onLayout steps down by it.
         */
        private float rowHeight;//行高
        private float maxWidth;//最大宽度
        /**
         * Stays at or below maxWidth because onMeasure calls add after the first child only when
         * canAdd returned true.
         */
        private float usedWidth;//已使用的宽度,最大为maxWidth
        private float spacing;//横向间距
        private List<View> views = new ArrayList<>();//所有的view对象

        public ProFlowRow(int maxWidth, int spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        /**
         * The first child sets usedWidth, clamped to maxWidth, and the row height. Each later
         * child adds its width plus one gap, and raises the row height if it is taller.
         */
        public void add(View view) {
            int size = views.size();
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();

            if (size == 0) {
                usedWidth = measuredWidth > maxWidth ? maxWidth : measuredWidth;
                rowHeight = measuredHeight;
            } else {
                usedWidth += measuredWidth + spacing;
                rowHeight = rowHeight < measuredHeight ? measuredHeight : rowHeight;
            }
            views.add(view);
        }

        /**
         * An empty row accepts anything. Otherwise the used width plus a gap plus the child's
         * width must not exceed maxWidth, so with maxWidth 300, used 200 and spacing 12, widths up
         * to 88 fit.
         */
        public boolean canAdd(View view) {
            if (views.size() == 0) return true;
            int measuredWidth = view.getMeasuredWidth();
            if (usedWidth + spacing + measuredWidth > maxWidth) {
                return false;
            }
            return true;
        }

        public void layoutViews(int curL, int curT) {
            int viewSize = views.size();

            for (int i = 0; i < viewSize; i++) {
                int top, bottom, left, right;
                View view = views.get(i);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();

                // 在行内垂直居中
                float topOffset = (rowHeight - measuredHeight) / 2;
                // The child is centred in the row's height and rounded: a row of 50 and a child of
                // 41 give an offset of 4.5, so top = curT + 5.
                top = (int) (curT + topOffset + 0.5f);
                bottom = top + measuredHeight;
                left = curL;
                right = left + measuredWidth;
                view.layout(left, top, right, bottom);
                // Advances by the child's width and one gap, truncated to int.
                curL = (int) (curL + measuredWidth + spacing);
            }
        }

    }

    /**
     * 判断当前控件是否为默认选择{true:默认选择;false:取消默认选择}
     */
    public void selectedDefault(boolean selected) {
        // Takes effect only for chips created by a later notifyUi.
        this.defaultSelected = selected;
    }

    /**
     * 添加点击事件
     */
    public void setItemClickListener(ItemClickListener<String> listener) {
        // May be null; clicks are then ignored.
        this.itemClickListener = listener;
    }

    /**
     * 设置是否限制为单行显示
     *
     * @param oneLine true为单行，为false按正常方式流式显示
     */
    public void setOneLine(boolean oneLine) {
        // Read during onMeasure, so it applies from the next measure pass.
        this.oneLine = oneLine;
    }

    /**
     * 设置行/列间距
     *
     * @param level 横向间距
     * @param risk  纵向间距
     */
    public void setSpace(int level, int risk) {
        // level sets the gap between chips in a row and risk the gap between rows; both apply from
        // the next measure pass.
        this.horizontalSpacing = level;
        this.verticalSpacing = risk;

    }
}
