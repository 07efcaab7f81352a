/*
 * Shows one knowledge article passed in through the intent or restored state. onCreate finds the
 * views, then restores the article, requesting a read mark if it is unread, then fills title,
 * content, source and optional image. The consult button closes the image cache and hands off to
 * ConsultSwitchActivity. Quit and back report result 1 only when resultSet is true.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ArticleListRequest;
import com.valtenex.rmd.model.UserKnowledgeArticle;
import com.valtenex.rmd.util.AppStatus;

public class UserKnowledgeDetailActivity extends BaseActivity implements
		View.OnClickListener{
	private Button quitButton;
	private Button consultButton;
	private TextView titleText, fromNameText, fromInfoText, contentText;
	private View iconLayout;
	private ImageView iconImage;
	private UserKnowledgeArticle knowledgeInfo;
	/**
	 * Only read here; when true, leaving through quit or back sets result 1.
	 */
	boolean resultSet = false;
	private image.loader.ImageFetcher imageFetcher = null;
	private ArticleListRequest knowledgeApi = new ArticleListRequest();
	
	/**
	 * knowledgeInfo must be non-null, since readStatus is read unconditionally. An unread article
	 * (readStatus 0) is marked read with a request keyed by the article id.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			knowledgeInfo = (UserKnowledgeArticle) getIntent().getSerializableExtra(
					"user_knowledge_info");
		} else {
			knowledgeInfo = (UserKnowledgeArticle) savedInstanceState.getSerializable("user_knowledge_info");
		}
		
		if(knowledgeInfo.readStatus == 0)
			loadDetail();
	}
	
	private void loadIcon(){
		// The default image's bounds give the target width without decoding it, and the same image
		// is shown while the article image loads.
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.img_advice_default, options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        image.loader.ImageCacheParams cacheParams = new image.loader.ImageCacheParams(this, "image_fetcher");
        cacheParams.setMemCacheSizePercent(this, 0.25f);

        imageFetcher = new image.loader.ImageFetcher(this, width);
        imageFetcher.addImageCache(cacheParams);
        imageFetcher.setLoadingImage(R.drawable.img_advice_default);
        imageFetcher.setImageFadeIn(false);
			imageFetcher.loadImage(knowledgeInfo.imagePath, iconImage);
	}
	
	private void bindContent(){
		if(knowledgeInfo != null){
			// Missing title or content is shown as an empty string. The icon area stays GONE from
			// initViews unless imagePath is non-empty.
			titleText.setText(TextUtils.isEmpty(knowledgeInfo.title)?"":knowledgeInfo.title);
			contentText.setText(TextUtils.isEmpty(knowledgeInfo.content)?"":knowledgeInfo.content);
			if(knowledgeInfo.sourceType == 2){
				fromNameText.setText(
						TextUtils.isEmpty(knowledgeInfo.doctorName)? getResources().getString(R.string.eva_report_fromsystem):getString(R.string.eva_report_fromdoctor) + knowledgeInfo.doctorName);
			}else{
				fromNameText.setText(R.string.eva_report_fromsystem);
			}
			
			if(!TextUtils.isEmpty(knowledgeInfo.imagePath)){
				iconLayout.setVisibility(View.VISIBLE);
				loadIcon();
			}
		}
	}

	private void initViews() {
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setVisibility(View.VISIBLE);
		quitButton.setOnClickListener(this);

		consultButton = (Button) findViewById(R.id.btn_right_bottom);
		consultButton.setVisibility(View.VISIBLE);
		consultButton.setOnClickListener(this);
		consultButton.setText(getResources().getString(R.string.btn_consult));
		
		titleText = (TextView) findViewById(R.id.txt_title);
		fromNameText = (TextView) findViewById(R.id.txt_fromname);
		fromInfoText = (TextView) findViewById(R.id.txt_frominfo);
		// The info line always shows the same fixed label.
		fromInfoText.setText(getResources().getString(R.string.knowledge_name));
		contentText = (TextView) findViewById(R.id.txt_knowledgedetail_content);
		
		iconLayout = findViewById(R.id.layout_knowledgedtail_icon);
		iconLayout.setVisibility(View.GONE);
		iconImage = (ImageView) findViewById(R.id.img_knowledgedatail_icon);
	}
	
	private void loadDetail(){
		// Sends the user id and article id, with the constant 3 as the last argument.
		knowledgeApi.sendArticleList(
				new KnowledgeDetailLoadCallback(this, true), 
				String.valueOf(AppStatus.getUserId()), 
				String.valueOf(knowledgeInfo.articleId), 
				String.valueOf(3));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_quit_bottom:
			// Reports the result before finishing so the caller receives it.
			if(resultSet)
				setResult(1, new Intent());
			finish();
			break;
		case R.id.btn_right_bottom:
			// The cache is closed before the hand-off because this screen finishes right after.
			if(imageFetcher != null){
				imageFetcher.closeCache();
			}
			intent = new Intent(this, ConsultSwitchActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Sets the result before the default back handling finishes the activity.
		if(resultSet)
			setResult(1, new Intent());
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindContent needs both the views from initViews and the article from restoreState, so it
		// runs last.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userknowledgedetail);
		initViews();
		restoreState(savedInstanceState);
		bindContent();
	}
	
	@Override
	protected void onDestroy() {
		// Closes the image cache and cancels any pending read-mark request.
		super.onDestroy();
		if(imageFetcher != null){
			imageFetcher.closeCache();
		}
		
		if(knowledgeApi != null){
			knowledgeApi.cancel();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// While paused, the fetcher is told to exit its tasks early; onResume clears this.
		if(imageFetcher != null){
			imageFetcher.setExitTasksEarly(true);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(imageFetcher != null){
			imageFetcher.setExitTasksEarly(false);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The article is saved even if null, and restoreState reads it back under the same key.
		outState.putSerializable("user_knowledge_info", knowledgeInfo);
	}
}
