/*
 * Shows the web page of one UserActivity in a WebView, with a panel that shows either an empty
 * message or an error message. The activity object comes from the intent on first start and from
 * the saved-state bundle on recreation, under the same "activity_info" key. onCreate hides the
 * content and shows progress through refresh, configures the WebView, and then calls loadContent.
 * loadContent either loads the URL or falls back to the empty panel, and both paths dismiss the
 * progress. showError is package-visible rather than private, so code outside this class can call
 * it.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.UserActivity;

/**
 * Shows the web page of the selected activity.
 */
public class UserActivityDetailActivity extends BaseActivity implements
    View.OnClickListener
{
  private View layoutNoList;
  private TextView txtNoList;
  private Button btnLeft = null;
  private Button btnRefresh = null;

  private WebView webView;
  /**
   * Null when neither the intent nor the saved state carried the extra; loadContent then shows the
   * empty panel.
   */
  private UserActivity activityInfo;

  private void initViews()
  {
    TextView txtTitle = (TextView) this.findViewById(R.id.txt_title);
    String titleName = getResources().getString(R.string.title_activity);
    txtTitle.setText(titleName);

    btnLeft = (Button) this.findViewById(R.id.btn_left);
    btnLeft.setVisibility(View.VISIBLE);
    btnLeft.setOnClickListener(this);

    layoutNoList = this.findViewById(R.id.layout_nolist);
    txtNoList = (TextView) this.findViewById(R.id.txt_nolist);

    btnRefresh = (Button) findViewById(R.id.btn_refresh);
    btnRefresh.setOnClickListener(this);

    layoutNoList.setVisibility(View.INVISIBLE);
    webView = (WebView) findViewById(R.id.web_content);
  }

  @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
  private void initWebView()
  {
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);

    // From Honeycomb on, zoom gestures stay available while the on-screen controls are hidden
    // through setDisplayZoomControls. Older versions lack that call, so the controls of a
    // ZoomButtonsController built for the view are set to GONE instead, which is why the NewApi
    // lint warning is suppressed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      webSettings.setDisplayZoomControls(false);
    else
    {
      ZoomButtonsController zbc = new android.widget.ZoomButtonsController(
          webView);
      zbc.getZoomControls().setVisibility(View.GONE);
    }

    webView.setWebViewClient(new UserActivityWebViewClient(this));
  }

  /**
   * Hides content and shows progress; the loadContent that follows it (from onCreate or the
   * refresh button) shows the page, or showEmpty, and dismisses the progress.
   */
  private void refresh()
  {
    layoutNoList.setVisibility(View.INVISIBLE);
    webView.setVisibility(View.INVISIBLE);

    showProgressMessage(getResources().getString(R.string.oper_requesting));
  }

  private void loadContent()
  {
    if (activityInfo != null)
    {
      webView.loadUrl(activityInfo.getUrl());
      layoutNoList.setVisibility(View.INVISIBLE);
      webView.setVisibility(View.VISIBLE);

      // Progress is dismissed as soon as loadUrl is issued, not when the page finishes loading.
      dismissProgress();

    }
    else
    {
      showEmpty();
    }
  }

  private void showEmpty()
  {
    layoutNoList.setVisibility(View.VISIBLE);
    txtNoList.setText(R.string.activitylist_nolist);

    webView.setVisibility(View.INVISIBLE);
    dismissProgress();
  }

  /**
   * Loading about:blank clears the page, so the earlier content does not reappear if the WebView
   * is made visible again.
   */
  final void showError()
  {
    layoutNoList.setVisibility(View.VISIBLE);
    txtNoList.setText(R.string.oper_error_request);

    webView.setVisibility(View.INVISIBLE);
    webView.loadUrl("about:blank");
    dismissProgress();
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.btn_left:
      finish();
      break;
    case R.id.btn_refresh:
      refresh();
      // refresh must come first: it hides everything and shows progress, and loadContent then
      // reveals the page or the empty panel.
      loadContent();
      break;

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_useractivitydetail);

    // A null bundle means a fresh start, so the extra is read from the intent. Otherwise the value
    // stored by onSaveInstanceState is read back.
    if (savedInstanceState == null)
    {
      activityInfo = (UserActivity) getIntent().getSerializableExtra(
          "activity_info");

    }
    else
    {
      activityInfo = (UserActivity) savedInstanceState
          .getSerializable("activity_info");
    }

    initViews();
    refresh();
    initWebView();
    loadContent();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (webView != null)
    {
      // The WebView is removed from its parent before destroy() is called, so the view tree no
      // longer holds it when it is torn down.
      ViewGroup parent = (ViewGroup) webView.getParent();
      parent.removeView(webView);

      webView.destroy();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {

    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause()
  {
    super.onPause();

  }

  @Override
  protected void onResume()
  {
    super.onResume();

  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The value is written only when it is non-null, so a screen recreated after an empty start
    // reads null again and shows the empty panel.
    if (activityInfo != null)
    {
      outState.putSerializable("activity_info", activityInfo);
    }
  }

}
