/*
 * Shows the web page named by the "url" intent extra in a WebView, with JavaScript and DOM storage
 * turned on. The WebViewClient resets and shows the progress bar when a page starts and hides it
 * when the page finishes, while the WebChromeClient feeds it load progress and copies each page
 * title into the header's centre text. The header's close text finishes the activity and is shown
 * unless the caller passes "showClose" as false. onCreate sets up all views and clients before it
 * loads the URL, and onDestroy stops and destroys the WebView.
 */
package com.dalriro.health.app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

/**
 * 使用系统WebView
 */
public class SystemWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private CommonHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_webview);
        header = findViewById(R.id.header);
        TextView tv_close= header.findViewById(R.id.tv_left_close);
        // The default of true keeps the close button visible when the caller sends no "showClose"
        // extra.
        tv_close.setVisibility(getIntent().getBooleanExtra("showClose",true)?View.VISIBLE:View.GONE);
        tv_close.setOnClickListener(view -> finish());
        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.webview);
        // Both settings are applied before loadUrl, so the first page already runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is reset to 0 on each new page so it doesn't begin from the previous
                // page's final progress.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                header.setCenterText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy(){
        if(webView!=null){
            // Loading is stopped before destroy so no further page callbacks reach a WebView that
            // is being torn down.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }
}
