/*
 * Builds the discovery screen: a pull-to-refresh layout, a collapsing app bar whose scroll offset
 * shows or hides the header's right icon, a banner fed by the subject view model's LiveData, and a
 * ViewPager2 of four SimpleFragment tabs. onCreateView restores the saved page, inflates the
 * binding and calls initView to wire everything. initView also starts a token lookup that chains
 * into a video-list request, and a banner tap later hands the stored JSON and token to
 * VideoListPlayerActivity. Child pages are looked up by the "f" + position tags that
 * FragmentStateAdapter gives them with default item ids, so refresh and tab reselect act only on
 * the visible page.
 */
package com.dalriro.health.app.ui.discovery

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.DiscoverySubject
import com.dalriro.health.app.databinding.FragmentDiscoveryBinding
import com.dalriro.health.app.ui.discovery.fragment.SimpleFragment
import com.dalriro.health.app.ui.discovery.video.VideoConstants
import com.dalriro.health.app.ui.discovery.video.VideoListPlayerActivity
import com.dalriro.health.app.ui.discovery.video.bean.AliyunUserInfo
import com.dalriro.health.app.ui.discovery.video.bean.GetVideoInfomation
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.utils.ToastUtils
import com.dalriro.health.app.utils.ViewUtil
import com.dalriro.health.app.utils.setUpCustomStyle
import com.dalriro.health.app.widget.AppBarStateChangeListener
import com.dalriro.health.app.widget.banner.listener.OnBannerListener
import com.dalriro.health.app.widget.banner.adapter.BannerAdapter
import com.dalriro.health.app.widget.banner.config.IndicatorConfig
import com.dalriro.health.app.widget.banner.indicator.CircleIndicator
import com.dalriro.health.app.widget.banner.viewholder.ImageHolder
import okhttp3.Request
import java.io.IOException

class DiscoveryFragment : BaseFragment() {

    private var viewBinding: FragmentDiscoveryBinding? = null
    /**
     * Valid only between the inflate in onCreateView and the nulling in onDestroyView; any access
     * outside that window throws.
     */
    private val requireViewBinding: FragmentDiscoveryBinding
        get() = viewBinding!!

    private val discoveryViewModel: DiscoveryViewModel by viewModels()
    private val subjectViewModel: DiscoverySubjectViewModel by viewModels()

    /**
     * Lazy because getString needs an attached context. The pager counts pages from tabTitles.size
     * and indexes types by position, so both arrays must keep the same length.
     */
    val tabTitles by lazy {
        arrayOf(
            getString(R.string.i18n_focus),
            getString(R.string.i18n_recommendations),
            getString(R.string.i18n_channels),
            getString(R.string.i18n_library)
        )
    }
    val types by lazy {
        arrayOf(0, 1, 2, 3)
    }

    private lateinit var bannerAdapter: BannerAdapter<DiscoverySubject, ImageHolder>

    /**
     * Stays null until the video-list request succeeds; a banner tap before then passes a null
     * extra to the player.
     */
    private var playerDatasJson: String? = null
    private var userToken: String? = null

    // save state
    private var currentItem = 1

    /**
     * Sends the current userToken, so it must run after initUserToken has a token. Success only
     * keeps the raw response string for startVideoListPlayer, and errors show the exception
     * message in a toast.
     */
    private fun loadVideoList(source: Int) {
        GetVideoInfomation().getListPlayerVideoInfos(
            requireContext(),
            "1",
            userToken,
            source,
            object : GetVideoInfomation.OnGetListPlayerVideoInfosListener {
                override fun onGetError(request: Request, e: IOException) {
                    ToastUtils.showToast(requireContext(), e.message)
                }

                override fun onGetSuccess(request: Request, result: String) {
                    playerDatasJson = result
                }

            })
    }

    private fun initUserToken() {
        // An empty stored value means no cached token. A random user is then fetched, and only a
        // response whose code equals SUCCESS_CODE stores the token and loads the list; any other
        // code loads nothing.
        userToken = SpUtils.getString("user_token_key", "");
        if (TextUtils.isEmpty(userToken)) {
            GetVideoInfomation().getRandomUser(object : GetVideoInfomation.OnGetRandomUserListener {
                override fun onGetError(request: Request, e: IOException) {
                    Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                }

                override fun onGetSuccess(aliyunUserInfo: AliyunUserInfo) {
                    if (aliyunUserInfo.code == VideoConstants.SUCCESS_CODE) {
                        userToken = aliyunUserInfo.data.token
                        SpUtils.putString("user_token_key", userToken)
                        loadVideoList(-1)
                    }
                }
            })
        } else {
            loadVideoList(-1)
        }
    }

    /**
     * Both extras may still be null here. The fade animation is overridden right after
     * startActivity so it applies to this transition.
     */
    private fun startVideoListPlayer() {
        val intent = Intent(requireContext(), VideoListPlayerActivity::class.java)
        intent.putExtra("list_player_datas_json", playerDatasJson)
        intent.putExtra("list_player_user_token", userToken)
        startActivity(intent)
        requireActivity().overridePendingTransition(
            R.anim.fast_fade_in,
            R.anim.fast_fade_out
        )
    }

    fun finishRefresh() {
        requireViewBinding.refreshLayout.finishRefresh()
    }

    /**
     * Index runs 0 to 3, matching positions in tabTitles and types; the switch is animated.
     */
    fun selectPage(page: Int) {
        requireViewBinding.viewpager.setCurrentItem(page, true)
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    /**
     * The view comes from FragmentDiscoveryBinding in onCreateView, not from a layout id.
     */
    override fun getLayoutId(): Int {
        return -1
    }

    /**
     * Only re-requests subjects; the results reach the banner through the observer set up in
     * getViewModels.
     */
    override fun loadData() {
        // 请求专题
        subjectViewModel.loadSubjectList()
    }

    override fun getViewModels(): List<ViewModel> {
        // Uses viewLifecycleOwner and the lateinit bannerAdapter, so this must run after initView.
        // A null or empty list hides the banner.
        subjectViewModel.subjectList.observe(viewLifecycleOwner) {
            // 加载专题
            requireViewBinding.banner.isVisible = !it.isNullOrEmpty()
            bannerAdapter.updateData(it.toList())
        }

        return arrayListOf(discoveryViewModel, subjectViewModel)
    }

    override fun initView(root: View) {
        initUserToken()
        // 标题栏
        requireViewBinding.header.hideLeft(true)
        requireViewBinding.header.hideImgRight(true)

        // 下拉刷新
        requireViewBinding.refreshLayout.setEnableOverScrollBounce(false)
        requireViewBinding.refreshLayout.setDisableContentWhenRefresh(true)
        // Reloads subjects and the visible child page. If no child is found the spinner is closed
        // at once; otherwise it stays until finishRefresh is called.
        requireViewBinding.refreshLayout.setOnRefreshListener {
            // 重新load 首页 数据
            loadData()
            // 重新load pager fragment
            val fragment =
                childFragmentManager.findFragmentByTag("f" + requireViewBinding.viewpager.currentItem) as? SimpleFragment
            if (fragment != null) {
                // 子Fragment进行刷新操作
                fragment.loadCategories()
                fragment.loadData()
            } else {
                // 关闭
                requireViewBinding.refreshLayout.finishRefresh()
            }
        }

        // 点击搜索
        setOnClickListener(
            requireViewBinding.searchViewLayout.searchBar,
            requireViewBinding.header.imgRight
        ) {
            // The search bar and the header's right icon share this one route.
            RNAppNewModule.startActivityForRouter(requireActivity(), "searchPage")
        }

        // AppBarLayout
        val offset = DensityUtils.dp2px(47f)
        // With an offset of 141 px, a verticalOffset of -100 hides the right icon and -150 shows
        // it, so the icon appears only once the bar has collapsed past 47 dp.
        requireViewBinding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {

            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                requireViewBinding.header.hideImgRight(Math.abs(verticalOffset) < offset)
            }
        })

        // 专题轮播
        bannerAdapter =
            object : BannerAdapter<DiscoverySubject, ImageHolder>(arrayListOf()) {
                // Passes radius 0 because createHolder already rounds the ImageView to 20f;
                // banner_default shows while the image loads.
                override fun bindView(holder: ImageHolder?, item: DiscoverySubject, position: Int, total: Int) {
                    GlideUtil.loadImageWithRadiusAndPlaceholder(
                        item.topicPictures,
                        holder?.imageView,
                        R.drawable.banner_default,
                        0
                    )
                }

                override fun createHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
                    val imageView = ViewUtil.inflate(parent!!, R.layout.banner_image) as ImageView
                    ViewUtil.setCornerRadius(imageView, 20f)
                    return ImageHolder(imageView)
                }

            }
        requireViewBinding.banner.setAdapter(bannerAdapter)
        // Every banner item opens the same stored video list; neither data nor position is used.
        bannerAdapter.setOnBannerListener(object : OnBannerListener<DiscoverySubject> {
            override fun onBannerClick(data: DiscoverySubject?, position: Int) {
                startVideoListPlayer()
            }
        })
        requireViewBinding.banner.setIntercept(false)
        // Ties banner playback to the view lifecycle rather than the fragment's, so it follows
        // view recreation.
        requireViewBinding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
        requireViewBinding.banner.setBannerRound(DensityUtils.dp2px(5f))
        requireViewBinding.banner.setIndicator(CircleIndicator(context))
        requireViewBinding.banner.setIndicatorSelectedColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        requireViewBinding.banner.setIndicatorGravity(IndicatorConfig.CENTER)

        // Tab - ViewPager
        requireViewBinding.viewpager.adapter = object : FragmentStateAdapter(this) {
            // Position p creates the page for types[p], e.g. position 1 gives type 1 under the
            // recommendations title.
            override fun createFragment(position: Int): SimpleFragment {
                return SimpleFragment.newInstance(types[position])
            }

            override fun getItemCount(): Int {
                return tabTitles.size
            }

        }
        // 恢复保存的页
        requireViewBinding.viewpager.setCurrentItem(currentItem)
        // Runs after the adapter and current item are set, so the tabs link to a populated pager.
        setUpCustomStyle(
            requireViewBinding.tabLayout,
            tabTitles.toMutableList(),
            requireViewBinding.viewpager
        )
        // 重复点击Tab 滚动到顶部
        requireViewBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting the visible tab scrolls that page to the top; a page not yet created is
            // skipped.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 滚动到顶部
                val fragment =
                    childFragmentManager.findFragmentByTag("f" + requireViewBinding.viewpager.currentItem) as? SimpleFragment
                if (fragment != null) {
                    fragment.scrollToTop()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the page before initView reads currentItem; without a saved state it stays 1,
        // the recommendations tab.
        savedInstanceState?.apply {
            currentItem = getInt("item", 1);
        }
        viewBinding = FragmentDiscoveryBinding.inflate(inflater, container, false)
        val rootView = requireViewBinding.root
        initView(rootView)
        return requireViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must read the page before the binding is nulled below, so onSaveInstanceState can fall
        // back to it.
        currentItem = requireViewBinding.viewpager.currentItem
        // Drops the tab listeners so they do not outlive the view.
        requireViewBinding.tabLayout.clearOnTabSelectedListeners()
        viewBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to the kept currentItem when the view is already gone (viewBinding null
        // after onDestroyView), so a back-stack fragment still saves its last page.
        outState.putInt("item", viewBinding?.viewpager?.currentItem ?: currentItem)
    }

}
