/*
 * Opens a page in a WebView, taking the URL and the toolbar title from intent extras, and covers
 * it with a loading dialog from creation until a page finishes loading. JavaScript and the app
 * cache are enabled, and the toolbar's back button closes the activity.
 */
package com.Prirevia.Prirevia3DControl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.Prirevia.Prirevia3DControl.UiCommon.Loading_view;

public class WebBrowserActivity extends AppCompatActivity {
    WebView webView;
    Loading_view loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        webView = findViewById(R.id.web_browser);
        // JavaScript is enabled for the loaded page. Without multiple windows, a link or script
        // that opens a new window loads its page in this view.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // This empty user agent is replaced by the fixed mobile browser string set before loadUrl,
        // so the page request uses that later string.
        webView.getSettings().setUserAgentString("");
        webView.getSettings().setSupportMultipleWindows(false);
        // The dialog must exist before the WebViewClient is set, since onPageFinished dismisses
        // the loadingView field.
        loading(null);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for each finished page; the dialog shown in onCreate is closed on the first
                // one.
                loadingView.dismiss();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() );
        webView.getSettings().setUserAgentString("Mozilla/5.0（Linux;U;Android 4.4.2;zh-cn;2013022 Build/HM2013022）AppleWebKit/533.1（KHTML,like Gecko）Version/4.0MQQBrowser/5.4 TBS/025438 Mobile Safari/533.1MicroMessenger/6.2.0.54_r1169949.561 NetType/WIFI Language/zh_CN");
        Intent intent=getIntent();
        // Callers must put both extras under these package-prefixed names when starting this
        // activity.
        String title=intent.getStringExtra("com.Prirevia.Prirevia3DControl_webtitle");
        String url=intent.getStringExtra("com.Prirevia.Prirevia3DControl_weburl");
        webView.loadUrl(url);
        ((TextView)findViewById(R.id.toolbar_text)).setText(title);
        findViewById(R.id.toolbar_btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The view argument is ignored. Each call creates and shows a new dialog and replaces
     * loadingView, so onPageFinished dismisses only the latest one.
     */
    public  void loading(View view ) {
        loadingView = new Loading_view(this, R.style.CustomDialog);
        loadingView.show();
    }
}
