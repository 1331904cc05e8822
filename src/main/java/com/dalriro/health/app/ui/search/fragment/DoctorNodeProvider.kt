/*
 * Renders one doctor entry, view type 1, in a node-based search result list and routes taps to
 * that doctor's appointment screen. Each bind fills the row's views from a
 * SearchAllResponse.Doctor: circular avatar and flag images through Glide, a two-colour HTML
 * expertise line, a wrapping list of department tags, an optional section title, a divider and a
 * collection count. Tapping the row or a department tag calls openAppointment, which passes the
 * doctor's two ids as JSON to the React Native router.
 */
package com.dalriro.health.app.ui.search.fragment

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.databinding.SearchKeyWordTagBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DataRepository
import com.dalriro.health.app.utils.GsonUtils

/**
 * The Activity is used only to read the section title string; other strings and Glide use the
 * provider's context.
 */
class DoctorNodeProvider(private val activity: Activity) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.search_doctor_list_item

    /**
     * Expects every item bound here to be a SearchAllResponse.Doctor; any other node type fails
     * the cast below.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val tvDoctorName = helper.itemView.findViewById<TextView>(R.id.tv_doctor_name)
        val tvItemTitle = helper.itemView.findViewById<TextView>(R.id.tv_item_title)
        val ivAvatar = helper.itemView.findViewById<ImageView>(R.id.iv_avatar)
        val ivFlag = helper.itemView.findViewById<ImageView>(R.id.iv_flag)
        val tvDegree = helper.itemView.findViewById<TextView>(R.id.tv_degree)
        val tvSkills = helper.itemView.findViewById<TextView>(R.id.tv_skills)
        val tvLanguage = helper.itemView.findViewById<TextView>(R.id.tv_language)
        val tflDepartment = helper.itemView.findViewById<RecyclerView>(R.id.tfl_department)
        val tvCollectNum = helper.itemView.findViewById<TextView>(R.id.tv_collect_num)
        val groupCollect = helper.itemView.findViewById<Group>(R.id.group_collect)
        val vDivider = helper.itemView.findViewById<View>(R.id.v_divider)

        // Fields that are null are cleared so the recycled view does not keep the previous
        // doctor's values.
        item.let { it ->
            val doctor = it as SearchAllResponse.Doctor
            // 医生名字
            tvDoctorName.text = doctor.cmsDoctorName
            // A non-null URL loads the image with a circle crop; a null URL clears the view and
            // any pending Glide request on it.
            doctor.cmsDoctorImageUrl?.let {
                Glide.with(context)
                    .load(it)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivAvatar)
            } ?: Glide.with(context).clear(ivAvatar)
            // cmsDoctorNationality is loaded as an image source into the flag view, using the same
            // circle crop and clear-on-null rule as the avatar.
            doctor.cmsDoctorNationality?.let {
                Glide.with(context)
                    .load(it)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivFlag)
            } ?: Glide.with(context).clear(ivFlag)
            tvDegree.text = doctor.cmsDoctorTitle
            //特长
            if (doctor.expertDescribe.isNullOrEmpty()) {
                tvSkills.visibility = View.GONE
            } else {
                tvSkills.visibility = View.VISIBLE
                // The localized label is grey #4c4c4c and the description is lighter #7f7f7f, and
                // Html.fromHtml turns the font tags into coloured spans.
                val skillsFormat =
                    "<font color=\"#4c4c4c\">${context.getString(R.string.i18n_expertise)}：</font><font color=\"#7f7f7f\">${doctor.expertDescribe}</font>"
                tvSkills.text = Html.fromHtml(skillsFormat)
            }
            //语言
            tvLanguage.text = doctor.cmsDoctorLangName
            // A comma-separated string such as "Cardiology,Neurology" becomes two tags. A null
            // string removes the adapter so no tags from a recycled row remain.
            doctor.cmsDoctorDepartmentName?.let { it ->
                val splitNames = it.split(",")
                val departmentNames = ArrayList<String>()
                departmentNames.addAll(splitNames)
                // This return leaves convert itself, not just the let block, so the title, divider
                // and collection steps below would be skipped.
                if (departmentNames.isNullOrEmpty()) return
                if (tflDepartment.adapter != null) {
                    (tflDepartment.adapter as BaseQuickAdapter<String, BaseViewHolder>).setNewInstance(
                        departmentNames
                    )
                }
                // A new FlexboxLayoutManager is set on each bind, laying tags left to right and
                // wrapping onto new rows.
                tflDepartment.setLayoutManager(
                    FlexboxLayoutManager(
                        tflDepartment.getContext(),
                        FlexDirection.ROW,
                        FlexWrap.WRAP
                    )
                )
                val keyWordAdapter =
                    object : BaseQuickAdapter<String, BaseViewHolder>(
                        R.layout.search_key_word_tag,
                        departmentNames
                    ) {
                        override fun convert(holder: BaseViewHolder, item: String) {
                            val searchKeyWordTagBinding =
                                DataBindingUtil.bind<SearchKeyWordTagBinding>(holder.itemView)
                            searchKeyWordTagBinding?.apply {
                                // Each tag's text and its view_index_tag are set from the holder's
                                // layout position, and the click listener below reads that tag.
                                textView.text = getItem(holder.layoutPosition)
                                textView.setTag(R.id.view_index_tag, holder.layoutPosition)
                            }
                        }

                        override fun onCreateDefViewHolder(
                            parent: ViewGroup,
                            viewType: Int
                        ): BaseViewHolder {
                            // The click listener is attached once, when the holder is created, and
                            // is not reattached when the holder is bound again.
                            val viewHolder = super.onCreateDefViewHolder(parent, viewType)
                            val searchKeyWordTagBinding =
                                DataBindingUtil.bind<SearchKeyWordTagBinding>(viewHolder.itemView)
                            searchKeyWordTagBinding?.textView?.onSingleClick { v ->
                                val index = v.getTag(R.id.view_index_tag) as? Int
                                // Any tag with an Int index opens the appointment for this row's
                                // doctor, not for the tapped department.
                                index?.let {
                                    openAppointment(context, item as SearchAllResponse.Doctor)
                                }
                            }
                            return viewHolder
                        }
                    }
                tflDepartment.adapter = keyWordAdapter
            } ?: run { tflDepartment.adapter = null }

            // The "doctor" section title is shown only when itemCount is positive.
            if (doctor.itemCount > 0) {
                tvItemTitle.visibility = View.VISIBLE
                tvItemTitle.text = activity.getResources().getString(R.string.i18n_doctor)
            } else {
                tvItemTitle.visibility = View.GONE
            }
            // && binds tighter than ||. A doctor with 2 child nodes that is collapsed gets an
            // invisible divider, and so does any doctor with showDivider false. childNode must be
            // non-null here.
            if (doctor.childNode!!.size > 0 && !doctor.isExpanded || !doctor.showDivider) {
                vDivider.visibility = View.INVISIBLE
            } else {
                vDivider.visibility = View.VISIBLE
            }
            //收藏
            groupCollect.visibility = if (doctor.fansNumber > 0) View.VISIBLE else View.GONE
            // A fansNumber of 12 shows "12", while 0 or below shows an empty string and hides the
            // group.
            tvCollectNum.text = doctor.fansNumber.takeIf { it > 0 }?.toString() ?: ""
        }
    }

    /**
     * 点击事件处理
     * @param helper BaseViewHolder
     * @param view View
     * @param data BaseNode
     * @param position Int
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        openAppointment(context, data as SearchAllResponse.Doctor)
    }

    /**
     * The doctor's name is sent to DataRepository before the router opens the "appointmentDoctor"
     * screen.
     */
    private fun openAppointment(context: Context, data: SearchAllResponse.Doctor) {
        DataRepository.getInstance().requestData(data.cmsDoctorName, 4)
        val params = mutableMapOf<String, Any?>()
        params["hisDoctorId"] = data.hisDoctorId
        params["cmsDoctorId"] = data.cmsDoctorId
        // params serialize to a JSON object with the keys hisDoctorId and cmsDoctorId, which is
        // passed as the router's parameter string.
        RNAppNewModule.startActivityForRouter(context,
            "appointmentDoctor",
            GsonUtils.instance.toJson(params)
        )
    }
}
