// Stand-in for the mPaaS H5 container (Nebula, quinox; served only through Alibaba's mPaaS
// plugin, not by a public registry). Pages show in a plain android WebView; JSAPI calls of the
// page (AlipayJSBridge.call) go to the registered H5 plugins.
// A page's title bar.
package com.alipay.mobile.nebula.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.h5container.api.H5Page;

import java.util.List;

public interface H5TitleView {
    void setH5Page(H5Page page);

    View getContentView();

    View getOptionMenuContainer(int position);

    View getPopAnchor();

    int getBackgroundColor();

    TextView getMainTitleView();

    TextView getSubTitleView();

    String getTitle();

    void openTranslucentStatusBarSupport(int color);

    void resetTitle();

    void setBackgroundAlphaValue(int alpha);

    void setBackgroundColor(int color);

    void setOptionMenu(boolean reset, boolean override, boolean isTinyApp, List<AbsTitleView.MenuData> menus);

    void setSubTitle(String subTitle);

    void setTitle(String title);

    void setTitleImage(Bitmap bitmap);

    void showBackButton(boolean show);

    void showBackHome(boolean show);

    void showCloseButton(boolean show);

    void showOptionMenu(boolean show);

    void showTitleLoading(boolean show);
}
