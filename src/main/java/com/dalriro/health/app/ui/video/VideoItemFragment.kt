/*
 * Shows a scrolling list of video content for one category, with the first page replacing the list
 * and later pages appended to it. onCreate requests the first page through VideoViewModel, and its
 * searchResult observer fills the adapter. Scrolling to the end calls PagingViewModel.loadMore,
 * which calls fetchVideoListPage and feeds loadMoreData, loadMoreEndN and enableLoadMoreN back to
 * the adapter's load-more module. Every observer writes to the adapter, which is only created in
 * onCreateView when the inflated root is a RecyclerView. Inline playback goes through
 * VideoPlayListDelegate, which is bound to that RecyclerView and follows the fragment's pause,
 * resume and destroy.
 */
package com.dalriro.health.app.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.BaseFragment
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.data.bean.SearchContentResponse
import com.dalriro.health.app.delegate.VideoPlayListDelegate
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.viewmodel.PagingViewModel
import com.dalriro.health.app.widget.EmptyAndErrorView
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import org.json.JSONObject

class VideoItemFragment : BaseFragment() {
  private var categoryName = ""
  private lateinit var mMyItemRecyclerViewAdapter: MyItemRecyclerViewAdapter

  val viewModel by lazy {
    ViewModelProvider(this).get(VideoViewModel::class.java)

  }
  private val pagingViewModel by viewModels<PagingViewModel<Content>>()
  private val videoDelegate: VideoPlayListDelegate by lazy { VideoPlayListDelegate() }

  override fun createViewModel(): ViewModel {
    // A null response becomes an empty list, so the list is cleared rather than kept. Each result
    // also ends the host's refresh, and the cast requires the host to be a VideoMainActivity.
    viewModel.searchResult.observe(this, object : Observer<SearchContentResponse> {
      override fun onChanged(response: SearchContentResponse?) {
        val records = response?.records ?: arrayListOf()
        mMyItemRecyclerViewAdapter.setList(records)
        (activity as VideoMainActivity).finishRefreshing()
      }

    })

    pagingViewModel.loadMoreData.observe(this, object : Observer<Resource<List<Content>>> {
      override fun onChanged(it: Resource<List<Content>>) {
        // SUCCESS appends the page, and null data appends nothing. ERROR marks the load-more
        // footer as failed, and any other status is ignored.
        when (it.status) {
          Status.SUCCESS -> {
            mMyItemRecyclerViewAdapter.addData(it.data ?: arrayListOf<Content>())
          }
          Status.ERROR -> {
            mMyItemRecyclerViewAdapter.loadMoreModule.loadMoreFail();
          }
          else -> {
          }
        }
      }

    })

    pagingViewModel.loadMoreEndN.observe(this, object : Observer<Boolean> {
      override fun onChanged(isLastPage: Boolean) {
        // Passing false to loadMoreEnd keeps the end footer visible instead of hiding it.
        if (isLastPage)
          mMyItemRecyclerViewAdapter.loadMoreModule.loadMoreEnd(false)
        else mMyItemRecyclerViewAdapter.loadMoreModule.loadMoreComplete()
      }

    })
    pagingViewModel.enableLoadMoreN.observe(this, object : Observer<Boolean> {
      override fun onChanged(enable: Boolean) {
        mMyItemRecyclerViewAdapter.loadMoreModule.isEnableLoadMore = enable
      }

    })

    return viewModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {

      // A missing argument leaves the name empty.
      categoryName = it.getString(CATEGORY_NAME, "")
    }

    // The localized "all" label is swapped for an empty name, so requests for that tab carry an
    // empty categoryName.
    if (categoryName == this.resources.getString(R.string.i18n_all)) {
      categoryName = ""
    }

    // This runs before the view exists. The result is only handled by the searchResult observer
    // registered in createViewModel.
    loadFirstPage()

    activity?.let {
      videoDelegate.init(it, true)

    }
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_video_item_list, container, false)
    if (view is RecyclerView) {

      mMyItemRecyclerViewAdapter = MyItemRecyclerViewAdapter(viewLifecycleOwner)
      mMyItemRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener {
        // PagingViewModel supplies the page number and size, and the category and content type are
        // added to each request.
        pagingViewModel.loadMore { currentPage, pageSize ->
          viewModel.fetchVideoListPage(
            mutableMapOf(
              "current" to currentPage.toString(),
              "size" to pageSize.toString(),
              "categoryName" to categoryName,
              "contentType" to "1"
            )
          )

        }

      }
      videoDelegate.bindRecyclerView(view)
      view.layoutManager = LinearLayoutManager(view.context)
      // Taps on player_container go to the child-click listener below and start inline playback.
      // Taps elsewhere on the row open the detail page.
      mMyItemRecyclerViewAdapter.addChildClickViewIds(R.id.player_container)
      mMyItemRecyclerViewAdapter.setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, clickedView: View, position: Int) {
          // This cast requires the adapter to hold only Content items. Their id, video link and
          // the current category are passed as JSON to the "videoDetailPage" route.
          val item = adapter.data[position] as Content
          val params = JSONObject()
          params.put("contentId", item.id).put("url", item.videoLink)
            .put("categoryName", categoryName)
          RNAppNewModule.startActivityForRouter(
            view.context, "videoDetailPage",
            params.toString()
          )
        }

      })
      mMyItemRecyclerViewAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
          if (view.id == R.id.player_container) {
            videoDelegate.playItem(position)
          }
        }

      })
      // The empty view shows whenever the list has no items, including after a null search result.
      val emptyView = EmptyAndErrorView(view.context)
      emptyView.showEmpty()
      mMyItemRecyclerViewAdapter.setEmptyView(emptyView)
      view.adapter = mMyItemRecyclerViewAdapter

      val builder = HorizontalDividerItemDecoration.Builder(view.context)
      // One shared provider gives every divider 0.5dp, converted to pixels on each call.
      builder.sizeProvider(DividerSizeProvider.instance)
      builder.drawable(R.drawable.discovery_list_item_line)
      view.addItemDecoration(builder.build())
    }
    return view
  }

  override fun initView(view: View?) {
  }


  companion object {
    private const val CATEGORY_NAME = "CATEGORY_NAME"

    @JvmStatic
    fun newInstance(categoryName: String) =
      VideoItemFragment().apply {
        arguments = Bundle().apply {
          putString(CATEGORY_NAME, categoryName)
        }
      }
  }

  fun loadFirstPage() {
    // Requests the first page with fixed arguments. Its result replaces the whole list through the
    // searchResult observer.
    viewModel.loadSearchContent(categoryName, 1, 1, "", 10, this)
  }

  override fun loadData() {
  }

  override fun onDestroy() {
    // The player tagged "list" is released before the delegate itself.
    videoDelegate.releaseByTag("list")
    videoDelegate.release()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    // Playback stops when the fragment leaves the foreground, and onResume resets the delegate
    // instead of resuming it.
    videoDelegate.pause()
  }

  override fun onResume() {
    super.onResume()
    videoDelegate.reset()
  }

  // No layout id: the view is inflated in onCreateView
  override fun getLayoutId(): Int {
    return -1
  }

  private class DividerSizeProvider : FlexibleDividerDecoration.SizeProvider {
    override fun dividerSize(position: Int, parent: RecyclerView?): Int {
      return DensityUtils.dp2px(0.5f).toInt()
    }

    companion object {
      val instance = DividerSizeProvider()
    }

  }
}
