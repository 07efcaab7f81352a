/*
 * Shows a pull-to-refresh grid of books loaded in pages of 20. loadBooks sends the page query, and
 * RmdBookCallback gets the refresh flag. updateView then shows the grid or an empty message
 * depending on the shared books list, and showErrorView shows a request-error message. Both are
 * package-visible for the callback and listeners. An ImageFetcher loads cover images: it pauses
 * while the grid flings and while the activity is paused, and its cache is closed in onDestroy.
 * openBookDetail sends selectedBook to RmdBookDetailActivity as the serializable extra
 * "rmd_book_info".
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.PageListService;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.valtenex.rmd.model.ArticleLink;

import java.util.ArrayList;

import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

public class RmdBookActivity extends BaseActivity implements OnClickListener, OnScrollListener{
	private Button btnLeft = null;
	private Button btnRefresh = null;
    private View noListLayout;
    private TextView noListText;
    PullToRefreshGridView refreshGrid; 
    RmdBookAdapter bookAdapter = null;
    private PageListService bookListRequest = new PageListService();
    /**
     * The same list instance is given to the adapter at construction and passed again through
     * setData in showBookGrid.
     */
    ArrayList<ArticleLink> books = new ArrayList<ArticleLink>();
    ArticleLink selectedBook; 
    String keyword = null;
    boolean loadingMore = false;
    ImageFetcher imageWorker = null;

    
    /**
     * A refresh always asks for page "1" with an empty keyword. Loading more computes the page as
     * books.size()/20 + 1 with integer division: 40 books give page 3, and so do 45 books. The
     * keyword is sent as "" when it is null or empty.
     */
    void loadBooks(boolean isRefresh){
    	bookListRequest.queryPages(new RmdBookCallback(this, isRefresh), 
        		isRefresh? "1" : String.valueOf(books.size()/20 + 1), 
        		String.valueOf(20), "", 
        		isRefresh? "" : (TextUtils.isEmpty(keyword)? "" : keyword));
    }
    
	private void initImageWorker(){
		// Decoding with inJustDecodeBounds only reads the placeholder's size without allocating a
		// bitmap. The options are then reset for real decoding.
		BitmapFactory.Options lOptions = new BitmapFactory.Options();
        lOptions.inJustDecodeBounds = true;        
        BitmapFactory.decodeResource(getResources(), R.drawable.bg_rmdbook_placeholder_image, lOptions);        
        lOptions.inSampleSize = 1;
        lOptions.inJustDecodeBounds = false;
        
        // Holds the placeholder's width in pixels, which is the size handed to the ImageFetcher.
        int lMem = lOptions.outWidth;
        //缓存的路径设置
        ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
        //缓存百分比
        cacheParams.setMemCacheSizePercent(this, 0.25f);
        imageWorker = new ImageFetcher(this, lMem);
        imageWorker.addImageCache(cacheParams);
        imageWorker.setLoadingImage(R.drawable.bg_rmdbook_placeholder_image);
        imageWorker.setExitTasksEarly(false);
	}
	
	private void showList(){
		noListLayout.setVisibility(View.INVISIBLE);
        refreshGrid.setVisibility(View.VISIBLE);
        // Shows the refresh indicator. The load itself starts only in the following
        // loadBooks(true) call.
        refreshGrid.setRefreshing();
	}
	
	private void showEmptyView(){
		noListLayout.setVisibility(View.VISIBLE);
        noListText.setText(R.string.messagelist_nolist);
       	refreshGrid.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides the grid and shows the request-error text in the shared no-list layout, which also
	 * holds the refresh button.
	 */
	final void showErrorView(){
    	noListLayout.setVisibility(View.VISIBLE);
        noListText.setText(R.string.oper_error_request);
       	refreshGrid.setVisibility(View.INVISIBLE);
    }
    
    private void showBookGrid(){
    	noListLayout.setVisibility(View.INVISIBLE);
    	refreshGrid.setVisibility(View.VISIBLE);
    	bookAdapter.setData(books);
    }
	
    /**
     * Relies on selectedBook being set before the call. The key must match the one
     * RmdBookDetailActivity reads.
     */
    final void openBookDetail(){
		Intent intent = new Intent(RmdBookActivity.this,RmdBookDetailActivity.class); 
		intent.putExtra("rmd_book_info", selectedBook);
		startActivity(intent);
    }
    
    /**
     * A non-empty list rebinds the adapter. An empty list shows the no-list message with the grid
     * hidden.
     */
    void updateView(){
    	if(books.size() > 0){
    		// 有数据
    		showBookGrid();
    	}else{
    		// 无数据
    		showEmptyView();
    	}
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_refresh:
				showList();
				loadBooks(true);
				break;
			case R.id.btn_left:
				finish();
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rmdbook);
		
		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(getResources().getString(R.string.rmdbook_title));
		
		btnLeft = (Button) findViewById(R.id.btn_left);
		btnLeft.setBackgroundResource(R.drawable.style_topbtn_back);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);
		
		noListLayout = findViewById(R.id.layout_nolist);
        noListText = (TextView)findViewById(R.id.txt_nolist);
        btnRefresh = (Button) findViewById(R.id.btn_refresh);
		btnRefresh.setOnClickListener(this);
		refreshGrid = (PullToRefreshGridView)findViewById(R.id.list_rmdbook);
		refreshGrid.setOnScrollListener(this);
		refreshGrid.setOnRefreshListener(new RmdBookRefreshListener(this));
		refreshGrid.setOnItemClickListener(new RmdBookItemClickListener(this));
		bookAdapter = new RmdBookAdapter(this, this, books);
		((GridView) refreshGrid.getRefreshableView()).setAdapter(bookAdapter);
		// Must run before anything touches imageWorker, because onPause, onScrollStateChanged and
		// onDestroy use it without a null check.
		initImageWorker();
        showList();
		loadBooks(true);
	}
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Cancels any page request still in flight so no callback arrives after the screen is
    	// gone.
    	imageWorker.closeCache();
    	if(bookListRequest != null){
    		bookListRequest.cancel();
    	}
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent(RmdBookActivity.this, MainActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(intent);
    		return true;
        }
		return super.onKeyDown(keyCode, event);
	}

    @Override
	protected void onPause() {
		super.onPause();
		imageWorker.setPauseWork(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageWorker.setPauseWork(false);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Image work pauses only during a fling. Both idle and touch-scroll states resume it.
		if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
			imageWorker.setPauseWork(true);
		} else {
			imageWorker.setPauseWork(false);
		}
	}
}
