/*
 * Protected ViewHolder base whose constructor passes its item view to RecyclerView.ViewHolder.
 */
package com.dalriro.health.app.widget.banner.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MenuHolder extends RecyclerView.ViewHolder {
    protected MenuHolder(@NonNull View itemView) {
        super(itemView);
    }
}
