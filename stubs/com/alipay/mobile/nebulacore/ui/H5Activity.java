// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The activity a page shows in. Its intent extras are the page's start parameters (url,
// appId, transparent, ...). Keys go to the app's MPH5OnKeyDownProvider first; back steps back in
// the page, then closes it; activity results go to H5ActivityResultManager.
package com.alipay.mobile.nebulacore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.provider.MPH5OnKeyDownProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.core.H5ServiceImpl;

public class H5Activity extends FragmentActivity {
    private H5PageImpl page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        H5ServiceImpl service = (H5ServiceImpl) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        page = service.createPage(this, params);
        setContentView(page.getContentView());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Object provider = H5Utils.getProvider(MPH5OnKeyDownProvider.class.getName());
        if (provider instanceof MPH5OnKeyDownProvider
                && ((MPH5OnKeyDownProvider) provider).needIntercept(page, keyCode, event)) {
            return ((MPH5OnKeyDownProvider) provider).onKeyDown(page, keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && page != null && page.getWebView().canGoBack()) {
            page.getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        H5ActivityResultManager.getInstance().sendResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) page.getWebView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (page != null) page.getWebView().onPause();
    }

    @Override
    protected void onDestroy() {
        if (page != null) page.release();
        page = null;
        super.onDestroy();
    }
}
