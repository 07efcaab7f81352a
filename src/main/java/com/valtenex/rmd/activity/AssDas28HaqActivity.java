/*
 * Drives a multi-step assessment screen. A pager walks through pages for two joint maps, a page of
 * digit wheels for two lab values, a score slider, four pages of paired option questions and a
 * timed slider, then a result page. buildPages turns the Question list into page views, whether it
 * comes from DiseaseActivityCalculator or from saved instance state. setEsrValue, setCrpValue and
 * the joint toggles write answers straight back into that list's DataPoint objects, so the list is
 * the shared state that is saved, validated and submitted. The bottom buttons move currentStep one
 * page at a time after validateCurrentStep approves, and the last input page starts a background
 * save whose outcome is posted to messageHandler. Joint taps flip between a body map and left or
 * right hand panels with a 3D rotation, and per-panel counters track the DataPoint status flags.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtenex.rmd.ButtonLayout;
import com.valtenex.rmd.R;
import com.valtenex.rmd.api.EvaluateService;
import com.valtenex.rmd.assessment.DiseaseActivityCalculator;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.dialog.MaskDialog;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.Rotate3dAnimation;
import com.valtenex.rmd.widget.AdaptiveHeightGridView;
import com.valtenex.rmd.widget.CustomPagerView;
import com.valtenex.rmd.widget.DirectionalViewPager;

import app.core.AppInfo;

import java.util.ArrayList;

/**
 * Activity hosting the whole flow. It is the click listener for the bottom bar, the side help
 * button, every joint button and each joint page's back button, so onClick dispatches on view id.
 * Helper listener classes are constructed with this instance and can reach the package-private
 * fields and methods below.
 */
@SuppressLint("InflateParams")
public class AssDas28HaqActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleText;
	private ImageView typeIcon;
	private Button quitButton, middleButton, rightButton;
	private Button sideButton;
	
	/**
	 * Multiplier applied to every ButtonLayout size and coordinate before it becomes a pixel value
	 * in the three joint layout methods.
	 */
	float screenScale;	//屏幕缩放比例
	
	private MaskDialog firstStepHelper;
	private MaskDialog secondStepHelper;
	private MaskDialog thirdStepHelper;
	
	
	CustomPagerView pagerView;
	private PagePagerAdapter pagerAdapter;
	/**
	 * Every navigation branch in onClick changes this by one and then moves the pager.
	 * validateCurrentStep, updateNavigationButtons and updateStepTitle all switch on it, and it is
	 * saved under the key step.
	 */
	int currentStep = 0;	//当前步骤
	/**
	 * Built once by buildPages in pager order. The last entry is the result page, and entries 0
	 * and 1 are the two joint pages whose count text the toggle methods update directly.
	 */
	ArrayList pageViews = new ArrayList();	//页面列表
	/**
	 * Answer model shared by all pages. The fixed indices used elsewhere (0 and 1 joints, 2 and 3
	 * lab values, 4 score, 5 to 12 paired questions, 13 timed slider) must match the order
	 * buildPages walks.
	 */
	ArrayList<Question> questionList;
	/**
	 * Read by showResults and by the report button. showResults skips all work while this is null.
	 */
	EvaluateResult reportData;
	EvaluateService evaluateService = null;
	
	
	/**
	 * The values 1 and 3 are the ones layoutLefthandBody and layoutRighthandBody test for. onClick
	 * sets them when a hand panel opens and resets them to 0 when it closes.
	 */
	int tendjointShowType = 0;	//畏冷关节显示的类型，0:人体，1:左手，3:右手
	/**
	 * Counters for the first joint page. The total is shown in txt_count, and the per-hand counts
	 * decide the icon of the hand entry button when its panel closes. Decrements stop at zero.
	 */
	private int selectedAllTendjointCount = 0, selectedLefthandTendjointCount = 0, selectedRighthandTendjointCount = 0;
	boolean pendingTendjointFlag = false;
	
	/**
	 * Same scheme as tendjointShowType, for the second joint page.
	 */
	int swelljointShowType = 0;	//肿胀关节显示的类型，0:人体，1:左手，3:右手
	/**
	 * Counters for the second joint page, kept the same way as the first page's.
	 */
	private int selectedAllSwelljointCount = 0, selectedLefthandSwelljointCount = 0, selectedRighthandSwelljointCount = 0;
	boolean pendingSwelljointFlag = false;
	
	boolean pendingMstimeFlag=false;//上午晨僵的时间Label的初始化处理标志
	
	/**
	 * Pixel width that updateScoreLabel spreads the value label across; it starts at 0.
	 */
	int scoreTrackWidth=0;//健康评分Label的位移刻度初始化变量
	/**
	 * Overwritten by the DataPoint's count in bindScoreSlider.
	 */
	int scoreMax=100;//健康评分Slider的最大值
	boolean pendingScoreFlag=false;//健康评分Label的初始化处理标志
	
	/**
	 * Pixel width used by updateMstimeLabel, in the same role as scoreTrackWidth.
	 */
	int mstimeTrackWidth=0;//上午晨僵的时间Label的位移刻度初始化变量
	/**
	 * Overwritten by the DataPoint's count in bindMstimeSlider.
	 */
	int mstimeMax=120;//上午晨僵的时间的最大值:120分钟
	
	/**
	 * submitAssessment posts what=1 here on success, or what=2 with the error string in obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new AssDas28HaqHandler(this);
	
	/**
	 * Wires the bars and the pager, then builds the default questions or restores state from the
	 * bundle. Restored state covers the list, the joint panel types and counters, the step and the
	 * report, under the keys onSaveInstanceState writes. buildPages must run before
	 * updateNavigationButtons, because that method compares currentStep with pageViews.size().
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 设置其layout
		setContentView(R.layout.activity_assess_operation);
		
		
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
        quitButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		
		middleButton=(Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
        middleButton.setVisibility(View.INVISIBLE);
		
		rightButton=(Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);
		
		middleButton.setText(getResources().getString(R.string.btn_last));
		rightButton.setText(getResources().getString(R.string.btn_next));
		
        sideButton = (Button) findViewById(R.id.btn_right);
        sideButton.setOnClickListener(this);
        sideButton.setVisibility(View.INVISIBLE);
		
		pagerView=(CustomPagerView) findViewById(R.id.pagerview_ass);
		// Swiping is switched off so that page changes go through onClick, which validates before
		// advancing.
		pagerView.setCanScroll(false);
		
		typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_assess);
		titleText = (TextView) findViewById(R.id.txt_title);
		
		// The three help overlays belong to steps 0, 2 and 3. They are shown from updateStepTitle
		// and from the side button.
		firstStepHelper=new MaskDialog(this, 3);
		secondStepHelper=new MaskDialog(this, 4);
		thirdStepHelper=new MaskDialog(this, 5);
		
		// A null bundle means a fresh start. On restore, any missing int key falls back to 0.
		if (bundle == null) {
			// This list supplies the index order that validateCurrentStep, the bind methods and
			// the toggles rely on.
			questionList = DiseaseActivityCalculator.buildDefaultSections();
		} else {
			questionList = (ArrayList) bundle.getSerializable("question_list");
			
			tendjointShowType = bundle.getInt("tendjoint_show_type", 0);
			selectedAllTendjointCount = bundle.getInt("selected_all_tendjoint_count", 0);
			selectedLefthandTendjointCount = bundle.getInt("selected_lefthand_tendjoint_count", 0);
			selectedRighthandTendjointCount = bundle.getInt("selected_righthand_tendjoint_count", 0);
			
			swelljointShowType = bundle.getInt("swelljoint_show_type", 0);
			selectedAllSwelljointCount = bundle.getInt("selected_all_swelljoint_count", 0);
			selectedLefthandSwelljointCount = bundle.getInt("selected_lefthand_swelljoint_count", 0);
			selectedRighthandSwelljointCount = bundle.getInt("selected_righthand_swelljoint_count", 0);
			
			currentStep = bundle.getInt("step", 0);
			
			// Comes back null when the key is absent, because onSaveInstanceState writes it only
			// for a non-null report.
			reportData = (EvaluateResult) bundle.getSerializable("userevaluatereport_info");
		}
		/**生成页面*/
		buildPages();
		updateNavigationButtons();
		updateStepTitle();
		
		pagerAdapter = new PagePagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		
		pagerView.setOnPageChangeListener(new Das28PageSelectedListener(this));
	}
	/**生成每个步骤的页面*/
	@SuppressLint("DefaultLocale")
	private void buildPages() {
		// Walks questionList with a manual index because some branches consume several questions.
		// The lab-value branch takes two and the paired-question branch takes eight, while each
		// joint question and each question with id 5 or 89 yields one page. Pages are appended in
		// walk order and the result page is added last. With the indices used elsewhere this gives
		// pages 0 and 1 for joints, 2 for lab values, 3 for the score, 4 to 7 for question pairs,
		// 8 for the timed slider and 9 for the result.
		int i, j;
		LayoutInflater inflater = LayoutInflater.from(this);
		Question question;
		View pageView;
		for (i = 0; i < questionList.size(); i++) {
			question = (Question) questionList.get(i);
			
			if (question.type == 1) {
				
				pageView = (View) inflater.inflate(R.layout.page_assdas28_joint, null);
				// The tag holds the question index, which the layout methods read back as
				// jointPageIndex. Only the first two questions are joint pages, so it is 0 or 1.
				pageView.setTag(i);
				
				TextView countTextView = (TextView) pageView.findViewById(R.id.txt_count);	
				Button backButton = (Button) pageView.findViewById(R.id.btn_backbody); // 返回按钮
				// The back button carries the same index, so onClick knows which joint page it
				// belongs to.
				backButton.setTag(i);	
				backButton.setOnClickListener(this);
				
				// Index 0 is the first joint page and any other index is treated as the second.
				// The back button shows only when that page's show type is not 0, meaning a hand
				// panel was open when the state was saved.
				if (i == 0) {
					countTextView.setText(String.valueOf(selectedAllTendjointCount));
					if (tendjointShowType == 0) {
						backButton.setVisibility(View.INVISIBLE);
					} else {
						backButton.setVisibility(View.VISIBLE);
					}
				} else {
					countTextView.setText(String.valueOf(selectedAllSwelljointCount));
					if (swelljointShowType == 0) {
						backButton.setVisibility(View.INVISIBLE);
					} else {
						backButton.setVisibility(View.VISIBLE);
					}
				}
				
				pageViews.add(pageView);
			}
			else if(question.type==2 && question.id==3)
			{
				// Consumes the next question as the CRP entry so that both values share one page.
				// The for loop's own increment then moves past it.
				i++;
				Question question2=(Question) questionList.get(i);
				
				int esr_hunds, esr_tens, esr_unit;	//血沉的百、十、个
				int crp_hunds_int, crp_tens_int, crp_unit_int, crp_tenths_dec;
				
				pageView=(View) inflater.inflate(R.layout.page_assesrcrp_select, null);
				
				//----------------------------------血沉滚动选择器-----------------------------
				ArrayList unitList=new ArrayList();
				for(j=0;j<3;j++)
				{
					View numberView=(View) inflater.inflate(R.layout.item_number, null);
					TextView numberText=(TextView) numberView.findViewById(R.id.txt_number);
					numberText.setText(String.valueOf(j));
					unitList.add(numberView);
				}
				
				ArrayList tensList=new ArrayList();
				for(j=0;j<10;j++)
				{
					View numberView=(View) inflater.inflate(R.layout.item_number, null);
					TextView numberText=(TextView) numberView.findViewById(R.id.txt_number);
					numberText.setText(String.valueOf(j));
					tensList.add(numberView);
				}
				
				ArrayList hundredsList=new ArrayList();
				for(j=0;j<10;j++)
				{
					View numberView=(View) inflater.inflate(R.layout.item_number, null);
					TextView numberText=(TextView) numberView.findViewById(R.id.txt_number);
					numberText.setText(String.valueOf(j));
					hundredsList.add(numberView);
				}
				
				DirectionalViewPager unitPager=(DirectionalViewPager) pageView.findViewById(R.id.pagerview_esr1);
				unitPager.setOrientation(DirectionalViewPager.VERTICAL);
				ListPagerAdapter listUnitPagerAdapter=new ListPagerAdapter(this, unitList);
				unitPager.setAdapter(listUnitPagerAdapter);
				unitPager.setOnPageChangeListener(new Das28PageScrollListener(this));
				
				DirectionalViewPager tensPager=(DirectionalViewPager) pageView.findViewById(R.id.pagerview_esr2);
				tensPager.setOrientation(DirectionalViewPager.VERTICAL);
				ListPagerAdapter listTensPagerAdapter=new ListPagerAdapter(this, tensList);
				tensPager.setAdapter(listTensPagerAdapter);
				tensPager.setOnPageChangeListener(new AssDas28EsrTensWheelListener(this));
				
				DirectionalViewPager zeroPager=(DirectionalViewPager) pageView.findViewById(R.id.pagerview_esr3);
				zeroPager.setOrientation(DirectionalViewPager.VERTICAL);
				ListPagerAdapter zeroPagerAdapter=new ListPagerAdapter(this, hundredsList);
				zeroPager.setAdapter(zeroPagerAdapter);
				zeroPager.setOnPageChangeListener(new AssDas28EsrUnitsWheelListener(this));
				
				// Splits the stored ESR into digits, so 135 gives 1, 3 and 5. The wheel named
				// unitPager shows the hundreds digit and zeroPager shows the units digit.
				DataPoint dpesr=(DataPoint) question.options.get(0);
				esr_hunds=(int) (dpesr.ratio/100);
				esr_tens=(int) (dpesr.ratio%100/10);
				esr_unit=(int) (dpesr.ratio%100%10);
				unitPager.setCurrentItem(esr_hunds);
				tensPager.setCurrentItem(esr_tens);
				zeroPager.setCurrentItem(esr_unit);
				
				//----------------------------------超敏C-反应蛋白滚动选择器-----------------------------
				ArrayList integerList1=new ArrayList();
				for(j=0;j<10;j++)
				{
					View numberView=(View) inflater.inflate(R.layout.item_number, null);
					TextView numberText=(TextView) numberView.findViewById(R.id.txt_number);
					numberText.setText(String.valueOf(j));
					integerList1.add(numberView);
				}
				
				ArrayList integerList2=new ArrayList();
				for(j=0;j<10;j++)
				{
					View numberView=(View) inflater.inflate(R.layout.item_number, null);
					TextView numberText=(TextView) numberView.findViewById(R.id.txt_number);
					numberText.setText(String.valueOf(j));
					integerList2.add(numberView);
				}
				
				ArrayList decimalList1=new ArrayList();
				for(j=0;j<10;j++)
				{
					View numberView=(View) inflater.inflate(R.layout.item_number_small, null);
					TextView numberText=(TextView) numberView.findViewById(R.id.txt_number);
					numberText.setText(String.valueOf(j));
					decimalList1.add(numberView);
				}
				
				ArrayList decimalList2=new ArrayList();
				for(j=0;j<10;j++)
				{
					View numberView=(View) inflater.inflate(R.layout.item_number_small, null);
					TextView numberText=(TextView) numberView.findViewById(R.id.txt_number);
					numberText.setText(String.valueOf(j));
					decimalList2.add(numberView);
				}
				
				DirectionalViewPager pagerCrpInt1=(DirectionalViewPager) pageView.findViewById(R.id.pagerview_crp1_integer);
				pagerCrpInt1.setOrientation(DirectionalViewPager.VERTICAL);
				ListPagerAdapter listPagerAdapterCrpInt1=new ListPagerAdapter(this, integerList1);
				pagerCrpInt1.setAdapter(listPagerAdapterCrpInt1);
				pagerCrpInt1.setOnPageChangeListener(new AssDas28CrpTensWheelListener(this));
				
				DirectionalViewPager pagerCrpInt2=(DirectionalViewPager) pageView.findViewById(R.id.pagerview_crp2_integer);
				pagerCrpInt2.setOrientation(DirectionalViewPager.VERTICAL);
				ListPagerAdapter listPagerAdapterCrpInt2=new ListPagerAdapter(this, integerList2);
				pagerCrpInt2.setAdapter(listPagerAdapterCrpInt2);
				pagerCrpInt2.setOnPageChangeListener(new AssDas28CrpUnitsWheelListener(this));
				
				DirectionalViewPager pagerCrpDec1=(DirectionalViewPager) pageView.findViewById(R.id.pagerview_crp1_decimal);
				pagerCrpDec1.setOrientation(DirectionalViewPager.VERTICAL);
				ListPagerAdapter listPagerAdapterCrpDec1=new ListPagerAdapter(this, decimalList1);
				pagerCrpDec1.setAdapter(listPagerAdapterCrpDec1);
				pagerCrpDec1.setOnPageChangeListener(new AssDas28CrpTenthsWheelListener(this));
				
				DirectionalViewPager pagerCrpDec2=(DirectionalViewPager) pageView.findViewById(R.id.pagerview_crp2_decimal);
				pagerCrpDec2.setOrientation(DirectionalViewPager.VERTICAL);
				ListPagerAdapter listPagerAdapterCrpDec2=new ListPagerAdapter(this, decimalList2);
				pagerCrpDec2.setAdapter(listPagerAdapterCrpDec2);
				pagerCrpDec2.setOnPageChangeListener(new AssDas28CrpHundredthsWheelListener(this));
				
				// Scales CRP by 100 and rounds it through format to a whole number of hundredths.
				// For example, 12.34 becomes 1234, giving the digits 1, 2, 3 and 4 for the four
				// wheels.
				DataPoint dpcrp=(DataPoint) question2.options.get(0);
				String s=String.format("%.0f",dpcrp.ratio*100);
				int x=Integer.valueOf(s);
				crp_hunds_int=(int)(x/1000);//整数十位
				crp_tens_int=(int)(x%1000/100);//整数个位
				crp_unit_int=(int)(x%1000%100/10);//小数一位
				crp_tenths_dec=(int)(x%1000%100%10);//小数二位
				pagerCrpInt1.setCurrentItem(crp_hunds_int);
				pagerCrpInt2.setCurrentItem(crp_tens_int);
				pagerCrpDec1.setCurrentItem(crp_unit_int);
				pagerCrpDec2.setCurrentItem(crp_tenths_dec);
				
				pageViews.add(pageView);
			}
			else if(question.id==5)
			{
				// The score page is inflated empty here; bindScoreSlider fills it from question 4
				// when given this view.
				pageView=(View) inflater.inflate(R.layout.page_assscore_select, null);
				
				pageViews.add(pageView);
			}
			else if(question.type==4 && question.id==6)
			{
				// j advances twice per pass (the loop step plus the j++ below), so eight questions
				// become four pages of two: i and i+1, i+2 and i+3, and so on. Page tags and upper
				// grid tags are 0, 2, 4 and 6, and lower grid tags are 1, 3, 5 and 7, each being
				// the question's offset within the block.
				for(j=0;j<8;j++)
				{
					Question question3=(Question) questionList.get(i+j);
					
					pageView=(View) inflater.inflate(R.layout.page_asshaq_select, null);
					pageView.setTag(j);
					
					TextView quString1=(TextView) pageView.findViewById(R.id.txt_question1);
					quString1.setText(question3.title);
					
					AdaptiveHeightGridView gvTag1=(AdaptiveHeightGridView) pageView.findViewById(R.id.gv_option1_list);
					gvTag1.setTag(j);
					
					OptionListAdapter optionAdapter1=new OptionListAdapter(this, this);
					/**标注进入此段后属于选择了哪个问题*/
					optionAdapter1.setSelectedIndex(j);		
					
					gvTag1.setAdapter(optionAdapter1);
					gvTag1.setOnItemClickListener(new AssDas28HaqFirstItemClickListener(this));
					
					j++;	//下一个问题
					Question question2=(Question) questionList.get(i+j);
					
					TextView quString2=(TextView) pageView.findViewById(R.id.txt_question2);
					quString2.setText(question2.title);
					
					AdaptiveHeightGridView gvTag2=(AdaptiveHeightGridView) pageView.findViewById(R.id.gv_option2_list);
					gvTag2.setTag(j);
					
					OptionListAdapter optionAdapter2=new OptionListAdapter(this, this);
					optionAdapter2.setSelectedIndex(j);
					
					gvTag2.setAdapter(optionAdapter2);
					gvTag2.setOnItemClickListener(new AssDas28HaqItemClickListener(this));
					
					pageViews.add(pageView);
				}
					// Together with the loop's own i++, this moves past all eight questions of the
					// block.
					i+=7;
			}
			else if(question.id==89)
			{
				// Only the title is set here; bindMstimeSlider supplies the slider from question
				// 13.
				pageView=(View) inflater.inflate(R.layout.page_assms_select, null);
				
				TextView textView=(TextView) pageView.findViewById(R.id.txt_info);
				textView.setText(question.title);
				
				pageViews.add(pageView);
			}
		}
		// The result page is appended last, so currentStep == pageViews.size()-1 identifies it
		// everywhere.
		pageViews.add(inflater.inflate(R.layout.page_assdas28_result, null));
		
		// Fills the result page right away when a restored report exists.
		showResults();
	}
	
	
	
	/**
	 * Returns false and shows a toast when the current page lacks a required answer. Steps 0, 1, 3
	 * and 8 need nothing, and any step not listed passes. Step 2 needs ESR or CRP to be non-zero.
	 * Steps 4 to 7 need one option with status 1 in each of the page's two questions.
	 */
	private boolean validateCurrentStep()
	{
		boolean isValid=true;
		
		if(currentStep==0 || currentStep==1 || currentStep==3 || currentStep==8)
		{
			isValid=true;
		}
		else if(currentStep==2)
		{
			// Both values at zero counts as unanswered; one non-zero value is enough.
			Question question1=(Question) questionList.get(2);
			Question question2=(Question) questionList.get(3);
			
			DataPoint dp1=(DataPoint) question1.options.get(0);
			DataPoint dp2=(DataPoint) question2.options.get(0);
			if(dp1.ratio==0 && dp2.ratio==0)
			{
				showToast(getResources().getString(R.string.ass_das28_noanswer_esrcrp));
				isValid=false;
			}
		}
		else if(currentStep==4 || currentStep==5 || currentStep==6 || currentStep==7)
		{
			Question question1,question2;
			// Maps the page to its pair of questions. Step 5 gives j = 2, so questions 7 and 8 are
			// checked and the toast numbers them 3 and 4.
			int j=(currentStep-4)*2;
			
			question1=(Question) questionList.get(j+5);
			question2=(Question) questionList.get(j+5+1);
			
			boolean a1=false,a2=false;
			for(DataPoint dp : (ArrayList<DataPoint>) question1.options)
			{
				if(dp.status==1)
				{
					a1=true;
					break;
				}
			}
			for(DataPoint dp : (ArrayList<DataPoint>) question2.options)
			{
				if(dp.status==1)
				{
					a2=true;
					break;
				}
			}
			
			String noAnswerInfo=getResources().getString(R.string.ass_haq_noanswer_sel);
			// The first question is reported first; the second is checked only once the first has
			// an answer.
			if(a1==false)
			{
				showToast(String.format(noAnswerInfo, j+1));
				return false;
			}
			else if(a2==false)
			{
				showToast(String.format(noAnswerInfo, j+2));
				isValid=false;
			}
		}
		
		return isValid;
	}
	
	/**
	 * Shows the progress message and runs AssDas28SubmitTask on a new thread, off the UI thread.
	 * The outcome arrives through messageHandler.
	 */
	private void submitData()
	{
		showProgressMessage("数据提交中，请稍等...");
        new Thread(new AssDas28SubmitTask(this)).start();
	}
	
	/**保存评估报告，并把结果发给界面线程*/
	void submitAssessment(boolean isSucceed) {
		// The return code of saveAndQueue chooses the message. 1 sends what=1 and returns at once;
		// -1, -2 and any other value pick an error string that is sent as what=2 in obj. No view
		// is touched here, and results reach the UI only through messageHandler.
		int saveResult;
        String errorText = null;

        saveResult = new EvaluateReportStore().saveAndQueue(reportData, isSucceed);

        switch (saveResult) {
            case 1:
                Message message = messageHandler.obtainMessage();
                message.what = 1;
                messageHandler.sendMessage(message);
                return;
            case -1:
                // 保存失败
                errorText = getResources().getString(R.string.oper_error_save);
                break;
            case -2:
                errorText = getResources().getString(R.string.oper_error_moresyndata);
                break;
            default:
                errorText = getResources().getString(R.string.oper_error_default);
                break;
        }

        Message message = messageHandler.obtainMessage();
        message.obj = errorText;
        message.what = 2;
        messageHandler.sendMessage(message);
    }
	
	/**
	 * Replaces one digit of the stored CRP value. groupIndex 0 to 3 selects tens, units, tenths or
	 * hundredths, and indexInGroup is the new digit. For example, 12.34 with groupIndex 2 and
	 * index 7 becomes 1274 hundredths, stored as 12.74. An unknown group stores the value rebuilt
	 * unchanged from its digits.
	 */
	@SuppressLint("DefaultLocale") 
	final void setCrpValue(int groupIndex, int indexInGroup) {
		DataPoint crpDataPoint;
		Question question8=(Question) questionList.get(3);
		crpDataPoint=(DataPoint) question8.options.get(0);
		
		// Uses the same rounding as buildPages, so the digits agree with what the wheels were set
		// to.
		String s=String.format("%.0f",crpDataPoint.ratio*100);
		int x=Integer.valueOf(s);
		int a=(int)(x/1000),b=(int)(x%1000/100),c=(int)(x%1000%100/10),d=(int)(x%1000%100%10);
		
		switch (groupIndex) {
		case 0:
			a=indexInGroup;
			break;
		case 1:
			b=indexInGroup;
			break;
		case 2:
			c=indexInGroup;
			break;
		case 3:
			d=indexInGroup;
			break;
		default:
			break;
		}
		
		x=(int)(a*1000+b*100+c*10+d);
		

		// Dividing by 100.0F keeps the two decimal places as a float.
		crpDataPoint.ratio=x/100.0F;
	}
	
	/**设置血沉的值*/
	void setEsrValue(int groupIndex, int indexInGroup) {
		// Rebuilds ESR from its three digits with one of them replaced; groupIndex 0, 1 and 2 are
		// hundreds, tens and units. Starting from 135, groupIndex 0 with index 2 gives 235. A
		// result over 250 is stored as 250 and the three wheels are reset to 2, 5 and 0, so 235
		// followed by a tens digit of 9 (295) is pulled back.
		DataPoint esrDataPoint;
		int x;	//结果
		Question question7=(Question) questionList.get(2);
		esrDataPoint=(DataPoint) question7.options.get(0);
		int a=(int)(esrDataPoint.ratio/100),b=(int)(esrDataPoint.ratio%100/10),c=(int)(esrDataPoint.ratio%100%10);
		
		switch (groupIndex) {
		case 0:
			a=indexInGroup;
			break;
		case 1:
			b=indexInGroup;
			break;
		case 2:
			c=indexInGroup;
			break;
		default:
			break;
		}
		
		x=(int)(a*100+b*10+c);
		
		if(x>250) {
			esrDataPoint.ratio=250;
			// Page 2 is the lab-value page built by buildPages.
			View pageview=(View) pageViews.get(2);
			DirectionalViewPager pagerEsr1=(DirectionalViewPager) pageview.findViewById(R.id.pagerview_esr1);
			DirectionalViewPager pagerEsr2=(DirectionalViewPager) pageview.findViewById(R.id.pagerview_esr2);
			DirectionalViewPager pagerEsr3=(DirectionalViewPager) pageview.findViewById(R.id.pagerview_esr3);
			pagerEsr1.setCurrentItem(2);//如果选择大于250的三位数，自动弹回250
			pagerEsr2.setCurrentItem(5);
			pagerEsr3.setCurrentItem(0);
			
		} else {
			esrDataPoint.ratio=x;
		}
	}	
	
	/**把关节显示到图上*/
	void layoutTendjointBody(View pageView) {
		// Positions and colours the body-map buttons of one joint page. The page tag, 0 or 1,
		// picks both the question and the show-type field, and the container is visible only while
		// that show type is 0. Option i maps to ButtonLayout.bodyButtonIds[i], and options beyond
		// the number of ids are not drawn.
		int i;
		FrameLayout bodyContainer;
		RelativeLayout.LayoutParams layoutParams;	//定义布局参数
		int jointPageIndex=(Integer) pageView.getTag();	//页面在viewpager中的索引0-1之间
		/**人体关节布局*/
		bodyContainer = (FrameLayout) pageView.findViewById(R.id.container_body); 
		layoutParams = (RelativeLayout.LayoutParams) bodyContainer.getLayoutParams();
		layoutParams.width = (int) (ButtonLayout.screenSize[0] * screenScale);
		layoutParams.height = (int) (ButtonLayout.screenSize[1] * screenScale);
		if (jointPageIndex ==0) {
			if(tendjointShowType==0) {
			bodyContainer.setVisibility(View.VISIBLE);
			} else {
			bodyContainer.setVisibility(View.INVISIBLE);
				}
			}else {
			if(swelljointShowType==0) {
			bodyContainer.setVisibility(View.VISIBLE);
			} else {
				bodyContainer.setVisibility(View.INVISIBLE);
			}
		}
		int buttonWidth=(int) (ButtonLayout.buttonSize[0] * screenScale);	//在单位为px的屏幕中的宽度
		int buttonHeight = (int) (ButtonLayout.buttonSize[1] * screenScale);	//在单位为px的屏幕中的高度
		Question question=(Question) questionList.get(jointPageIndex);		
		
		int jointButtonCount;
		if (question.options.size() > ButtonLayout.bodyButtonIds.length)
			jointButtonCount = ButtonLayout.bodyButtonIds.length;	//如果所有关节的数量大于关节button的数目那么直接等于关节button的数目
		else
			jointButtonCount = question.options.size();	//否则将数据的数量付给关节button数
		/**遍历数据设置button的位置和图标*/
		
		for (i = 0; i < jointButtonCount; i++) {	
			ImageView jButton;
			DataPoint dp=(DataPoint) question.options.get(i);
			jButton = (ImageView) pageView.findViewById(ButtonLayout.bodyButtonIds[i]);	//控件ID赋给关节button
			// The tag packs page and option id, so option 7 on page 1 becomes 10007. Click
			// handlers split it with /10000 for the page and %10000 for the id, which requires ids
			// below 10000.
			jButton.setTag(dp.id+jointPageIndex*10000);
			jButton.setOnClickListener(this);
			/**   计算相对布局的布局参数	*/
			int leftMargin = (int)(ButtonLayout.bodyButtonGroups[i][0] * screenScale-buttonWidth/2);
			int topMargin =(int)( ButtonLayout.bodyButtonGroups[i][1] * screenScale-buttonHeight/2);
			FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams)  jButton.getLayoutParams();
			buttonParams.leftMargin = leftMargin;
			buttonParams.topMargin = topMargin;
			buttonParams.width = buttonWidth;
			buttonParams.height = buttonHeight;
			jButton.setLayoutParams(buttonParams);
			if (dp.status == 1){
				// j04 and j09 open the hand panels, so they use their own icons: circle07 or
				// circle08 when selected (by page), circle05 otherwise. Other joints use circle02
				// on the first page, circle03 on the second, and circle01 when unselected.
				if(ButtonLayout.bodyButtonIds[i]==R.id.btn_body_j04  || ButtonLayout.bodyButtonIds[i]==R.id.btn_body_j09) {
					if(jointPageIndex==0) {
					jButton.setImageResource(R.drawable.icon_ass_circle07); /**选中*/
					} else {
						jButton.setImageResource(R.drawable.icon_ass_circle08); /**选中*/
					}
					} else {
						if(jointPageIndex==0) {
					jButton.setImageResource(R.drawable.icon_ass_circle02); /**选中*/
					} else {
						jButton.setImageResource(R.drawable.icon_ass_circle03); /**选中*/
					}
					}
			} else {
				if(ButtonLayout.bodyButtonIds[i]==R.id.btn_body_j04  || ButtonLayout.bodyButtonIds[i]==R.id.btn_body_j09) {
					jButton.setImageResource(R.drawable.icon_ass_circle05);/**未选中*/
				}else {
					jButton.setImageResource(R.drawable.icon_ass_circle01);/**未选中*/
				}
			}
		}
	
	}
	/**把左手关节显示到图上*/
	void layoutLefthandBody(View pageView) {
		// Same scheme for the left-hand panel, which is visible when the page's show type is 1.
		// Its joints are the items of the option with id 29, not the top-level options, and
		// without such an option no button is set. Buttons use the same page*10000 tag packing.
		int i;
		FrameLayout bodyContainer;
		RelativeLayout.LayoutParams layoutParams;	//定义布局参数
		int jointPageIndex=(Integer) pageView.getTag();	//页面在viewpager中的索引0-1之间
		/**左手关节布局*/
		bodyContainer = (FrameLayout) pageView.findViewById(R.id.container_lefthand); 
		layoutParams = (RelativeLayout.LayoutParams) bodyContainer.getLayoutParams();
		layoutParams.width = (int) (ButtonLayout.screenSize[0] * screenScale);
		layoutParams.height = (int) (ButtonLayout.screenSize[1] * screenScale);
		if(jointPageIndex==0) {
			if(tendjointShowType==1) {
			bodyContainer.setVisibility(View.VISIBLE);
			} else {
			bodyContainer.setVisibility(View.INVISIBLE);
			}
		}else {
			if(swelljointShowType==1) {
			bodyContainer.setVisibility(View.VISIBLE);
			} else {
			bodyContainer.setVisibility(View.INVISIBLE);
			}
		}
		int buttonWidth=(int) (ButtonLayout.buttonSize[0] * screenScale);	//在单位为px的屏幕中的宽度
		int buttonHeight = (int) (ButtonLayout.buttonSize[1] * screenScale);	//在单位为px的屏幕中的高度
		Question question=(Question) questionList.get(jointPageIndex);		
		DataPoint lefhand = null;
		for(DataPoint dp: (ArrayList<DataPoint>) question.options) {
			if(dp.id==29) 
			{
				lefhand = dp;
				break;
			}
		}
		if(lefhand != null ) {
			DataPoint dp;
			int jointButtonCount;
			if (lefhand.items.size() > ButtonLayout.leftHandButtonIds.length)
				jointButtonCount = ButtonLayout.leftHandButtonIds.length;	//如果所有关节的数量大于关节button的数目那么直接等于关节button的数目
			else
				jointButtonCount = lefhand.items.size();	//否则将数据的数量付给关节button数
				/**遍历数据设置button的位置和图标*/
			for (i = 0; i < jointButtonCount; i++) {		
				ImageView jButton;
				dp=(DataPoint) lefhand.items.get(i);
				jButton = (ImageView) pageView.findViewById(ButtonLayout.leftHandButtonIds[i]);
				jButton.setTag(dp.id+jointPageIndex*10000);
				jButton.setOnClickListener(this);
				/**   计算相对布局的布局参数	*/
				int leftMargin = (int)(ButtonLayout.leftHandButtonGroups[i][0] * screenScale-buttonWidth/2);
				int topMargin = (int)(ButtonLayout.leftHandButtonGroups[i][1] * screenScale-buttonHeight/2);
				FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams)  jButton.getLayoutParams();
				buttonParams.leftMargin = leftMargin;
				buttonParams.topMargin = topMargin;
				buttonParams.width = buttonWidth;
				buttonParams.height = buttonHeight;
				jButton.setLayoutParams(buttonParams);
				if (dp.status == 1){
					if(jointPageIndex==0) {
						jButton.setImageResource(R.drawable.icon_ass_circle02); /**如果左手被选中设置圆形的颜色*/
						} else {
							jButton.setImageResource(R.drawable.icon_ass_circle03); /**如果左手被选中设置圆形的颜色*/
						}
				} else {
					jButton.setImageResource(R.drawable.icon_ass_circle01); /**未选中*/
				}
			}
		}
	}
	/**把右手关节显示到图上*/
	void layoutRighthandBody(View pageView) {
		// Mirror of layoutLefthandBody for the option with id 30 and show type 3.
		int i;
		FrameLayout bodyContainer;
		RelativeLayout.LayoutParams layoutParams;	//定义布局参数
		int jointPageIndex=(Integer) pageView.getTag();	//页面在viewpager中的索引0-1之间
		/**右手关节布局*/
		bodyContainer = (FrameLayout) pageView.findViewById(R.id.container_righthand); 
		layoutParams = (RelativeLayout.LayoutParams) bodyContainer.getLayoutParams();
		layoutParams.width = (int) (ButtonLayout.screenSize[0] * screenScale);
		layoutParams.height = (int) (ButtonLayout.screenSize[1] * screenScale);
		if(jointPageIndex==0) {
			if(tendjointShowType==3) {
			bodyContainer.setVisibility(View.VISIBLE);
			} else {
			bodyContainer.setVisibility(View.INVISIBLE);
			}
		}else {
			if(swelljointShowType==3) {
			bodyContainer.setVisibility(View.VISIBLE);
			} else {
			bodyContainer.setVisibility(View.INVISIBLE);
			}
		}
		int buttonWidth=(int) (ButtonLayout.buttonSize[0] * screenScale);	//在单位为px的屏幕中的宽度
		int buttonHeight = (int) (ButtonLayout.buttonSize[1] * screenScale);	//在单位为px的屏幕中的高度
		Question question=(Question) questionList.get(jointPageIndex);		
		DataPoint righthand = null;
		for(DataPoint dp: (ArrayList<DataPoint>) question.options) {
			if(dp.id==30) 
			{
				righthand = dp;
				break;
			}
		}
		if(righthand != null ) {
			DataPoint dp;
			int jointButtonCount;
			if (righthand.items.size() > ButtonLayout.rightHandButtonIds.length)
				jointButtonCount = ButtonLayout.rightHandButtonIds.length;	//如果所有关节的数量大于关节button的数目那么直接等于关节button的数目
			else
				jointButtonCount = righthand.items.size();	//否则将数据的数量付给关节button数
				/**遍历数据设置button的位置和图标*/
			for (i = 0; i < jointButtonCount; i++) {		
				ImageView jButton;
				dp=(DataPoint) righthand.items.get(i);
				jButton = (ImageView) pageView.findViewById(ButtonLayout.rightHandButtonIds[i]);
				jButton.setTag(dp.id+jointPageIndex*10000);
				jButton.setOnClickListener(this);
				/**   计算相对布局的布局参数	*/
				int leftMargin = (int)(ButtonLayout.rightHandButtonGroups[i][0] * screenScale-buttonWidth/2);
				int topMargin = (int)(ButtonLayout.rightHandButtonGroups[i][1] * screenScale-buttonHeight/2);
				FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams)  jButton.getLayoutParams();
				buttonParams.leftMargin = leftMargin;
				buttonParams.topMargin = topMargin;
				buttonParams.width = buttonWidth;
				buttonParams.height = buttonHeight;
				jButton.setLayoutParams(buttonParams);
				if (dp.status == 1){
					if(jointPageIndex==0) {
						jButton.setImageResource(R.drawable.icon_ass_circle02); /**如果右手被选中设置圆形的颜色*/
						} else {
							jButton.setImageResource(R.drawable.icon_ass_circle03); /**如果右手被选中设置圆形的颜色*/
						}
				} else {
					jButton.setImageResource(R.drawable.icon_ass_circle01); /**未选中*/
				}
			}
		}
	
	}
	
	/**人体图与左右手之间的3D翻转动画*/
	private void animateBodyPanel(ViewGroup parentView, View frontView, View backView, int index, float start, float end) {
		// index > -1 is a forward flip, which hides backView (the hand panel) before rotating.
		// index -1 is the return flip, which hides frontView (the body map) instead.
		// FlipAnimationListener receives both views and the index. The rotation pivots on
		// parentView's centre, runs 400 ms with accelerating speed, and fillAfter keeps the final
		// angle after it ends.
		final float centerX = parentView.getWidth() / 2.0f;
		final float centerY = parentView.getHeight() / 2.0f;
	
		if (index > -1)
			backView.setVisibility(View.INVISIBLE);
		else
			frontView.setVisibility(View.INVISIBLE);
	
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
		rotation.setDuration(400);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipAnimationListener(this, parentView, frontView, backView, index));
	
		parentView.startAnimation(rotation);
	}
	/**点击关节时界面的变化*/
	private void toggleTendjointChoice(ImageView circleImage) {
		// Flips the tapped body-map joint. The page comes from tag/10000 and the option id from
		// tag%10000. The matching DataPoint toggles its status, the page's total counter moves by
		// one without going below zero, and the icon and the page's txt_count are updated. A tag
		// that matches no option changes only the count text.
		ArrayList ad;
		/**第一个判断条件进入index=0，那么面板就是和关节相关面板，点击后关节状态会有所变化*/
		if (((Integer) circleImage.getTag()) / 10000 == 0) {
			ad = ((Question) questionList.get(0)).options;
			for (DataPoint adItem : (ArrayList<DataPoint>) ad) {
				/**如果点击与关节集合的 id 相同*/
				if (adItem.id == ((Integer) circleImage.getTag()) % 10000) {
					if (adItem.status == 1) {
						adItem.status = 0;
						if (selectedAllTendjointCount > 0)
							selectedAllTendjointCount--;
						circleImage.setImageResource(R.drawable.icon_ass_circle01);/** 关节未选中 */
					} else {
						adItem.status = 1;
						selectedAllTendjointCount++;
						circleImage.setImageResource(R.drawable.icon_ass_circle02);/** 关节选中 */
					}
				}
			}
			/**统计数量*/
			((TextView) ((View) pageViews.get(0)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllTendjointCount));
		} else {
			ad = ((Question) questionList.get(1)).options;
			for (DataPoint adItem : (ArrayList<DataPoint>) ad) {
				/**如果点击与关节集合的 id 相同*/
				if (adItem.id == ((Integer) circleImage.getTag()) % 10000) {
					if (adItem.status == 1) {
						adItem.status = 0;
						if (selectedAllSwelljointCount > 0)
							selectedAllSwelljointCount--;
						circleImage.setImageResource(R.drawable.icon_ass_circle01);/** 关节未选中 */
					} else {
						adItem.status = 1;
						selectedAllSwelljointCount++;
						circleImage.setImageResource(R.drawable.icon_ass_circle03);/** 关节选中 */
					}
				}
			}
			((TextView) ((View) pageViews.get(1)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllSwelljointCount));
		}
	}

	/**点击左手关节时切换其选中状态*/
	private void toggleLefthandChoice(ImageView circleImage) {
		// Same as toggleTendjointChoice, but it searches the items of the option with id 29 and
		// also moves the left-hand counter that onClick later uses for the j04 icon. On the first
		// page the whole tag is compared, which equals tag%10000 there because the page part is 0.
		ArrayList ad;
		DataPoint lefhand = null;
		/**如判断条件进入index=0，那么面板就是和关节相关面板*/
		if (((Integer) circleImage.getTag()) / 10000 == 0) {
			ad = ((Question) questionList.get(0)).options;
			for (DataPoint adItem : (ArrayList<DataPoint>) ad) {
				if (adItem.id == 29) {
					lefhand = adItem;
					break;
				}
			}
			if(lefhand != null) {
				ArrayList adL = lefhand.items;
				/**如果点击与关节集合的 id 相同*/
				for (DataPoint adItem : (ArrayList<DataPoint>) adL) {		
					if (adItem.id == ((Integer) circleImage.getTag())) {
						if (adItem.status == 1) {
							adItem.status = 0;
							if (selectedAllTendjointCount > 0)
								selectedAllTendjointCount--;
							if (selectedLefthandTendjointCount > 0)
								selectedLefthandTendjointCount--;
							circleImage.setImageResource(R.drawable.icon_ass_circle01);/** 关节未选中 */
						} else {
							adItem.status = 1;
							selectedAllTendjointCount++;
							selectedLefthandTendjointCount++;
							circleImage.setImageResource(R.drawable.icon_ass_circle02);/** 关节选中 */
						}
					}
				}
				/**统计数量*/
				((TextView) ((View) pageViews.get(0)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllTendjointCount));
			}
		} else {
			ad = ((Question) questionList.get(1)).options;
			for (DataPoint adItem : (ArrayList<DataPoint>) ad) {
				if (adItem.id == 29) {
					lefhand = adItem;
					break;
				}
			}
			if(lefhand != null) {
				ArrayList adL = lefhand.items;
				for (DataPoint adItem : (ArrayList<DataPoint>) adL) {
					if (adItem.id == ((Integer) circleImage.getTag()) % 10000) {
						if (adItem.status == 1) {
							adItem.status = 0;
							if (selectedAllSwelljointCount > 0)
								selectedAllSwelljointCount--;
							if (selectedLefthandSwelljointCount > 0)
								selectedLefthandSwelljointCount--;
							circleImage.setImageResource(R.drawable.icon_ass_circle01);/** 关节未选中 */
						} else {
							adItem.status = 1;
							selectedAllSwelljointCount++;
							selectedLefthandSwelljointCount++;
							circleImage.setImageResource(R.drawable.icon_ass_circle03);/** 关节选中 */
						}
					}
				}
				/**统计数量*/
				((TextView) ((View) pageViews.get(1)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllSwelljointCount));
			}
		}
	}
	/**点击右手关节时切换其选中状态*/
	private void toggleRighthandChoice(ImageView circleImage) {
		// Mirror of toggleLefthandChoice for the option with id 30 and the right-hand counters
		// used for the j09 icon.
		ArrayList ad;
		DataPoint righthand = null;
		/**如果判断条件进入index=0，那么面板就是和关节相关面板*/
		if (((Integer) circleImage.getTag()) / 10000 == 0) {
			ad = ((Question) questionList.get(0)).options;
			/**找出畏冷或者肿胀的右手*/
			for (DataPoint adItem : (ArrayList<DataPoint>) ad) {
				if (adItem.id == 30) {
					righthand = adItem;
					break;
				}
			}
			if(righthand != null) {
				ArrayList adL = righthand.items;
				/**如果点击与关节集合的 id 相同*/
				for (DataPoint adItem : (ArrayList<DataPoint>) adL) {
					if (adItem.id == ((Integer) circleImage.getTag())) {
						if (adItem.status == 1) {
							adItem.status = 0;
							if (selectedAllTendjointCount > 0)
								selectedAllTendjointCount--;
							if (selectedRighthandTendjointCount > 0)
								selectedRighthandTendjointCount--;
							circleImage.setImageResource(R.drawable.icon_ass_circle01);/** 关节未选中 */
						} else {
							adItem.status = 1;
							selectedAllTendjointCount++;
							selectedRighthandTendjointCount++;
							circleImage.setImageResource(R.drawable.icon_ass_circle02);/** 关节选中 */
						}
					}
				}
				/**统计选中的数量*/
				((TextView) ((View) pageViews.get(0)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllTendjointCount));
			}
		} else {
			ad = ((Question) questionList.get(1)).options;
			/**找出畏冷或者肿胀的右手*/
			for (DataPoint adItem : (ArrayList<DataPoint>) ad) {
				if (adItem.id == 30) {
					righthand = adItem;
					break;
				}
			}
			if(righthand != null) {
				ArrayList adL = righthand.items;
				/**如果点击与关节集合的 id 相同*/
				for (DataPoint adItem : (ArrayList<DataPoint>) adL) {
					if (adItem.id == ((Integer) circleImage.getTag()) % 10000) {
						if (adItem.status == 1) {
							adItem.status = 0;
							if (selectedAllSwelljointCount > 0)
								selectedAllSwelljointCount--;
							if (selectedRighthandSwelljointCount > 0)
								selectedRighthandSwelljointCount--;
							circleImage.setImageResource(R.drawable.icon_ass_circle01);/** 关节未选中 */
						} else {
							adItem.status = 1;
							selectedAllSwelljointCount++;
							selectedRighthandSwelljointCount++;
							circleImage.setImageResource(R.drawable.icon_ass_circle03);/** 关节选中 */
						}
					}
				}
				/**统计数量*/
				((TextView) ((View) pageViews.get(1)).findViewById(R.id.txt_count)).setText(String.valueOf(selectedAllSwelljointCount));
			}
		}
	}
	/**
	 * Sets the bar buttons from currentStep. On the result page the middle button offers
	 * consultation and the right one the report. On the page before it the right button reads
	 * submit, and the middle button is hidden only on step 0. pageViews must already be built.
	 */
	final void updateNavigationButtons()
	{
		if(currentStep==pageViews.size()-1)
		{
			middleButton.setVisibility(View.VISIBLE);
			middleButton.setText(getResources().getString(R.string.btn_consult));
			
			rightButton.setText(getResources().getString(R.string.btn_report));
		}
		else
		{
			if(currentStep==0)
			{
				middleButton.setVisibility(View.INVISIBLE);
			}
			else
			{
				middleButton.setVisibility(View.VISIBLE);
			}
			
			if(currentStep==pageViews.size()-2)
			{
				rightButton.setText(getResources().getString(R.string.btn_submit));
			}
			else
			{
				rightButton.setText(getResources().getString(R.string.btn_next));
			}
		}
	}
	/**
	 * Sets the title per step and shows the side help button on steps 0, 2 and 3, the steps with
	 * overlays. Each overlay opens by itself once per app version: the stored version string is
	 * compared with the current one and updated before showing, so later visits in the same
	 * version skip it. Steps above 8 get the result title.
	 */
	final void updateStepTitle()
	{
		switch(currentStep)
		{
			case 0:
				titleText.setText(getResources().getString(R.string.ass_das28haq_step_1));
                sideButton.setVisibility(View.VISIBLE);
			
				if(!AppStatus.getShowGuideJoint().equals(AppInfo.getVersionName(this)))
				{
					AppStatus.setShowGuideJoint(AppInfo.getVersionName(this));
					
					firstStepHelper.show();
				}
				
				break;
				case 1:
					titleText.setText(getResources().getString(R.string.ass_das28haq_step_2));
					sideButton.setVisibility(View.INVISIBLE);
					break;
			case 2:
				titleText.setText(getResources().getString(R.string.ass_das28haq_step_3));
                sideButton.setVisibility(View.VISIBLE);
				if(!AppStatus.getShowGuideNumber().equals(AppInfo.getVersionName(this)))
				{
					AppStatus.setShowGuideNumber(AppInfo.getVersionName(this));
					
					secondStepHelper.show();
				}
				
				break;
			case 3:
				titleText.setText(getResources().getString(R.string.ass_das28haq_step_4));
                sideButton.setVisibility(View.VISIBLE);
				if(!AppStatus.getShowGuideDas28SelfScore().equals(AppInfo.getVersionName(this)))
				{
					AppStatus.setShowGuideDas28SelfScore(AppInfo.getVersionName(this));
					
					thirdStepHelper.show();
				}
				
				break;
			case 4:
				titleText.setText(getResources().getString(R.string.ass_das28haq_step_5));
                sideButton.setVisibility(View.INVISIBLE);
				break;
			case 5:
				titleText.setText(getResources().getString(R.string.ass_das28haq_step_6));
                sideButton.setVisibility(View.INVISIBLE);
				break;
			case 6:
				titleText.setText(getResources().getString(R.string.ass_das28haq_step_7));
                sideButton.setVisibility(View.INVISIBLE);
				break;
			case 7:
				titleText.setText(getResources().getString(R.string.ass_das28haq_step_8));
                sideButton.setVisibility(View.INVISIBLE);
				break;
            case 8:
            	titleText.setText(getResources().getString(R.string.ass_das28haq_step_9));
            	sideButton.setVisibility(View.INVISIBLE);
				break;
			default:
				titleText.setText(getResources().getString(R.string.ass_result));
                sideButton.setVisibility(View.INVISIBLE);
				break;
		}
	}
	/**
	 * Fills the last page from reportData.
	 */
	final void showResults()
	{
		if(reportData != null)
		{
			View pageView=(View) pageViews.get(pageViews.size()-1);
			
			TextView txtDas28Result=(TextView) pageView.findViewById(R.id.txt_das28_result);
			txtDas28Result.setText(reportData.memo);
			
			TextView txtHaqResult=(TextView) pageView.findViewById(R.id.txt_haq_result);
			txtHaqResult.setText(reportData.extraNote);
			
			/**显示上午晨僵 */
			TextView txtMS=(TextView) pageView.findViewById(R.id.txt_ms_result);
			// Values are minutes. 0 shows the none text and up to 60 shows the minutes text. Above
			// 60 and below 120 shows the hour text with 60 subtracted, so 90 shows 30. 120 or more
			// shows the two-hour text.
			if(reportData.scoreType11==0.0) {
				txtMS.setText(getResources().getString(R.string.ass_ms_reuslt_none));
			} else if(reportData.scoreType11 <=60.0) {
				txtMS.setText(String.format(getResources().getString(R.string.ass_ms_reuslt_minute), reportData.scoreType11));
			} else if(60.0<reportData.scoreType11 && reportData.scoreType11 <120.0) {
				txtMS.setText(String.format(getResources().getString(R.string.ass_ms_reuslt_hour),reportData.scoreType11-60));
			} else {
				txtMS.setText(getResources().getString(R.string.ass_ms_reuslt_2hour));
			}
			
			TextView txtDas28Score=(TextView) pageView.findViewById(R.id.txt_das28_score);
			// Two decimals for scoreType1 here, none for scoreType2 below.
			txtDas28Score.setText(String.format("%.2f",reportData.scoreType1));
									
			ImageView imgDas28Trend=(ImageView) pageView.findViewById(R.id.img_das28_trend);
			// priority, and ordinal for the second score, choose the arrows: 1 up, 2 down,
			// anything else equal.
			if(reportData.priority==1)
			{
				imgDas28Trend.setImageResource(R.drawable.icon_asstrend_up);
			}
			else if(reportData.priority==2)
			{
				imgDas28Trend.setImageResource(R.drawable.icon_asstrend_down);
			}
			else
			{
				imgDas28Trend.setImageResource(R.drawable.icon_asstrend_equal);
			}
			
			View trendLayoutDas28=(View) pageView.findViewById(R.id.layout_das28_trend);
			trendLayoutDas28.setOnClickListener(new OpenDas28TrendAssessListener(this));
			
			TextView txtHaqScore=(TextView) pageView.findViewById(R.id.txt_haq_score);
			txtHaqScore.setText(String.format("%.0f",reportData.scoreType2));
			
			ImageView imgHaqTrend=(ImageView) pageView.findViewById(R.id.img_haq_trend);
			if(reportData.ordinal==1)
			{
				imgHaqTrend.setImageResource(R.drawable.icon_asstrend_up);
			}
			else if(reportData.ordinal==2)
			{
				imgHaqTrend.setImageResource(R.drawable.icon_asstrend_down);
			}
			else
			{
				imgHaqTrend.setImageResource(R.drawable.icon_asstrend_equal);
			}
			
			View trendLayoutHaq=(View) pageView.findViewById(R.id.layout_haq_trend);
			trendLayoutHaq.setOnClickListener(new HaqTrendAssessClickListener(this));
		}
	}
	@Override
	@SuppressLint("CutPasteId")
	public void onClick(View view) {
		// Dispatches by view id. Joint buttons reach here because the layout methods registered
		// this activity on them, and their tag tells which page and option they belong to.
		int jointPageIndex;
		ImageView circleImage;
		
		switch (view.getId()) {

		case R.id.btn_quit_bottom:
			 Intent intent = new Intent(this, MainActivity.class);
			 // CLEAR_TOP brings back an existing MainActivity and removes the activities above it,
			 // this one included.
			 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 startActivity(intent);
			break;
		case R.id.btn_middle_bottom:
			// Does nothing on step 0. Before the result page it steps back without validating; on
			// the result page it opens consultation and finishes this activity.
			if(currentStep>0)
			{
				if(currentStep<pageViews.size()-1)
				{
					currentStep--;
					
					updateNavigationButtons();
					pagerView.setCurrentItem(currentStep, true);
				}
				else
				{
					Intent intent2 = new Intent(AssDas28HaqActivity.this, ConsultSwitchActivity.class);
					intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent2);
					finish();
				}
			}
			break;
		case R.id.btn_right_bottom:
			// Input pages advance only after validateCurrentStep. On the page before the result, a
			// tap submits instead, and currentStep is not moved here.
			if(currentStep<pageViews.size()-1)
			{
				if(validateCurrentStep())
				{
					if(currentStep==pageViews.size()-2)
					{
						submitData();
					}
					else
					{
						currentStep++;
						
						updateNavigationButtons();
						pagerView.setCurrentItem(currentStep, true);
					}
				}
			}
			else
			{
				//查看报告
				Intent intent2 = new Intent(AssDas28HaqActivity.this, EvaDas28HaqReportActivity.class);
                // The report screen receives reportData under the same key onSaveInstanceState
                // uses.
                Bundle bundle = new Bundle();
                bundle.putSerializable("userevaluatereport_info", reportData);
                intent2.putExtras(bundle);
                startActivity(intent2);
				finishSelf(false);
			}
			break;
		case R.id.btn_right:
			// The overlay chosen here follows the same steps that make sideButton visible.
			if(currentStep==0)
			{
				firstStepHelper.show();
			}
			else if(currentStep==2)
			{
				secondStepHelper.show();
			}
			else if(currentStep==3)
			{
				thirdStepHelper.show();
			}
			break;
		// Body joints other than j04 and j09, which open hand panels instead of toggling.
		case R.id.btn_body_j01:
		case R.id.btn_body_j02:
		case R.id.btn_body_j03:
		case R.id.btn_body_j05:
		case R.id.btn_body_j06:
		case R.id.btn_body_j07:
		case R.id.btn_body_j08:
		case R.id.btn_body_j10:
			toggleTendjointChoice((ImageView) view);
			break;
		case R.id.btn_lefthand_j01:
		case R.id.btn_lefthand_j02:
		case R.id.btn_lefthand_j03:
		case R.id.btn_lefthand_j04:
		case R.id.btn_lefthand_j05:
		case R.id.btn_lefthand_j06:
		case R.id.btn_lefthand_j07:
		case R.id.btn_lefthand_j08:
		case R.id.btn_lefthand_j09:
		case R.id.btn_lefthand_j10:
			toggleLefthandChoice((ImageView) view);
			break;
		case R.id.btn_righthand_j01:
		case R.id.btn_righthand_j02:
		case R.id.btn_righthand_j03:
		case R.id.btn_righthand_j04:
		case R.id.btn_righthand_j05:
		case R.id.btn_righthand_j06:
		case R.id.btn_righthand_j07:
		case R.id.btn_righthand_j08:
		case R.id.btn_righthand_j09:
		case R.id.btn_righthand_j10:
			toggleRighthandChoice((ImageView) view);
			break;
		case R.id.btn_body_j04:		// 进入左手 
			// tag/10000 yields the page. The show type is set before flipping, so the layout
			// methods and the back button know which hand is open.
			jointPageIndex = (Integer) view.getTag() / 10000;
			View frontView, backView;
	
			if (jointPageIndex== 0) {
				tendjointShowType = 1;
				frontView = (View) pageViews.get(0);
			} else {
				swelljointShowType = 1;
				frontView = (View) pageViews.get(1);
			}
	
			animateBodyPanel((ViewGroup)frontView.findViewById(R.id.container_joint),frontView.findViewById(R.id.container_body) , 
					frontView.findViewById(R.id.container_lefthand), jointPageIndex, 0.0f, 90.0f);
			break;
		
		case R.id.btn_body_j09: // 进入右手	
			jointPageIndex = (Integer) view.getTag() / 10000;
			if (jointPageIndex== 0) {
				tendjointShowType = 3;
				frontView = (View) pageViews.get(0);
			} else {
				swelljointShowType = 3;
				frontView = (View) pageViews.get(1);
			}
		 /**点击关节名称将关节界面和左/右手切换带3D切换特效*/
            animateBodyPanel((ViewGroup)frontView.findViewById(R.id.container_joint),frontView.findViewById(R.id.container_body) ,
            		frontView.findViewById(R.id.container_righthand), jointPageIndex, 0.0f, 90.0f);
			break;
		case R.id.btn_backbody:		// 从左手或右手返回人体
			// The back button's tag is the question index set in buildPages, 0 for the first joint
			// page.
			if ((Integer) view.getTag() == 0) {		//畏冷
				frontView = (View) pageViews.get(0);
				ViewGroup jointView = (ViewGroup)frontView.findViewById(R.id.container_joint);
				View	bodyView=frontView.findViewById(R.id.container_body);
				if (tendjointShowType == 1) {
					backView = frontView.findViewById(R.id.container_lefthand);
					circleImage = (ImageView) frontView.findViewById(R.id.btn_body_j04);
					
					// The entry icon shows whether any joint in the closing hand panel is
					// selected.
					if (selectedLefthandTendjointCount > 0) {
						circleImage.setImageResource(R.drawable.icon_ass_circle07);
					} else {
						circleImage.setImageResource(R.drawable.icon_ass_circle05);
					}
				} else  {
					backView = frontView.findViewById(R.id.container_righthand);
					circleImage = (ImageView) frontView.findViewById(R.id.btn_body_j09);
					
					if (selectedRighthandTendjointCount > 0) {
						circleImage.setImageResource(R.drawable.icon_ass_circle07);
					} else {
						circleImage.setImageResource(R.drawable.icon_ass_circle05);
					}
				} 
				
				// -1 selects the return flip, from 360 to 270 degrees.
				animateBodyPanel(jointView,bodyView , 
						backView, -1, 360.0f, 270.0f);
				
				// Resetting to 0 and hiding the back button matches the body-map state.
				tendjointShowType = 0;
				view.setVisibility(View.INVISIBLE);
			} else {//肿胀
				frontView = (View) pageViews.get(1);
				
				ViewGroup jointView = (ViewGroup)frontView.findViewById(R.id.container_joint);
				View	bodyView=frontView.findViewById(R.id.container_body);
				
				if (swelljointShowType == 1) {
					backView = frontView.findViewById(R.id.container_lefthand);
					circleImage = (ImageView) frontView.findViewById(R.id.btn_body_j04);
					
					if (selectedLefthandSwelljointCount > 0)
						circleImage.setImageResource(R.drawable.icon_ass_circle08);
					else
						circleImage.setImageResource(R.drawable.icon_ass_circle05);
				} else {
					backView = frontView.findViewById(R.id.container_righthand);
					circleImage = (ImageView) frontView.findViewById(R.id.btn_body_j09);
					
					if (selectedRighthandSwelljointCount > 0)
						circleImage.setImageResource(R.drawable.icon_ass_circle08);
					else
						circleImage.setImageResource(R.drawable.icon_ass_circle05);
				}
				animateBodyPanel(jointView,bodyView , 
						backView, -1, 360.0f, 270.0f);

				swelljointShowType = 0;
				view.setVisibility(View.INVISIBLE);
			}
	
			break;
		default:
			break;
		}
	}
	/**
	 * Binds the score page to question 4. The max comes from the DataPoint's count, and the
	 * progress and label come from its ratio truncated to int. AssDas28SeekBarListener is given
	 * this activity.
	 */
	final void bindScoreSlider(View scorePageView)
	{
		Question question=(Question) questionList.get(4);
		DataPoint dp=(DataPoint) question.options.get(0);
		scoreMax=dp.count;
		
		TextView valueText=(TextView) scorePageView.findViewById(R.id.txt_value);
		updateScoreLabel(valueText, (int) dp.ratio, scoreMax);
		
		SeekBar seekBar=(SeekBar) scorePageView.findViewById(R.id.seekbar_score);
		seekBar.setMax(scoreMax);
		seekBar.setProgress((int) dp.ratio);
		seekBar.setOnSeekBarChangeListener(new AssDas28SeekBarListener(this));
	}
		
	/**
	 * Same binding for question 13, the timed slider. Its max comes from count, not from the
	 * field's starting 120.
	 */
	final void bindMstimeSlider(View msPageView)
	{
		Question question=(Question) questionList.get(13);
		DataPoint dp=(DataPoint) question.options.get(0);
		mstimeMax=dp.count;
		
		TextView valueText=(TextView) msPageView.findViewById(R.id.txt_value);
		updateMstimeLabel(valueText, (int) dp.ratio, mstimeMax);
		
		SeekBar seekBar=(SeekBar) msPageView.findViewById(R.id.seekbar_mstime);
		seekBar.setMax(mstimeMax);
		seekBar.setProgress((int) dp.ratio);
		seekBar.setOnSeekBarChangeListener(new AssDas28HaqSeekBarListener(this));
	}
	/**
	 * Moves the label along the track in proportion to score: margin = (track - label width) *
	 * score / max. With a track of 600, a label of 60, a score of 30 and a max of 120 this is 540
	 * * 0.25 = 135. allMs is a float, so score/allMs is not integer division.
	 */
	final void updateMstimeLabel(TextView msTextView,int score,float allMs)
	{
		msTextView.setText(String.valueOf(score));

		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) msTextView.getLayoutParams();

		layoutParams.leftMargin=(int) ((mstimeTrackWidth-msTextView.getWidth())*(score/allMs));
		msTextView.setLayoutParams(layoutParams);
	}
	/**
	 * Same formula against scoreTrackWidth. With a track of 500, a label of 50, a score of 40 and
	 * a max of 100, the margin is 450 * 0.4 = 180.
	 */
	void updateScoreLabel(TextView scoreTextView,int score,float allScore)
	{
		scoreTextView.setText(String.valueOf(score));
		
		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) scoreTextView.getLayoutParams();
		
		layoutParams.leftMargin=(int) ((scoreTrackWidth-scoreTextView.getWidth())*(score/allScore));
		
		scoreTextView.setLayoutParams(layoutParams);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. Leaving the flow is only possible through the on-screen buttons.
		// Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Writes the keys onCreate reads. The question list carries every answer, so buildPages can
	 * rebuild all pages from it. The pending flags, track widths and slider maxima are not saved
	 * and restart from their field values.
	 */
	@Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        
        outState.putSerializable("question_list", questionList);
        
        outState.putInt("tendjoint_show_type", tendjointShowType);
        outState.putInt("selected_all_tendjoint_count", selectedAllTendjointCount);
        outState.putInt("selected_lefthand_tendjoint_count", selectedLefthandTendjointCount);
        outState.putInt("selected_righthand_tendjoint_count", selectedRighthandTendjointCount);
        
        outState.putInt("swelljoint_show_type", swelljointShowType);
        outState.putInt("selected_all_swelljoint_count", selectedAllSwelljointCount);
        outState.putInt("selected_lefthand_swelljoint_count", selectedLefthandSwelljointCount);
        outState.putInt("selected_righthand_swelljoint_count", selectedRighthandSwelljointCount);
        
        outState.putInt("step", currentStep);
        
        
        // Skipped when null; onCreate then reads null back.
        if(reportData != null)
        {
        	outState.putSerializable("userevaluatereport_info", reportData);
        }
    }
	
	/**
	 * These lifecycle overrides only call through to BaseActivity.
	 */
	@Override
	public void onPause()
	{
		super.onPause();	
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
