/*
 * Shows one book's page in a WebView. The book comes from the "rmd_book_info" intent extra on
 * first creation, or from saved state after recreation, and onSaveInstanceState writes it back
 * under the same key. loadContent shows the WebView and loads the book URL. showErrorView shows an
 * error message and blanks the page, and it is package-visible for RmdBookDetailWebViewClient. The
 * refresh button retries loadContent.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.ArticleLink;

public class RmdBookDetailActivity extends BaseActivity implements OnClickListener {
	
	private Button btnLeft = null;
	private Button btnRefresh = null;
    private View noListLayout;
    private TextView noListText;
    private WebView webView;
	private ArticleLink book; 
	
	private void loadContent(){
		noListLayout.setVisibility(View.INVISIBLE);
    	webView.setVisibility(View.VISIBLE);
    	// Calling this again from the refresh button reloads the same URL and hides the error
    	// layout.
    	webView.loadUrl(book.url);
	}
	
	final void showErrorView(){
    	noListLayout.setVisibility(View.VISIBLE);
        noListText.setText(R.string.oper_error_request);
       	webView.setVisibility(View.INVISIBLE);
    	// Replaces the failed page with an empty one while the WebView is hidden.
    	webView.loadUrl("about:blank");
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_refresh:
				loadContent();
				break;
			case R.id.btn_left:
				finish();
				break;
		}
	}
	
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// The book has to be restored before the title is set from book.title further down.
		if(savedInstanceState == null){
			book = (ArticleLink) getIntent().getSerializableExtra("rmd_book_info"); 
		}else{
			 book = (ArticleLink) savedInstanceState.getSerializable("rmd_book_info"); 
		}
		
		
		setContentView(R.layout.activity_rmdbookdetail);
		
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(book.title);
		
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		
		noListLayout = findViewById(R.id.layout_nolist);
	    noListText = (TextView)findViewById(R.id.txt_nolist);
	    btnRefresh = (Button) findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web_content);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); 
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// setDisplayZoomControls exists from API 11 onward. Older versions hide the zoom controls
		// through a ZoomButtonsController attached to the WebView instead.
		if(Build.VERSION.SDK_INT >= 11){
			settings.setDisplayZoomControls(false);
		}else{
			ZoomButtonsController zbc = new ZoomButtonsController(webView);
			zbc.getZoomControls().setVisibility(View.GONE);
		}
		webView.setWebViewClient(new RmdBookDetailWebViewClient(this));
		loadContent();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Saving only a non-null book keeps the key absent rather than storing null.
	    if(book != null){
	    	outState.putSerializable("rmd_book_info", book);
	    }
	}
	
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if(webView != null){
    		((ViewGroup)webView.getParent()).removeView(webView);
			webView.destroy();
    	}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

    @Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
