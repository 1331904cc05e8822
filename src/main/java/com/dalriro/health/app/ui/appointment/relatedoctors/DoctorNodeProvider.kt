/*
 * Binds a RelateDoctor node into a doctor list row and sends a tap on that row to the doctor
 * appointment screen. convert copies each entity field into its view and clears or hides the view
 * when the field is missing, because rows are recycled. Department names are split on commas and
 * shown in a nested RecyclerView, whose adapter is created once per row view and refilled on later
 * binds. onClick casts the node and passes its two doctor ids as JSON to a router call named
 * "appointmentDoctor".
 */
package com.dalriro.health.app.ui.appointment.relatedoctors

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.RelateDoctor
import com.dalriro.health.app.databinding.SearchKeyWordTagBinding
import com.dalriro.health.app.utils.GsonUtils

class DoctorNodeProvider(private var activity: Activity) : BaseNodeProvider() {

    /**
     * View type 5 keeps doctor rows apart from the other providers in the same node adapter; the
     * footer provider uses 6.
     */
    override val itemViewType: Int
        get() = 5

    override val layoutId: Int
        get() = R.layout.search_doctor_list_item

    /**
     * Views are reused, so a field left null here clears the text or image from whichever row this
     * view last showed.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        var mTvDoctorName: TextView = helper.itemView.findViewById(R.id.tv_doctor_name)
        var mVSplit: View = helper.itemView.findViewById(R.id.v_split)
        var mTvItemTitle: TextView = helper.itemView.findViewById(R.id.tv_item_title)
        var mIvAvatar: ImageView = helper.itemView.findViewById(R.id.iv_avatar)

        var mIvFlag : ImageView = helper.itemView.findViewById(R.id.iv_flag)

        var mTvDegree : TextView = helper.itemView.findViewById(R.id.tv_degree)

        var mTvSkills : TextView = helper.itemView.findViewById(R.id.tv_skills)

        var mTvLanguage : TextView = helper.itemView.findViewById(R.id.tv_language)

        var mTflDepartment : RecyclerView = helper.itemView.findViewById(R.id.tfl_department)

        var mVDivider : View = helper.itemView.findViewById(R.id.v_divider)

        // A node that is not a RelateDoctor returns here, so every view keeps whatever the
        // recycled row showed before.
        val entity = item as? RelateDoctor ?: return
        if (entity.cmsDoctorName != null) {
            mTvDoctorName.text = entity.cmsDoctorName
        } else {
            mTvDoctorName.text = null
        }

        if (entity.cmsDoctorImageUrl != null) {
            // Glide crops the image to a circle. The clear in the else branch cancels any pending
            // load and empties the recycled avatar.
            Glide.with(context).load(entity.cmsDoctorImageUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(mIvAvatar)
        } else {
            Glide.with(context).clear(mIvAvatar)
        }

        if (entity.cmsDoctorNationality != null) {
            // The nationality value is loaded as an image into the flag view, with the same circle
            // crop and clearing as the avatar.
            Glide.with(context).load(entity.cmsDoctorNationality).apply(RequestOptions.bitmapTransform(CircleCrop())).into(mIvFlag)
        } else {
            Glide.with(context).clear(mIvFlag)
        }


        if (entity.cmsDoctorTitle != null) {
            mTvDegree.text = entity.cmsDoctorTitle
        } else {
            mTvDegree.text = null
        }

        if (entity.expertDescribe.isNullOrEmpty()) {
            // The whole skills line is hidden rather than left showing an empty label.
            mTvSkills.visibility = View.GONE
        }else {
            mTvSkills.visibility = View.VISIBLE
            // The label from resources is drawn darker and the expertise text lighter.
            // Html.fromHtml turns the font tags into color spans.
            var html = "<font color=\"#4c4c4c\">"+context.getString(R.string.i18n_expertise) + "：</font>" + "<font color=\"#7f7f7f\">" + entity.expertDescribe + "</font>"
            var spanned = Html.fromHtml(html)
            mTvSkills.text = spanned
        }

        if (entity.cmsDoctorLangName != null) {
            mTvLanguage.text = entity.cmsDoctorLangName
        } else {
            mTvLanguage.text = null
        }

        // Covers both null and an empty string; the block below only runs for non-empty names.
        if (TextUtils.isEmpty(entity.cmsDoctorDepartmentName)) {
            // An empty department name only hides the tag list; the adapter keeps its old items
            // until a later bind refills it.
            mTflDepartment.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(entity.cmsDoctorDepartmentName)) {
            // Splitting always yields at least one element, so the list is never empty here.
            val list = entity?.cmsDoctorDepartmentName?.split(",")
            if (list == null || list.isEmpty()) {
                mTflDepartment.visibility = View.GONE
            }else {
                mTflDepartment.visibility = View.VISIBLE
                // A reused row already has an adapter, and setNewInstance replaces its items so
                // the previous doctor's departments do not remain.
                if (mTflDepartment.adapter != null) {
                    (mTflDepartment.adapter as BaseQuickAdapter<String, BaseViewHolder>).setNewInstance(
                            list.toMutableList()
                    )
                }else {
                    // This is built only the first time this row view is bound. Each department
                    // name is inflated as a search_key_word_tag item.
                    mTflDepartment.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_key_word_tag, list!!.toMutableList()) {
                        override fun convert(holder: BaseViewHolder, item: String) {
                            val bind: SearchKeyWordTagBinding? = DataBindingUtil.bind(holder.itemView)
                            if (bind != null) {
                                // The text is read from the adapter at layoutPosition rather than
                                // taken from the item parameter. The same position is stored as a
                                // tag under view_index_tag.
                                bind.textView.text = getItem(holder.layoutPosition)
                                bind.textView.setTag(R.id.view_index_tag, holder.layoutPosition)
                            }
                        }
                    }
                }
            }
        }

        // A positive itemCount shows the split line and the related-doctors title above this row;
        // zero or less hides both.
        if (entity.itemCount!! > 0) {
            mVSplit.visibility = View.VISIBLE
            mTvItemTitle.visibility = View.VISIBLE
            mTvItemTitle.text = context.getText(R.string.i18n_related_doctor)
        }else {
            mVSplit.visibility = View.GONE
            mTvItemTitle.visibility = View.GONE
        }

        // Precedence makes this (has children and collapsed) or divider disabled. Otherwise the
        // divider is set back to visible for a recycled view.
        if (entity.childNode!!.size > 0 && !entity.isExpanded || !entity.showDivider) {
            // INVISIBLE hides the divider but keeps its space, so the row height stays the same.
            mVDivider.visibility = View.INVISIBLE
        } else {
            mVDivider.visibility = View.VISIBLE
        }
    }

    /**
     * 点击子项
     * @param helper BaseViewHolder
     * @param view View
     * @param data BaseNode
     * @param position Int
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        val entity = data as RelateDoctor
        itemClickAction(context, entity)

    }

    /**
     * 跳转到医生预约页
     * @param context Context
     * @param data RelateDoctor
     */
    private fun itemClickAction(context: Context, data: RelateDoctor) {
        // Both ids go into the map even when null.
        val parameter : MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        parameter["hisDoctorId"] = data.hisDoctorId
        parameter["cmsDoctorId"] = data?.cmsDoctorId
        // The route name and the JSON form of the two ids are handed to RNAppNewModule, which
        // opens the appointment page for this doctor.
        RNAppNewModule.startActivityForRouter(context, "appointmentDoctor", GsonUtils.getGsonInstance().toJson(parameter))
    }
}
