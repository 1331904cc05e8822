/*
 * Shows a bottom dialog that lists the channels passed to the constructor in a horizontally
 * scrolling four-row staggered grid, lets the user pick up to eight, and hands the picked ids to a
 * callback on confirm. onPrepare registers the layout and a view initializer that binds the views,
 * builds the adapter and wires the buttons. The adapter reports every item tap back here, and the
 * confirm button's count text is refreshed from that report. setEnterProcess should be called
 * before the user confirms, otherwise confirming only closes the dialog. onStart sizes the window
 * from the WindowParam annotation, and onDestroyView stops the auto-scrolling list.
 */
package com.dalriro.health.app.ui.discovery.dialog

import android.os.Bundle
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.FragmentInterestDialogBinding
import com.dalriro.health.app.ui.discovery.video.bean.ChooseFollowChannelBean
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.TextBoldUtils
import com.dalriro.health.app.widget.dialog.AbstractDialogFragment
import com.dalriro.health.app.widget.dialog.WindowParam
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 选择频道关注
 */
@WindowParam
class InterestBottomDialog(private val list: List<ChooseFollowChannelBean> = emptyList()) : AbstractDialogFragment() {
    /**
     * Assigned inside the view initializer, and both the confirm click and onDestroyView read it,
     * so they rely on the view having been built.
     */
    private lateinit var rvInterestRecommend: AutoPollRecyclerView
    /**
     * Only setEnterProcess sets this, and while it is null the confirm tap skips the callback and
     * just dismisses.
     */
    private var enterProcess: ((chooseIds: List<Int>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list and the callback are not saved, so a copy the system restores from saved state
        // is closed instead of shown empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onPrepare(bundle: Bundle?) {
        setLayoutProvider { R.layout.fragment_interest_dialog } // 指定布局xml

        setViewInitializer {
            it.bindBinding<FragmentInterestDialogBinding> { binding -> with(binding) {
                this@InterestBottomDialog.rvInterestRecommend = recommendList

                // 关闭按钮
                closeIcon.setOnClickListener {
                    dismissAllowingStateLoss()
                }

                // 选择完成后，确定按钮
                enterButton.setOnClickListener {
                    enterProcess?.also {
                        // The cast relies on the adapter attached further down, and the ids are
                        // read at tap time, so they match the selection when confirm is pressed.
                        val selectedMap = (rvInterestRecommend.adapter as InterestRecommendAdapter)
                        it.invoke(selectedMap.getSelectedIds())
                    }
                    dismissAllowingStateLoss()
                }

                // 初始化
                enterButton.text = getString(R.string.i18n_wfhDoWCP_1662631222523_info).replace("%{var1}", "0").replace("%{var2}", "8")
                // 加粗
                TextBoldUtils.setBold(title)
                // 指定瀑布流4行，横向滚动
                val gridLayoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL)
                // GAP_HANDLING_NONE stops the layout manager from shifting items between the four
                // spans to close gaps.
                gridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                rvInterestRecommend.layoutManager = gridLayoutManager
                // 间隙
                rvInterestRecommend.addItemDecoration(SpacesItemDecoration(DensityUtils.dp(20f).toInt(), DensityUtils.dp(22.5f).toInt()))
                // 设置adapter
                val interestRecommendAdapter = InterestRecommendAdapter(R.layout.item_interest_recommend_layout)
                // The adapter fires this after every item tap, including taps refused at the
                // limit, so the count is re-read from the map each time, giving for example "3"
                // out of "8".
                interestRecommendAdapter.setOnItemChildClickListener { _, _, _ ->
                    enterButton.text = getString(R.string.i18n_wfhDoWCP_1662631222523_info).replace("%{var1}", interestRecommendAdapter.getSelectedMap().size.toString())
                        .replace("%{var2}", "8")
                }
                // The items are loaded, and startFirst is called on the list, before the adapter
                // is attached.
                interestRecommendAdapter.setList(list)
                rvInterestRecommend.startFirst()
                rvInterestRecommend.adapter = interestRecommendAdapter
            } }
        }
    }

    /**
     * Returns the dialog itself so the call can be chained after construction, e.g.
     * InterestBottomDialog(list).setEnterProcess { ids -> … }.
     */
    fun setEnterProcess(enterProcess: (chooseIds: List<Int>) -> Unit): InterestBottomDialog {
        this.enterProcess = enterProcess
        return this
    }

    override fun onDestroyView() {
        // This pairs with the startFirst call made during setup.
        rvInterestRecommend.stop()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the WindowParam annotation is ever removed from this class.
        val windowParam = InterestBottomDialog::class.java.getAnnotation(WindowParam::class.java)!!
        // For example, a ratio of 0.5 on a 2000-pixel-tall screen gives a full-width window 1000
        // pixels high, while a ratio of 0 or below keeps the default size.
        if (windowParam.ratio > 0) {
            dialog?.window?.also { window ->
                window.setLayout(DensityUtils.screenWidth(), (DensityUtils.screenHeight() * windowParam.ratio).toInt())
            }
        }
    }
}
