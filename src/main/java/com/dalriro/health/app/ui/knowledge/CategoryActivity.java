/*
 * Shows a selectable grid of article categories and hands the chosen one back to the screen that
 * opened it. The category id and type come in as intent extras, and the type is sent to the
 * server's category-list request. On a successful reply an "all" entry with id -1 is put at the
 * front of the list, and the names go into the grid with the incoming id preselected. Tapping an
 * entry stores that entry's id as a string extra and closes the screen with RESULT_OK.
 */
package com.dalriro.health.app.ui.knowledge;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.CategoryBean;
import com.dalriro.health.app.databinding.ActivityColumnBinding;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.header.CommonHeaderListener;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseActivity {

    /**
     * 文章分类ID
     */
    int categoryId;

    /**
     * 分类类型
     */
    int type;

    /**
     * Names shown in the grid and the category objects behind them; a tapped grid position is used
     * directly as an index into categories.
     */
    List<String> categoryNames = new ArrayList<>();
    List<CategoryBean> categories = new ArrayList<>();
    ActivityColumnBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityColumnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }

    private void initView() {
        // Falls back to -1 when the caller sends no id, which is also the id given to the "all"
        // entry.
        categoryId = getIntent().getIntExtra("categoryId",-1);
        // KnowledgeActivity always sends 2 here, so this default only applies when the screen is
        // opened from elsewhere.
        type = getIntent().getIntExtra("type",2);
        binding.columnLayout.setItemClickListener((view,position,id)->{
            // Ignores taps whose position is past the end of the loaded list, for example a tap
            // before the request has returned, when the list is still empty.
            if (categories.size()-1>=position) {
                binding.columnLayout.notifySelected();
                view.setSelected(true);
                // Reuses the launching intent as the result, so the result still carries the
                // original "type" extra, and the int "categoryId" extra is replaced by a string
                // one. The receiver reads it with getStringExtra.
                Intent intent = getIntent();
                if (null != categories.get(position)) {
                    intent.putExtra("categoryId", String.valueOf(categories.get(position).getId()));
                }
                setResult(RESULT_OK, intent);
                // Called after setResult so that the activity finishes with RESULT_OK and the
                // chosen id.
                onBackPressed();
            }
        });
        binding.header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderListener.super.onCenterClick();
            }

            @Override
            public void onRightClick() {

            }
        });
        loadCategories();
    }

    private void loadCategories() {
        showLoading();
        // Every value is sent as a string, so a type of 2 goes out as "2".
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        // The request is observed on the main thread, and AutoDispose ends the subscription at
        // ON_DESTROY, so neither callback runs against a destroyed screen.
        HttpManager.getInstance().getService(ApiService.class)
                .getCategoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<BaseResponseBody<List<CategoryBean>>>() {
                    @Override
                    public void handleError(Throwable t) {
                        dismissLoading();
                        AppLogger.logErrorTagged("getCategoryList",t.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<List<CategoryBean>> value) {
                        dismissLoading();
                        // Only code 0 fills the grid; any other code just hides the loading view
                        // and logs the body below.
                        if(value.getCode() == 0){
                            categories = value.getData();
                            CategoryBean allCategory = new CategoryBean();
                            allCategory.setCategoryName(getString(R.string.i18n_all));
                            allCategory.setId(-1);
                            categories.add(0,allCategory);
                            // Stays -1 when no entry's id equals the incoming categoryId, and that
                            // -1 is what gets passed as the selected index.
                            int position = -1;
                            for (int i = 0; i < value.getData().size(); i++) {
                                //把分类名称添加到数组中
                                categoryNames.add(value.getData().get(i).getCategoryName());
                                if (value.getData().get(i).getId() == categoryId) {
                                    //传进来的是一个文章分类iD，如果和当前正在遍历分类的iD一致，就将当前分类索引地址保存起来
                                    position = i;
                                }
                            }
                            binding.columnLayout.setSpace((int) DensityUtils.dp2px(12), (int) DensityUtils.dp2px(12));
                            binding.columnLayout.selectedIndex(position);//设置默认选中项
                            binding.columnLayout.notifyUi(categoryNames, 2);//设置类型样式
                        }
                        // Runs for every reply that reaches here, successful or not, and logs the
                        // whole response serialized with Gson.
                        AppLogger.logErrorTagged("getCategoryList",new Gson().toJson(value));

                    }
                });
    }

}
