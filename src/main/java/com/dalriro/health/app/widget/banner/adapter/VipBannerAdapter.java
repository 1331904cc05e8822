package com.dalriro.health.app.widget.banner.adapter;

import java.util.List;

/**
 * The VIP service banner: drawables of the app by resource id, shown as {@link VipImageAdapter} does.
 */
public class VipBannerAdapter extends VipImageAdapter {

    public VipBannerAdapter(List<Integer> datas) {
        super(datas);
    }
}
