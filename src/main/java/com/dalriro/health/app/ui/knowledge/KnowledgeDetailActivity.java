/*
 * Shows one knowledge article: a header view holds the article body in a WebView plus author,
 * follow state and metadata, and the list below it holds goods recommendations and related
 * content. onCreate inflates the layout and runs initView, which reads contentId and categoryName
 * from the JSON "parameters" intent extra, wires the header, list and bottom toolbar, then starts
 * loadDetail and the first related-content refresh side by side. loadDetail stores the response in
 * videoDetail and calls showVideoDetail, which sets up the WebView and loads the body after
 * replaceImageTags rewrites its images for delayed loading. Related pages come through the
 * PagingViewModel built in getMainViewModel, whose LiveData observers fill the adapter and drive
 * its load-more module.
 */
package com.dalriro.health.app.ui.knowledge;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.bean.BasePagingBean;
import com.dalriro.health.app.bean.Status;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.data.bean.VideoDetailResponse;
import com.dalriro.health.app.databinding.EssayDetailActivityBinding;
import com.dalriro.health.app.databinding.EssayDetailHeaderBinding;
import com.dalriro.health.app.delegate.ContentActionDelegate;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.remote.api.ContentApi;
import com.dalriro.health.app.ui.knowledge.adapter.EssayAdapter;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.Constants;
import com.dalriro.health.app.utils.DateFormatUtils;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.LanguageUtils;
import com.dalriro.health.app.utils.ShareUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.viewmodel.PagingViewModel;
import com.dalriro.health.app.widget.BottomToolView;
import com.dalriro.health.app.widget.EmptyAndErrorView;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen state lives in fields shared by the network callbacks, click listeners and LiveData
 * observers, so most methods read videoDetail, adapter or headerBinding rather than taking them as
 * arguments.
 */
public class KnowledgeDetailActivity extends BaseActivity {
    private EssayDetailActivityBinding binding;
    /**
     * Holds the key/value pairs decoded from the "parameters" extra; contentId and categoryName
     * are read from it.
     */
    Map<String, String> extraParams;
    String contentId;
    String categoryName;
    HorizontalDividerItemDecoration dividerDecoration;
    /**
     * Assigned only in getMainViewModel; initView calls refresh on it, so that method must have
     * run before initView.
     */
    PagingViewModel<Content> viewModel;
    BaseLoadMoreModule loadMoreModule;
    EssayAdapter adapter;
    private ContentActionDelegate actionDelegate = new ContentActionDelegate();
    /**
     * Null until loadDetail gets a successful response; the header and bottom-menu listeners
     * return early while it is null.
     */
    VideoDetailResponse videoDetail;
    /**
     * Inflated in initView and added as the adapter's header, so the article views scroll as the
     * list's first row.
     */
    private EssayDetailHeaderBinding headerBinding;

    public KnowledgeDetailActivity() {
        // Created here so initView can call putAll even when the intent has no usable parameters.
        extraParams = new HashMap<>();
    }

    /**
     * Wraps the article fragment in a full page: the CSS caps images at the container width, and
     * the script preloads each image's data-src one second after load and on every scroll, then
     * swaps it into src. It relies on replaceImageTags having moved the real URL into data-src.
     */
    private String buildHtmlPage(String html) {
        return "<html><head>" +
                "<style>img {max-width: 100%;height: auto;}*{margin:0;padding:0}</style>\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no,viewport-fit=cover\">" +
                "<script type=\"text/javascript\">" +
                "window.onload = function(){\n" +
                "\tvar imgs = document.querySelectorAll('img');\n" +
                "\tfunction lazyload(imgs){\n" +
                "\t\tfor(var i=0;i<imgs.length;i++){\n" +
                "\t\t\t(function(i){\n" +
                "\t\t\t\t\tsetTimeout(function(){\n" +
                "\t\t\t\t\t\tvar temp = new Image();\n" +
                "\t\t\t\t\t\ttemp.src = imgs[i].getAttribute('data-src');\n" +
                "\t\t\t\t\t\ttemp.onload = function(){\n" +
                "\t\t\t\t\t\t\timgs[i].src = imgs[i].getAttribute('data-src')\n" +
                "\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t},1000)\n" +
                "\t\t\t\t})(i)\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t}\n" +
                "\tlazyload(imgs);\n" +
                "\twindow.onscroll =function(){\n" +
                "\t\tlazyload(imgs);\n" +
                "\t}\n" +
                "}\n" +
                "</script>" +
                "</head><body>" + html + "</body></html>";
    }

    /**
     * Keeps only items whose content type is 2 or 3, in their original order; a null list yields
     * an empty list, never null.
     */
    private List<Content> filterContents(List<Content> list) {
        List<Content> arrays = new ArrayList<>();
        if (list != null) {
            for (Content temp : list) {
                if (temp.getContentType() == 2 || temp.getContentType() == 3) {
                    arrays.add(temp);
                }
            }
        }
        return arrays;
    }

    private void loadDetail() {
        // The loading indicator is dismissed on an error, on a failed or empty response, or in the
        // WebView's onPageFinished once the body has rendered.
        showLoading();
        HttpManager.getInstance()
                .getService(ContentApi.class)
                .getContentDetail(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new SimpleObserver<BaseResponseBody<VideoDetailResponse>>() {
                    @Override
                    public void handleError(Throwable t) {
                        binding.errorLayout.showError();
                        dismissLoading();
                        AppLogger.logErrorTagged("videoDetail", t.getMessage());
                    }

                    @Override
                    public void handleValue(BaseResponseBody<VideoDetailResponse> value) {
                        AppLogger.logErrorTagged("videoDetail", new Gson().toJson(value));
                        // A code of 0 counts as success; any other code shows the error view
                        // without touching the list.
                        if (value.getCode() == 0) {
                            if (value.getData() != null) {
                                if (value.getData().getGoodsRecommend() != null) {
                                    // Goods recommendations go in at index 0 of the data. The
                                    // refresh observer does the same after setList, so they stay
                                    // at the top whichever request finishes first.
                                    adapter.addData(0, value.getData().getGoodsRecommend());
                                }
                            }
                            videoDetail = value.getData();
                            if (videoDetail != null) {
                                // Loading stays visible on this path until the WebView finishes
                                // the page.
                                showVideoDetail();
                            } else {
                                dismissLoading();
                                binding.errorLayout.showError();
                                Toast.makeText(KnowledgeDetailActivity.this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            binding.errorLayout.showError();
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Builds the query for one page of related content. Empty category names are omitted, the
     * content type is always "2", and contentId is sent so the current item can be taken into
     * account by the server.
     */
    private io.reactivex.rxjava3.core.Observable<BaseResponseBody<BasePagingBean<Content>>> requestContentPage(String categoryName, int page, int size) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(categoryName)) {
            params.put("categoryName", categoryName);
        }
        params.put("contentType", "2");
        params.put("contentId", contentId);
        params.put("current", String.valueOf(page));
        params.put("size", String.valueOf(size));
        return HttpManager.getInstance().getService(ApiService.class)
                .getRecommendedPage(params);
    }

    /**
     * The WebView is kept invisible until onPageFinished so a half-rendered page is not shown.
     */
    private void showVideoDetail() {
        headerBinding.essayContent.setVisibility(View.INVISIBLE);
        // A followed value of 1 selects the button and picks the followed label; any other value
        // shows the follow label.
        headerBinding.btnFollow.setText(videoDetail.getFollowed() == 1 ? R.string.i18n_follow_tips_01 : R.string.i18n_focus);
        headerBinding.btnFollow.setSelected(videoDetail.getFollowed() == 1);
        // A missing click count is displayed as "0".
        String num = videoDetail.getClickCount() != null ? String.valueOf(videoDetail.getClickCount()) : String.valueOf(0) ;
        binding.bottomToolLayout.setData(num, videoDetail.getCollected() == 1, videoDetail);
        headerBinding.tvEssayTitle.setText(videoDetail.getTitle());

        headerBinding.essayTime.setText(DateFormatUtils.formatDate(videoDetail.getReleaseTime(), "yyyy/MM/dd"));
        headerBinding.authorName.setText(videoDetail.getAuthorName());
        // Reference and source lines are blank when the field is empty, otherwise a localized
        // label, a full-width colon and the value.
        headerBinding.tvReferenceEssay.setText(TextUtils.isEmpty(videoDetail.getLiterature()) ? "" : getString(R.string.i18n_reference) + "：" + videoDetail.getLiterature());
        headerBinding.tvFrom.setText(TextUtils.isEmpty(videoDetail.getSource()) ? "" : getString(R.string.i18n_source) + "：" + videoDetail.getSource());
        // Settings and the JavaScript bridge must be in place before loadDataWithBaseURL, since
        // the finish callback and height bridge are wired here.
        setupWebView();

        if (!TextUtils.isEmpty(videoDetail.getContent())) {
            String html = replaceImageTags(buildHtmlPage(videoDetail.getContent()));
            // A null base URL loads the page as inline data; relative links inside the content
            // have no origin to resolve against.
            headerBinding.essayContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            // An empty body shows the error view, but the rest of the header is still filled in
            // below.
            dismissLoading();
            binding.errorLayout.showError();
        }
        loadAuthorAvatar(videoDetail.getAuthorPictureUrl(), videoDetail.getAuthorType(), headerBinding.ivHeader);
        binding.bottomToolLayout.setVisible(3, videoDetail.getAppt() == 1);
    }

    /**
     * JavaScript bridge registered as "mobile"; onPageFinished calls it with
     * document.body.scrollHeight so the WebView can size itself to the whole article inside the
     * list.
     */
    private class WebContentHeightBridge {
        @JavascriptInterface
        public void onGetWebContentHeight(int height) {
            AppLogger.logErrorTagged("onGetWebContentHeightTag", "height:" + height);
            runOnUiThread(() -> {
                AppLogger.logErrorTagged("onGetWebContentHeightTag", "onGetWebContentHeight");
                ViewGroup.LayoutParams params = headerBinding.essayContent.getLayoutParams();
                // The reported height is taken as dp and converted to pixels; for example, 800 at
                // a density of 3 becomes 2400 px.
                params.height = (int) DensityUtils.dp2px(height);
                headerBinding.essayContent.setLayoutParams(params);
            });
        }
    }

    private void setupWebView() {
        WebView.setWebContentsDebuggingEnabled(false);
        headerBinding.essayContent.setHorizontalScrollBarEnabled(false);
        headerBinding.essayContent.setVerticalScrollBarEnabled(false);
        headerBinding.essayContent.getSettings().setSupportZoom(false);
        headerBinding.essayContent.getSettings().setJavaScriptEnabled(true);
        headerBinding.essayContent.getSettings().setDomStorageEnabled(true);
        headerBinding.essayContent.getSettings().setUseWideViewPort(true);
        headerBinding.essayContent.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            headerBinding.essayContent.getSettings().setMixedContentMode(0);
        }
        // Must be registered before the page loads so the "mobile" object exists when
        // onPageFinished runs its script.
        headerBinding.essayContent.addJavascriptInterface(new WebContentHeightBridge(), "mobile");
        headerBinding.essayContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every successful render clears the error view and the loading indicator.
                binding.errorLayout.hide();
                dismissLoading();
                view.setVisibility(View.VISIBLE);
                // Re-enables network images after the page is done, so the delayed-loading script
                // can fetch the real URLs.
                headerBinding.essayContent.getSettings().setBlockNetworkImage(false);
                AppLogger.logErrorTagged("onGetWebContentHeightTag", "onPageFinished");
                // Measures the rendered body and reports it to WebContentHeightBridge; the WebView
                // then grows to that height.
                view.loadUrl("javascript:mobile.onGetWebContentHeight(document.body.scrollHeight)");
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                AppLogger.logInfoTagged("onGetWebContentHeightTag", "shouldOverrideUrlLoading");
                // Returning true consumes every navigation request, so links in the article never
                // load a new page in this WebView.
                return true;
            }

        });
        AppLogger.logErrorTagged("onGetWebContentHeightTag", "init-end");
    }

    // Replaces each <img> tag with a lazily loaded placeholder scaled to fit the screen width.
    private String replaceImageTags(String content) {
        // Non-greedy match takes each self-closing img tag separately; tags not ending in "/>" are
        // left as they are.
        Pattern pattern = Pattern.compile("<img.*?/>");
        Matcher matcher = pattern.matcher(content);
        boolean result = matcher.find();
        List<String> list = new ArrayList<>();
        List<String> wMatcherList = new ArrayList<>();
        List<String> hMatcherList = new ArrayList<>();
        List<String> srcMatcherList = new ArrayList<>();
        // For every tag found, one entry is appended to each of the width and height lists (empty
        // when no usable size is found), so index i in those lists matches the i-th tag in list.
        while (result) {
            list.add(matcher.group());
            Pattern srcPattern = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)");
            Matcher srcMatcher = srcPattern.matcher(matcher.group());
            String src = "";
            while (srcMatcher.find()) {
                // Only URLs beginning with "http" are collected as the real image source that goes
                // into data-src.
                if (src.isEmpty() && srcMatcher.group(1).startsWith("http")) {
                    System.out.println("src===》" + srcMatcher.group(1));
                    src = srcMatcher.group(1);
                }
            }
            srcMatcherList.add(src);

            Pattern wPattern = Pattern.compile("width=\"?(.*?)(\"|>|\\s+)");
            Pattern hPattern = Pattern.compile("height=\"?(.*?)(\"|>|\\s+)");
            Matcher wMatcher = wPattern.matcher(matcher.group());
            Matcher hMatcher = hPattern.matcher(matcher.group());
            // A tag is resized only when it has both width and height attributes; otherwise empty
            // sizes are recorded and the tag is kept unchanged.
            if (wMatcher.find() && hMatcher.find()) {
                String wStr = wMatcher.group(1);
                String hStr = hMatcher.group(1);
                Pattern pWidth = Pattern.compile("[0-9]*?");
                Pattern pHeight = Pattern.compile("[0-9]*?");
                Matcher mW = pWidth.matcher(wStr);
                Matcher mH = pHeight.matcher(hStr);
                String widthStr = "";
                String heightStr = "";
                if (mW.matches() && mH.matches()) {
                    // The available width is the screen width minus 32dp of side margins.
                    double maxWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32);
                    double scale = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(32)) / Double.valueOf(wMatcher.group(1));
                    // Wider images are scaled down to keep their aspect ratio. Example: with a
                    // 1080 px screen and 96 px margins, maxWidth is 984; a 1258×629 image gives
                    // scale 984/1258 ≈ 0.782, so it becomes 984×492. Images that already fit keep
                    // their sizes.
                    if (Integer.valueOf(wStr) > maxWidth) {
                        wMatcherList.add(String.valueOf((int) maxWidth));
                        hMatcherList.add(String.valueOf((int) (Integer.valueOf(hMatcher.group(1)) * scale)));
                    } else {
                        wMatcherList.add(wMatcher.group(1));
                        hMatcherList.add(hMatcher.group(1));
                    }
                } else {
                    wMatcherList.add(widthStr);
                    hMatcherList.add(heightStr);
                }
                System.out.println("src===》" + wMatcherList.get(wMatcherList.size() - 1) + "," + hMatcherList.get(hMatcherList.size() - 1));
            } else {
                wMatcherList.add("");
                hMatcherList.add("");
            }
            result = matcher.find();
        }

        // Second pass: each tag with a known size is replaced by a placeholder image cropped to
        // that size, with the real URL in data-src, so the page layout is fixed before the real
        // images load.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(wMatcherList.get(i)) && !TextUtils.isEmpty(hMatcherList.get(i))
                    && !TextUtils.isEmpty(srcMatcherList.get(i))) {
                StringBuilder builder = new StringBuilder();
                builder.append("<img ");
                builder.append("src=\"https://images.example/placehold.png?x-oss-process=image/crop,w_")
                        .append(wMatcherList.get(i))
                        .append(",h_")
                        .append(hMatcherList.get(i))
                        .append(",g_center\" ");
                builder.append("data-src=\"").append(srcMatcherList.get(i)).append("\" ");
                builder.append("alt=\"\" ").append("width=\"").append(wMatcherList.get(i)).append("\" ")
                        .append("height=\"").append(hMatcherList.get(i))
                        .append("\"/>");
                // String.replace swaps every copy of the matched tag text, so identical tags get
                // the same replacement.
                content = content.replace(list.get(i), builder.toString());
            }
        }
        return content;

    }

    private void initView() {
        try {
            // The extra is a JSON object of strings; a malformed value is logged and ignored,
            // which leaves contentId and categoryName null.
            String parameters = getIntent().getStringExtra("parameters");
            if (!TextUtils.isEmpty(parameters)) {
                extraParams.putAll(new Gson().fromJson(parameters, new TypeToken<Map<String, String>>() {
                }.getType()));
            }
        } catch (JsonParseException e) {
            AppLogger.logError(e.getMessage());
        }
        contentId = extraParams.get("contentId");
        categoryName = extraParams.get("categoryName");
        binding.rvEssayContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EssayAdapter();
        dividerDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .sizeProvider((FlexibleDividerDecoration.SizeProvider) (position, parent) -> {
                    // Position 0 draws no divider; every other row gets a 0.5dp line inset 16dp on
                    // both sides.
                    if (position == 0) {
                        return 0;
                    }
                    return (int) DensityUtils.dp2px(0.5f);
                })
                .drawable(R.drawable.rv_hor_line)
                .margin((int) DensityUtils.dp2px(16), (int) DensityUtils.dp2px(16))
                .build();
        binding.rvEssayContent.addItemDecoration(dividerDecoration);
        binding.rvEssayContent.setAdapter(adapter);
        headerBinding = EssayDetailHeaderBinding.inflate(getLayoutInflater());
        adapter.addHeaderView(headerBinding.getRoot());
        // The avatar opens the author's detail through the delegate, using only the author id and
        // type.
        headerBinding.ivHeader.setOnClickListener(v -> {
            if (videoDetail == null) {
                return;
            }
            Content temp = new Content();
            temp.setAuthorId(videoDetail.getAuthorId());
            temp.setAuthorType(videoDetail.getAuthorType());
            actionDelegate.openAuthorDetail(temp);
        });
        headerBinding.btnFollow.setOnClickListener(v -> {
            if (videoDetail == null) {
                return;
            }
            Content temp = new Content();
            temp.setAuthorId(videoDetail.getAuthorId());
            temp.setAuthorType(videoDetail.getAuthorType());
            temp.setFollowed(videoDetail.getFollowed());
            // The local follow flag and button are flipped only after the delegate reports
            // SUCCESS; on any other status the UI keeps its state.
            actionDelegate.toggleFollow(KnowledgeDetailActivity.this, temp, resource -> {
                if (resource.getStatus() == Status.SUCCESS) {
                    videoDetail.setFollowed(videoDetail.getFollowed() == 1 ? 0 : 1);
                    headerBinding.btnFollow.setSelected(videoDetail.getFollowed() == 1);
                    headerBinding.btnFollow.setText(videoDetail.getFollowed() == 1 ? R.string.i18n_follow_tips_01 : R.string.i18n_focus);
                }
                return null;
            });
        });
        binding.commonHeader.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {


            }
        });
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // Reads from this activity's adapter field rather than the callback argument; both
            // refer to the same adapter.
            MultiItemEntity temp = this.adapter.getData().get(position);
            switch (temp.getItemType()) {
                case 3:
                    Map map = new HashMap();
                    // Type-3 items are goods recommendations; their detail URL is passed to the
                    // "youzanPage" route as JSON.
                    map.put("url", ((VideoDetailResponse.GoodsRecommend) clickedAdapter.getData().get(position)).getGoodsDetailUrl());
                    RNAppNewModule.startActivityForRouter(KnowledgeDetailActivity.this,
                            "youzanPage",
                            new Gson().toJson(map));
                    break;
                case 2:
                    RNAppNewModule.startActivityForRouter(KnowledgeDetailActivity.this,
                            "knowledgeDetail",
                            new Gson().toJson(clickedAdapter.getData().get(position)));
                    break;
            }
        });
        binding.bottomToolLayout.setMenuClick((BottomToolView.OnMenuClickListener<VideoDetailResponse>) (position, data) -> {
            switch (position) {
                case 3:
                    //作者
                    Content temp = new Content();
                    temp.setAuthorId(data.getAuthorId());
                    temp.setAuthorName(data.getAuthorName());
                    temp.setAuthorType(data.getAuthorType());
                    // Uses the data object the toolbar hands back, which is the videoDetail passed
                    // to setData in showVideoDetail.
                    actionDelegate.openAuthor(temp);
                    break;
                case 1:
                    //收藏
                    if (videoDetail == null) {
                        return;
                    }
                    Content collectContent = new Content();
                    collectContent.setId(videoDetail.getId());
                    collectContent.setContentType(videoDetail.getContentType());
                    collectContent.setCollected(videoDetail.getCollected());
                    actionDelegate.toggleCollect(KnowledgeDetailActivity.this, collectContent, resource -> {
                        if (resource.getStatus() == Status.SUCCESS) {
                            // The new collected value comes from the toolbar's current favorite
                            // state before it is flipped: favorite true stores 0, false stores 1.
                            videoDetail.setCollected(binding.bottomToolLayout.getFavorite() ? 0 : 1);
                            binding.bottomToolLayout.setFavorite(!binding.bottomToolLayout.getFavorite());
                        }
                        return null;
                    });
                    break;
                case 2:
                    //分享
                    ShareUtils.INSTANCE.shareToCurrentActivity("4", (view, index, shareBean) -> {
                        // The share link is the configured H5 host followed by the share path,
                        // formatted with the web language code and the content id.
                        String contentUrl = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host() + String.format(Constants.Path.ShareKnowLedge.getPath(),
                                LanguageUtils.getWebCode(), data.getId());
                        String imageUrl = "";
                        // The first cover picture is the share thumbnail; with no usable cover the
                        // image URL stays empty.
                        if (data.getCoverPictureUrl() != null && data.getCoverPictureUrl().size() > 0 && data.getCoverPictureUrl().get(0) != null) {
                            imageUrl = data.getCoverPictureUrl().get(0).getUrl();
                        }
                        WeChatHelper.getInstance()
                                .shareImageFromUrl(0, contentUrl, data.getTitle(), null, imageUrl, shareBean.getShareScene());
                    });
                    break;
            }
        });
        // The detail and first related page are requested together; loadDetail and the refresh
        // observer both put goods recommendations at the top so either order works.
        loadDetail();
        // Refresh always asks for page 1 with 6 items, ignoring the page values the view model
        // passes in.
        viewModel.refresh((page, pageSize) -> requestContentPage(categoryName, 1, 6));
        loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setEnableLoadMore(true);
        // Load-more does not fire while the first page is shorter than the screen.
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        // Later pages use the page number supplied by the view model but always 6 items per page.
        loadMoreModule.setOnLoadMoreListener(() -> viewModel.loadMore((page, pageSize) -> requestContentPage(categoryName, page, 6)));
        binding.errorLayout.setMode(1);
        // Retry from the error view repeats both the detail load and the page-1 refresh.
        binding.errorLayout.setReloadListener(() -> {
            videoDetail = null;
            loadDetail();
            viewModel.refresh((page, pageSize) -> requestContentPage(categoryName, 1, 6));
        });
    }

    /**
     * Author types 1 and 2 load the given picture through Glide, or a type-specific default URL
     * when it is empty; type 3 always uses the local hospital drawable; any other type leaves the
     * image unchanged.
     */
    public void loadAuthorAvatar(String headpic, int type, ImageView headImage) {
        switch (type) {
            case 2:
                GlideUtil.loadImage(this,
                        TextUtils.isEmpty(headpic) ? "https://cms.example/default_department%402x.png" : headpic,
                        headImage);
                break;
            case 1:
                GlideUtil.loadImage(this,
                        TextUtils.isEmpty(headpic) ? "https://cms.example/prod/default_doctor.png" : headpic,
                        headImage);
                break;
            case 3:
                headImage.setImageResource(R.drawable.ic_hosptial_default_head);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EssayDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, emptied, unhooked from the bridge and client, then destroyed
        // before the activity's own teardown runs.
        if (headerBinding.essayContent != null) {
            headerBinding.essayContent.stopLoading();
            headerBinding.essayContent.removeAllViewsInLayout();
            headerBinding.essayContent.removeAllViews();
            headerBinding.essayContent.removeJavascriptInterface("mobile");
            headerBinding.essayContent.setWebViewClient(null);
            headerBinding.essayContent.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected ViewModel getMainViewModel() {
        // Creates the shared paging view model and attaches all its observers; each observer uses
        // adapter and loadMoreModule fields that initView sets up later.
        viewModel = new ViewModelProvider(this).get(PagingViewModel.class);
        viewModel.getRefreshData().observe(this, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    List<Content> contents = filterContents(resource.getData());
                    // setList replaces all rows, including any recommendations loadDetail added,
                    // so they are added back at index 0 when the detail is already loaded.
                    adapter.setList(contents);
                    if (videoDetail != null && videoDetail.getGoodsRecommend() != null) {
                        adapter.addData(0, this.videoDetail.getGoodsRecommend());
                    }
                    // The empty placeholder is chosen from the raw page, before filterContents is
                    // applied.
                    if (resource.getData() == null || resource.getData().isEmpty()) {
                        EmptyAndErrorView errorView = new EmptyAndErrorView(this);
                        errorView.showEmpty(R.string.i18n_more_content_tips_01);
                        adapter.setEmptyView(errorView);
                    }
                    break;
                case ERROR:
                    // A failed refresh shows an error view in the adapter's empty slot instead of
                    // the list.
                    EmptyAndErrorView errorView = new EmptyAndErrorView(this);
                    errorView.showError();
                    adapter.setEmptyView(errorView);
                    break;
            }
        });

        viewModel.getLoadMoreData().observe(this, resource -> {
            switch (resource.getStatus()) {
                case SUCCESS:
                    List<Content> contents = filterContents(resource.getData());
                    // Filtered items are appended after the existing rows.
                    adapter.addData(contents);
                    break;
                case ERROR:
                    // A failed page shows the load-more failure state, from which the user can
                    // retry.
                    loadMoreModule.loadMoreFail();
                    break;
            }
        });
        viewModel.getEnableLoadMoreN().observe(this, enableLoadMore -> loadMoreModule.setEnableLoadMore(enableLoadMore));
        viewModel.getLoadMoreEndN().observe(this, end -> {
            if (end) {
                // Passing false keeps the end-of-list footer visible.
                loadMoreModule.loadMoreEnd(false);
            } else {
                loadMoreModule.loadMoreComplete();
            }
        });
        viewModel.getRefreshAndNoMoreN().observe(this, noMore -> {
            if (noMore) {
                // When the first page already holds everything, load-more is enabled only to show
                // the end state at once.
                loadMoreModule.setEnableLoadMore(true);
                loadMoreModule.loadMoreEnd(false);
            }
        });
        return viewModel;
    }
}
