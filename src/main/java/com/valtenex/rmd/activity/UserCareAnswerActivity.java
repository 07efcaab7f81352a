/*
 * Shows one care questionnaire, takes the user's option choices, submits them and then shows the
 * outcome on a second page. onCreate reads the Questionnaire from the intent, or from saved state
 * after recreation, and fills the header. It then builds the pages list, which holds a question
 * page for some types and always ends with the advice page. It attaches the pager adapter and
 * finally calls updateButtons and updateAdvice so the buttons and visible page match answerResult
 * and step. The right button's action follows btnNextFlag: submit, finish or open the linked
 * detail screen. applyResult maps a submit response onto answerResult, and step, flag, result and
 * result objects are all saved and restored together.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.RecordService;
import com.valtenex.rmd.model.Banner;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.model.UserKnowledgeArticle;
import com.valtenex.rmd.model.Questionnaire;
import com.valtenex.rmd.response.UserAnswerCareRequest;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pages are inflated with a null parent in addAdvicePage and addSelectPage, which is what this
 * lint warning is about.
 */
@SuppressLint("InflateParams")
public class UserCareAnswerActivity extends BaseActivity implements View.OnClickListener{
	private Button quitButton;
	private Button middleButton;
	private Button rightButton;
	private ImageView headImage;
	private TextView nameText;
	private TextView titleText;
	private TextView adviceText;
	private ImageView adviceIcon;
	private CustomPagerView pagerView;
	private CareAnswerPagerAdapter pagerAdapter;

	/**
	 * The questionnaire being answered; header, pages, validation and submission all read it, and
	 * restoreState expects it to be non-null.
	 */
	Questionnaire careInfo;
	/**
	 * Set in restoreState from careInfo.getOptions() and handed to the option adapter, so both see
	 * the same option objects whose position marks a selection.
	 */
	ArrayList options;
	Banner careOption;
	UserCareAnswerOptionAdapter optionAdapter;
	
	private String alertMessage;
	private KnowledgeArticle adviceInfo;
	private UserKnowledgeArticle knowledgeInfo;
	/**
	 * One of the FLAG_* constants, chosen by updateButtons from answerResult; the right button's
	 * onClick branch switches on it.
	 */
	private int btnNextFlag = 0;
	/**
	 * One of the INDEX_* constants; it starts at INDEX_NOANSWER (0) until a response is parsed or
	 * a saved value is restored.
	 */
	private int answerResult = 0;
	private image.loader.ImageFetcher imageFetcher = null;
	
	/**
	 * Index of the page updateAdvice shows; only the value 1 triggers it, which is the advice
	 * page's position when one question page precedes it.
	 */
	int step = 0;
	/**
	 * Pages in the order bindPages adds them; the advice page is always added last.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	private RecordService careApi = new RecordService();
	
	/**
	 * A fresh launch reads only the questionnaire from the intent and keeps the field defaults. A
	 * recreated activity reads every saved field, with 0 as the default for the ints. options is
	 * taken from careInfo in both cases.
	 */
	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			careInfo = (Questionnaire) getIntent().getSerializableExtra("user_care_info");
		} else {
			careInfo = (Questionnaire) savedInstanceState.getSerializable("user_care_info");
			step = savedInstanceState.getInt("step", 0);
			btnNextFlag = savedInstanceState.getInt("user_care_btnnext_flag", 0);
			answerResult = savedInstanceState.getInt("user_care_answer_result", 0);
			alertMessage = savedInstanceState.getString("user_care_alertmessage");
			adviceInfo = (KnowledgeArticle) savedInstanceState.getSerializable("user_care_advice_info");
			knowledgeInfo = (UserKnowledgeArticle) savedInstanceState.getSerializable("user_care_knowledge_info");
		}
		options = careInfo.getOptions();
	}
	
	private void setupPager(CustomPagerView pagerView){
		pagerView.setOnPageChangeListener(new UserCareAnswerPageListener(this));
	} 
	
	/**
	 *  诊疗结果解析
	 */
	boolean applyResult(UserAnswerCareRequest result) {
		// The result kind is chosen by priority: advice, then knowledge, then a non-empty alert
		// message. For example, a response carrying both advice and knowledge yields INDEX_ADVICE.
		// A response with none of them, or with only an empty message, shows a toast, sets
		// INDEX_NOANSWER and returns false.
		alertMessage = result.alertMessage;
		adviceInfo = result.advice;
		knowledgeInfo = result.knowledge;
		if (adviceInfo != null) {
			answerResult = INDEX_ADVICE;
		} else if (knowledgeInfo != null) {
			answerResult = INDEX_KNOWLEDGE;
		} else if (!TextUtils.isEmpty(alertMessage)) {
			answerResult = INDEX_ALERTMESSAGE;
		} else {//信息未找到
			showToast(getResources().getString(R.string.careanswer_error_alertmessage));
			answerResult = INDEX_NOANSWER;
			return false;
		}
		
		return true;
	}
	
	/**
	 * The right button starts labelled as "answer", which matches the FLAG_NOANSWER default of
	 * btnNextFlag.
	 */
	private void initViews() {
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setVisibility(View.VISIBLE);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);
		quitButton.setOnClickListener(this);

		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
		middleButton.setVisibility(View.VISIBLE);
		middleButton.setText(getResources().getString(R.string.btn_noanswer));

		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getResources().getString(R.string.btn_answer));
		
		pagerView = (CustomPagerView) findViewById(R.id.pagerview_dia);
		pagerView.setCanScroll(false);
		nameText = (TextView) findViewById(R.id.txt_careanswer_name);
		headImage = (ImageView) findViewById(R.id.img_careanswer_head);
		titleText = (TextView) findViewById(R.id.txt_question_title);
	}
	
	/**
	 * The header image is fetched only when remark is non-empty, because remark is the source
	 * handed to the image fetcher.
	 */
	private void bindHeader(){
		if(careInfo!=null){
			// For sourceType 2 the header names the care's doctor and falls back to the system
			// label when doctorName is empty.
			if (careInfo.sourceType == 2) {
				nameText.setText(TextUtils.isEmpty(careInfo.doctorName) ?
						getString(R.string.eva_report_fromsystem) + getString(R.string.careanswer_title) : 
						getString(R.string.eva_report_fromdoctor) + careInfo.doctorName + getString(R.string.careanswer_title));
			} else {
				nameText.setText(
						getResources().getString(R.string.eva_report_fromsystem) + 
						getResources().getString(R.string.careanswer_title));
			}
			
			if(!TextUtils.isEmpty(careInfo.remark)){
				loadHeadImage();
			}
		}
	}
	
	private void bindPages(){
		if(careInfo!=null){
			// Types 1 and 4 share the select page and differ only in the title suffix. The advice
			// page is appended after the switch for every type, unknown ones included.
			switch (careInfo.type) {
			case QT_VERSELECT:
				titleText.setText(careInfo.name + this.getString(R.string.careanswer_singleword));
				addSelectPage();
				break;
			case QT_MULTIHEIGT:
				addPageForType2();
				break;
			case QT_MULTWEIGT:
				addPageForType3();
				break;
			case QT_MULTSELECT:
				titleText.setText(careInfo.name + this.getString(R.string.careanswer_multiword));
				addSelectPage();
				break;
			case QT_PRESURE:
				addPageForType5();
				break;
			default:
				break;
			}
			addAdvicePage();
		}
	}
	
	/**
	 * In onCreate this runs after bindPages, so the pages list is already filled when the adapter
	 * is built around this activity.
	 */
	private void setupPagerAdapter(){
		pagerAdapter = new CareAnswerPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		
		setupPager(pagerView);
	}
	
	/**
	 * NOANSWER restores the initial "answer" labels and the submit flag. ALERTMESSAGE relabels
	 * only the right button, leaving the middle text as it was, and makes it finish the screen.
	 * Knowledge or advice shows the see/not-see pair with FLAG_SEE.
	 */
	final void updateButtons() {
		if (answerResult == INDEX_NOANSWER) {
			middleButton.setVisibility(View.VISIBLE);
			middleButton.setText(R.string.btn_noanswer);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(R.string.btn_answer);
			btnNextFlag = FLAG_NOANSWER;
		} else if (answerResult == INDEX_ALERTMESSAGE) {
			middleButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(R.string.btn_know);
			btnNextFlag = FLAG_ALERTMESSAGE;
		} else {
			middleButton.setVisibility(View.VISIBLE);
			middleButton.setText(R.string.btn_nosee);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(R.string.btn_see);
			btnNextFlag = FLAG_SEE;
		}
	}
	
	/**
	 * 诊疗结果显示
	 */
	final void updateAdvice() {
		// Only step 1 does anything. The advice page's text and icon are filled for the current
		// result, the pager moves to that page, and setResult(1) is what UserCareListActivity
		// reads as "answered". INDEX_NOANSWER shows a toast and returns before moving the pager or
		// setting the result. adviceText is assigned in addAdvicePage, so bindPages must run
		// first.
		if (step == 1) {
			if (answerResult == INDEX_ALERTMESSAGE) {
				if(alertMessage != null && alertMessage.length() > 0){
					adviceText.setText(alertMessage);
					adviceIcon.setBackgroundResource(R.drawable.img_care_defualt);
				}
			} else if (answerResult == INDEX_KNOWLEDGE) {
				if (knowledgeInfo != null) {
					adviceText.setText(getResources().getString(R.string.careanswer_knowledge_alertmessage));
					adviceIcon.setBackgroundResource(R.drawable.img_care_knowledge);
				}
			} else if (answerResult == INDEX_ADVICE) {
				if (adviceInfo != null) {
					adviceText.setText(getResources().getString(R.string.careanswer_advice_alertmessage));
					adviceIcon.setBackgroundResource(R.drawable.img_care_advice);
				}
			} else {
				showToast(getResources().getString(R.string.careanswer_error_alertmessage));
				return;
			}
			pagerView.setCurrentItem(step, true);
			setResult(1, new Intent());
		}
	}
	
	private void loadHeadImage(){
		// Decoding bounds only gives the placeholder's pixel width without loading the bitmap, and
		// that width becomes the fetcher's target size.
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_systemhead_small, options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        int width = options.outWidth;
        image.loader.ImageCacheParams cacheParams = new image.loader.ImageCacheParams(this, "image_fetcher");
        // 0.25f is the memory cache fraction passed to the cache parameters.
        cacheParams.setMemCacheSizePercent(this, 0.25f);

        imageFetcher = new image.loader.ImageFetcher(this, width);
        imageFetcher.addImageCache(cacheParams);
        imageFetcher.setLoadingImage(R.drawable.icon_systemhead_small);
        imageFetcher.setImageFadeIn(false);
		imageFetcher.loadImage(careInfo.remark, headImage);
	}
	
	/**
	 * 诊疗结果页
	 */
	private void addAdvicePage() {
		// The text and icon references kept here are the ones updateAdvice later fills; the page
		// is tagged PAGE_TYPE_ADVICE.
		LayoutInflater inflater = LayoutInflater.from(this);
		View itemView = inflater.inflate(R.layout.page_care_answer, null);
		adviceText = (TextView) itemView.findViewById(R.id.txt_careanswer_advice);
		adviceIcon = (ImageView) itemView.findViewById(R.id.img_careanswer_icon);
		itemView.setTag(PAGE_TYPE_ADVICE);
		pages.add(itemView);
	}
	
	/**
	 * 问题选择页
	 */
	@SuppressLint("RtlHardcoded")
	private void addSelectPage() {
		// Option rows are backed by the shared options list, and row clicks go to a listener
		// holding this activity. The info icon is hidden on this page.
		LayoutInflater inflater = LayoutInflater.from(this);
		View itemView = inflater.inflate(R.layout.page_care_verselect, null);
		ListView optionList = (ListView) itemView.findViewById(R.id.list_option);
		optionAdapter = new UserCareAnswerOptionAdapter(this, this, options);
		optionList.setAdapter(optionAdapter);
		optionList.setOnItemClickListener(new UserCareAnswerItemClickListener(this));
		
		ImageView infoView = (ImageView) itemView.findViewById(R.id.img_info);
		infoView.setVisibility(View.GONE);
		
		itemView.setTag(PAGE_TYPE_VCHOOSE);
		pages.add(itemView);
	}
	
	private void addPageForType2(){
		
	}
	
	private void addPageForType3(){
		
	}
	
	private void addPageForType5(){
		
	}
	
	/**
	 * 提交回答
	 */
	private void submitAnswer(){
		// Nothing is sent unless checkSelection passes. A single-select questionnaire sends the id
		// of the first option whose position equals ANSWER_YES. A multi-select one joins every
		// marked id, so ids 4 and 7 give sid "4,7" and selectedId 7, the last one. Other types
		// send selectedId 0 and an empty sid.
		if(checkSelection()){
			if (careInfo != null) {
				Banner option;
				int selectedId = 0;
				StringBuffer sid = new StringBuffer();
				sid.append("");
				switch (careInfo.type) {
				case QT_VERSELECT:
					Iterator it1 = careInfo.options.iterator();
					while (it1.hasNext()) {
						option = (Banner) it1.next();
						if (option.position == ANSWER_YES) {
							selectedId = option.id;
							break;
						}
					}
					break;
				case QT_MULTIHEIGT:
					break;
				case QT_MULTWEIGT:
					break;
				case QT_MULTSELECT:
					Iterator it2 = careInfo.options.iterator();
					while (it2.hasNext()) {
						option = (Banner) it2.next();
						if (option.position == ANSWER_YES) {
							selectedId = option.id;
							sid.append(selectedId + ",");
						}
					}
					// checkSelection has already required at least one marked option, so a
					// trailing comma exists; "4,7," becomes "4,7".
					sid.deleteCharAt(sid.lastIndexOf(",", sid.length()));
					break;
				case QT_PRESURE:
					break;
				default:
					break;
				}
				
				// The request carries the user id, questionnaire id, the single selected id and
				// the joined id string, all as strings.
				careApi.submitRecord(
						new CareAnswerCallback(this, true), String.valueOf(AppStatus.getUserId()), 
						String.valueOf(careInfo.id), String.valueOf(selectedId), String.valueOf(sid));
			}
		}
	}
	
	/**
	 * 查看详情
	 */
	private void openDetail(){
		// Advice opens UserAdviceDetailActivity and knowledge opens UserKnowledgeDetailActivity
		// under "user_knowledge_info", the key that activity reads. Neither is started for a
		// result, and any other result does nothing.
		if(answerResult == INDEX_ADVICE){
			if(adviceInfo != null){
				Intent intent = new Intent(this, UserAdviceDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("user_care_advice_info", adviceInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}else if(answerResult == INDEX_KNOWLEDGE){
			if(knowledgeInfo != null){
				Intent intent = new Intent(this, UserKnowledgeDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("user_knowledge_info", knowledgeInfo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
	
	private void onExtraAction(){
		
	}
	
	/**
	 * Types 1, 2, 4 and 5 need at least one option whose position equals ANSWER_YES, or a toast is
	 * shown. Type 3, an unknown type or a null careInfo return false without a toast, so
	 * submitAnswer sends nothing.
	 */
	private boolean checkSelection(){
		if(careInfo != null){
			Banner option;
			switch (careInfo.type) {
				case QT_VERSELECT:
				case QT_MULTIHEIGT:
				case QT_MULTSELECT:
				case QT_PRESURE:
					Iterator it1 = careInfo.options.iterator();
					while(it1.hasNext()){
						option = (Banner)it1.next();
						if(option.position == ANSWER_YES) return true;
					}
					showToast(getResources().getString(R.string.careanswer_error_noanswer_sel));
					return false;
				default:
					break;
			}
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		// The quit and middle buttons both just close the screen; only the right button depends on
		// btnNextFlag.
		switch (v.getId()) {
		case R.id.btn_quit_bottom:
		case R.id.btn_middle_bottom:
			finish();
			break;
		case R.id.btn_right_bottom:
			switch (btnNextFlag) {
				case FLAG_ALERTMESSAGE: //问题提交后，回答警告。确认，退出
					finish();
					break;
				case FLAG_DOC:
					onExtraAction();
					break;
				case FLAG_SEE: //查看关联信息
					openDetail();
					break;
				case FLAG_NOANSWER: //提交问题
					submitAnswer();
					break;
				default:
					break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: careInfo must be restored before the header and pages read it. Pages
		// must exist before the adapter and updateAdvice use them. After recreation, a restored
		// step 1 with INDEX_ADVICE reopens on the advice page with the see buttons.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercareanswer);
		restoreState(savedInstanceState);
		initViews();
		bindHeader();
		bindPages();
		setupPagerAdapter();
		updateButtons();
		updateAdvice();
	}
	
	@Override
	protected void onDestroy() {
		// Closes the image cache and cancels any outstanding submit request.
		super.onDestroy();
		if(imageFetcher != null){
			imageFetcher.closeCache();
		}
		if(careApi != null){
			careApi.cancel();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the screen can only be left through its buttons. Other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause(){
		// While paused, the fetcher is told to exit its tasks early; onResume clears this.
		super.onPause();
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
		outState.putInt("step", step);
		outState.putInt("user_care_btnnext_flag", btnNextFlag);
		outState.putInt("user_care_answer_result", answerResult);
		
		if (careInfo != null) {
			outState.putSerializable("user_care_info", careInfo);
		}
		if(alertMessage != null){
			outState.putString("user_care_alertmessage", alertMessage);
		}
		
		if(adviceInfo != null){
			outState.putSerializable("user_care_advice_info", adviceInfo);
		}
		
		if(knowledgeInfo != null){
			outState.putSerializable("user_care_knowledge_info", knowledgeInfo);
		}
	}
	
	/******  常量区	 ******/
	//page定义
	private static final int PAGE_TYPE_VCHOOSE = 1; //单项选择
	/**
	 * Tags set on the inflated pages to identify their kind.
	 */
	private static final int PAGE_TYPE_ADVICE = 6; //结果
	
	//问题类型
	private static final int QT_VERSELECT = 1;
	/**
	 * Questionnaire type codes compared against careInfo.type in bindPages, submitAnswer and
	 * checkSelection.
	 */
	private static final int QT_MULTIHEIGT = 2;
	private static final int QT_MULTWEIGT = 3;
	private static final int QT_MULTSELECT = 4;
	private static final int QT_PRESURE = 5;
	
	//选项已选中
	private static final int ANSWER_YES = 1;
	
	//诊疗结果
	private static final int INDEX_NOANSWER = 0;
	/**
	 * Result kinds from applyResult; they are separate from the FLAG_* values even where the
	 * numbers coincide.
	 */
	private static final int INDEX_ALERTMESSAGE = 1;
	private static final int INDEX_KNOWLEDGE = 2;
	private static final int INDEX_ADVICE = 3;
	
	//诊疗按钮标志
	private static final int FLAG_SEE = 2; //查看结果
	/**
	 * Right-button actions dispatched in onClick.
	 */
	private static final int FLAG_ALERTMESSAGE = 1; //提示
	private static final int FLAG_NOANSWER = 0; //回答问题
	private static final int FLAG_DOC = 3;
		
}
