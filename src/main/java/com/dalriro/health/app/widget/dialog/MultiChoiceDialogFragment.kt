/*
 * Shows a dialog listing key/value options the user can tick, then hands the chosen options to a
 * callback. The companion create packs the title, subtitle, mode, options and initial selection
 * into the fragment arguments, and onPrepare reads them back while building the view. The caller
 * sets callbacks afterwards through the two setters, and they are held only in fields. Confirming
 * dismisses the dialog and passes the adapter's selected options, while the close icon and a
 * cancel both notify the cancel listener.
 */
package com.dalriro.health.app.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.widget.dialog.adapter.MultiChoiceItemAdapter
import kotlinx.parcelize.Parcelize

@WindowParam
class MultiChoiceDialogFragment : AbstractDialogFragment() {

    /**
     * Holds both the option list and the current selection, and every check of the selected
     * options goes through it.
     */
    private val optionAdapter = MultiChoiceItemAdapter(R.layout.item_multi_choice)
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var confirmListener: ((List<MultiChoiceOption>) -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onCancel(dialog)
    }

    /**
     * Registers the layout and a view initializer; the initializer runs later with the inflated
     * root, so the arguments are read at view creation.
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        setLayoutProvider { R.layout.dialog_multi_choice }
        setViewInitializer { root ->
            root.findViewById<TextView>(R.id.tv_title).let {
                arguments?.getString("title")?.let { title ->
                    it.text = title
                }
                TextBoldUtils.setBold(it)
            }
            val subtitle = root.findViewById<TextView>(R.id.tv_subtitle)
            // A null subtitle argument leaves the layout's text unchanged, and the null check on
            // the view lets a layout leave out tv_subtitle.
            arguments?.getString("subtitle")?.let { subTitle ->
                if (subtitle != null) {
                    subtitle.text = subTitle
                }
            }
            // Dismisses first and then notifies, passing the fragment's dialog to the cancel
            // listener.
            root.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dismissAllowingStateLoss()
                cancelListener?.onCancel(dialog)
            }
            val okButton = root.findViewById<TextView>(R.id.btn_ok)
            TextBoldUtils.setBold(okButton)
            okButton.setOnClickListener {
                dismissAllowingStateLoss()
                confirmListener?.invoke(optionAdapter.getSelectedOptions())
            }
            root.findViewById<RecyclerView>(R.id.rv_options).let {
                it.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
                optionAdapter.setList(arguments?.getParcelableArrayList<MultiChoiceOption>("options"))
                // The initial keys are applied after the list is set, so the enable check below
                // already sees them; a null array is passed straight through.
                optionAdapter.addSelectedKeys(arguments?.getStringArray("selection"))
                optionAdapter.setOnItemClickListener { _, _, position ->
                    val option = optionAdapter.getItem(position)
                    // The single-choice flag is read from the arguments on each click, defaulting
                    // to false, and handed to the adapter along with the tapped key.
                    optionAdapter.updateSelection(option.key, arguments?.getBoolean("singleChoice", false))
                    // Confirm stays disabled while nothing is selected; this is rechecked after
                    // every toggle and once at setup below.
                    okButton.isEnabled = optionAdapter.getSelectedOptions().isNotEmpty()
                }
                it.adapter = optionAdapter
                okButton.isEnabled = optionAdapter.getSelectedOptions().isNotEmpty()
            }
        }
    }

    @Parcelize
    @Keep
    data class MultiChoiceOption(
        val key: String,
        val value: String
    ): Parcelable

    fun setOnCancelListener(cancelListener: DialogInterface.OnCancelListener) {
        this.cancelListener = cancelListener
    }

    fun setOnConfirmListener(confirmListener: (List<MultiChoiceOption>) -> Unit) {
        this.confirmListener = confirmListener
    }

    companion object {
        @JvmStatic
        fun create(
            title: String?,
            subtitle: String?,
            singleChoice: Boolean?,
            options: ArrayList<MultiChoiceOption>?,
            selection: Array<String>?
        ) = MultiChoiceDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("subtitle", subtitle)
                // A null mode is stored as false, which matches the false default used when it is
                // read.
                putBoolean("singleChoice", singleChoice ?: false)
                putParcelableArrayList("options", options)
                putStringArray("selection", selection)
                // Always stored as false, since create takes no parameter for it.
                putBoolean("dismissOnStop", false)
            }
        }
    }
}
