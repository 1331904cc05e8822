/*
 * Shows one report whose address and metadata arrive as a JSON string-to-string map in the
 * "parameters" intent extra. onCreate builds the TbsReaderView and the WebView settings.
 * initParams then parses the map into fields and sets up the header and bottom buttons, and
 * loadReport streams the file into the app cache directory through downloadReport. A downloaded
 * PDF goes to TbsReaderView when it accepts the file's extension, and otherwise to the bundled
 * viewer.html asset page in the WebView; images are shown in an inline HTML page. localFilePath
 * links the finished download to the save-to-Downloads flow, and the LiveData observers registered
 * in getMainViewModel drive the film open, share, apply and QR-code dialogs.
 */
package com.dalriro.health.app.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.ReportOperationBean;
import com.dalriro.health.app.bean.request.WechatQrCode;
import com.dalriro.health.app.databinding.ShowReportActivityBinding;
import com.dalriro.health.app.logger.EventTracker;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.ui.email.EmailActivity;
import com.dalriro.health.app.ui.report.activity.ReportCommentsActivity;
import com.dalriro.health.app.ui.report.adapter.ReportOperationAdapter;
import com.dalriro.health.app.ui.report.viewModel.ReportFgViewModel;
import com.dalriro.health.app.utils.ShareUtils;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.utils.WeChatHelper;
import com.dalriro.health.app.utils.FileUtil;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.CustomPopupWindow;
import com.dalriro.health.app.widget.dialog.FilmScanShareDialog;
import com.dalriro.health.app.widget.dividerDecoration.FlexibleDividerDecoration;
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * viewModel is assigned only in getMainViewModel, so that method must have run before initParams
 * calls viewModel.markRead; every film action in this class goes through that ViewModel and comes
 * back through its observers.
 */
public class ShowReportActivity extends BaseActivity {

    /**
     * Created in onCreate; releaseWebView and every UI step reach the reader container, the
     * WebView and the buttons through it.
     */
    private ShowReportActivityBinding binding;
    /**
     * Reader hosted inside tbsReaderLayout. It is rebuilt on every new intent and set to null once
     * released, and openPdfFile checks for that null before using it.
     */
    TbsReaderView docReader;
    String title;
    /**
     * Read from "pdf_url", falling back to "url"; if both are empty, loadReport shows an error
     * toast and finishes the activity.
     */
    String pdfUrl;
    /**
     * Holds the parsed intent parameters. onNewIntent clears it before reparsing, because putAll
     * only merges and keys from the previous report would otherwise survive.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Shared by both confirm dialogs; the revoke dialog's buttons dismiss whichever dialog was
     * built last.
     */
    ConfirmDialogFragment confirmDialog = null;
    CustomPopupWindow popupWindow = null;
    /**
     * Report metadata copied from params. supportFilm is compared with the literal "true", and
     * whether readComments is empty decides the more-menu items. localFilePath is the cached
     * download: null until a download succeeds, and reset on failure or on a new intent.
     */
    private String patientId,readComments,reportName,doctorName,commentsTime,supportFilm,reportGuid,patientCode,localFilePath;
    private ReportFgViewModel viewModel;

    /**
     * Two-button, non-cancelable prompt shown for film status 2, so only a button can close it.
     * The right button dismisses it and calls viewModel.applyFilm for the given guid, and the
     * outcome arrives in the apply-film observer in getMainViewModel.
     */
    private void showRevokeConfirmDialog(String reportGuid) {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setButtonMode(ConfirmDialogFragment.BUTTON_MODE_NORMAL);
        builder.setDismissOnButtonClick(true);
        String leftText = getString(R.string.i18n_JXmbm5l8_1663307505832_info);
        String rightText = getString(R.string.i18n_uX4wFfRh_1663307505832_info);
        builder.setLeftButtonText(leftText);
        builder.setRightButtonText(rightText);

        // The left button only closes the dialog and leaves the film state as it is.
        builder.setLeftClickListener(v -> {
            if (confirmDialog != null) {
                confirmDialog.dismissAllowingStateLoss();
            }
        });
        builder.setRightClickListener(v -> {
            if (confirmDialog != null) {
                confirmDialog.dismissAllowingStateLoss();
            }
            viewModel.applyFilm(reportGuid);
        });
        // StringUtils.replaceVar puts the second string, wrapped in a red font tag, into the
        // first. The dialog content is therefore HTML, and the two messages are joined with a
        // <br>.
        String msg = StringUtils.replaceVar(getString(R.string.i18n_wq9pUo7W_1663307505832_info),
                "<font color='#f05b5b'>" + getString(R.string.i18n_UCxDLF0p_1663307505832_info) + "</font>");
        String msg2 = getString(R.string.i18n_diXcgOJq_1663307505832_info);
        String content = msg + "<br>" + msg2;
        builder.setContent(content);
        confirmDialog = builder.build();
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager());
    }

    /**
     * Tears down both viewers: it stops and detaches the reader, then blanks, clears and destroys
     * the WebView. It runs from onBackPressed and again from onDestroy, so on the second call
     * docReader is already null and only the WebView steps repeat.
     */
    private void releaseWebView(){
        if (docReader != null) {
            docReader.onStop();
            binding.tbsReaderLayout.removeAllViews();
            docReader = null;
        }
        // Loading an empty page replaces whatever report was showing before history is cleared and
        // the WebView is destroyed.
        binding.pdfWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.pdfWebView.clearHistory();
        binding.pdfWebView.removeAllViews();
        binding.pdfWebView.destroy();
    }

    /**
     * Fills params from the intent and copies its keys into fields, marks the report read, wires
     * the header and chooses which bottom buttons are visible. If the JSON is malformed, the error
     * is only logged and params stays empty, so pdfUrl stays null and loadReport then finishes the
     * activity.
     */
    private void initParams() {
        try {
            String json = getIntent().getStringExtra("parameters");
            // A null or empty extra skips parsing, with the same outcome as malformed JSON.
            if(!TextUtils.isEmpty(json)){
                params.putAll(new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType()));
            }

        } catch (JsonParseException e) {
            AppLogger.logErrorTagged("OpenFileActivity", e.getMessage());
        }
        String emailInfo = params.get("email_info");
        readComments = params.get("readComments");
        reportName = params.get("reportName");
        doctorName = params.get("doctorName");
        commentsTime = params.get("commentsTime");
        supportFilm = params.get("isSupportFilm");
        title = params.get("title");
        pdfUrl = params.get("pdf_url");
        patientId = params.get("patientId");
        if (TextUtils.isEmpty(pdfUrl)) {
            pdfUrl = params.get("url");
        }
        reportGuid = params.get("reportGuid");
        // patientCode comes from the "email_info" JSON object. A missing or malformed email_info,
        // or a missing "patientCode" key, throws inside the try and is swallowed, leaving
        // patientCode unchanged. Its only use here is the log line in saveToDownloads.
        try {
            Gson gson = new Gson();
            Map<String, Object> emailInfoMap = gson.fromJson(emailInfo, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            patientCode = emailInfoMap.get("patientCode").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every initParams call, so each report delivered through onNewIntent is marked
        // read as well.
        viewModel.markRead(patientId, reportGuid);
        binding.header.setCenterText(title);
        binding.header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {
                docReader.onStop();
                finish();
            }
        });
        // For a report with film, operation 0 asks only for the film status. The observer then
        // just relabels or hides the film button, without opening or sharing anything. Email moves
        // into the more menu, so tvEmail is hidden.
        if (TextUtils.equals(supportFilm, "true")) {
            viewModel.getFilmDetail(reportGuid, 0);
            binding.tvOpenFilm.setVisibility(View.VISIBLE);
            binding.tvMoreBtn.setVisibility(View.VISIBLE);
            binding.viewEnd.setVisibility(View.VISIBLE);
            binding.tvEmail.setVisibility(View.GONE);
        } else {
            // Without film, the more button is needed only when there are reading comments to
            // show. tvEmail then stays as a standalone email button with its own label and a 14sp
            // text size.
            if(TextUtils.isEmpty(readComments)){
                binding.tvMoreBtn.setVisibility(View.GONE);
                binding.viewEnd.setVisibility(View.GONE);
            }else {
                binding.tvMoreBtn.setVisibility(View.VISIBLE);
                binding.viewEnd.setVisibility(View.VISIBLE);
            }

            binding.tvEmail.setText(getString(R.string.i18n_sxwqeDTB_1637308408878_info));
            binding.tvEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.tvOpenFilm.setVisibility(View.GONE);
        }
        binding.viewStart.setVisibility(View.VISIBLE);
        // Click handlers are attached only when email_info is present. Without it, the whole llBtn
        // row is hidden and the buttons configured above get no listeners.
        if (!TextUtils.isEmpty(emailInfo)) {
            binding.tvDownload.setVisibility(View.VISIBLE);
            // 写邮件
            binding.tvEmail.setOnClickListener(v -> {
                Intent intent = new Intent(ShowReportActivity.this, EmailActivity.class);
                intent.putExtra("email_info", emailInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            //下载文件到系统的download目录
            binding.tvDownload.setOnClickListener(v -> saveToDownloads());
            // 打开影像
            binding.tvOpenFilm.setOnClickListener(v -> viewModel.getFilmDetail(reportGuid, 1));
            binding.tvMoreBtn.setOnClickListener(v -> showMorePopup(v));
            binding.llBtn.setVisibility(View.VISIBLE);
        } else {
            binding.llBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a dropdown whose items depend on supportFilm and readComments: comments only gives [3
     * comments]; film without comments gives [2 film share, 4 email]; film with comments gives [2,
     * 4, 3]; neither gives an empty list. On click, the item's id, not its position, picks the
     * action.
     */
    private void showMorePopup(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.film_pop_layout, null, false);
        RecyclerView mRvMenu = contentView.findViewById(R.id.rv_menu);
        ReportOperationAdapter menuAdapter = new ReportOperationAdapter(R.layout.item_report_operation_layout);
        mRvMenu.setLayoutManager(new LinearLayoutManager(this));

        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(this);
        builder.sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
            @Override
            public int dividerSize(int position, RecyclerView parent) {
                // Each divider is 0.5dp tall, converted to pixels and truncated to an int.
                return (int) DensityUtils.dpToPx(0.5f);
            }
        });
        builder.color(ContextCompat.getColor(this, R.color.color_ffE6E9ED));
        mRvMenu.addItemDecoration(builder.build());
        mRvMenu.setAdapter(menuAdapter);

        List<ReportOperationBean> reportOperationBeans = new ArrayList<>();
        // The outer check leaves the list empty when there is neither film nor comments; the inner
        // branches then cover the three remaining combinations.
        if (TextUtils.equals(supportFilm, "true") || !TextUtils.isEmpty(readComments)) {
            if(!TextUtils.equals(supportFilm,"true") && !TextUtils.isEmpty(readComments)){
                reportOperationBeans.add(new ReportOperationBean(3, getString(R.string.i18n_Obdyp83c_1637308408878_info), reportGuid));
            }else if(TextUtils.equals(supportFilm,"true") && TextUtils.isEmpty(readComments)){
                reportOperationBeans.add(new ReportOperationBean(2, getString(R.string.i18n_koRrRLJi_1663307505832_info), reportGuid));
                reportOperationBeans.add(new ReportOperationBean(4, getString(R.string.i18n_sxwqeDTB_1637308408878_info), reportGuid));
            }else if(TextUtils.equals(supportFilm,"true") && !TextUtils.isEmpty(readComments)){
                reportOperationBeans.add(new ReportOperationBean(2, getString(R.string.i18n_koRrRLJi_1663307505832_info), reportGuid));
                reportOperationBeans.add(new ReportOperationBean(4, getString(R.string.i18n_sxwqeDTB_1637308408878_info), reportGuid));
                reportOperationBeans.add(new ReportOperationBean(3, getString(R.string.i18n_Obdyp83c_1637308408878_info), reportGuid));
            }
        }
        menuAdapter.setList(reportOperationBeans);


        // The popup is a fixed 110dp wide, its height wraps the menu rows, and it is rebuilt each
        // time the more button is tapped.
        popupWindow = new CustomPopupWindow(contentView, (int) DensityUtils.dpToPx(110), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            popupWindow.dismiss();
            switch (reportOperationBeans.get(position).getId()) {
                case 2:
                    // The film-share path: operation 2 comes back through the film-detail
                    // observer, which asks for a share code when the status is 1.
                    viewModel.getFilmDetail(reportGuid, 2);
                    break;
                case 3:
                    ReportCommentsActivity.start(ShowReportActivity.this, doctorName, readComments, commentsTime);
                    break;
                case 4: {
                    // The email info is read again from params, so it always matches the report
                    // currently loaded.
                    String emailInfo = params.get("email_info");
                    Intent intent = new Intent(ShowReportActivity.this, EmailActivity.class);
                    intent.putExtra("email_info", emailInfo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                }
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_film_more));
        popupWindow.setElevation(DensityUtils.dpToPx(10f));
        // Opens above the anchor instead of below it. The y offset rises by the anchor height plus
        // 45dp per item plus 5dp; for example, three items move it up by the anchor height plus
        // 140dp. It is also shifted 18dp left and aligned to the right.
        popupWindow.showAsDropDown(anchor, (int) DensityUtils.dpToPx(-18f), -(int) (anchor.getHeight() + DensityUtils.dpToPx((reportOperationBeans.size() * 45f) + 5f)), Gravity.RIGHT);
        popupWindow.setOnBackPressListener(() -> {
            popupWindow.dismiss();
        });
    }

    /**
     * 设置webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        // File access is needed because both the viewer page and the image page load the cached
        // report from a local file path.
        WebSettings webSettings = binding.pdfWebView.getSettings();
        // 支持缩放，默认为true。是下面那个的前提
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 显示原生的缩放控件
        webSettings.setDisplayZoomControls(true);
        // 支持file协议
        webSettings.setAllowFileAccessFromFileURLs(true);
        // 禁止file协议页面访问任意来源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 允许加载本地文件html  file协议
        webSettings.setAllowFileAccess(true);
        // 禁用放大缩小按钮
        webSettings.setDisplayZoomControls(false);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

    }

    /**
     * 加载pdf文件
     */
    private void loadPdfViewer(URL fileUrl) {
        // fileUrl is the file: URL of the cached report. It is appended without encoding as the
        // file query parameter of the bundled viewer page.
        binding.pdfWebView.loadUrl("file:///android_asset/pdf/web/viewer.html?file=" + fileUrl);
    }

    /**
     * 展示图片
     */
    private void showImage(String imagePath) {
        if (docReader != null) {
            docReader.setVisibility(View.GONE);
        }
        // The path is HTML-escaped before it goes into the src attribute, so quotes or ampersands
        // in a file name cannot break the markup. The image is scaled to the full page width.
        String content = "<html><head></head><body> <img style=\"width: 100%;\" src=\"file://" + TextUtils.htmlEncode(imagePath) + "\"/> </body></html>";
        binding.pdfWebView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }

    /**
     * 展示文件
     */
    private void openPdfFile(String filePath) {
        // Returns silently if the reader has been released. preOpen checks whether the reader
        // supports the file's extension: if it does, the file opens in the reader with the cache
        // directory as its temp path; otherwise the reader is hidden and the WebView viewer page
        // shows the file.
        if (docReader == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isFile = docReader.preOpen(FileUtil.getFileExtension(filePath), false);
        if (isFile) {
            docReader.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            bundle.putString("tempPath", getCacheDir().getPath());
            docReader.openFile(bundle);
        } else {
            // The existence check applies only to the WebView path; the reader branch passes the
            // path straight to openFile.
            File file = new File(filePath);
            if (!file.exists()) {
                Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                docReader.setVisibility(View.GONE);
                loadPdfViewer(file.toURI().toURL());
            } catch (MalformedURLException e) {
                Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                AppLogger.logError(e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before the viewers are released here, and
        // onDestroy releases them once more.
        super.onBackPressed();
        releaseWebView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShowReportActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The reader's callback ignores every action it reports.
        docReader = new TbsReaderView(this, (actionType, args, result) -> {
        });
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        binding.tbsReaderLayout.addView(docReader, params);
        initWebSettings();
        // When the inherited canProceed is false, the views exist but no parameters are read and
        // no report is downloaded.
        if (canProceed) {
            initParams();
            loadReport();
        }
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    /**
     * 接收Intent
     *
     * @param intent 来自startActivity(intent)
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this activity for another report. It swaps in the new intent and drops the cached
        // path so a save cannot copy the old file. It then reparses params, replaces the reader
        // with a fresh one and downloads the new report. The WebView itself is kept; only the
        // reader is rebuilt.
        super.onNewIntent(intent);
        setIntent(intent);
        localFilePath = null;
        this.params.clear();
        initParams();
        docReader.onStop();
        binding.tbsReaderLayout.removeAllViews();
        docReader = null;
        docReader = new TbsReaderView(this, (actionType, args, result) -> {
        });
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        binding.tbsReaderLayout.addView(docReader, params);
        loadReport();
    }

    private void loadReport() {
        // An empty address ends the screen with an error toast instead of starting a download.
        if (TextUtils.isEmpty(pdfUrl)) {
            Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        downloadReport(false);
    }

    /**
     * 下载报告到缓存目录并展示，isDownload为true时再复制到系统download目录
     */
    private void downloadReport(boolean isDownload) {
        // Streams pdfUrl on the io scheduler and writes it to <cacheDir>/<reportGuid><suffix>. A
        // response header "type" equal to "img" selects .png; any other value, or no header,
        // selects .pdf. The canonical-parent check rejects a reportGuid that would place the file
        // outside the cache directory, for example one containing "../", by failing the stream
        // with an IOException that handleError logs.
        showLoading();
        HttpManager.getInstance().getService(ApiService.class)
                .downloadStream(pdfUrl)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    String suffix = ".pdf";
                    String type = response.headers().get("type");
                    if ("img".equals(type)) suffix = ".png";
                    File cacheDir = App.getInstance().getCacheDir();
                    File targetFile = new File(cacheDir, reportGuid + suffix);
                    if (!Objects.equals(targetFile.getCanonicalFile().getParentFile(), cacheDir.getCanonicalFile())) {
                        throw new IOException("Invalid report file name");
                    }
                    String path = cacheDir + File.separator + reportGuid + suffix;
                    try (ResponseBody body = response.body()) {
                        if (body != null) {
                            String filePath = FileUtil.saveResponseBody(body, path);
                            return new Pair<>(suffix, filePath);
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<Pair<String, String>>() {
                    @Override
                    public void handleValue(Pair<String, String> value) {
                        if (value != null) {
                            // The path is stored before the file is displayed, so a later save
                            // copies this cached file instead of downloading it again.
                            localFilePath = value.second;
                            if (value.first.equals(".pdf")) {
                                openPdfFile(value.second);
                            } else {
                                showImage(value.second);
                            }
                            // In the save flow the loading indicator stays up;
                            // copyReportToDownloads(false) dismisses it in its finally block once
                            // the copy ends.
                            if(isDownload){
                                copyReportToDownloads(false);
                            }else {
                                dismissLoading();
                            }
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void handleError(@NonNull Throwable e) {
                        // Clearing the path on failure makes the next save on older Android
                        // versions start a fresh download.
                        localFilePath = null;
                        dismissLoading();
                        AppLogger.logErrorTagged("OpenFileActivity", e.getMessage());
                    }
                });
    }

    /**
     * On a background thread, copies the cached file into the public Downloads directory under the
     * same name, 10 KB at a time, and reports the result in a long toast on the UI thread.
     * toast=true only means loading has not been shown yet; either way the finally block dismisses
     * it. Nothing happens when no file is cached.
     */
    private void copyReportToDownloads(boolean toast){
        if(!TextUtils.isEmpty(localFilePath)){
            File sourceFile = new File(localFilePath);
            File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // A file with the same name already in Downloads is overwritten, because
            // FileOutputStream truncates it.
            File outputFile = new File(downloadsFolder, sourceFile.getName());
            if(toast){
                showLoading();
            }
            new Thread(()->{
                try (FileInputStream inputStream = new FileInputStream(sourceFile);
                     FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                    // 用缓冲区分块复制
                    byte[] buffer = new byte[10240];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    runOnUiThread(()->{
                        ToastUtils.showToastDuration(this, getString(R.string.i18n_save_successful) + " : " + outputFile.getAbsolutePath(), Toast.LENGTH_LONG);
                    });
                }catch (IOException e){
                    runOnUiThread(()->{
                        ToastUtils.showToastDuration(this, getString(R.string.i18n_8vSznK5l_1632823424186_info) + " : " + outputFile.getAbsolutePath(), Toast.LENGTH_LONG);
                    });
                    // A failed copy is also sent to the event tracker with the exception text and
                    // this page's name.
                    Map<String, String> eventAttrs = new HashMap<>();
                    eventAttrs.put("exception", e.toString());
                    eventAttrs.put("page", ShowReportActivity.class.getSimpleName());
                    EventTracker.trackEvent("copyReportToSysDownload", "failure", eventAttrs);
                }finally {
                    runOnUiThread(()-> dismissLoading());
                }
            }).start();

        }
    }

    /**
     * On Android 10 and later, writes through MediaStore into Downloads on the calling thread.
     * This needs no storage permission but does require an already cached file. On older versions,
     * WRITE_EXTERNAL_STORAGE is requested with code 1 if missing; with it granted, the method
     * downloads first when nothing is cached, or copies directly otherwise.
     */
    private void saveToDownloads(){
        AppLogger.logErrorTagged("downloadFileTag", "patientCode:" + patientCode + "  reportGuid:" + reportGuid);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (TextUtils.isEmpty(localFilePath)) {
                Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(localFilePath);
            // downloadDir is used only for the path shown in the toast; MediaStore places the file
            // from DISPLAY_NAME and RELATIVE_PATH.
            String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + file.getName();
            ContentResolver resolver = this.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"),
                    values);
            try (FileInputStream inputStream = new FileInputStream(file);
                 OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(uri));) {
                byte[] buffer = new byte[10240];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                runOnUiThread(()->{
                    ToastUtils.showToastDuration(this, getString(R.string.i18n_save_successful) + " : " + downloadDir, Toast.LENGTH_LONG);
                });
            } catch (IOException e) {
                runOnUiThread(()->{
                    ToastUtils.showToastDuration(this, getString(R.string.i18n_8vSznK5l_1632823424186_info) + " : " + downloadDir, Toast.LENGTH_LONG);
                });
            }
        }else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if(TextUtils.isEmpty(localFilePath)){
                    downloadReport(true);
                }else {
                    copyReportToDownloads(true);
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from saveToDownloads is handled. A denial does nothing further, and
        // the user must tap download again.
        if(requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if(TextUtils.isEmpty(localFilePath)){
                downloadReport(true);
            }else {
                copyReportToDownloads(true);
            }
        }
    }

    /**
     * 展示影像禁用弹窗
     */
    private void showReportDisabledDialog() {
        // Single-button, non-cancelable notice shown for film status 3.
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK);
        builder.setDismissOnButtonClick(true);
        String rightText = getString(R.string.i18n_i_know);
        builder.setOkButtonText(rightText);
        builder.setContent(getString(R.string.i18n_9aMf3SOx_1663307505832_info));
        confirmDialog = builder.build();
        confirmDialog.setCancelable(false);
        confirmDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A "success" value stored under "sendEmail" closes this screen when the user returns to
        // it; the flag is removed first, so it takes effect only once.
        if ("success".equals(SpUtils.getString("sendEmail"))) {
            SpUtils.remove("sendEmail");
            finish();
        }
    }

    @Override
    protected ViewModel getMainViewModel() {
        // Creates the ViewModel and registers four LiveData observers bound to this activity's
        // lifecycle. Together they turn film-detail, apply, share-code and QR-code responses into
        // UI.
        viewModel = ViewModelProviders.of(this).get(ReportFgViewModel.class);
        viewModel.setLifecycleOwner(this);
        viewModel.getFilmDetailLiveData().observe(this, filmDetail -> {
            // A null detail or null status maps to -1, which takes the default branch. Status 1
            // means the film can be opened: operation 1 opens the image URL and operation 2 starts
            // sharing. Status 2 prompts through the revoke dialog, and status 3 shows the disabled
            // notice. Status 0 and any other value hide the film button with a server-error toast.
            // Operation 0 only updates the button label.
            final int status = filmDetail != null && filmDetail.getStatus() != null ? filmDetail.getStatus() : -1;
            switch (status) {
                case 0:
                    binding.tvOpenFilm.setVisibility(View.GONE);
                    ToastUtils.showToast(this, getString(R.string.i18n_server_error));
                    break;
                case 1:
                    if (filmDetail.getOperationId() == 1) {
                        WebAppNavigator.openUrl(filmDetail.getImageUrl(),null);
                    } else if (filmDetail.getOperationId() == 2) {
                        viewModel.getShareCode(filmDetail.getReportGuid(),reportName);
                    }
                    binding.tvOpenFilm.setText(getString(R.string.i18n_tnOI1Fbu_1663307505832_info));
                    break;
                case 2:
                    if (filmDetail.getOperationId() == 1 || filmDetail.getOperationId() == 2) {
                        showRevokeConfirmDialog(filmDetail.getReportGuid());
                    }
                    binding.tvOpenFilm.setText(getString(R.string.i18n_tnOI1Fbu_1663307505832_info));
                    break;
                case 3:
                    if (filmDetail.getOperationId() == 1 || filmDetail.getOperationId() == 2) {
                        showReportDisabledDialog();
                    }
                    binding.tvOpenFilm.setText(getString(R.string.i18n_npAIVejr_1663307505832_info));
                    break;
                default:
                    binding.tvOpenFilm.setVisibility(View.GONE);
                    ToastUtils.showToast(this, getString(R.string.i18n_server_error));
                    break;
            }
        });

        viewModel.getApplyFilmLiveData().observe(this, resp -> {
            // Only status 1 counts as success and needs no UI; a null or any other status shows a
            // server-error toast.
            final int status = resp.getStatus() == null ? -1 : resp.getStatus();
            switch (status) {
                case 1:
                    break;
                default:
                    ToastUtils.showToast(this, getString(R.string.i18n_server_error));
                    break;
            }
        });

        // In the share dialog, scene 0 shares a WeChat mini-program card whose title includes the
        // code. Scene -1 requests a QR code, using the "develop" version for the dev, fat and uat
        // environments and "release" otherwise. That result arrives in the QR-code observer below.
        viewModel.getShareCodeLiveData().observe(ShowReportActivity.this, filmDetail -> {
            if (filmDetail == null) return;
            ShareUtils.INSTANCE.showFilmShareDialog(this, filmDetail.getCode(), (view, position, item) -> {
                if (item.getShareScene() == 0) {
                    WeChatHelper.getInstance().shareMiniProgramResource(filmDetail.getUrl(),
                            StringUtils.replaceVar(getString(R.string.i18n_rK4FJ1h1_1663314099625_info), filmDetail.getCode()),
                            "", R.drawable.icon_share_film_default);
                } else if (item.getShareScene() == -1) {
                    String env = EnvConfig.INSTANCE.getConfig().getEnv();
                    String envVersion = (TextUtils.equals(env, "dev") ||
                            TextUtils.equals(env, "fat") ||
                            TextUtils.equals(env, "uat")) ? "develop" : "release";
                    WechatQrCode wechatQrCode = new WechatQrCode(envVersion,
                            true, "pages/webview/imageCheck/main",
                            "uniqueCode=" + filmDetail.getUniqueCode(), "158");
                    viewModel.getQrCode(wechatQrCode, filmDetail.getCode(), filmDetail.getTitle());
                }
            });
        });

        // Shows the scan-to-view dialog with the code, QR image and title returned by the QR-code
        // request; a null result is ignored.
        viewModel.getQrCodeLiveData().observe(this, qrCodeDetail -> {
            if (qrCodeDetail == null) return;
            FilmScanShareDialog.Builder builder = new FilmScanShareDialog.Builder();
            builder.setCode(qrCodeDetail.getCode());
            builder.setQrUrl(qrCodeDetail.getQrCode());
            builder.setTitle(qrCodeDetail.getTitle());
            FilmScanShareDialog dialogFragment = builder.build();
            dialogFragment.show(getSupportFragmentManager());
        });
        return viewModel;
    }
}
