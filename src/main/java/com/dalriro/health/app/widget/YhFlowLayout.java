/*
 * Lays out text chips built from a list of language, expert or plain-string items, wrapping them
 * into rows that fit the available width, and tracks which chips are selected. notifyUi creates
 * one styled TextView per item and tags bean items with their bean. onMeasure groups the visible
 * children into FlowRow objects and sums their heights, and onLayout then places each row below
 * the previous one. getValue, clear and notifySelected only see children that a measure pass has
 * put into rows. Selection lives on the views: getValue copies it into the tagged beans and
 * clear(false) copies it back, so the beans hold the last committed choice.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
 * 动态标签布局
 */
public class YhFlowLayout extends ViewGroup {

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
     * 横向已选择位置
     */
    private int selectedPosition = -1;

    /**
     * 内部包含所有的行
     */
    private List<FlowRow> rows = new ArrayList<>();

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
    private FlowRow currentRow;

    // 单个item点击处理事件
    private ItemClickListener<String> itemClickListener;

    // 是否单行显示
    private boolean oneLine = false;

    public YhFlowLayout(Context context) {
        super(context);
    }

    public YhFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 修改内部文字样式，背景样式等。
     * {1:固定长度，不随着文字的多少变化宽度}
     * {2:不固定长度，随着文字的多少变化宽度}
     */
    private void styleItem(TextView textView, int runWay) {
        // One line with an end ellipsis applies to both styles. Any runWay other than FIXED_LENGTH
        // or UNFIXED_LENGTH gets only these three settings and TextView defaults for the rest.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        switch (runWay) {
            case FIXED_LENGTH://固定宽度
                // Width and max width are both 59 dp, so every chip in this style is the same
                // width whatever its text, and longer text is cut by the ellipsis set above.
                textView.setWidth((int) DensityUtils.dp(59));
                textView.setMaxWidth((int) DensityUtils.dp(59));
                int padding = (int) DensityUtils.dp(8);
                textView.setPadding(0, padding, 0, padding);
                // These two rounded, stroked shapes differ only in their color arguments.
                // createSelectorDrawable combines them so the background follows the chip's state,
                // which setSelected drives in notifyUi, clear and notifySelected.
                GradientDrawable normal = DrawableUtils.createStrokedShape(0, (int) DensityUtils.dp(4), (int) DensityUtils.dp(0.5f),
                        getResources().getColor(R.color.black_15), Color.WHITE);
                GradientDrawable pressed = DrawableUtils.createStrokedShape(0, (int) DensityUtils.dp(4), (int) DensityUtils.dp(0.5f),
                        getResources().getColor(R.color.colorPrimary), Color.parseColor("#EBFFFA"));
                Drawable background = DrawableUtils.createSelectorDrawable(normal, pressed);
                textView.setBackgroundDrawable(background);
                // Text color also comes from a two-color state list, so text and background change
                // together.
                ColorStateList colorStateList = DrawableUtils.createColorStateList(
                        getResources().getColor(R.color.black_65),
                        getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(colorStateList);
                break;
            case UNFIXED_LENGTH://不固定宽度。
                // In this style the width wraps the text, with 14 sp type, 12 dp of side padding
                // and 8 dp above and below.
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
        // With notifyData true, every chip is deselected and its tagged bean is marked unselected
        // as well. With false, each bean chip's selection is restored from its bean, which undoes
        // changes made since the last getValue. Chips without a bean tag are only touched in the
        // true branch.
        for (FlowRow row : rows) {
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
        // Walks the chips row by row, so ids come out in on-screen order and only children placed
        // in rows by the last measure pass are seen. Each bean chip's current selection is written
        // into its bean, and selected ids are joined with commas: chips for ids 3 and 7 give
        // "3,7", and no selection gives an empty string. Chips without a LanguageBean or
        // ExpertBean tag, such as those built from plain strings, add nothing.
        StringBuilder ids = new StringBuilder();
        for (FlowRow row : rows) {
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

    //置所有的item的选中为未选择的状态
    public void notifySelected() {
        // Only the views' selected state is cleared; the tagged beans keep their flags, so a later
        // clear(false) reselects what the beans recorded.
        for (FlowRow row : rows) {
            for (View view : row.views) {
                view.setSelected(false);
            }
        }
    }

    // 根据集合绘制界面
    public void notifyUi(List data, int runWay) {
        // Appends one chip per item after any existing children. Positions reported to the
        // listener count from 0 within this list, not within the layout's children. An item that
        // is neither bean type nor a String still gets a chip, with empty text.
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(getContext());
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
            // Index 0 is preselected when selectedDefault(true) was called, and the index given to
            // selectedIndex is preselected as well; the default of -1 matches no item. Both must
            // be set before this call to have any effect.
            if (i == 0 && defaultSelected) {
                textView.setSelected(true);
            } else if (i == selectedPosition) {
                textView.setSelected(true);
            }
            final int position = i;
            // The listener field is read at click time, so a listener set after notifyUi still
            // receives clicks. It gets the chip's current text.
            textView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, textView.getText().toString());
                }
            });
            // addView requests a new layout, and the measure pass that follows rebuilds the rows
            // to include this chip.
            addView(textView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //布局开始的坐标
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        // Every row starts at the left padding, and each next row starts below the previous row's
        // tallest child plus verticalSpacing. Children left out of rows in onMeasure are not laid
        // out here.
        for (int i = 0; i < rows.size(); i++) {
            FlowRow row = rows.get(i);
            row.layoutViews(curL, curT);
            curT += row.rowHeight + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt from scratch on every measure pass, so nothing from an earlier width
        // carries over.
        rows.clear();
        currentRow = null;
        // The measured width is the spec size taken as is, whatever its mode. The width available
        // for wrapping is that size minus the horizontal padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthPadding = getPaddingLeft() + getPaddingRight();
        int maxWidth = width - widthPadding;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) continue;

            // Each child is measured with the parent's specs, so its measured size is ready for
            // canAdd and add.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // The first visible child always opens a row, even when it is wider than maxWidth.
            if (currentRow == null) {
                currentRow = new FlowRow(maxWidth, horizontalSpacing);
                rows.add(currentRow);
                currentRow.add(childView);
            } else {
                if (currentRow.canAdd(childView)) {
                    currentRow.add(childView);
                } else {
                    // In one-line mode, the first child that does not fit ends the loop. That
                    // child and every later one stay out of rows, so they are not laid out and
                    // getValue and clear skip them.
                    if (oneLine) {
                        break;
                    }
                    currentRow = new FlowRow(maxWidth, horizontalSpacing);
                    rows.add(currentRow);
                    currentRow.add(childView);
                }
            }
        }

        // The height is the sum of the row heights, plus verticalSpacing between rows (none after
        // the last), plus vertical padding, then rounded. Rows of 40 and 36 with spacing 12 and no
        // padding give 40 + 12 + 36 = 88, plus 0.5, cast to 88. With no visible children the
        // height is just the padding.
        float height = 0;
        for (int i = 0; i < rows.size(); i++) {
            FlowRow row = rows.get(i);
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
    class FlowRow {
        //最大宽度
        private float maxWidth;
        //已使用的宽度
        private float usedWidth;
        //行高
        private float rowHeight;
        //横向间距
        private float spacing;
        //所有的view对象
        private List<View> views = new ArrayList<>();

        public FlowRow(int maxWidth, int spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        //能否添加
        public boolean canAdd(View view) {
            //当行内还没有view时，则可以无条件添加
            if (views.size() == 0) return true;
            // A child fits when used width plus one gap plus its width stays within maxWidth. With
            // maxWidth 300, usedWidth 200 and spacing 12, a child of 88 reaches exactly 300 and
            // fits, while one of 89 does not.
            int measuredWidth = view.getMeasuredWidth();
            //已使用宽度 与 需要宽度大于 最大宽度，则无法添加行了
            if (usedWidth + spacing + measuredWidth > maxWidth) {
                return false;
            }
            return true;
        }

        //添加
        public void add(View view) {
            // usedWidth adds a gap before every child after the first, matching what canAdd
            // checks, and rowHeight tracks the tallest child. A first child wider than the row is
            // counted as maxWidth, so the next child goes to a new row whenever it or the gap has
            // any width.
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

        //布局
        public void layoutViews(int curL, int curT) {
            int viewSize = views.size();
            for (int i = 0; i < viewSize; i++) {
                View view = views.get(i);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                //若 行高大于view的高度，则需要在行内垂直居中
                float topOffset = (rowHeight - measuredHeight) / 2;
                // Each child is centred vertically in its row and rounded to the nearest pixel. A
                // row height of 40 and a child height of 30 give an offset of 5, so top is curT +
                // 5.5, cast to curT + 5.
                int top = (int) (curT + topOffset + 0.5f);
                int bottom = top + measuredHeight;
                // Children are placed left to right at their measured widths, so a first child
                // wider than the row still gets its full width.
                int left = curL;
                int right = left + measuredWidth;
                view.layout(left, top, right, bottom);
                // The next child starts one gap after this one, and the float sum is cast back to
                // int.
                curL = (int) (curL + measuredWidth + spacing);
            }
        }

    }

    /**
     * 判断当前控件是否为默认选择{true:默认选择;false:取消默认选择}
     */
    public void selectedDefault(boolean selected) {
        // Only notifyUi reads this flag, so it affects only chips created after this call.
        this.defaultSelected = selected;
    }

    /**
     * 设置默认选中的位置。
     */
    public void selectedIndex(int position) {
        // Also read only when notifyUi creates chips.
        this.selectedPosition = position;
    }

    /**
     * 添加点击事件
     */
    public void setItemClickListener(ItemClickListener<String> listener) {
        // May be null, in which case clicks do nothing.
        this.itemClickListener = listener;
    }

    /**
     * 设置是否限制为单行显示
     *
     * @param oneLine true为单行，为false按正常方式流式显示
     */
    public void setOneLine(boolean oneLine) {
        // Read in onMeasure, so the change applies from the next measure pass.
        this.oneLine = oneLine;
    }

    /**
     * 设置行/列间距
     *
     * @param level 横向间距
     * @param risk  纵向间距
     */
    public void setSpace(int level, int risk) {
        // level is the gap between chips in a row and risk the gap between rows. onMeasure reads
        // both, so they apply from the next measure pass.
        this.horizontalSpacing = level;
        this.verticalSpacing = risk;

    }
}
