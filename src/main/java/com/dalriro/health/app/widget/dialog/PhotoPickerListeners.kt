package com.dalriro.health.app.widget.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.util.function.Consumer

/**
 * The rows of the photo picker ("take a picture", "select photo"), one title each.
 */
class PhotoPickerAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.title).text = item
    }
}

/**
 * A row of the photo picker: 0 takes a picture, 1 opens the gallery. The consumer, if any, hears
 * the row; an id-card photo shows its tips first.
 */
class PhotoItemClickListener(
    private val context: FragmentActivity,
    private val consumer: Consumer<Int>?,
    private val fragment: PickerBottomSheetDialogFragment,
    private val listener: PickerBottomSheetDialogFragment.OnResultListener,
    private val idCardType: String?
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        consumer?.accept(position)
        if (position == 0 && !idCardType.isNullOrEmpty()) {
            PickerBottomSheetDialogFragment.showIdCardTips(idCardType, context, fragment, listener)
        } else {
            PickerBottomSheetDialogFragment.pickPhoto(idCardType, context, fragment, listener, position)
        }
    }
}

/** The picker's cancel footer closes it. */
class PhotoFooterClickListener(private val fragment: PickerBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}

/** OK on the id-card tips opens the camera. */
class IdCardConfirmListener(
    private val idCardType: String?,
    private val activity: FragmentActivity,
    private val fragment: PickerBottomSheetDialogFragment,
    private val listener: PickerBottomSheetDialogFragment.OnResultListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PickerBottomSheetDialogFragment.pickPhoto(idCardType, activity, fragment, listener, 0)
    }
}

/**
 * The chosen photo's path (the compressed copy when there is one) goes to the listener and the
 * picker closes.
 */
class PhotoResultListener(
    private val fragment: PickerBottomSheetDialogFragment,
    private val listener: PickerBottomSheetDialogFragment.OnResultListener
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        val media = result?.firstOrNull()
        if (media == null) {
            listener.onCancel()
        } else {
            listener.onResult(if (media.isCompressed) media.compressPath else media.realPath ?: media.path)
        }
        fragment.dismissAllowingStateLoss()
    }

    override fun onCancel() {
        listener.onCancel()
    }
}
