package com.dalriro.health.app.ui.search.fragment

import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder protected constructor() : RecyclerView.ViewHolder(null) {}
