/*
 * Shows the benefit-use records and a notice of remaining uses, fed by MyRightViewModel.
 * getMainViewModel creates the view model and observes its records. onCreate builds the list and
 * header and then starts the fetch. Each result refills the adapter and updates the notice, or
 * shows an error view. Tapping a row opens that record's appointment detail route.
 */
package com.dalriro.health.app.ui.mine

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalriro.health.app.BaseActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.data.bean.RightUseRecord
import com.dalriro.health.app.databinding.ActivityMyRightBinding
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.EmptyAndErrorView
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.dalriro.health.app.widget.header.CommonHeaderListener

class MyRightActivity : BaseActivity() {
	private lateinit var viewBinding: ActivityMyRightBinding
	private lateinit var viewModel: MyRightViewModel
	private lateinit var mRecordListAdapter: MyRightAdapter

	/**
	 * Every gap between rows is 16dp, whatever the position. With the transparent colour set in
	 * initView, the divider acts as blank spacing.
	 */
	private object RowSpacingProvider : FlexibleDividerDecoration.DividerSizeProvider {
		override fun getDividerSize(position: Int, parent: RecyclerView): Int {
			return DensityUtils.dp2px(16f).toInt()
		}
	}

	/**
	 * viewModel is assigned only in getMainViewModel, so that method must have run before this is
	 * called.
	 */
	private fun loadRecords() {
		viewModel.fetchRecords()
	}

	private fun initView() {
		viewBinding.chHeader.setCommonHeaderListener(object : CommonHeaderListener {
			override fun onLeftClick() {
				finish()
			}

			override fun onRightClick() {
			}

		})

		mRecordListAdapter = MyRightAdapter(R.layout.my_right_item)
		val builder = HorizontalDividerItemDecoration.Builder(this)
		builder.color(ContextCompat.getColor(this, R.color.transparent))
		builder.sizeProvider(RowSpacingProvider)
		viewBinding.rvMyRight.addItemDecoration(builder.build())
		viewBinding.rvMyRight.layoutManager = LinearLayoutManager(this)
		viewBinding.rvMyRight.adapter = mRecordListAdapter
		// Casts the row and sends its apptId as the apptCode string in a JSON map. For example,
		// apptId 123 gives {"apptCode":"123"} for the detail route.
		mRecordListAdapter.setOnItemClickListener { adapter, view, position ->
			val map = HashMap<String, String>()
			val useHistory = adapter.data[position] as RightUseRecord.AppVipBenefitsUseHistory
			map["apptCode"] = useHistory.apptId.toString()
			RNAppNewModule.startActivityForRouter(this, "outpatientAppointDetailPage", Gson().toJson(map))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewBinding = ActivityMyRightBinding.inflate(layoutInflater)
		setContentView(viewBinding.root)
		initView()
		loadRecords()
	}

	override fun getMainViewModel(): ViewModel {
		viewModel = ViewModelProvider(this).get(MyRightViewModel::class.java)
		// Each emission replaces the rows rather than appending. An empty list shows the empty
		// view, and a null list leaves the current rows as they are.
		viewModel.records.observe(this, { resource ->
			resource.data?.appVipBenefitsUseHistoryList?.let { list ->
				mRecordListAdapter.data.clear()
				mRecordListAdapter.addData(list)
				if (list.isEmpty()) {
					val error = EmptyAndErrorView(this)
					error.showEmpty()
					mRecordListAdapter.setEmptyView(error)
				}
			}

			// Replaces the %{var} placeholder in the notice with unusedSumTimes, so a value of 3
			// appears where the placeholder was.
			resource.data?.let{record->
				viewBinding.actvNotice.text= resources.getString(R.string.i18n_vip_booking_count_tips_02).replace("%{var}", record.unusedSumTimes.toString())
			}
			// On error, a full-size error view becomes the empty view and the notice is hidden.
			// Rows already shown are not cleared here.
			if (resource.status == Status.ERROR) {
				val error = EmptyAndErrorView(this)
				error.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				error.showError()
				mRecordListAdapter.setEmptyView(error)
				viewBinding.actvNotice.visibility = View.GONE
			}
		})
		// fetchRecords observes through the view model's lifecycleOwner, so the activity is passed
		// in before the view model is returned.
		viewModel.setLifecycleOwner(this)
		return viewModel
	}

}
