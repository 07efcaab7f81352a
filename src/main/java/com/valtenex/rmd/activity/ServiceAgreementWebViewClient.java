/*
 * Keeps link navigation of the service agreement page inside its WebView and reports load errors
 * to UserServiceAgreementActivity.
 */
package com.valtenex.rmd.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceAgreementWebViewClient extends WebViewClient {
    final UserServiceAgreementActivity activity;

    ServiceAgreementWebViewClient(UserServiceAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String imgUrl) {// 点击的链接仍然在当前WebView中打开
        view.loadUrl(imgUrl); // 载入网页
        // Returning true after loading the URL here tells the WebView the host handled the link,
        // so it is not handed to another app.
        return true;
    }

}
