/*
 * Binds one row per function label in a test menu. For two known labels it adds a status text: one
 * status comes from the current environment config, the other from a stored int preference. Row
 * clicks go to an optional listener, tagged with the module name held by the adapter. Both the
 * listener and the module name are read when the click happens, not when the row is bound, so they
 * only need to be set before the user taps.
 */
package com.dalriro.health.app.ui.mine.test;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.utils.SpUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TestFunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TestFunctionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Optional. A click is dropped while this is null.
     */
    private ItemClickListener<String> itemClickListener;
    private String moduleName;
    @Override
    protected void convert(@NotNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_function_name, item);
        // Stays empty for any other label, so a recycled row has its old status text cleared
        // instead of keeping it.
        String status ="";
        switch (item) {
            case "切换环境":
                // Maps the env string from EnvConfig to a label. For example, "uat" gives
                // "当前:UAT环境", and any value not listed here falls through to the 正式环境 label.
                switch (EnvConfig.INSTANCE.getConfig().getEnv()) {

                    case "dev":
                        status = "当前:DEV环境";
                        break;
                    case "uat":
                        status = "当前:UAT环境";
                        break;
                    case "fat":
                        status = "当前:FAT环境";
                        break;
                    case "staging":
                        status = "当前:预发布环境";
                        break;
                    default:
                        status = "当前:正式环境";
                        break;
                }

                break;
            case "切换小程序环境":
                // Reads the stored mini-program choice with a default of 0. A value that was never
                // set shows 正式版本, 1 shows 开发版本 and 2 shows 体验版本.
                int config  = SpUtils.getInt("mini_program_config", 0);
                switch (config) {
                    case 1:
                        status = "当前:开发版本";
                        break;
                    case 2:
                        status = "当前:体验版本";
                        break;
                    default:
                        status = "当前:正式版本";
                        break;
                }
                break;
        }
        holder.setText(R.id.tv_function_status, status);

        // The listener is set again on every bind. The position comes from getAdapterPosition at
        // click time, so it matches the row's current place. The third argument is the module
        // name, not the clicked item's text.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition(), moduleName);
            }
        });
    }
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
    public void setOnItemClickListener(ItemClickListener<String> itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
