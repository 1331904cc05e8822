/*
 * Callback that receives the confirm button's view plus the chosen protocol, IP and port.
 */
package com.dalriro.app.proxy;

import android.view.View;

public interface ProxyConfirmListener {
    void onConfirm(View view, String protocol, String ip,String port);
}
