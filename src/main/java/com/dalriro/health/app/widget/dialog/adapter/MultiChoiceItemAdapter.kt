/*
 * Binds multi-choice dialog options to rows and keeps the selection apart from the data. The
 * selection is a set of option keys: convert reads it to pick the checked or unchecked icon, the
 * add and update methods change it and redraw every row, and getSelectedOptions filters the
 * current data through it.
 */
package com.dalriro.health.app.widget.dialog.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.dialog.MultiChoiceDialogFragment
import kotlin.streams.toList

/**
 * Description: 多选项的adapter
 */
class MultiChoiceItemAdapter(layoutId: Int) :
  BaseQuickAdapter<MultiChoiceDialogFragment.MultiChoiceOption, BaseViewHolder>(layoutId) {

  /**
   * Holds keys, not positions, so any options that share a key show as selected together.
   */
  private val selectedKeys = HashSet<String>()

  override fun convert(holder: BaseViewHolder, item: MultiChoiceDialogFragment.MultiChoiceOption) {
    // Used only so the last row, for example position 2 of 3 items, hides its divider.
    val position = getItemPosition(item)
    //绑定标题
    holder.setText(R.id.tv_option_content, item.value)
    //选中状态
    holder.setImageResource(
      R.id.iv_selection, if (selectedKeys.contains(item.key)) {
        R.drawable.btn_choose
      } else {
        R.drawable.btn_choose_default
      }
    )
    //是否展示分割线
    holder.getView<View>(R.id.split_line).visibility =
      if (position == itemCount - 1) View.GONE else View.VISIBLE
  }

  /**
   * 获取选中的item
   */
  fun getSelectedOptions(): List<MultiChoiceDialogFragment.MultiChoiceOption> {
    // The result follows data order, not the order of tapping, and keys with no matching option
    // are dropped.
    return data.stream().filter {
      selectedKeys.contains(it.key)
    }.toList()
  }

  /**
   * 添加选中的key
   */
  fun addSelectedKeys(ss: Array<String>?) {
    // A null array changes nothing, and new keys add to the current selection rather than replace
    // it.
    ss?.let {
      selectedKeys.addAll(ss)
      notifyDataSetChanged()
    }
  }

  /**
   * 更新选中的key
   */
  fun updateSelection(key: String, singleChoice: Boolean?) {
    // Only true means single choice; both null and false take the toggle branch.
    when (singleChoice) {
      true -> {
        //单选
        if (!selectedKeys.contains(key)) {
          selectedKeys.clear()
          selectedKeys.add(key)
          notifyDataSetChanged()
        }

      }
      else -> {
        if (selectedKeys.contains(key)) {
          selectedKeys.remove(key)
        } else {
          selectedKeys.add(key)
        }
        notifyDataSetChanged()
      }
    }
  }
}
