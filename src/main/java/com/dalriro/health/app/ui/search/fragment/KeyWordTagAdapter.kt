/*
 * Shows discovery keywords as tags using data binding, and turns a tap on a tag into a new search
 * in the hosting SearchActivity. The click handler is attached once when each holder is created.
 * It reads the holder's position at the moment of the click, so a recycled holder submits the word
 * it currently shows.
 */
package com.dalriro.health.app.ui.search.fragment

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.databinding.KeyWordTagBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.search.SearchActivity

class KeyWordTagAdapter(private val fragment: DoctorFragment, list: List<String>?,layoutResId: Int,data:MutableList<String>?) :
    BaseQuickAdapter<String,BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val bind = DataBindingUtil.bind<KeyWordTagBinding>(holder.itemView)
        // When no binding is returned, the row's text is left unchanged.
        bind?.let {
            val textView = it.textView
            textView.text= getItem(holder.layoutPosition)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateDefViewHolder(parent, viewType)
        baseViewHolder.itemView.onSingleClick{
            val activity = fragment.activity as? SearchActivity
            activity?.let {
               // The word is looked up in discoveryWords by position, so it relies on the
               // adapter's data being in the same order as that list.
               it.submitSearch((fragment.activity as SearchActivity).discoveryWords[baseViewHolder.layoutPosition])
            }

        }
        return baseViewHolder
    }


}
