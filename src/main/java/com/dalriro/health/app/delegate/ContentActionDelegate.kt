/*
 * Gathers the item actions that content screens share: opening videos and author pages through
 * RNAppNewModule routes with Gson-encoded parameter maps, toggling collect and follow over
 * ContentApi, and showing a share dialog that calls back into those toggles. Collect and follow
 * first check login, then send the flipped state, show a loading dialog for the request's lifetime
 * and tie the subscription to the owner until ON_DESTROY. Each ends in a success or error consumer
 * that toasts and calls the caller's block; the success consumers also notify
 * ContentChangeNotifier. The delegate keeps no fields, so one instance can serve any item.
 */
package com.dalriro.health.app.delegate

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.remote.api.ContentApi
import com.dalriro.health.app.bean.Resource
import com.dalriro.health.app.bean.ShareBean
import com.dalriro.health.app.bean.ShareHandleBean
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.ui.login.LoginNavigator
import com.dalriro.health.app.utils.Constants
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.RxSchedulers
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ShareUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.widget.dialog.adapter.ShareAdapter

/**
 * 内容相关操作代理类
 * 封装视频播放、作者跳转、收藏关注等通用功能
 */
class ContentActionDelegate {

    /**
     * 打开视频详情页面（内部方法）
     */
    private fun openVideoDetail(url: String, contentId: Int, categoryName: String) {
        // 构建 React Native 参数
        val params: MutableMap<String, Any> = mutableMapOf()
        // contentId is sent as text, so id 42 arrives as "42"; categoryName is empty when
        // openVideo calls this.
        params["url"] = url
        params["contentId"] = contentId.toString()
        params["categoryName"] = categoryName

        // 使用统一的方法启动视频详情页面
        RNAppNewModule.startActivityForRouter(
            App.get(), 
            "videoDetailPage", 
            GsonUtils.getInstance().toJson(params)
        )
    }

    /**
     * 处理作者点击事件，跳转到对应页面
     */
    fun openAuthor(item: Content) {
        // authorType picks the route: 1 doctor, 2 department, 3 hospital; any other value,
        // including null, does nothing.
        val authorType = item.authorType
        when (authorType) {
            1 -> {
                // 医生
                if (!Session.checkLogin()) {
                    // Only the doctor route needs a login; without one the login screen opens
                    // instead and the doctor page is not shown.
                    LoginNavigator.start(App.get(), Intent.FLAG_ACTIVITY_NEW_TASK, null)
                } else {
                    val params: MutableMap<String, Any?> = mutableMapOf()
                    // The same authorId fills both hisDoctorId and cmsDoctorId.
                    params["hisDoctorId"] = item.authorId
                    params["cmsDoctorId"] = item.authorId
                    RNAppNewModule.startActivityForRouter(
                        App.get(), "appointmentDoctor",
                        GsonUtils.getInstance().toJson(params)
                    )
                }
            }

            2 -> {
                // 科室
                val params: MutableMap<String, Any?> = mutableMapOf()
                params["cmsDepartmentId"] = item.authorId
                // Departments also pass authorName under the key name.
                params["name"] = item.authorName
                RNAppNewModule.startActivityForRouter(
                    App.get(), "outpatientDoctorListPage",
                    GsonUtils.getInstance().toJson(params)
                )
            }

            3 -> {
                // 医院
                val params: MutableMap<String, Any?> = mutableMapOf()
                params["hospitalId"] = item.authorId
                RNAppNewModule.startActivityForRouter(
                    App.get(), "departmentRNPage",
                    GsonUtils.getInstance().toJson(params)
                )
            }
        }
    }

    /**
     * 处理作者详情点击事件，跳转到详情页面
     */
    fun openAuthorDetail(item: Content) {

        val authorType = item.authorType
        // A null authorId becomes an empty id string, and the route still opens; otherwise the id
        // is converted through toInt() before being turned into text.
        val id = item.authorId?.toInt()?.toString() ?: ""

        // Only types 1 and 2 have a detail route; any other type does nothing.
        when (authorType) {
            1 -> {
                // 跳转到医生详情页面
                val params: MutableMap<String, Any> = mutableMapOf()
                params["doctorId"] = id
                RNAppNewModule.startActivityForRouter(
                    App.get(), "doctorDetailRNPage",
                    GsonUtils.getInstance().toJson(params)
                )
            }

            2 -> {
                // 跳转到科室详情页面
                val params: MutableMap<String, Any> = mutableMapOf()
                params["deptId"] = id
                RNAppNewModule.startActivityForRouter(
                    App.get(), "departmentDetailRNPage",
                    GsonUtils.getInstance().toJson(params)
                )
            }

        }
    }

    /**
     * 收藏/取消收藏操作
     */
    fun toggleCollect(
        owner: LifecycleOwner,
        item: Content,
        block: (Resource<Boolean>) -> Unit
    ) {
        // Logged-out users go to login and no request is sent, so block is never called.
        if (!Session.checkLogin()) {
            LoginNavigator.start(App.get(), Intent.FLAG_ACTIVITY_NEW_TASK, null)
            return
        }
        // The request carries the state to move to: collected == 1 sends 0 (uncollect), any other
        // value, null included, sends 1.
        val action = if (item.collected == 1) 0 else 1 //0 取消收藏 1是 收藏

        val params: MutableMap<String, String> = mutableMapOf()
        // Values go through toString(), so a null id would be sent as the text "null".
        params["contentId"] = item.id.toString()
        params["contentType"] = item.contentType.toString()
        params["action"] = action.toString()
        // doOnSubscribe shows the loader and doFinally hides it whether the call succeeds, fails
        // or is disposed; AutoDispose disposes the call at the owner's ON_DESTROY, after which
        // neither consumer runs.
        HttpManager.getInstance().getService(ContentApi::class.java)
            .collectContent(params)
            .compose(HttpManager.checkResult())
            .compose(RxSchedulers.schedulersTransformer())
            .doOnSubscribe(CollectLoadingConsumer)
            .doFinally(CollectHideLoadingAction)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                CollectSuccessConsumer(action, item, block),
                CollectErrorConsumer(block)
            )
    }

    /**
     * 内容是作者的关注/取消关注操作
     */
    fun toggleFollow(
        owner: LifecycleOwner,
        item: Content,
        block: (Resource<Boolean>) -> Unit
    ) {
        if (!Session.checkLogin()) {
            LoginNavigator.start(App.get(), Intent.FLAG_ACTIVITY_NEW_TASK, null)
            return
        }
        // Same flip as collect, read from followed: 1 sends 0 (unfollow), anything else sends 1.
        val action = if (item.followed == 1) 0 else 1 //0 取消关注 1是 关注

        val params: MutableMap<String, String> = mutableMapOf()
        // Follow targets the author, so the request carries authorType and authorId rather than
        // the content id.
        params["authorType"] = item.authorType.toString()
        params["authorId"] = item.authorId.toString()
        params["action"] = action.toString()
        // Same pipeline as toggleCollect, with the follow consumers, so followBlock receives
        // success or error the same way.
        HttpManager.getInstance().getService(ContentApi::class.java)
            .followContent(params)
            .compose(HttpManager.checkResult())
            .compose(RxSchedulers.schedulersTransformer())
            .doOnSubscribe(FollowLoadingConsumer)
            .doFinally(FollowHideLoadingAction)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(FollowSuccessConsumer(action, item, block), FollowErrorConsumer(block))
    }

    /**
     * 分享操作，显示分享弹窗
     */
    fun share(
        owner: LifecycleOwner,
        item: Content,
        collectBlock: (Resource<Boolean>) -> Unit,
        followBlock: (Resource<Boolean>) -> Unit
    ) {
        // The dialog gets the click count as text and whether the item is currently collected and
        // followed.
        val shareHandleBean =
            ShareHandleBean(item.clickCount.toString(), item.collected == 1, item.followed == 1)
        ShareUtils.showShareHandleDialog("3", shareHandleBean, true,
            ShareAdapter.ItemType.TYPE_ALL,
            object : ItemClickListener<ShareBean> {
                override fun onItemClick(view: View, position: Int, bean: ShareBean?) {
                    // Clicks are dispatched on the clicked view's id, not on position; collect and
                    // follow reuse the toggles with their own blocks.
                    when (view.id) {
                        R.id.collect_layout -> {
                            toggleCollect(owner, item, collectBlock)
                        }

                        R.id.follow_layout -> {
                            toggleFollow(owner, item, followBlock)
                        }

                        R.id.wx_share, R.id.friend_share -> {
                            val host = EnvConfig.EnvConfigHolder.get().web.h5Host
                            // The share link is the H5 host plus the ShareVideo path pattern
                            // filled with the web language code and the content id.
                            val url = String.format(Constants.Path.ShareVideo.path, LanguageUtils.getWebCode(), item.id)
                            val h5Url = host + url
                            // Without a first cover picture URL the listener returns here and
                            // nothing is shared.
                            val thumUrl = item.coverPictureUrl?.firstOrNull()?.url ?: return
                            // bean must be non-null for both WeChat items, since !! throws
                            // otherwise; its shareScene is passed through unchanged.
                            WeChatHelper.getInstance().shareImageFromUrl(
                                0,
                                h5Url,
                                item.title,
                                item.introduction,
                                thumUrl,
                                bean!!.shareScene
                            )
                        }
                    }
                }
            })
    }

    /**
     * 打开视频
     * @param content 视频内容对象
     */
    fun openVideo(content: Content) {
        // Only itemType 1 opens; a null videoLink or id skips silently, and the id is narrowed
        // with toInt().
        if (content.itemType == 1) {
            content.videoLink?.let { url ->
                content.id?.let { id ->
                    openVideoDetail(url, id.toInt(), "")
                }
            }
        }
    }

    /**
     * 带分类信息的视频打开方法
     * @param content 视频内容对象
     * @param categoryName 分类名称
     */
    fun openVideoWithCategory(content: Content, categoryName: String) {
        // Same checks as openVideo, with categoryName forwarded to the route.
        if (content.itemType == 1) {
            content.videoLink?.let { url ->
                content.id?.let { id ->
                    openVideoDetail(url, id.toInt(), categoryName)
                }
            }
        }
    }
}
