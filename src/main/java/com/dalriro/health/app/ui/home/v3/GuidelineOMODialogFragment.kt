/*
 * Shows a full-width dialog that pages sideways through a list of OMOCodeInfo entries, one
 * GuidelineOMOFragment per entry, with a row of dot indicators under the pager. newInstance stores
 * the list and a start position in the arguments, and onViewCreated reads them back to build the
 * pages and the indicator flags. indicatorStates holds one flag per page, and only the start
 * page's flag is true at first. The page-change callback moves that single true flag to whichever
 * page becomes selected and redraws the indicator row. The callback is registered only after the
 * initial jump to the start page and is removed again in onDestroyView.
 */
package com.dalriro.health.app.ui.home.v3

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.databinding.DialogGuidelineOmoCodeBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.dialog.BaseDialogFragment

class GuidelineOMODialogFragment : BaseDialogFragment() {
    init {
        setWidthRatio(1f)
    }

    /**
     * Holds one entry's fields, and its hand-written Parcelable support lets the whole list travel
     * inside the arguments Bundle.
     */
    class OMOCodeInfo(
        val omoCode: String?,
        val mrnCode: String?,
        val patientName: String?,
        val birthday: String?,
        val gender: String?,
        val billReceiveState: Int
    ) :
        Parcelable {

        /**
         * Reads the fields in the same order that writeToParcel writes them; if either order
         * changes alone, every field after the change is read into the wrong property.
         */
        constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(omoCode)
            dest.writeString(mrnCode)
            dest.writeString(patientName)
            dest.writeString(birthday)
            dest.writeString(gender)
            dest.writeInt(billReceiveState)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all six fields, so two separately built entries with the same values are equal;
         * null strings are equal only to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OMOCodeInfo) return false

            if (omoCode != other.omoCode) return false
            if (mrnCode != other.mrnCode) return false
            if (patientName != other.patientName) return false
            if (birthday != other.birthday) return false
            if (gender != other.gender) return false
            if (billReceiveState != other.billReceiveState) return false

            return true
        }

        /**
         * Folds the fields together with a multiplier of 31, and each null string adds 0, which
         * matches equals on the same six fields.
         */
        override fun hashCode(): Int {
            var result = omoCode?.hashCode() ?: 0
            result = 31 * result + (mrnCode?.hashCode() ?: 0)
            result = 31 * result + (patientName?.hashCode() ?: 0)
            result = 31 * result + (birthday?.hashCode() ?: 0)
            result = 31 * result + (gender?.hashCode() ?: 0)
            result = 31 * result + billReceiveState
            return result
        }

        override fun toString(): String {
            return "OMOCodeInfo(omoCode=$omoCode, mrnCode=$mrnCode, patientName=$patientName, birthday=$birthday, gender=$gender, billReceiveState=$billReceiveState)"
        }

        /**
         * Parcelable requires a static field named CREATOR, and getParcelableArrayList uses it to
         * rebuild the entries.
         */
        companion object CREATOR : Parcelable.Creator<OMOCodeInfo> {
            override fun createFromParcel(parcel: Parcel): OMOCodeInfo {
                return OMOCodeInfo(parcel)
            }

            override fun newArray(size: Int): Array<OMOCodeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The position is not range-checked; if it matches no index, the loop in onViewCreated
         * leaves every indicator flag false.
         */
        fun newInstance(omoCodeList: ArrayList<OMOCodeInfo>, position: Int): GuidelineOMODialogFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("omoCodeList", omoCodeList)
            bundle.putInt("position", position)
            return GuidelineOMODialogFragment().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * Has one flag per page; the page callback changes these flags in place, and then the
     * indicator adapter is told to rebind.
     */
    private val indicatorStates = arrayListOf<Boolean>()
    private lateinit var binding: DialogGuidelineOmoCodeBinding
    private var indicatorAdapter: BaseAdapter<Boolean>? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogGuidelineOmoCodeBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the callback so that page changes no longer reach the indicator adapter once the
        // view is gone.
        binding.viewpager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onPageSelected(position: Int) {
            // Ignores positions beyond the flag list. For example, with three pages and position
            // 2, the flags become [false, false, true].
            if (position < indicatorStates.size) {
                for (i in indicatorStates.indices) {
                    if (i == position) {
                        indicatorStates[i] = true
                    } else if (indicatorStates[i]) {
                        indicatorStates[i] = false
                    }
                }
                // Several dots can change at once (one cleared and one set), so the whole row is
                // rebound.
                indicatorAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.onSingleClick {
            dismissAllowingStateLoss()
        }
        val omoCodeList = arguments?.getParcelableArrayList<OMOCodeInfo>("omoCodeList")
        // Falls back to page 0 when there are no arguments.
        val selectedPosition = arguments?.getInt("position") ?: 0
        // Without a list, only the close button is wired, and both the pager and the indicator row
        // stay empty.
        if (omoCodeList != null) {
            val fragments = omoCodeList.map { omoCodeInfo ->
                GuidelineOMOFragment.newInstance(omoCodeInfo)
            }
            // For example, three entries with position 1 give [false, true, false].
            for ((index, _) in omoCodeList.withIndex()) {
                indicatorStates.add(index == selectedPosition)
            }
            binding.viewpagerIndicator.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            indicatorAdapter = object : BaseAdapter<Boolean>(context, indicatorStates, R.layout.item_indicator) {
                override fun bindItem(holder: BaseHolder, data: Boolean, position: Int) {
                    val view = holder.getView<View>(R.id.fl_indicator)
                    // The selected page's dot gets one drawable and every other dot gets the
                    // other.
                    if (data) {
                        view.background = ContextCompat.getDrawable(context, R.drawable.bg_indicator_10_ff45d4a8)
                    } else {
                        view.background = ContextCompat.getDrawable(context, R.drawable.bg_indicator_10_ffdde2e6)
                    }
                }
            }
            binding.viewpagerIndicator.adapter = indicatorAdapter
            binding.viewpager.run {
                // Keeps up to three pages on each side of the current page attached, so the pages
                // peeking in at the edges are already laid out.
                this.offscreenPageLimit = 3
                // Pad the inner RecyclerView so neighbouring pages peek in at the edges
                this.getChildAt(0)?.run {
                    // The pager's first child is its internal RecyclerView, which is where the
                    // edge padding has to go.
                    if (this is RecyclerView) {
                        val padding = DensityUtils.dp(10f).toInt()
                        this.setPadding(padding, 0, padding, 0)
                        this.clipToPadding = false
                    }
                }

                val compositePageTransformer = CompositePageTransformer()
                // Puts a 10dp gap between pages, in addition to the 10dp side padding set above.
                compositePageTransformer.addTransformer(MarginPageTransformer(DensityUtils.dp(10f).toInt()))
                this.setPageTransformer(compositePageTransformer)
            }
            val pagerAdapter = BasePagerFgAdapter(this@GuidelineOMODialogFragment)
            binding.viewpager.adapter = pagerAdapter
            pagerAdapter.setFragments(fragments.toMutableList(), true)
            // Jumps to the start page without animation; because the callback is registered
            // afterwards, this jump does not trigger it, and the flags built earlier already mark
            // that page.
            binding.viewpager.setCurrentItem(selectedPosition, false)
            binding.viewpager.registerOnPageChangeCallback(onPageChangeCallback)
        }
    }

}
