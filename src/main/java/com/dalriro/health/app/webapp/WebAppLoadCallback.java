/*
 * Callback contract that hands an H5Page and its View to the implementer when a page is reported
 * ready.
 */
package com.dalriro.health.app.webapp;

import android.view.View;

import com.alipay.mobile.h5container.api.H5Page;

public interface WebAppLoadCallback {
    void onPageReady(H5Page h5Page, View view);
}
