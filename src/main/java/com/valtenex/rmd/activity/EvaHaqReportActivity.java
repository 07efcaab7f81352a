/*
 * Presents an assessment report as pages the user steps through with buttons. There is a result
 * page with the score and an advice grid, then one page per article in report.adviceList, then a
 * score page listing a run of answered questions. onCreate restores or builds the questions and
 * report, sets up an image fetcher and builds all pages. It then syncs the buttons and header to
 * step before attaching the pager. step indexes pages, and the buttons move it. The image fetcher
 * pauses and resumes with the activity and closes its cache on destroy.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.ActivityAssessment;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.util.Rotate3dAnimation;
import com.valtenex.rmd.widget.CustomPagerView;
import image.loader.ImageCacheParams;
import image.loader.ImageFetcher;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class EvaHaqReportActivity extends BaseActivity implements OnClickListener{
	private TextView titleText, dateText, fromNameText, fromInfoText;
	private View infoLayout;	
	private Button quitButton, leftButton, lastButton, nextButton;
	private CustomPagerView pager;
	private EvaHaqPagerAdapter pagerAdapter;
	private ArrayList questions;
	EvaluateResult report;
	private int step = 0;
	ArrayList<View> pages = new ArrayList<View>();
	
	// 3D flip of the container between two page views
	void animateFlip(final ViewGroup container, final View toAppear, final View toFadeAway,
			final int advicePosition, float fromDegrees, float toDegrees) {

		// The rotation pivots on the container's centre, so a 720 by 1280 container turns about
		// (360, 640).
		final float centerX = container.getWidth() / 2.0f;
		final float centerY = container.getHeight() / 2.0f;

		// A non-negative advicePosition hides toFadeAway before the turn starts. A value of -1 or
		// lower hides toAppear instead. The listener receives the same position and both views.
		if (advicePosition > -1) {
			toFadeAway.setVisibility(View.INVISIBLE);
		} else {
			toAppear.setVisibility(View.INVISIBLE);
		}

		Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY, 310.0f, true);
		rotation.setDuration(400);
		// The rotation lasts 400 ms and speeds up as it goes. fillAfter keeps the container at its
		// final angle once the rotation ends.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new HaqFlipAnimationListener(this, container, toAppear,
				toFadeAway, advicePosition));
		container.startAnimation(rotation);
	}
	
	private void initImageFetcher() {
		// With inJustDecodeBounds set, the decode reads only the default advice image's dimensions
		// and allocates no bitmap. Its width becomes the thumbnail size passed to the fetcher.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.img_advice_default, options);
		
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		int imageThumbSize = options.outWidth;
         
        ImageCacheParams cacheParams = new ImageCacheParams(this, "image_fetcher");
        // The memory cache gets a 0.25 share. The default advice image is shown while each picture
        // loads.
        cacheParams.setMemCacheSizePercent(this, 0.25f);
        imageFetcher = new ImageFetcher(this, imageThumbSize);
        imageFetcher.addImageCache(cacheParams);
        imageFetcher.setLoadingImage(R.drawable.img_advice_default);
        imageFetcher.setImageFadeIn(false);
	}
	
	private ImageFetcher imageFetcher = null;
	
	/**
	 * With two advice articles there are four pages. At step 0 previous is hidden and the right
	 * button reads next; at step 3 previous shows and it reads consult. With a single page, step 0
	 * is also the last page, so previous stays hidden. The add-action button is hidden on every
	 * page.
	 */
	private void updateNavButtons(){
		if(step == pages.size() - 1){
			if(step > 0){
				lastButton.setVisibility(View.VISIBLE);	
			}else{
				lastButton.setVisibility(View.INVISIBLE);	
			}
			nextButton.setText(getResources().getString(R.string.btn_consult));
		}else{
			if(step == 0){
				lastButton.setVisibility(View.INVISIBLE);	
			}else{
				lastButton.setVisibility(View.VISIBLE);	
			}
			nextButton.setText(getResources().getString(R.string.btn_next));
		}
		leftButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Pages 1 to adviceList.size() are advice pages, so a step maps to article step - 1. With two
	 * articles, step 2 shows article 1, while steps 0 and 3 take the else branch and show the
	 * result title and date.
	 */
	final void updatePageInfo(){
		if(step > 0 && step < report.adviceList.size() + 1){
			KnowledgeArticle article = (KnowledgeArticle) report.adviceList.get(step - 1);
			titleText.setText(article.actionTitle);
			dateText.setVisibility(View.INVISIBLE);
			// A sourceType of 1 shows the system label. Any other value shows the doctor label
			// followed by the article's doctorName.
			if(article.sourceType == 1){
				fromNameText.setText(getString(R.string.eva_report_fromsystem));
			}else{
				fromNameText.setText(getString(R.string.eva_report_fromdoctor) + article.doctorName);
			}
			infoLayout.setVisibility(View.VISIBLE);
		}else{
			titleText.setText(getString(R.string.ass_result));
			dateText.setVisibility(View.VISIBLE);	
			Date date = DateFormatUtils.parseDate(report.createDate);
			dateText.setText(DateFormatUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
			infoLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	private void buildPages(){
		LayoutInflater inflater = LayoutInflater.from(this);
		
		// The score is rounded to a whole number with HALF_UP, so 1.5 shows as "2". The same
		// formatting is used again on the score page.
		View resultView = inflater.inflate(R.layout.page_evareport_haq_result, null);
		((TextView) resultView.findViewById(R.id.txt_haq_score)).setText(
				String.format("%.0f", new Object[]{report.scoreType2}));
		((TextView) resultView.findViewById(R.id.txt_haq_result)).setText(report.extraNote);
		
		GridView adviceList = (GridView) resultView.findViewById(R.id.gv_advice_list);
		// With no advice, the grid, its title and the info text are all hidden.
		if(report.adviceList.size() > 0){
			adviceList.setVisibility(View.VISIBLE);
			AdviceAdapter adapter = new AdviceAdapter(this, this);
			adviceList.setAdapter(adapter);
		}else{
			adviceList.setVisibility(View.GONE);	
			((TextView) resultView.findViewById(R.id.txt_advice_title)).setVisibility(View.GONE);
			((TextView) resultView.findViewById(R.id.txt_info)).setVisibility(View.GONE);
		}
		pages.add(resultView);
		
		int advicePosition = 0;
		for(KnowledgeArticle article : (ArrayList<KnowledgeArticle>) report.adviceList){
			final View helpView = inflater.inflate(R.layout.page_evareport_advice, null);
			// Each advice page and both of its buttons carry the article's index as a tag, so the
			// index can be read from the clicked view.
			helpView.setTag(advicePosition);
			TextView txtView = (TextView) helpView.findViewById(R.id.txt_advice_content);
			// The reminder suffix is appended only when the article has action text; otherwise the
			// field is cleared.
			if(!TextUtils.isEmpty(article.actionContent)){
				txtView.setText(article.actionContent + getResources().getString(R.string.eva_advice_show_remind));
			}else{
				txtView.setText("");
			}
			ImageView img = ((ImageView) helpView.findViewById(R.id.img_pic));
			imageFetcher.loadImage(article.actionPath, img);
			Button btnInfo = (Button) helpView.findViewById(R.id.btn_pic_info);
			btnInfo.setTag(advicePosition);
			btnInfo.setOnClickListener(new HaqExpandClickListener(this));
			txtView = (TextView) helpView.findViewById(R.id.txt_detail);
			txtView.setText(article.content);
			btnInfo = (Button) helpView.findViewById(R.id.btn_detail_info);
			btnInfo.setTag(advicePosition);
			btnInfo.setOnClickListener(new HaqCollapseClickListener(this));
			
			pages.add(helpView);
			advicePosition++;
		}
		
		int questionCnt = 0;
		View lastPage = inflater.inflate(R.layout.page_evareport_haq_score, null);
		((TextView) lastPage.findViewById(R.id.txt_haq_score)).setText(
				String.format("%.0f", new Object[]{report.scoreType2}));
		ListView answerListView = (ListView) lastPage.findViewById(R.id.list_haq_answer);
		ArrayList questionList = new ArrayList();
		// Collects the question with id 6 and the questions after it in list order, up to 8 in
		// all. If id 6 is the 10th question, the 10th to 17th are shown. Earlier questions are
		// skipped, fewer than 8 are taken if the list ends first, and the list is empty when no
		// question has id 6.
		for(Question qt : (ArrayList<Question>) questions){
			if(qt.id == 6){
				questionList.add(qt);
				questionCnt++;
			}else{
				if(questionCnt > 0){
					questionList.add(qt);
					questionCnt++;
				}
			}
			if(questionCnt >= 8){
				break;
			}
		}
		HaqAnswerAdapter adapter = new HaqAnswerAdapter(this, this, questionList);
		answerListView.setAdapter(adapter);
		pages.add(lastPage);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_quit_bottom:
			finish();
			break;
		case R.id.btn_middle_bottom:
			// Previous does nothing at step 0. The buttons are updated before the pager animates
			// to the new step.
			if(step > 0){
				step--;
				updateNavButtons();   	
				pager.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom:
			// On the last page, the right button opens consultation with CLEAR_TOP and finishes
			// this screen instead of advancing.
			if(step < pages.size() - 1){
				step++;
				updateNavButtons();   	
				pager.setCurrentItem(step, true);
			}else{				
				Intent intent = new Intent(this, ConsultSwitchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_report);

        quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);
		leftButton = (Button) findViewById(R.id.btn_left_bottom);
		leftButton.setOnClickListener(this);
		leftButton.setVisibility(View.INVISIBLE);
		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		leftButton.setText(getResources().getString(R.string.btn_addaction));
		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));
		pager = (CustomPagerView) findViewById(R.id.pagerview_ass);
		pager.setCanScroll(false);
		titleText = (TextView) findViewById(R.id.txt_title);
		dateText = (TextView) findViewById(R.id.txt_date);
		infoLayout = (View) findViewById(R.id.layout_info);
		infoLayout.setVisibility(View.GONE);
		fromNameText = (TextView) findViewById(R.id.txt_fromname);
		fromNameText.setText(getString(R.string.eva_report_fromsystem));
		fromInfoText = (TextView) findViewById(R.id.txt_frominfo);
		fromInfoText.setText(getString(R.string.eva_report_foradvice));
		
        // A fresh start builds the questions from ActivityAssessment and reads the report from the
        // intent extra. Re-creation restores the step, questions and report from the bundle.
        if(null == savedInstanceState){
            questions = ActivityAssessment.buildQuestions();
            report = (EvaluateResult)getIntent().getSerializableExtra("userevaluatereport_info");
        }else {
            step = savedInstanceState.getInt("step", 0);
            questions = (ArrayList)savedInstanceState.getSerializable("question_info");
            report = (EvaluateResult)savedInstanceState.getSerializable("userevaluatereport_info");
        }

		// The image fetcher must exist before buildPages, which loads each advice picture through
		// it, and the report and questions must already be loaded.
		initImageFetcher();
        buildPages();
        // Buttons and header are synced to the current step only after pages exist, since they
        // read the page count and the advice list.
        updateNavButtons();
        updatePageInfo();
        
        pagerAdapter = new EvaHaqPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new EvaHaqPageChangeListener(this));
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putSerializable("question_info", questions);
    	outState.putInt("step", step);
    	outState.putSerializable("userevaluatereport_info", report);
    }
	
	@Override
    protected void onResume() {  	
        super.onResume();
        // Image work resumes while the screen is visible and is paused again in onPause.
        imageFetcher.setPauseWork(false);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        imageFetcher.setPauseWork(true);
    }

    @Override
    protected void onDestroy() {  
        super.onDestroy();
        imageFetcher.closeCache();
    }
}
