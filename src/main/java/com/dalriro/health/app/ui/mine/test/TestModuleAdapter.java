/*
 * Builds the outer test menu. Each ModuleTestBean row shows its key as a title and holds a nested
 * vertical RecyclerView, whose TestFunctionAdapter lists the bean's value strings. A single
 * divider decoration is created lazily and shared by every nested list. Clicks on nested rows are
 * passed up to the one listener set on this adapter, and each click carries the module key.
 */
package com.dalriro.health.app.ui.mine.test;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.ModuleTestBean;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TestModuleAdapter extends BaseQuickAdapter<ModuleTestBean, BaseViewHolder> {
    public TestModuleAdapter(int layoutResId, @Nullable List<ModuleTestBean> data) {
        super(layoutResId, data);
    }

    private ItemClickListener<String> itemClickListener;

    /**
     * Created on the first convert call, once getContext() can be used, and reused for every
     * nested list after that.
     */
    HorizontalDividerItemDecoration dividerDecoration;

    /**
     * Holds only the adapter made by the latest convert call, because each bind replaces it.
     */
    private TestFunctionAdapter functionAdapter;

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ModuleTestBean item) {
        if(dividerDecoration == null){
            HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getContext());
            builder.sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    // Every divider is 0.5dp converted to pixels, whatever the position. The int
                    // cast drops any fraction of a pixel.
                    return (int) DensityUtils.dpToPx(0.5f);
                }
            });
            builder.setDrawable(R.drawable.rv_doctor_hor_line);
            dividerDecoration = builder.build();
        }

        holder.setText(R.id.tv_module_name, item.getKey());
        RecyclerView recyclerView=holder.findView(R.id.rv_function);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Removing the decoration before adding it means a recycled row ends up with exactly one
        // copy, rather than stacking the same shared decoration on every rebind.
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(dividerDecoration);
        // A new nested adapter is built on every bind from the bean's value list, so the function
        // rows are rebuilt whenever the outer row is rebound.
        functionAdapter=new TestFunctionAdapter(R.layout.test_function_layout,item.getValue());
        functionAdapter.setModuleName(item.getKey());
        // Passes nested clicks up. itemClickListener is read at click time, so a listener set
        // after binding still receives them. The value passed up is the module key given through
        // setModuleName.
        functionAdapter.setOnItemClickListener(new ItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String value) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, value);
                }
            }
        });
        recyclerView.setAdapter(functionAdapter);
        return;
    }
    public void setOnItemClickListener(ItemClickListener<String> itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
