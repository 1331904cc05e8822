package com.dalriro.health.app.ui.mine.v2;

/**
 * Tap on a list item, reported by its position (department titles, clinic cards).
 */
public interface OnItemPositionClickListener {
    void onItemClick(int position);
}
