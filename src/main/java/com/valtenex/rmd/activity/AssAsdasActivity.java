/*
 * Runs a multi-page assessment as a wizard. Questions come from
 * DiseaseActivityScore.buildQuestions() or from saved state, and buildPages turns them into pages
 * held in pages, ending with a result page. Swiping is disabled, so the bottom buttons in onClick
 * move step and the pager together, and updateButtons relabels the buttons. The step before the
 * result page submits on a background thread through AssAsdasSaveTask. Answers are edited in place
 * on each question's first DataPoint, by seek bars and by digit wheels that feed setDecimalDigit
 * and setScoreDigit; these rely on questions 4 and 5 and page 4 sitting at fixed indices.
 * Questions, step and report survive recreation through onSaveInstanceState.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.core.AppInfo;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.DiseaseActivityScore;
import com.valtenex.rmd.dialog.MaskDialog;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.widget.CustomPagerView;
import com.valtenex.rmd.widget.DirectionalViewPager;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("InflateParams")
public class AssAsdasActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Index of the current page in both pages and the pager. onClick changes it; updateButtons,
	 * updateStep and validateAnswers read it; it is saved across recreation.
	 */
	int step = 0;
	CustomPagerView pager;
	private AssAsdasPagerAdapter pagerAdapter;
	ArrayList questions;
	/**
	 * Page views in pager order; the last entry is the result page appended by buildPages, which
	 * showResult and the button logic rely on.
	 */
	ArrayList pages = new ArrayList();
	boolean submitting = false;
	/**
	 * Width used by moveValueLabel to place the value label; while it is 0 the computed margin is
	 * zero or negative.
	 */
	int containerWidth = 0;
	/**
	 * Upper bound of the time seek bar; initMstimeBar replaces it with the question's count.
	 */
	int maxValue = 120;
	/**
	 * Assessment result; while it is null showResult leaves the result page untouched. It is saved
	 * and restored with the instance state when present.
	 */
	com.valtenex.rmd.model.EvaluateResult report;
	
	private MaskDialog stepOneSaver;
	private MaskDialog stepTwoSaver;
	private Button quitButton;
	private Button lastButton;
	private Button nextButton;
	private Button sideButton;
	private TextView titleText;
	private ImageView typeIcon;
	
	/**
	 * Replaces one decimal digit of question 5's whole-number value: position 0 is hundreds, 1
	 * tens, 2 ones, and other positions leave the digits unchanged. Example: 120 with position 1
	 * set to 9 gives 100 + 90 + 0 = 190.
	 */
	void setScoreDigit(int position, int digit)
	{
		com.valtenex.rmd.model.DataPoint dataPoint = (com.valtenex.rmd.model.DataPoint)((com.valtenex.rmd.model.Question)this.questions.get(5)).options.get(0);
		// Splits the current value into digits with the fraction dropped, so 37.8 yields 0, 3 and
		// 7.
		int hundreds = (int)(dataPoint.ratio / 100.0D);
		int tens = (int)(dataPoint.ratio % 100.0D / 10.0D);
		int ones = (int)(dataPoint.ratio % 100.0D % 10.0D);
		switch (position)
		{
		default:
			break;
		case 0:
			hundreds = digit;
			break;
		case 1:
			tens = digit;
			break;
		case 2:
			ones = digit;
			break;
		}
		int value = hundreds * 100 + tens * 10 + ones;
		// Values over 250 are clamped; the hundreds wheel reaches 2, so a combination such as 290
		// is possible. The three wheels on page 4 are then turned to 2, 5, 0 so they show the
		// clamped value.
		if (value > 250)
		{
			dataPoint.ratio = 250.0D;
			View page = (View)this.pages.get(4);
			DirectionalViewPager esr1Pager = (DirectionalViewPager)page.findViewById(R.id.pagerview_esr1);
			DirectionalViewPager esr2Pager = (DirectionalViewPager)page.findViewById(R.id.pagerview_esr2);
			DirectionalViewPager esr3Pager = (DirectionalViewPager)page.findViewById(R.id.pagerview_esr3);
			esr1Pager.setCurrentItem(2);
			esr2Pager.setCurrentItem(5);
			esr3Pager.setCurrentItem(0);
			return;
		}

		dataPoint.ratio = value;
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new AsdasHandler(this);
	/**
	 * Sets up the seek bar of a degree page from the question whose index is tagged on the page.
	 * The bar runs from 0 to ten times the option's count, so count 10 gives 0 to 100, and starts
	 * at the stored value truncated to an int. The question index is copied onto the seek bar's
	 * tag as well.
	 */
	private void initDegreeBar(View view)
	{
		int index = ((Integer)view.getTag()).intValue();
		com.valtenex.rmd.model.Question question = (com.valtenex.rmd.model.Question)this.questions.get(index);
		com.valtenex.rmd.model.DataPoint dataPoint = (com.valtenex.rmd.model.DataPoint)question.options.get(0);

		SeekBar seekBar = (SeekBar)view.findViewById(R.id.seekbar_degree);
		seekBar.setTag(Integer.valueOf(index));
		seekBar.setMax(10 * dataPoint.count);
		seekBar.setProgress((int)dataPoint.ratio);
		seekBar.setOnSeekBarChangeListener(new ScoreSeekBarListener(this));
	}
	/**
	 * Shows value in the label and shifts it right in proportion to value / max across the free
	 * width. Example: containerWidth 600, label width 40, value 60, max 120 gives (600 - 40) * 0.5
	 * = 280 pixels. max is a float, so the ratio is not cut to an integer.
	 */
	void moveValueLabel(TextView textView, int value, float max)
	{
		textView.setText(String.valueOf(value));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
		int margin = (int)((this.containerWidth - textView.getWidth()) * (value / max));
		layoutParams.leftMargin = margin;
		textView.setLayoutParams(layoutParams);
	}

	/**
	 * Works like initDegreeBar but for the time page: the option's count becomes maxValue, the
	 * seek bar's upper bound, and the label is placed at the stored value before the listener is
	 * attached.
	 */
	void initMstimeBar(View view)
	{
		int index = ((Integer)view.getTag()).intValue();
		com.valtenex.rmd.model.Question question = (com.valtenex.rmd.model.Question)this.questions.get(index);
		com.valtenex.rmd.model.DataPoint dataPoint = (com.valtenex.rmd.model.DataPoint)question.options.get(0);
		this.maxValue = dataPoint.count;
		moveValueLabel((TextView)view.findViewById(R.id.txt_value), (int)dataPoint.ratio, this.maxValue);

		SeekBar seekBar = (SeekBar)view.findViewById(R.id.seekbar_mstime);
		seekBar.setTag(Integer.valueOf(index));
		seekBar.setMax(this.maxValue);
		seekBar.setProgress((int)dataPoint.ratio);
		seekBar.setOnSeekBarChangeListener(new AssAsdasSeekBarListener(this));
	}

	
	/**
	 * Labels the bottom buttons for the current step. On the result page the middle button becomes
	 * the consult button and the right one opens the report. On the step just before it the right
	 * button submits, and on the first step there is no back button. These cases match the
	 * branches in onClick.
	 */
	final void updateButtons()
	{
		if (step == pages.size() - 1){
			lastButton.setVisibility(View.VISIBLE);
			lastButton.setText(getResources().getString(R.string.btn_consult));
			nextButton.setText(getResources().getString(R.string.btn_report));
		}else{
			
			if (step ==0)
				lastButton.setVisibility(View.INVISIBLE);
			else
				lastButton.setVisibility(View.VISIBLE);
			if (step == pages.size() - 2)
				nextButton.setText(getResources().getString(R.string.btn_submit));
			else
				nextButton.setText(getResources().getString(R.string.btn_next));
		}
	}

	
	/**
	 * Replaces one digit of question 4's value, read as tens, ones, tenths and hundredths for
	 * positions 0 to 3. Example: 12.34 with position 2 set to 7 becomes 1274 / 100 = 12.74.
	 */
	final void setDecimalDigit(int position, int digit)
	{
		com.valtenex.rmd.model.DataPoint dataPoint = (com.valtenex.rmd.model.DataPoint)((com.valtenex.rmd.model.Question)this.questions.get(4)).options.get(0);
		// The value times 100 is rounded through %.0f rather than cast, so a product like
		// 1233.9999 still yields the digits 1, 2, 3, 4.
		int tens = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(dataPoint.ratio * 100.0D) })).intValue() / 1000;
		int ones = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(dataPoint.ratio * 100.0D) })).intValue() % 1000 / 100;
		int tenths = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(dataPoint.ratio * 100.0D) })).intValue() % 1000 % 100 / 10;
		int hundredths = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(dataPoint.ratio * 100.0D) })).intValue() % 1000 % 100 % 10;
		switch (position)
		{
		default:
			break;
		case 0:
			tens = digit;
			break;
		case 1:
			ones = digit;
			break;
		case 2:
			tenths = digit;
			break;
		case 3:
			hundredths = digit;
			break;
		}
		dataPoint.ratio = (tens * 1000 + ones * 100 + tenths * 10 + hundredths) / 100.0D;
	}
	
	/**
	 * Sets the title for the current step and shows the help button only on steps 0 and 1. Steps 5
	 * and beyond get the result title.
	 */
	final void updateStep()
	{
		switch (step)
		{
		default:
			titleText.setText(getResources().getString(R.string.ass_result));
			sideButton.setVisibility(View.INVISIBLE);
			return;
		case 0:
			titleText.setText(getResources().getString(R.string.ass_asdas_step_1));
			sideButton.setVisibility(View.VISIBLE);
			// The guide opens by itself once per app version: the stored version name is compared
			// with the current one and updated before the dialog is shown.
			if (!AppStatus.getShowGuideAsdasRating().equals(AppInfo.getVersionName(this)))
			{
				AppStatus.setShowGuideAsdasRating(AppInfo.getVersionName(this));
				this.stepOneSaver.show();
			}
			return;
		case 1:
			titleText.setText(getResources().getString(R.string.ass_asdas_step_2));
			sideButton.setVisibility(View.VISIBLE);
			// Same once-per-version rule as step 0, under its own stored key.
			if (!AppStatus.getShowGuideMsSlider().equals(AppInfo.getVersionName(this)))
			{
				AppStatus.setShowGuideMsSlider(AppInfo.getVersionName(this));
				this.stepTwoSaver.show();
			}
			return;
		case 2:
			titleText.setText(getResources().getString(R.string.ass_asdas_step_3));
			sideButton.setVisibility(View.INVISIBLE);
			return;
		case 3:
			titleText.setText(getResources().getString(R.string.ass_asdas_step_4));
			sideButton.setVisibility(View.INVISIBLE);
			return;
		case 4:
			titleText.setText(getResources().getString(R.string.ass_asdas_step_5));
			sideButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Builds one page per question 83, 85, 86 (degree bar) or 84, and one shared page for
	 * question 87 and the question after it. Other questions get no page, and the result page
	 * always comes last. Question order must match the fixed indices used elsewhere: questions 4
	 * and 5 hold the two wheel values, and pages index 4 holds their page.
	 */
	private void buildPages()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		int i = 0;
		// i indexes questions, not pages. The tags set below let each page find its question even
		// though question 87 and its successor share one page and some questions get none.
		for (Iterator iterator = this.questions.iterator(); iterator.hasNext(); ++i)
		{
			com.valtenex.rmd.model.Question question = (com.valtenex.rmd.model.Question)iterator.next();
			ArrayList crp1IntegerItems;
			ArrayList crp2IntegerItems;
			ArrayList crp1DecimalItems;
			ArrayList crp2DecimalItems;
			if (question.id == 87)
			{
				// the following question shares this page, so the index advances an extra step
				++i;
				// Question 87 must not be the last question, or this get throws.
				com.valtenex.rmd.model.Question esrQuestion = (com.valtenex.rmd.model.Question)this.questions.get(i);
				View page = inflater.inflate(R.layout.page_assesrcrp_select, null);
				
				crp1IntegerItems = new ArrayList();
				crp2IntegerItems = new ArrayList();
				crp1DecimalItems = new ArrayList();
				crp2DecimalItems = new ArrayList();


				// Four 0-9 wheels encode question 87's value as tens, ones, tenths and
				// hundredths, matching setDecimalDigit.
				for (int j = 0; j < 10; ++j)
				{
					View itemView = inflater.inflate(R.layout.item_number, null);
					((TextView)itemView.findViewById(R.id.txt_number)).setText(String.valueOf(j));
					crp1IntegerItems.add(itemView);
				}
				for (int j = 0; j < 10; ++j)
				{
					View itemView = inflater.inflate(R.layout.item_number, null);
					((TextView)itemView.findViewById(R.id.txt_number)).setText(String.valueOf(j));
					crp2IntegerItems.add(itemView);
				}
				for (int j = 0; j < 10; ++j)
				{
					View itemView = inflater.inflate(R.layout.item_number_small, null);
					((TextView)itemView.findViewById(R.id.txt_number)).setText(String.valueOf(j));
					crp1DecimalItems.add(itemView);
				}
				for (int j = 0; j < 10; ++j)
				{
					View itemView = inflater.inflate(R.layout.item_number_small, null);
					((TextView)itemView.findViewById(R.id.txt_number)).setText(String.valueOf(j));
					crp2DecimalItems.add(itemView);
				}
				DirectionalViewPager crp1IntegerPager = (DirectionalViewPager)page.findViewById(R.id.pagerview_crp1_integer);
				crp1IntegerPager.setOrientation(DirectionalViewPager.VERTICAL);
				crp1IntegerPager.setAdapter(new ViewListPagerAdapter(this, crp1IntegerItems));
				crp1IntegerPager.setOnPageChangeListener(new AssAsdasCrpTensPageListener(this));
				DirectionalViewPager crp2IntegerPager = (DirectionalViewPager)page.findViewById(R.id.pagerview_crp2_integer);	
				crp2IntegerPager.setOrientation(DirectionalViewPager.VERTICAL);
				crp2IntegerPager.setAdapter(new ViewListPagerAdapter(this, crp2IntegerItems));
				crp2IntegerPager.setOnPageChangeListener(new AssAsdasCrpOnesPageListener(this));
				DirectionalViewPager crp1DecimalPager = (DirectionalViewPager)page.findViewById(R.id.pagerview_crp1_decimal);
				crp1DecimalPager.setOrientation(DirectionalViewPager.VERTICAL);
				crp1DecimalPager.setAdapter(new ViewListPagerAdapter(this, crp1DecimalItems));
				crp1DecimalPager.setOnPageChangeListener(new AssAsdasCrpTenthsPageListener(this));
				DirectionalViewPager crp2DecimalPager = (DirectionalViewPager)page.findViewById(R.id.pagerview_crp2_decimal);
				crp2DecimalPager.setOrientation(DirectionalViewPager.VERTICAL);
				crp2DecimalPager.setAdapter(new ViewListPagerAdapter(this, crp2DecimalItems));
				crp2DecimalPager.setOnPageChangeListener(new AssAsdasCrpHundredthsPageListener(this));

				// Turns the wheels to question 87's stored value with the same rounding as
				// setDecimalDigit; 5.6 gives 560, so the wheels show 0, 5, 6, 0.
				com.valtenex.rmd.model.DataPoint crpPoint = (com.valtenex.rmd.model.DataPoint)question.options.get(0);
				int crpTens = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(crpPoint.ratio * 100.0D) })).intValue() / 1000;
				int crpOnes = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(crpPoint.ratio * 100.0D) })).intValue() % 1000 / 100;
				int crpTenths = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(crpPoint.ratio * 100.0D) })).intValue() % 1000 % 100 / 10;
				int crpHundredths = Integer.valueOf(String.format("%.0f", new Object[] { Double.valueOf(crpPoint.ratio * 100.0D) })).intValue() % 1000 % 100 % 10;
				crp1IntegerPager.setCurrentItem(crpTens);
				crp2IntegerPager.setCurrentItem(crpOnes);
				crp1DecimalPager.setCurrentItem(crpTenths);
				crp2DecimalPager.setCurrentItem(crpHundredths);
				
				ArrayList esr1Items = new ArrayList();
				ArrayList esr2Items = new ArrayList();
				ArrayList esr3Items = new ArrayList();
				// The hundreds wheel only offers 0 to 2, so the wheels cover 0 to 299, and
				// setScoreDigit clamps anything over 250.
				for (int j = 0; j < 3; ++j)
				{
					View itemView = inflater.inflate(R.layout.item_number, null);
					((TextView)itemView.findViewById(R.id.txt_number)).setText(String.valueOf(j));
					esr1Items.add(itemView);
				}

				for (int j = 0; j < 10; ++j)
				{
					View itemView = inflater.inflate(R.layout.item_number, null);
					((TextView)itemView.findViewById(R.id.txt_number)).setText(String.valueOf(j));
					esr2Items.add(itemView);
				}
				
				for (int j = 0; j < 10; ++j)
				{
					View itemView = inflater.inflate(R.layout.item_number, null);
					((TextView)itemView.findViewById(R.id.txt_number)).setText(String.valueOf(j));
					esr3Items.add(itemView);
				}

				DirectionalViewPager esr1Pager = (DirectionalViewPager)page.findViewById(R.id.pagerview_esr1);
				esr1Pager.setOrientation(DirectionalViewPager.VERTICAL);
				esr1Pager.setAdapter(new ViewListPagerAdapter(this, esr1Items));
				esr1Pager.setOnPageChangeListener(new AssAsdasEsrHundredsPageListener(this));
				DirectionalViewPager esr2Pager = (DirectionalViewPager)page.findViewById(R.id.pagerview_esr2);
				esr2Pager.setOrientation(DirectionalViewPager.VERTICAL);
				esr2Pager.setAdapter(new ViewListPagerAdapter(this, esr2Items));
				esr2Pager.setOnPageChangeListener(new AssAsdasEsrTensPageListener(this));
				DirectionalViewPager esr3Pager = (DirectionalViewPager)page.findViewById(R.id.pagerview_esr3);
				esr3Pager.setOrientation(DirectionalViewPager.VERTICAL);
				esr3Pager.setAdapter(new ViewListPagerAdapter(this, esr3Items));
				esr3Pager.setOnPageChangeListener(new AssAsdasEsrUnitsPageListener(this));

				com.valtenex.rmd.model.DataPoint esrPoint = (com.valtenex.rmd.model.DataPoint)esrQuestion.options.get(0);
				// Same digit split as setScoreDigit; 37 puts the wheels at 0, 3, 7.
				int esrHundreds = (int)(esrPoint.ratio / 100.0D);
				int esrTens = (int)(esrPoint.ratio % 100.0D / 10.0D);
				int esrOnes = (int)(esrPoint.ratio % 100.0D % 10.0D);
				esr1Pager.setCurrentItem(esrHundreds);
				esr2Pager.setCurrentItem(esrTens);
				esr3Pager.setCurrentItem(esrOnes);
				this.pages.add(page);
				
			}else if (question.id != 83 && question.id != 85 && question.id != 86){
				if (question.id == 84){
					View page = inflater.inflate(R.layout.page_assms_select, null);
					// The tag carries the question index that initMstimeBar reads back.
					page.setTag(Integer.valueOf(i));
					((TextView)page.findViewById(R.id.txt_info)).setText(question.title);
					this.pages.add(page);
				}
			}else{
				View page = inflater.inflate(R.layout.page_assasdas_degree, null);
				// initDegreeBar reads this tag, so it has to be set first.
				page.setTag(Integer.valueOf(i));
				((TextView)page.findViewById(R.id.txt_info)).setText(question.title);
				initDegreeBar(page);
				this.pages.add(page);
			}
		}
		this.pages.add(inflater.inflate(R.layout.page_assasdas_result, null));
		// Fills the result page at once when report is already set, as after restoring saved
		// state; otherwise nothing changes.
		showResult();			
	}

	/**
	 * Blocks leaving step 4 only when question 5 and question 4 both still hold 0, showing a
	 * toast; one nonzero value is enough, and every other step passes.
	 */
	private boolean validateAnswers()
	{
		if (this.step != 4)
			return true;
		
		com.valtenex.rmd.model.DataPoint esrPoint = (com.valtenex.rmd.model.DataPoint) ((com.valtenex.rmd.model.Question)this.questions .get(5)).options.get(0);
		com.valtenex.rmd.model.DataPoint crpPoint = (com.valtenex.rmd.model.DataPoint) ((com.valtenex.rmd.model.Question)this.questions .get(4)).options.get(0);

		if ((esrPoint.ratio == 0.0) && (crpPoint.ratio == 0.0)){
			showToast(getResources().getString(R.string.ass_das28_noanswer_esrcrp));
			return false;
		}

		return true;
	}
	
	private void submit()
	{
		// Work runs on a new thread so the UI thread stays free while the progress message is
		// shown.
		showProgressMessage("数据提交中，请稍等...");

		Thread thread = new Thread(new AssAsdasSaveTask(this));
		thread.start();
	}

	/**
	 * Writes report's summary, its score to two decimals (1.2 shows as 1.20) and a trend icon into
	 * the last page: count 1 shows up, 2 down, and any other value equal.
	 */
	final void showResult()
	{
		if (this.report == null )
			return;

		View resultPage = (View)this.pages.get(this.pages.size() - 1);
		((TextView)resultPage.findViewById(R.id.txt_asdas_result)).setText(this.report.summary);
		((TextView)resultPage.findViewById(R.id.txt_asdas_score)).setText(String.format("%.2f", new Object[] { Double.valueOf(this.report.scoreType10)} ));

		ImageView trendImage = (ImageView)resultPage.findViewById(R.id.img_asdas_trend);

		if (this.report.count == 1)
			trendImage.setImageResource(R.drawable.icon_asstrend_up);
		else if (this.report.count == 2)
			trendImage.setImageResource(R.drawable.icon_asstrend_down);
		else
			trendImage.setImageResource(R.drawable.icon_asstrend_equal);
		resultPage.findViewById(R.id.layout_asdas_trend).setOnClickListener(new TrendAssessClickListener(this));
	}
	

	public void onClick(View view)
	{
		
		// Handles the four buttons; step changes here and the pager follows with an animated move.
		switch (view.getId()){
		
		case R.id.btn_quit_bottom:
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP brings an existing MainActivity forward and closes the screens above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
			
		case R.id.btn_middle_bottom:
			// Back does nothing on the first page; on the result page this button is the consult
			// button and leaves the wizard.
			if (step>0){
				if (step < pages.size() - 1){
				step--;
				updateButtons();
				pager.setCurrentItem(step, true);
				}else{
					Intent consultIntent = new Intent(AssAsdasActivity.this,
							ConsultSwitchActivity.class);
					consultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(consultIntent);
					finish();
				}
			}
			
			break;

		case R.id.btn_right_bottom:
			// Before the result page the right button validates, then either submits on the
			// second-to-last page or moves one step forward. On the result page it passes report
			// to the report screen under the same key used for saved state.
			if (step < pages.size() - 1){
				if (validateAnswers()){
					if (step == pages.size() - 2){
						submit();
					}else{
						step++;
						updateButtons();
						pager.setCurrentItem(step, true);
					}
				}
			}else{
				// 报告

				Intent reportIntent = new Intent(this,
						EvaAsdasReportActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("userevaluatereport_info",
						report);  
				reportIntent.putExtras(bundle);
				startActivity(reportIntent);
				finishSelf(false);

			}
			break;
			
		case R.id.btn_right:
			// Reopens the step's guide on demand; on other steps updateStep hides this button.
			if (step==0){
				this.stepOneSaver.show();
			} else if (step == 1) {
				stepTwoSaver.show();
			}
			break;
		}
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation);
		quitButton = (Button)findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_menu);

		lastButton = (Button)findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		nextButton = (Button)findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		
		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));
		
		sideButton = (Button)findViewById(R.id.btn_right);
		sideButton.setOnClickListener(this);
		sideButton.setVisibility(View.INVISIBLE);

		pager = (CustomPagerView)findViewById(R.id.pagerview_ass);
		// With swiping off, pages change only through step in onClick.
		pager.setCanScroll(false);
		
		typeIcon = (ImageView)findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_assess);
		
		titleText = (TextView)findViewById(R.id.txt_title);

		stepOneSaver = new MaskDialog(this, 6);
		stepTwoSaver = new MaskDialog(this, 7);
		
		// On recreation the questions, step and report come back under the keys written in
		// onSaveInstanceState; report stays null when it was not saved.
		if (savedInstanceState == null){
			questions = DiseaseActivityScore.buildQuestions();
		}else{
			questions = (ArrayList)savedInstanceState.getSerializable("question_list");
			step = savedInstanceState.getInt("step", 0);
			report = (com.valtenex.rmd.model.EvaluateResult)savedInstanceState.getSerializable("userevaluatereport_info");
		}
			
		// Order matters: questions and report must be set before buildPages, and pages must exist
		// before updateButtons reads its size and before the adapter is attached.
		buildPages();
		updateButtons();
		updateStep();
		pagerAdapter = new AssAsdasPagerAdapter(this);
		this.pager.setAdapter(pagerAdapter);
		this.pager.setOnPageChangeListener(new AssAsdasPageChangeListener(this));
	}
	
	
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Consumes back, so the screen can only be left through its buttons. Other keys get the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	public void onPause()
	{
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The whole question list is saved because the answers live in the question objects
		// themselves.
		outState.putSerializable("question_list", questions);
		outState.putInt("step", step);
		if (report != null)
			outState.putSerializable("userevaluatereport_info", report);
	}
}
