/*
 * Keeps link navigation inside the book detail WebView and swaps in the activity's error view when
 * a load fails. shouldOverrideUrlLoading loads each requested URL in the same WebView and returns
 * true, so the WebView does not handle it a second time.
 */
package com.valtenex.rmd.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RmdBookDetailWebViewClient extends WebViewClient {
    final RmdBookDetailActivity activity;

    RmdBookDetailWebViewClient(RmdBookDetailActivity activity) {
        this.activity = activity;
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        this.activity.showErrorView();
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        paramWebView.loadUrl(paramString);
        return true;
    }
}
