/*
 * Callback that receives the H5 page and its view once the web app is ready.
 */
package com.dalriro.health.app.webapp;

import android.view.View;

import com.alipay.mobile.h5container.api.H5Page;

public interface WebAppReadyListener {

    void onWebAppReady(H5Page h5Page, View view);

}
