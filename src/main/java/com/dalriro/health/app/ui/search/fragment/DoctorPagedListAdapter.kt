/*
 * Shows paged doctor search results as list rows, each with avatar, flag, name, title, expertise,
 * languages, department tags and follower count. The paging adapter compares records with
 * DIFF_CALLBACK, then onBindViewHolder fills a row from its record. onCreateViewHolder gives each
 * row its own nested tag list whose adapter is built once and later refilled on each bind. A tap
 * on the row or on any of its department tags goes through startAppointment, which routes to the
 * appointment screen with that doctor's ids.
 */
package com.dalriro.health.app.ui.search.fragment

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.SearchDoctorResponse
import com.dalriro.health.app.databinding.SearchKeyWordTagBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DataRepository
import com.dalriro.health.app.utils.GsonUtils

class DoctorPagedListAdapter(private val context: Context) :
    PagedListAdapter<SearchDoctorResponse.Record, DoctorPagedListAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Packs the two doctor ids into a map, serializes it to JSON and passes it as extra data to
     * the "appointmentDoctor" route. A null item still routes, with both ids null.
     */
    fun startAppointment(context: Context, item: SearchDoctorResponse.Record?) {
        DataRepository.getInstance().requestData(item?.cmsDoctorName, 4)
        val params = mutableMapOf("hisDoctorId" to item?.hisDoctorId, "cmsDoctorId" to item?.cmsDoctorId)
        val extraData = GsonUtils.getInstance().toJson(params)
        RNAppNewModule.startActivityForRouter(context, "appointmentDoctor", extraData)
    }

    /**
     * Each bind writes every field of the row, so nothing from the record previously shown in a
     * recycled row is left behind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: throw NullPointerException("null cannot be cast to non-null type com.dalriro.health.app.data.bean.SearchDoctorResponse.Record")
        // Null fields clear the recycled view's old content.
        holder.doctorName.text = item.cmsDoctorName ?: ""
        item.cmsDoctorImageUrl?.also {
            Glide.with(context).load(it).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.avatar)
        } ?: Glide.with(context).clear(holder.avatar)

        // The nationality value is loaded as an image source and cropped to a circle like the
        // avatar.
        item.cmsDoctorNationality?.also {
            Glide.with(context).load(it).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.flag)
        } ?: Glide.with(context).clear(holder.flag)
        holder.degree.text = item.cmsDoctorTitle ?: ""
        val expertDescribe = item.expertDescribe
        // An empty or null description hides the expertise line; otherwise the label and the text
        // are set as HTML in two shades of grey.
        if(!TextUtils.isEmpty(expertDescribe)){
            holder.skills.visibility = View.VISIBLE
            holder.skills.text = Html.fromHtml("<font color=\"#4c4c4c\">${context.getString(R.string.i18n_expertise)}：</font><font color=\"#7f7f7f\">$expertDescribe</font>")
        }else holder.skills.visibility = View.GONE
        holder.language.text = item.cmsDoctorLangName ?: ""
        item.cmsDoctorDepartmentName?.also {
            // Departments arrive as one comma-separated string, so "Cardiology,Surgery" becomes
            // two tags, and an empty string becomes one empty tag.
            val departments: List<String> = it.split(",")
            if (departments.isEmpty()) {
                return
            }
            // setNewInstance swaps in the new tag list, and the null branch clears it so a
            // recycled row drops the previous doctor's departments.
            holder.tagFlow.adapter.also { adapter ->
                (adapter as BaseQuickAdapter<String, BaseViewHolder>).setNewInstance(departments.toMutableList())
            }
        } ?: (holder.tagFlow.adapter as BaseQuickAdapter<String, BaseViewHolder>).setNewInstance(null)

        holder.itemView.setOnClickListener {
            startAppointment(context, item)
        }
        // A follower count of zero or less hides the count group and blanks its text, while 12
        // shows "12".
        holder.groupCollect.visibility = if(item.fansNumber > 0) View.VISIBLE else View.GONE
        holder.tvCollectNum.text = if(item.fansNumber > 0) item.fansNumber.toString() else ""
        // Only the row at the last loaded position hides its divider, so with 10 items position 9
        // has none. INVISIBLE keeps its space in the layout.
        holder.divider.visibility = if(position==itemCount-1) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_doctor_list_item, parent, false)
        val holder = ViewHolder(view)
        // The tag adapter's methods declare their own holder parameters, so this name keeps a
        // reference to the doctor row for the click handler.
        val rowHolder = holder
        holder.tagFlow.also {
            it.layoutManager = FlexboxLayoutManager(it.context, FlexDirection.ROW, FlexWrap.WRAP)
            // Built once per row holder; binds supply only the data, and FlexboxLayoutManager
            // wraps the tags onto new lines.
            it.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_key_word_tag) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // The binding is redone on every bind, and the tag position is stored on the
                    // view.
                    DataBindingUtil.bind<SearchKeyWordTagBinding>(holder.itemView)?.also {
                        it.textView.apply {
                            text = getItem(holder.layoutPosition)
                            setTag(R.id.view_index_tag, holder.layoutPosition)
                        }
                    }
                }

                // The click listener is set once per created holder and reads the doctor row's
                // position at click time, so recycled tags need no new listener.
                override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val holder = super.onCreateDefViewHolder(parent, viewType)
                    DataBindingUtil.bind<SearchKeyWordTagBinding>(holder.itemView)?.also {
                        it.textView?.also {
                            it.onSingleClick {
                                // NO_POSITION means the row is no longer bound to an adapter
                                // position, so the tap is ignored rather than looked up with an
                                // invalid index.
                                rowHolder.adapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }?.apply {
                                    startAppointment(context, this@DoctorPagedListAdapter.getItem(this))
                                }
                            }
                        }
                    }
                    return holder
                }
            }
        }
        return holder
    }

    /**
     * Looks up every child view once per inflated row, so binds never search the view tree.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_avatar)
        val flag: ImageView = view.findViewById(R.id.iv_flag)
        val doctorName: TextView = view.findViewById(R.id.tv_doctor_name)
        val degree: TextView = view.findViewById(R.id.tv_degree)
        val language: TextView = view.findViewById(R.id.tv_language)
        val skills: TextView = view.findViewById(R.id.tv_skills)
        val tagFlow = view.findViewById<RecyclerView>(R.id.tfl_department)
        val tvCollectNum = view.findViewById<TextView>(R.id.tv_collect_num)
        val groupCollect = view.findViewById<Group>(R.id.group_collect)
        val divider = view.findViewById<View>(R.id.v_divider)
        override fun toString(): String {
            return super.toString() + " '"
        }
    }

    companion object {
        /**
         * Two records are the same item when their cmsDoctorId matches, and their contents are
         * unchanged when the records are equal by ==, which calls equals. A changed record with
         * the same id is therefore rebound in place rather than removed and inserted.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchDoctorResponse.Record> = object : DiffUtil.ItemCallback<SearchDoctorResponse.Record>() {
            override fun areItemsTheSame(oldItem: SearchDoctorResponse.Record, newItem: SearchDoctorResponse.Record): Boolean {
                return oldItem.cmsDoctorId == newItem.cmsDoctorId
            }

            override fun areContentsTheSame(oldItem: SearchDoctorResponse.Record, newItem: SearchDoctorResponse.Record): Boolean {
                return oldItem == newItem
            }
        }
    }
}
