// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// The container service: makes pages and keeps the open ones in one session.
package com.alipay.mobile.nebulacore.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.h5container.service.H5Service;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class H5ServiceImpl implements H5Service {
    private final List<H5Page> pages = new CopyOnWriteArrayList<>();
    private final H5Session session = () -> pages;
    private final Handler main = new Handler(Looper.getMainLooper());

    public H5PageImpl createPage(Activity activity, Bundle params) {
        H5PageImpl page = new H5PageImpl(activity, params, this);
        pages.add(page);
        page.load();
        return page;
    }

    @Override
    public void createPageAsync(final Activity activity, final H5Bundle bundle, final H5PageReadyListener listener) {
        main.post(() -> {
            H5PageImpl page = createPage(activity, bundle.getParams());
            if (listener != null) listener.getH5Page(page);
        });
    }

    @Override
    public List<H5Session> getSessions() {
        return Collections.singletonList(session);
    }

    void remove(H5Page page) {
        pages.remove(page);
    }
}
