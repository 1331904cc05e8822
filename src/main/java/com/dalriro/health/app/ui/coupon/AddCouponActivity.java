/*
 * Lets a user add a coupon by typing or scanning its code and sending it to the server. onCreate
 * inflates the layout and calls initView, which binds the views and attaches the header and click
 * handlers. The add button checks for an empty field before calling submitCoupon. The scan icon
 * starts a scan flow whose OK result comes back through onActivityResult and fills the code field.
 * The header's right button and the example link both open in-app web pages built from the
 * configured H5 host.
 */
package com.dalriro.health.app.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.remote.api.ServiceApi;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.PrivacyUtils;
import com.dalriro.health.app.utils.ScanUtils;
import com.dalriro.health.app.widget.IconFont;
import com.dalriro.health.app.widget.header.CommonHeader;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddCouponActivity extends BaseActivity {

  /**
   * Holds the coupon code; it is filled by typing or by an OK activity result, and is read by the
   * add button.
   */
  private AppCompatEditText couponEditText;
  private TextView couponExampleView;
  private TextView addCouponButton;
  private IconFont scanIcon;
  private CommonHeader header;
  @Override
  protected ViewModel getMainViewModel() {
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Every OK result that carries an intent is treated as a code, whatever its request code. The
    // only launcher shown here is the scan icon's ScanUtils call.
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && data != null) {
      String resultData = data.getStringExtra("data");
      couponEditText.setText(resultData);
      // Putting the caret after the last character lets further typing append to the filled-in
      // code.
      couponEditText.setSelection(resultData.length());
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.voucher_exchange_activity);
    // Hands the layout's root view (the content frame's first child) to the base class keyboard
    // setup, so it must run after setContentView.
    setupKeyBoardUI(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    // The views only exist after setContentView, so initView has to run at this point.
    initView();
  }

  /**
   * Shows loading and posts {"couponNo": code} to addCoupon. The request runs on the IO scheduler,
   * and its callbacks are delivered on the main thread.
   */
  private void submitCoupon(String couponNo) {
    showLoading();
    Map<String, String> hashMap = new HashMap<>();
    hashMap.put("couponNo", couponNo);
    HttpManager.getInstance()
      .getService(ServiceApi.class)
      .addCoupon(hashMap)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
      .subscribe(new SimpleObserver<BaseResponseBody<String>>() {

        @Override
        public void handleError(Throwable e) {
          // Loading is dismissed on both the error path and the value path. Errors are only
          // logged, with no message for the user.
          dismissLoading();

          AppLogger.logError(e.getMessage());
        }

        @Override
        public void handleValue(BaseResponseBody<String> value) {
          dismissLoading();

          // Code 0 counts as success and shows a fixed confirmation. Any other code shows the
          // server's msg text. The field is left as it is either way.
          if (value.getCode() == 0) {
            Toast.makeText(AddCouponActivity.this
              , getResources().getString(R.string.i18n_add_coupon_tips_02)
              , Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(AddCouponActivity.this, value.getMsg(), Toast.LENGTH_SHORT).show();
          }
          // The whole response is logged as JSON under the "addCoupon" tag, whatever its code.
          AppLogger.logInfoTagged("addCoupon", new Gson().toJson(value));
        }
      });
  }

  private void initView() {
    couponEditText = findViewById(R.id.et_coupon);
    couponExampleView = findViewById(R.id.tv_coupon_example);
    addCouponButton = findViewById(R.id.tv_add_coupon);
    scanIcon = findViewById(R.id.if_scan);
    header = findViewById(R.id.common_header);
    header.setCenterText(getString(R.string.i18n_e_coupon));
    header.setCommonHeaderListener(new CommonHeaderListener() {
      @Override
      public void onCenterClick() {
        CommonHeaderDefaults.onCenterClick(this);
      }

      @Override
      public void onRightClick() {
        PrivacyUtils.handleClick(AddCouponActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("title", getString(R.string.i18n_coupons));
        // The page URL is the configured H5 host plus a path, and the screen title is passed as
        // the JSON {"title": ...}.
        String url = EnvConfig.EnvConfigHolder.getInstance().getWeb().getH5Host() + "/coupon/list";
        RNAppNewModule.startActivity(App.getInstance(), url, new Gson().toJson(params));
      }

      @Override
      public void onLeftClick() {
        finish();
      }
    });

    couponExampleView.setOnClickListener(view -> {
      PrivacyUtils.handleClick(AddCouponActivity.this);
      Map<String, String> params = new HashMap<>();
      params.put("title", getString(R.string.i18n_add_coupon_tips_01));

      String url = EnvConfig.EnvConfigHolder.getInstance().getWeb().getH5Host() + "/coupon/couponInfo";
      RNAppNewModule.startActivity(App.getInstance(), url, new Gson().toJson(params));
    });

    addCouponButton.setOnClickListener(view -> {
      PrivacyUtils.handleClick(AddCouponActivity.this);
      // TextUtils.isEmpty checks only for zero length, so a code of spaces still gets sent.
      if (TextUtils.isEmpty(couponEditText.getText().toString())) {
        Toast.makeText(this, getResources().getString(R.string.i18n_input_coupon_code_tips_01), Toast.LENGTH_SHORT).show();
        return;
      }
      submitCoupon(couponEditText.getText().toString());
    });

    scanIcon.setOnClickListener(view -> {
      PrivacyUtils.handleClick(AddCouponActivity.this);
      ScanUtils.INSTANCE.requestPermissionAndScan(this);
    });
  }
}
