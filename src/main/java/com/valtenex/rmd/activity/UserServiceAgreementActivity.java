/*
 * Shows the service agreement page in a WebView. onCreate finds the views, configures JavaScript
 * and zoom, briefly shows the requesting text, then starts loading and at once shows the web view.
 * showError replaces the page with an error message, a refresh button and a blank page. The
 * refresh button loads again. On destroy the web view is detached and destroyed.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.valtenex.rmd.R;
import com.valtenex.rmd.client.ApiClient;

public class UserServiceAgreementActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private Button backButton = null;
	private TextView titleText = null;
	private WebView webView = null;
	private View noListLayout = null;
	private TextView noListText = null;
	private Button refreshButton = null;

	private void setClient(WebView webView2) {
		// A WebView holds one client at a time, so this ServiceAgreementWebViewClient replaces the
		// plain WebViewClient set just before it.
		webView2.setWebViewClient(new ServiceAgreementWebViewClient(this));
	}

	private void initViews() {
		backButton = ((Button) findViewById(R.id.btn_left));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText = ((TextView) findViewById(R.id.txt_title));
		titleText.setText(getResources().getString(R.string.title_agreement));

		noListLayout = findViewById(R.id.layout_nolist);
		noListText = ((TextView) findViewById(R.id.txt_nolist));
		refreshButton = ((Button) findViewById(R.id.btn_refresh));
		refreshButton.setOnClickListener(this);
		webView = ((WebView) findViewById(R.id.web_content));
		webView.setWebChromeClient(new WebChromeClient());

		webView.setWebViewClient(new WebViewClient());
		setClient(webView);

	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void configWebView() {

		WebSettings webSettings = webView.getSettings();
		// Scripts in the agreement page run only with JavaScript enabled.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Keep pinch zoom but hide the on-screen zoom buttons
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			// setDisplayZoomControls exists only from API level 11.
			webSettings.setDisplayZoomControls(false);
		} else {
			// Older platforms use a ZoomButtonsController on the web view, whose zoom controls are
			// set to GONE.
			ZoomButtonsController zoomButtonsController = new ZoomButtonsController(
					webView);
			zoomButtonsController.getZoomControls().setVisibility(View.GONE);
		}

	}

	private void showLoading() {
		noListLayout.setVisibility(View.VISIBLE);
		noListText.setVisibility(View.VISIBLE);
		noListText.setText(getResources().getString(R.string.oper_requesting));
		refreshButton.setVisibility(View.INVISIBLE);
		webView.setVisibility(View.INVISIBLE);
	}

	private void loadAgreement() {
		// loadUrl returns immediately, so the overlay is hidden and the web view shown before the
		// page has finished loading.
		webView.loadUrl(ApiClient.serverUrl("http://agreement.example/AppItems/V1.html"));
		noListLayout.setVisibility(View.INVISIBLE);
		webView.setVisibility(View.VISIBLE);
	}

	final void showError() {
		noListLayout.setVisibility(View.VISIBLE);
		this.noListText.setText(getResources().getString(
				R.string.oper_error_request));
		this.refreshButton.setVisibility(View.VISIBLE);
		this.webView.setVisibility(View.INVISIBLE);
		// Loading a blank page drops the failed content, so nothing stale shows if the view is
		// made visible again.
		this.webView.loadUrl("about:blank");
	}

	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		case R.id.btn_refresh:
			// Refresh goes straight to loading, without the requesting text that showLoading puts
			// up.
			loadAgreement();
			break;
		case R.id.btn_left:
			finish();
			break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_agreement);
		initViews();
		configWebView();
		showLoading();
		loadAgreement();
	}

	public void onDestroy() {
		super.onDestroy();
		// webView is null only when onCreate did not reach initViews.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			// The view is taken out of its parent first, because WebView.destroy expects a view
			// that is no longer attached.
			parent.removeView(webView);
			webView.destroy();
		}
	}
}
