/*
 * Shows a report or invoice document described by a JSON "parameters" extra, and offers email,
 * doctor-comment and download actions for some mail types. readExtras fills the fields and sets up
 * the header and buttons. fetchReport or downloadPdfFromUrl then writes the document into the
 * cache directory. A PDF goes to openPdf, which tries TbsReaderView and falls back to a bundled
 * HTML viewer in the WebView; an image is shown as an HTML page. filePath links fetching to
 * copyToDownloads, which copies the cached file into public Downloads after the storage permission
 * is granted. onNewIntent resets this state and reloads the document.
 */
package com.dalriro.health.app.ui;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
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
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.databinding.OpenFileActivityBinding;
import com.dalriro.health.app.logger.EventTracker;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.SimpleObserver;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.ui.email.EmailActivity;
import com.dalriro.health.app.ui.report.activity.ReportCommentsActivity;
import com.dalriro.health.app.ui.report.viewModel.ReportFgViewModel;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.utils.FileUtil;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.WebSettings;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * pdf 文件
 */
public class OpenFileActivity extends BaseActivity {

    /**
     * Created in onCreate and recreated in onNewIntent; releaseViews sets it to null, and openPdf
     * does nothing while it is null.
     */
    TbsReaderView readerView;
    String pdfUrl, title;
    /**
     * Key/value strings parsed from the "parameters" extra. onNewIntent clears them before
     * re-reading, so keys from the previous document do not carry over.
     */
    Map<String, String> params = new HashMap<>();
    private OpenFileActivityBinding binding;
    /**
     * Replaced by mailType from email_info; it chooses the button layout, and only 3 and 6 allow
     * downloading.
     */
    private int fromType = 1;
    private String patientCode;
    private String doctorName;
    private String readComments;
    private String patientId;
    private String reportGuid;
    private String commentsTime;
    private String pdfType;
    /**
     * Path of the cached file, set only by a successful fetchReport. While it is empty, a download
     * request has to fetch the file first.
     */
    private String filePath;
    private ReportFgViewModel reportViewModel;
    private ViewModelProvider viewModelProvider;

    /**
     * Runs from both onBackPressed and onDestroy, so it can run twice. The reader part is skipped
     * once readerView is null.
     */
    private void releaseViews() {
        if (readerView != null) {
            readerView.onStop();
            binding.tbsReaderLayout.removeAllViews();
            readerView = null;
        }
        // Loads an empty page before destroying, so the shown document is cleared from the view.
        binding.pdfWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.pdfWebView.clearHistory();
        binding.pdfWebView.removeAllViews();
        binding.pdfWebView.destroy();
    }

    /**
     * Copies the cached file into public Downloads under the same name on a plain background
     * thread, and reports the result with a toast on the UI thread. needToast only decides whether
     * loading is shown here; the fetchReport(true) path has already shown it.
     */
    private void copyToDownloads(boolean needToast) {
        if (!TextUtils.isEmpty(filePath)) {
            File sourceFile = new File(filePath);
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Opening a FileOutputStream truncates an existing file of that name, so a repeated
            // download overwrites the earlier copy.
            File outFile = new File(downloadsDir, sourceFile.getName());

            if (needToast) {
                showLoading();
            }

            new Thread(() -> {

                try (FileInputStream inputStream = new FileInputStream(sourceFile);
                     FileOutputStream out = new FileOutputStream(outFile)) {

                    // Copies in 10 KB chunks until read returns -1 at end of stream.
                    byte[] buf = new byte[10 * 1024];
                    int len;
                    //循环读取文件内容
                    while ((len = inputStream.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }

                    runOnUiThread(() -> ToastUtils.showToastDuration(this, getString(R.string.i18n_save_successful) + " : " + outFile.getAbsolutePath(), Toast.LENGTH_LONG));
                } catch (IOException e) {
                    // On failure, the user sees the target path and the exception text is tracked
                    // as a "copyReportToSysDownload" failure event.
                    runOnUiThread(() -> ToastUtils.showToastDuration(this, getString(R.string.i18n_8vSznK5l_1632823424186_info) + " : " + outFile.getAbsolutePath(), Toast.LENGTH_LONG));

                    Map<String, Object> params = new HashMap<>();
                    params.put("exception", e.toString());
                    params.put("page", OpenFileActivity.class.getSimpleName());
                    EventTracker.trackEvent("copyReportToSysDownload", "failure", params);
                } finally {
                    // Dismisses loading in every outcome, including the loading started by
                    // fetchReport(true).
                    runOnUiThread(this::dismissLoading);
                }
            }).start();
        }
    }

    /**
     * With no URL there is nothing to show, so the screen closes after an error toast.
     */
    private void loadDocument() {
        if (TextUtils.isEmpty(pdfUrl)) {
            Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        fetchReport(false);
    }

    /**
     * Downloads pdfUrl through ApiService on the io scheduler, writes the body into the app cache
     * directory and delivers (extension, path) on the main thread. With willDownload true, the
     * file is then also copied into Downloads. The subscription is disposed on ON_DESTROY.
     */
    private void fetchReport(boolean willDownload) {
        showLoading();
        HttpManager.getInstance().getService(ApiService.class)
                .downloadStream(pdfUrl)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    String extension;

                    // The "type" response header picks the extension: "img" gives ".png", and a
                    // missing header or any other value gives ".pdf".
                    String fileType = response.headers().get("type");
                    if ("img".equals(fileType)) {
                        extension = ".png";
                    } else {
                        extension = ".pdf";
                    }
                    // Uses reportGuid as the name when present, so the same report reuses one
                    // cache file. Otherwise the name comes from the URL:
                    // ".../files/report.v1.pdf?x=1" drops the query, takes "report.v1.pdf" and
                    // keeps the part before the first dot, giving "report.pdf".
                    String path = App.getInstance().getCacheDir() + File.separator + (TextUtils.isEmpty(reportGuid) ? getFileName(pdfUrl) : reportGuid) + extension;
                    // try-with-resources closes the body once it has been written.
                    try (ResponseBody responseBody = response.body()) {
                        if (responseBody != null) {
                            return new Pair<>(extension, FileUtil.writeResponseBody(responseBody, path));
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SimpleObserver<Pair<String, String>>() {
                    // Errors only dismiss loading and log; no message is shown and the screen
                    // stays open.
                    @Override
                    public void handleError(Throwable throwable) {
                        dismissLoading();
                        AppLogger.logErrorTagged("OpenFileActivity", throwable.getMessage());
                    }

                    @Override
                    public void handleValue(Pair<String, String> pair) {
                        if (pair != null) {
                            // Stored before display so the download button can copy the file
                            // without fetching it again.
                            filePath = pair.second;
                            if (pair.first.equals(".pdf")) {
                                openPdf(pair.second);
                            } else {
                                showImage(pair.second);
                            }
                            // When a copy follows, loading stays visible until the copy's finally
                            // block dismisses it.
                            if (willDownload) {
                                copyToDownloads(false);
                            } else {
                                dismissLoading();
                            }
                        } else {
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * Used when pdfType is "2": a plain OkHttp GET that always saves as PDF. It never sets
     * filePath, so a later download request goes through fetchReport.
     */
    private void downloadPdfFromUrl() {
        if (TextUtils.isEmpty(pdfUrl)) {
            Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(pdfUrl).get().build();
        showLoading();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                dismissLoading();
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                dismissLoading();
                // A millisecond timestamp names the file, so every open writes a new cache file.
                String path = getCacheDir() + File.separator + System.currentTimeMillis() + ".pdf";
                try {
                    FileUtil.writeResponseBody(Objects.requireNonNull(response.body()), path);
                    // The OkHttp callback runs off the main thread, so view work is posted to the
                    // UI thread.
                    runOnUiThread(() -> openPdf(path));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Downloads only for mailType 3 or 6. Without WRITE_EXTERNAL_STORAGE it asks with request code
     * 1 and continues in onRequestPermissionsResult.
     */
    private void requestDownload() {
        AppLogger.logErrorTagged("downloadFileTag", "fromType:" + fromType);
        AppLogger.logErrorTagged("downloadFileTag", "patientCode:" + patientCode);
        AppLogger.logErrorTagged("downloadFileTag", "reportGuid:" + reportGuid);
        if (fromType != 3 && fromType != 6) {
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (TextUtils.isEmpty(filePath)) {
                fetchReport(true);
            } else {
                copyToDownloads(true);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Returns the last path segment before its first dot. An empty URL, or one whose split leaves
     * no segments such as "/", gets a random UUID.
     */
    private String getFileName(String url) {
        if (!TextUtils.isEmpty(url)) {
            String[] array = url.split("\\?")[0].split("/");
            if (array.length > 0) {
                String fileName = array[array.length - 1];
                if (fileName.contains(".")) {
                    fileName = fileName.split("\\.")[0];
                }
                return fileName;
            }
        }
        return UUID.randomUUID().toString();
    }

    /**
     * Needs binding and viewModelProvider, so onCreate calls it only after both are set. It runs
     * again on every new intent.
     */
    private void readExtras() {
        try {
            String parameters = getIntent().getStringExtra("parameters");
            if (!TextUtils.isEmpty(parameters)) {
                // Malformed JSON is only logged; the fields stay null, so loadDocument then closes
                // the screen.
                params.putAll(new Gson().fromJson(parameters, new TypeToken<Map<String, String>>() {
                }.getType()));
            }
        } catch (JsonParseException e) {
            AppLogger.logErrorTagged("OpenFileActivity", e.getMessage());
        }

        String emailInfo = params.get("email_info");
        readComments = params.get("readComments");
        doctorName = params.get("doctorName");
        commentsTime = params.get("commentsTime");
        title = params.get("title");
        pdfUrl = params.get("pdf_url");
        patientId = params.get("patientId");
        pdfType = params.get("pdfType");

        // URL keys are tried in order "pdf_url", "url", "pdfURLString"; the first non-empty value
        // wins.
        if (TextUtils.isEmpty(pdfUrl)) {
            pdfUrl = params.get("url");
        }

        if (TextUtils.isEmpty(pdfUrl)) {
            pdfUrl = params.get("pdfURLString");
        }

        reportGuid = params.get("reportGuid");

        // Any failure here is swallowed, for example an absent email_info, where fromJson returns
        // null and the lookup throws. fromType then keeps its prior value.
        try {
            Map<String, Object> singleMap = new Gson().fromJson(emailInfo, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Gson reads JSON numbers in an Object map as Double, so mailType 3 sent as a number
            // becomes "3.0" and parseInt throws; only a string such as "3" parses.
            fromType = Integer.parseInt(singleMap.get("mailType").toString());
            patientCode = singleMap.get("patientCode").toString();
            // A pushed report hands its guid over inside email_info only: it names the cached file.
            if (TextUtils.isEmpty(reportGuid)) reportGuid = (String) singleMap.get("reportGuid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type 7 hides the email button; type 3 also marks the report as read through the view
        // model.
        if (fromType == 7) {
            binding.tvEmail.setVisibility(View.GONE);
        } else if (fromType == 3) {
            reportViewModel = viewModelProvider.get(ReportFgViewModel.class);
            reportViewModel.markRead(patientId, reportGuid);
        }

        binding.header.setCenterText(title);
        binding.header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                readerView.onStop();
                finish();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {
            }
        });

        // The action bar appears only when email_info is present. Types 1, 3 and 6 get their own
        // layouts, and other types keep the layout defaults.
        if (!TextUtils.isEmpty(emailInfo)) {
            switch (fromType) {
                case 1:
                    binding.tvEmail.setText(getString(R.string.i18n_send_invoice_by_email));
                    binding.tvEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    binding.tvDoctorTips.setVisibility(View.GONE);
                    binding.tvDownload.setVisibility(View.GONE);
                    binding.viewStart.setVisibility(View.GONE);
                    binding.viewEnd.setVisibility(View.GONE);
                    break;
                case 3:
                case 6:
                    binding.tvEmail.setText(getString(R.string.i18n_sxwqeDTB_1637308408878_info));
                    binding.tvEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    binding.tvDownload.setVisibility(View.VISIBLE);
                    // The doctor-tips button and its closing divider appear only when there are
                    // read comments to open.
                    binding.tvDoctorTips.setVisibility(TextUtils.isEmpty(readComments) ? View.GONE : View.VISIBLE);
                    binding.viewStart.setVisibility(View.VISIBLE);
                    binding.viewEnd.setVisibility(TextUtils.isEmpty(readComments) ? View.GONE : View.VISIBLE);
                    break;
                default:
                    break;
            }

            binding.tvEmail.setOnClickListener(v -> {
                Intent intent = new Intent(this, EmailActivity.class);
                intent.putExtra("email_info", emailInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });

            binding.tvDownload.setOnClickListener(v -> {
                requestDownload();
            });

            binding.tvDoctorTips.setOnClickListener(v -> {
                ReportCommentsActivity.start(this, doctorName, readComments, commentsTime);
            });

            binding.llBtn.setVisibility(View.VISIBLE);
        } else {
            binding.llBtn.setVisibility(View.GONE);
        }
    }

    /**
     * JavaScript and file access let the bundled viewer page read the cached file URL.
     * setDisplayZoomControls runs twice and the later false wins, so zoom works without on-screen
     * buttons.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings webSettings = binding.pdfWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    private void loadPdfViewer(URL pdfUrl) {
        // The file URL of the cached PDF is passed to the asset viewer as its "file" query
        // parameter.
        binding.pdfWebView.loadUrl("file:///android_asset/pdf/web/viewer.html?file=" + pdfUrl);
    }

    private void showImage(String filePath) {
        if (readerView != null) {
            readerView.setVisibility(View.GONE);
        }
        // htmlEncode escapes the path inside the src attribute, and width 100% scales the image to
        // the screen width.
        final String data = "<html><head></head><body> <img style=\"width: 100%;\" src=\"file://" + TextUtils.htmlEncode(filePath) + "\"/> </body></html>";
        binding.pdfWebView.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
    }

    private void openPdf(String filePath) {
        if (readerView == null) return;

        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // preOpen checks whether the reader can handle this extension; if it cannot, the bundled
        // WebView viewer is used, but only for an existing file.
        if (readerView.preOpen(FileUtil.getExtension(filePath), false)) {
            readerView.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            // Gives the reader a working directory inside the app cache.
            bundle.putString("tempPath", getCacheDir().getPath());
            readerView.openFile(bundle);
        } else {
            File targetFile = new File(filePath);
            if (!targetFile.exists()) {
                Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // Hides the reader so the WebView underneath shows the document.
                readerView.setVisibility(View.GONE);
                loadPdfViewer(targetFile.toURI().toURL());
            } catch (MalformedURLException e) {
                Toast.makeText(this, getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                AppLogger.logError(e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseViews();
    }

    /**
     * The reader view must exist before readExtras and loading start; pdfType "2" takes the OkHttp
     * path, and any other value goes through fetchReport.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OpenFileActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModelProvider = new ViewModelProvider(this);
        readerView = new TbsReaderView(this, (actionType, args, result) -> {
        });
        binding.tbsReaderLayout.addView(readerView, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        configureWebSettings();
        readExtras();

        if (!TextUtils.isEmpty(pdfType) && pdfType.equals("2")) {
            downloadPdfFromUrl();
        } else {
            loadDocument();
        }
    }

    @Override
    protected void onDestroy() {
        releaseViews();
        super.onDestroy();
    }

    /**
     * Reuses this screen for a new document: setIntent makes readExtras see the new extras, and a
     * fresh reader replaces the old one. filePath and params are reset so nothing from the
     * previous document is copied or reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readerView.onStop();
        binding.tbsReaderLayout.removeAllViews();
        readerView = null;
        readerView = new TbsReaderView(this, (actionType, args, result) -> {
        });
        binding.tbsReaderLayout.addView(readerView, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        filePath = null;
        params.clear();
        readExtras();
        loadDocument();
    }

    /**
     * Code 1 matches requestDownload. After a grant the pending download fetches or copies; a
     * denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (TextUtils.isEmpty(filePath)) {
                    fetchReport(true);
                } else {
                    copyToDownloads(true);
                }
            }
        }
    }

    /**
     * When the "sendEmail" preference reads "success" on return, it is removed so the check fires
     * once, and the screen closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String state = SpUtils.getString("sendEmail");
        if ("success".equals(state)) {
            SpUtils.remove("sendEmail");
            finish();
        }
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }
}
