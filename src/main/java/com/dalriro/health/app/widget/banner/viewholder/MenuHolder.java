/*
 * Protected ViewHolder base whose constructor passes a null item view to RecyclerView.ViewHolder.
 */
package com.dalriro.health.app.widget.banner.viewholder;

import androidx.recyclerview.widget.RecyclerView;

public class MenuHolder extends RecyclerView.ViewHolder {
    protected MenuHolder() {
        super(null);
    }
}
