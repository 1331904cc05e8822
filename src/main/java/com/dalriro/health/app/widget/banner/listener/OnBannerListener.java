package com.dalriro.health.app.widget.banner.listener;

/**
 * Told when a banner page is tapped: the item shown on that page and its position in the data list.
 */
public interface OnBannerListener<T> {
    void onBannerClick(T data, int position);
}
