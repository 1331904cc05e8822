/*
 * Shows an array of strings as a list of one-text rows and passes a tap on a row's text to one
 * optional item-click listener. Rows are inflated once and then reused through convertView, and a
 * ViewHolder kept in the row's tag means the text view is looked up only when a row is inflated.
 */
package com.dalriro.health.app.webapp.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import com.dalriro.health.app.R

class OpenFileAdapter(private val context: Context, private val list: Array<String>) : BaseAdapter() {

    /**
     * Stays null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private var mListener: AdapterView.OnItemClickListener? = null

    override fun getCount(): Int {
       return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var rowView = convertView
        val viewHolder: ViewHolder
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.layout_webapp_file_provider_item, parent, false)
            viewHolder = ViewHolder(rowView)
        } else {
            viewHolder = rowView.tag as ViewHolder
        }
        rowView.tag = viewHolder
        viewHolder.name.text = list[position]
        // The click handler goes on the text view, not the row. It is replaced on every bind, so a
        // reused row reports its current position. The AdapterView argument is always null.
        viewHolder.name.setOnClickListener {
            mListener?.onItemClick(null, it, position, position.toLong())
        }
        return rowView
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        mListener = listener
    }

    class ViewHolder(itemView: View) {
        val name: TextView = itemView.findViewById(R.id.tv_item_name)
    }
}
