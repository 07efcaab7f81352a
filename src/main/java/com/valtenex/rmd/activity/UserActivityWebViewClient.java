/*
 * Keeps an activity's detail page inside its WebView: load errors call the activity's showError,
 * and every navigation reloads in the same view.
 */
package com.valtenex.rmd.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserActivityWebViewClient extends WebViewClient
{
    final UserActivityDetailActivity activity;
    
    UserActivityWebViewClient(UserActivityDetailActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        this.activity.showError();
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Loading the URL here and returning true marks it as handled, so links open in this
        // WebView instead of being passed to another app.
        view.loadUrl(url);
        return true;
    }
}
