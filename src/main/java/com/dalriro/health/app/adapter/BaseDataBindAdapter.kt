/*
 * Fills each list row by setting the item and a click-listener variable on the row's binding, then
 * flushing the binding. A click calls the caller's callback with the view, the item, this adapter
 * and the holder.
 */
package com.dalriro.health.app.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.BR

open class BaseDataBindAdapter<T, R :ViewDataBinding> (
    @LayoutRes resId : Int,
    val variableId : Int = BR.data,
    var clickListener: (view: View, item: T, adapter: BaseDataBindAdapter<T, R>, holder: BaseDataBindingHolder<R>)-> Unit = {_, _ ,_,_-> }
) : BaseQuickAdapter<T, BaseDataBindingHolder<R>>(resId) {

    override fun convert(holder: BaseDataBindingHolder<R>, item: T) {

        //布局里的变量不是默认 id 时可以自定义 id，小于等于 0 表示不进行数据绑定
        if (variableId > 0){
            holder.dataBinding?.setVariable(variableId, item)
            //BR.ln 为点击事件变量的 id
            holder.dataBinding?.setVariable(BR.ln, View.OnClickListener {
                //记录被点击时 holder 的位置
                it.setTag(com.dalriro.health.app.R.id.view_index_tag, holder.layoutPosition)
                clickListener(it, item, this, holder)
            })
            // Applies the bindings immediately, so the row shows the new item before it is
            // measured and drawn.
            holder.dataBinding?.executePendingBindings()
        }

    }

}
