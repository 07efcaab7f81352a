/*
 * Runs a paged questionnaire screen: questions are built fresh or restored from saved state, then
 * turned into pager pages of two questions each plus a closing result page, which the bottom
 * buttons walk through. currentStep is the shared index that onClick changes and that
 * updateButtons, updateTitle, validateAnswers and the pager all read, so it must stay between 0
 * and pages.size() - 1. On the last question page the next button starts a background submit, and
 * saveAndQueue outcomes come back as handler messages. bindResult fills the last page from report
 * when report is set, and from that page the user opens the report screen or the consult screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.EvaluateService;
import com.valtenex.rmd.assessment.ActivityAssessment;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.AdaptiveHeightGridView;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("InflateParams")
public class AssHaqActivity extends BaseActivity implements View.OnClickListener {
	CustomPagerView pagerView;
	private HaqPagerAdapter pagerAdapter;

	/**
	 * Index of the page shown; 0 is the first question page and pages.size() - 1 is the result
	 * page.
	 */
	int currentStep = 0;
	/**
	 * Inflated page views in pager order; buildPages adds the result page after every question
	 * page.
	 */
	ArrayList pages = new ArrayList();
	/**
	 * Question objects, read two at a time per step by validateAnswers; saved and restored under
	 * "question_info".
	 */
	ArrayList questions;
	EvaluateService cachedData = null;
	/**
	 * Report shown on the result page and passed to the report screen; null until set, and kept in
	 * saved state under "userevaluatereport_info".
	 */
	EvaluateResult report;

	private Button quitButton;
	private Button prevButton;
	private Button nextButton;
	private Button hiddenButton;
	private ImageView typeIcon;
	private TextView titleText;

	/**
	 * 更新各个按钮的文本和可见性
	 */
	final void updateButtons() {
		// On the result page the previous button is reused to open the consult screen and next
		// opens the report, so the step-0 and submit checks below are skipped.
		if (currentStep == pages.size() - 1) {
			prevButton.setVisibility(View.VISIBLE);
			prevButton.setText(getResources().getString(R.string.btn_consult));
			nextButton.setText(getResources().getString(R.string.btn_report));
			return;
		}
		if (currentStep == 0) {
			prevButton.setVisibility(View.INVISIBLE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}
		// The page just before the result page is the last question page, so next submits there
		// instead of advancing.
		if (currentStep == pages.size() - 2) {
			nextButton.setText(getResources().getString(R.string.btn_submit));
		} else {
			nextButton.setText(getResources().getString(R.string.btn_next));
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new HaqHandler(this);

	/**
	 * Stores the report through saveAndQueue and turns its code into a handler message: 1 sends
	 * what = 1 with no text, while -1, -2 and any other code send what = 2 with the matching error
	 * string in obj.
	 */
	void submitData(boolean autoSubmit) {
		EvaluateReportStore handStore = new EvaluateReportStore();
		String error = "";
		switch (handStore.saveAndQueue(report, autoSubmit)) {
		case 1: {
			Message message = handler.obtainMessage();
			message.what = 1;
			handler.sendMessage(message);
			return;
		}
		case -1:
			error = getResources().getString(R.string.oper_error_save);
			break;
		case -2:
			error = getResources().getString(R.string.oper_error_moresyndata);
			break;
		default:
			error = getResources().getString(R.string.oper_error_default);
			break;
		}
		Message message = handler.obtainMessage();
		message.obj = error;
		message.what = 2;
		handler.sendMessage(message);
	}

	/**
	 * 更新当前页面标题
	 */
	final void updateTitle() {
		// Steps 0 to 3 each get their own title, and any later step shows the result title; every
		// branch keeps the top-right button hidden.
		switch (currentStep) {
		case 0: {
			titleText.setText(getResources().getString(R.string.ass_haq_step_1));
			hiddenButton.setVisibility(View.INVISIBLE);
			break;
		}
		case 1: {
			titleText.setText(getResources().getString(R.string.ass_haq_step_2));
			hiddenButton.setVisibility(View.INVISIBLE);
			break;
		}
		case 2: {
			titleText.setText(getResources().getString(R.string.ass_haq_step_3));
			hiddenButton.setVisibility(View.INVISIBLE);
			break;
		}
		case 3: {
			titleText.setText(getResources().getString(R.string.ass_haq_step_4));
			hiddenButton.setVisibility(View.INVISIBLE);
			break;
		}
		default: {
			titleText.setText(getResources().getString(R.string.ass_result));
			hiddenButton.setVisibility(View.INVISIBLE);
		}

		}
	}

	/**
	 * Builds one page per pair of HAQ questions, followed by the result page.
	 */
	private void buildPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < questions.size(); i++) {
			Question question = (Question) questions.get(i);
			// Only a question with type 4 and id 6 starts the block, and the block reads questions
			// i to i + 7, so those eight entries must exist or get throws.
			if (question.type == 4 && question.id == 6) {
				// j is raised twice per pass, here and by the loop, so it takes 0, 2, 4 and 6 and
				// yields four pages; each page shows questions i + j and i + j + 1.
				for (int j = 0; j < 8; j++) {
					Question question1 = (Question) questions.get(i + j);
					View page = inflater.inflate(R.layout.page_asshaq_select, null);
					page.setTag(Integer.valueOf(j));
					
					TextView questionText = (TextView) page.findViewById(R.id.txt_question1);
					questionText.setText(question1.title);
					AdaptiveHeightGridView gridView1 = (AdaptiveHeightGridView) page.findViewById(R.id.gv_option1_list);
					// Grid tags and adapter positions carry the question's offset within the block
					// (j here, j + 1 for the second grid), so each grid is told which question it
					// holds.
					gridView1.setTag(Integer.valueOf(j));
					OptionAdapter optionAdapter1 = new OptionAdapter(this, this);
					optionAdapter1.setPosition(j);
					gridView1.setAdapter(optionAdapter1);
					gridView1.setOnItemClickListener(new HaqItemClickListener(this));

					Question question2 = (Question) questions.get(i + j + 1);
					questionText = (TextView) page.findViewById(R.id.txt_question2);
					questionText.setText(question2.title);
					AdaptiveHeightGridView gridView2 = (AdaptiveHeightGridView) page.findViewById(R.id.gv_option2_list);
					gridView2.setTag(Integer.valueOf(j + 1));
					OptionAdapter optionAdapter2 = new OptionAdapter(this, this);
					optionAdapter2.setPosition(j + 1);
					gridView2.setAdapter(optionAdapter2);
					gridView2.setOnItemClickListener(new HaqItemClickListenerAlt(this));

					pages.add(page);
					j++;
				}
				// Together with the loop's own i++, this moves i eight places, past the block just
				// laid out.
				i = i + 6 + 1;
			}
		}
		// The result page goes after every question page, and bindResult reads it as the last
		// element, so it must be added before that call.
		View page = inflater.inflate(R.layout.page_asshaq_result, null);
		pages.add(page);
		bindResult();
	}

	/**
	 * Only steps 0 to 3 are checked, against questions currentStep * 2 and currentStep * 2 + 1;
	 * for example step 2 checks questions 4 and 5, and a missing answer on the first reports
	 * number 5. An option counts as picked when its status is 1, and the first question is
	 * reported before the second.
	 */
	private boolean validateAnswers() {
		if (currentStep == 0 || currentStep == 1 || currentStep == 2 || currentStep == 3) {
			int prestep = currentStep * 2;
			Question question1 = (Question) questions.get(prestep + 0);
			Question question2 = (Question) questions.get(prestep + 1);
			boolean selected1 = false, selected2 = false;
			Iterator iterator = question1.options.iterator();
			while (iterator.hasNext()) {
				DataPoint option = (DataPoint) iterator.next();
				if (option.status == 1) {
					selected1 = true;
					break;
				}
			}
			iterator = question2.options.iterator();
			while (iterator.hasNext()) {
				DataPoint option = (DataPoint) iterator.next();
				if (option.status == 1) {
					selected2 = true;
					break;
				}
			}
			String error = getResources().getString(R.string.ass_haq_noanswer_sel);
			if (selected1 == false) {
				showToast(String.format(error, prestep + 1));
				return false;
			}
			if (selected2 == false) {
				showToast(String.format(error, prestep + 2));
				return false;
			}
		}
		return true;
	}

	/**
	 * Shows a progress message and hands the work to HaqSubmitRunnable on a new thread so the main
	 * thread is not blocked; currentStep is not moved here.
	 */
	private void submitReport() {
		showProgressMessage("数据提交中，请稍等...");
		new Thread(new HaqSubmitRunnable(this)).start();
	}

	/**
	 * Does nothing while report is null. Otherwise it fills the last page: the score is printed
	 * with no decimals, so 72.5 shows as "73", and ordinal 1 picks the up icon, 2 the down icon
	 * and any other value the equal icon.
	 */
	final void bindResult() {
		if (report != null) {
			View page = (View) pages.get(pages.size() - 1);
			TextView haqResult = (TextView) page.findViewById(R.id.txt_haq_result);
			haqResult.setText(report.extraNote);
			TextView scoreText = (TextView) page.findViewById(R.id.txt_haq_score);
			scoreText.setText(String.format("%.0f", report.scoreType2));

			ImageView trendImage = (ImageView) page.findViewById(R.id.img_haq_trend);
			if (report.ordinal == 1) {
				trendImage.setImageResource(R.drawable.icon_asstrend_up);
			} else if (report.ordinal == 2) {
				trendImage.setImageResource(R.drawable.icon_asstrend_down);
			} else {
				trendImage.setImageResource(R.drawable.icon_asstrend_equal);
			}
			View trendlayView = (View) page.findViewById(R.id.layout_haq_trend);
			trendlayView.setOnClickListener(new OpenTrendAssessListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Quit opens MainActivity with CLEAR_TOP and returns without finishing this activity here.
		case R.id.btn_quit_bottom: {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}
		case R.id.btn_middle_bottom: {
			// Nothing happens on the first page. On a question page this steps back; on the result
			// page the same button opens the consult screen and finishes this one.
			if (currentStep > 0) {
				if (currentStep < pages.size() - 1) {
					currentStep--;
					updateButtons();
					pagerView.setCurrentItem(currentStep, true);
				} else {
					Intent intent = new Intent(this, ConsultSwitchActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			}
			break;
		}
		case R.id.btn_right_bottom: {
			// Advancing needs both answers on the page; from the last question page it submits
			// instead of moving, and from the result page it opens the report screen with report
			// in the bundle.
			if (currentStep < pages.size() - 1) {
				if (validateAnswers() != false) {
					if (currentStep == pages.size() - 2) {
						submitReport();
					} else {
						currentStep++;
						updateButtons();
						pagerView.setCurrentItem(currentStep, true);
					}
				}
			} else {
				// 进入Report
				Intent evaReportIntent = new Intent(this, EvaHaqReportActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("userevaluatereport_info", report);
				evaReportIntent.putExtras(bundle);
				startActivity(evaReportIntent);
				finishSelf(false);
			}
			break;
		}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation);
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_menu);

		prevButton = (Button) findViewById(R.id.btn_middle_bottom);
		prevButton.setOnClickListener(this);
		prevButton.setVisibility(View.INVISIBLE);

		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);

		prevButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));

		hiddenButton = (Button) findViewById(R.id.btn_right);
		hiddenButton.setOnClickListener(this);
		hiddenButton.setVisibility(View.INVISIBLE);

		pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
		pagerView.setCanScroll(false);

		typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_assess);

		titleText = (TextView) findViewById(R.id.txt_title);

		// A fresh start builds new questions; after recreation the questions, step and report come
		// back from the bundle, so the rebuilt pages show the same state.
		if (savedInstanceState == null) {
			questions = ActivityAssessment.buildQuestions();
		} else {
			questions = (ArrayList) savedInstanceState.getSerializable("question_info");
			currentStep = savedInstanceState.getInt("step", 0);
			report = (EvaluateResult) savedInstanceState.getSerializable("userevaluatereport_info");
		}

		// Pages are built after questions and report are set, since buildPages reads questions and
		// its bindResult call reads report; the button and title updates then read pages.size()
		// and currentStep.
		buildPages();
		updateButtons();
		updateTitle();

		pagerAdapter = new HaqPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);

		pagerView.setOnPageChangeListener(new HaqPageChangeListener(this));
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back is consumed, so this screen is left only through its buttons. Other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("question_info", questions);
		outState.putInt("step", currentStep);
		// report is written only when set, so onCreate reads it back as null otherwise.
		if (report != null) {
			outState.putSerializable("userevaluatereport_info", report);
		}
	}

}
