/*
 * Wraps a given item view as a RecyclerView view holder, adding no fields or binding logic.
 */
package com.dalriro.health.app.ui.search.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {}
