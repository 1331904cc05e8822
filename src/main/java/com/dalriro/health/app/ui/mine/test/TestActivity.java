/*
 * Shows a static test page by inflating test_layout, and supplies no main view model to
 * BaseActivity.
 */
package com.dalriro.health.app.ui.mine.test;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;

/**
 * 测试界面
 */
public class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
    }

    @Override
    protected ViewModel getMainViewModel() {
        // There is no main view model, so null is returned.
        return null;
    }
}
