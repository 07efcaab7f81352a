/*
 * Runs a two-stage UPR assessment: a numeric input page for question 145, then a result page, with
 * a Next button that validates the input, saves it on a worker thread and finally opens the
 * consult screen. onCreate fixes the call order: views first, then questions (built fresh or
 * restored from the Bundle), then the last stored indicator-36 value, then the pages, the button
 * and title text, and finally the pager. The fields questions, step, pages, evaluateReport and
 * resultItems are shared across these methods and by the listener, handler and callback objects
 * that receive this activity. The answer is stored as a CheckReport whose detail carries indicator
 * 36, the same id used to prefill the input.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ItemListRequest;
import com.valtenex.rmd.assessment.AssessmentHelper;
import com.valtenex.rmd.assessment.CheckReportStore;
import com.valtenex.rmd.model.CheckReport;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.IndicatorItem;
import com.valtenex.rmd.model.NormValue;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

/**
 * UPR评估页面
 *
 */
public class AssUprActivity extends BaseActivity implements OnClickListener {
	private ImageView typeIcon;
	private TextView titleView;
	private Button quitButton;
	private Button middleButton;
	private Button nextButton;
	private Button rightButton;		
	CustomPagerView pagerView;
	private AssUprPagerAdapter pagerAdapter;
	/**
	 * Built by AssessmentHelper or restored from the Bundle, and saved again in
	 * onSaveInstanceState so a recreated activity keeps the same Question objects and their option
	 * ratios.
	 */
	ArrayList<Question> questions;
	EvaluateResult evaluateReport;
	/**
	 * Index of the page being shown; onClick and updateTitle both read it, and it is also passed
	 * to pagerView.setCurrentItem.
	 */
	int step = 0;
	/**
	 * Input pages in question order, followed by exactly one result page that is always last, so
	 * pages.size() - 1 is the result index.
	 */
	ArrayList<View> pages = new ArrayList<View>();	

	/**
	 * saveAnswers returns without storing anything while this is null, and fillAnswer iterates
	 * over it.
	 */
	ArrayList<IndicatorItem> resultItems = null;	
	/**
	 * Holds at most one NormValue for indicator 36, as filled by collectAnswers.
	 */
	private ArrayList<NormValue> answerInfos = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new AssUprHandler(this);

	/**
	 * Writes the answer into the first result item whose itemId matches and returns that item;
	 * returns null when no item matches, which saveAnswers treats as "nothing to save".
	 */
	private IndicatorItem fillAnswer(QuestionAnswer answer, int itemId) {
		IndicatorItem item = null;
		for (IndicatorItem rit : resultItems) {
			if (rit.itemId == itemId) {
				item = rit;
				rit.value = answer.answer;
				break;
			}
		}
		return item;
	}

	/**
	 * 查找上次的信息
	 */
	private String getAnswerText(int id) {
		// Returns the stored value for the given norm id, or "" when the list is null, empty or
		// has no match, so callers can pass the result straight to setText.
		if (answerInfos == null || answerInfos.size() == 0) {
			return "";
		}

		for (NormValue item : answerInfos) {
			if (item.normId == id) {
				return item.value;
			}
		}

		return "";
	}

	/**
	 * A null bundle means a fresh start with the default step 0; otherwise the keys written by
	 * onSaveInstanceState are read back, and evaluateReport stays null if it was never saved.
	 */
	private void restoreState(Bundle bundle) {
		if (bundle == null) {
			questions = AssessmentHelper.buildQuestions();
		} else {
			questions = (ArrayList) bundle.getSerializable("question_info");
			step = bundle.getInt("step", 0);
			evaluateReport = (EvaluateResult) bundle.getSerializable("userevaluatereport_info");
		}
	}

	private void requestServerData() {
		// The callback is given this activity so that the response can update its fields after the
		// pages are built.
		ItemListRequest request = new ItemListRequest(-1);
		request.submit(new AssUprCallback(this));
	}

	private void initViews() {
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);

		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
		middleButton.setVisibility(View.INVISIBLE);
		
		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		// The middle button is given text even though it stays invisible for the whole flow.
		middleButton.setText(this.getResources().getString(R.string.btn_last));
		nextButton.setText(this.getResources().getString(R.string.btn_next));

		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.INVISIBLE);
		
		pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
		// Swiping is turned off, so the page only changes through setCurrentItem in onClick.
		pagerView.setCanScroll(false);
		
		typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_assess);
		titleView = (TextView) findViewById(R.id.txt_title);
	}

	private void loadAnswerInfo() {
		// Must run before buildPages, which reads answerInfos through getAnswerText to prefill the
		// input.
		answerInfos = collectAnswers();
	}

	/**
	 * 创建选项页面
	 */
	@SuppressLint("InflateParams")
	private void buildPages() {
		// Only questions of type 5 with id 145 produce an input page; every other question is
		// skipped, so the result page may end up as the only page.
		LayoutInflater inflater = LayoutInflater.from(this);
		View pageView;
		View editText;
		int answerId;

		for (int i = 0; i < questions.size(); i++) {
			Question question = (Question) questions.get(i);

			if (question.type != 5) 
				continue;
			
			switch(question.id) {
			case 145: {
					pageView = inflater.inflate(R.layout.page_assupr_writenumber, null);
					((TextView) pageView.findViewById(R.id.txt_question_title)).setText(question.title);					

					TextView uaUnit = (TextView) pageView.findViewById(R.id.txt_unit);
					editText = (EditText) pageView.findViewById(R.id.edit_number);

					// The tag is the question's index in questions, not its page index, so
					// listeners can look up the matching Question.
					editText.setTag(i);
					((EditText) editText).setCursorVisible(false);
					((EditText) editText).setOnTouchListener(new EditTouchListener(this));
					((EditText) editText).setOnEditorActionListener(
							new AssUprEditorActionListener(this));
					((EditText) editText).addTextChangedListener(new AssUprTextWatcher(this));

					// Question 145 maps to indicator 36, the same mapping saveAnswers uses when it
					// stores the answer.
					answerId = 36;
					String text = getAnswerText(answerId);
					((EditText) editText).setText(text);

					// 更新单位
					if (question.options != null && question.options.size() > 0) {
						DataPoint option = (DataPoint) question.options.get(0);
						// The prefilled text is copied into the option's ratio so that validation
						// passes without retyping; for example "72.5" sets ratio to 72.5.
						if (text.length() > 0) {
							option.ratio = Double.valueOf(text);
						}
						uaUnit.setText(option.label);
					}

					ImageView infoIcon = (ImageView) pageView.findViewById(R.id.img_info);
					ImageView infoBg = (ImageView) pageView.findViewById(R.id.img_info_frame);
					infoIcon.setVisibility(View.VISIBLE);
					infoBg.setVisibility(View.VISIBLE);
					infoIcon.setImageResource(R.drawable.icon_eva_24hupr);
					
					pages.add(pageView);
				} 
				break;
			}
		}

		// Appended after the loop so it is always the last page, which is where fillResult looks
		// for it.
		pages.add(inflater.inflate(R.layout.page_assupr_result, null));
		
		fillResult();
	}

	/**
	 * 填充结果页面
	 * 
	 */
	final void fillResult() {
		// With no report the result page stays blank; pages must already contain the result page
		// before this runs.
		if (evaluateReport == null) 
			return;
		
		View pageView = (View) pages.get(pages.size() - 1);
		TextView uprScoreText = (TextView) pageView.findViewById(R.id.txt_upr_score);
		TextView uprResultText = (TextView) pageView.findViewById(R.id.txt_upr_result);

		// A negative scoreType18 marks a score not yet computed; a computed 2.456 is shown as
		// "2.46".
		if (evaluateReport.scoreType18 >= 0) {
			uprScoreText.setText(String.format("%.2f", evaluateReport.scoreType18));			
			uprResultText.setText(evaluateReport.link);
		} else {
			// 分数尚未计算时先计算结论
			AssessmentHelper.fillAlbuminValue(evaluateReport);
			// Mutates evaluateReport in place: first the albumin value, then the conclusion
			// against the previous record, after which scoreType18 and link are read.
			AssessmentHelper.fillConclusion(evaluateReport, AssessmentHelper.findPreviousRecord());
					
			uprScoreText.setText(String.format("%.2f", evaluateReport.scoreType18));			
			uprResultText.setText(evaluateReport.link);
		}
	}

	/**
	 * 设置统一的下一步，确定按钮文本
	 */
	final void updateNextButton() {
		// With one input page plus the result page, step 0 shows "submit" and step 1 shows
		// "consult"; if the result page is the only page, the first branch wins at step 0.
		if (step == pages.size() - 1) {
			nextButton.setText(this.getResources().getString(R.string.btn_consult));
		} else if (step == 0) {
			nextButton.setText(this.getResources().getString(R.string.btn_submit));
		} else {			
			nextButton.setText(this.getResources().getString(R.string.btn_consult));
		}		
	}

	final void updateTitle() {		
		// Only step 0 gets the input title; every later step is the result page. The right button
		// is hidden in both cases.
		switch (step) {
		case 0:
			titleView.setText(this.getResources().getString(R.string.ass_upr_step_1));
			rightButton.setVisibility(View.INVISIBLE);
			break;									
		default:
			titleView.setText(this.getResources().getString(R.string.ass_result));
			rightButton.setVisibility(View.INVISIBLE);
			break;
		}
	}

	private void initPager() {
		// Runs after buildPages so that the adapter is created once pages is complete.
		pagerAdapter = new AssUprPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new AssUprPageListener(this));		
	}

	/**
	 * 从历史记录中查找最近答案记录
	 */
	private ArrayList collectAnswers() {
		// Scans at most the first ten reports returned by the store and collects the first
		// indicator-36 value it finds, copied into a new NormValue.
		ArrayList items = new ArrayList();
		CheckReportStore reportStore = new CheckReportStore();		
		ArrayList<CheckReport> allreports = reportStore.loadReports();
		int count = 0;
		NormValue foundItem = null;

		for (CheckReport report : allreports) {
			if (report.details != null && report.details.size() != 0) {
				NormValue tmp;
				for (NormValue item : (ArrayList<NormValue>) report.details) {
					// Once a value is found, every later item and report breaks out at once, so
					// the list never holds more than one entry.
					if (foundItem != null) break;

					switch (item.normId) {
					case 36:
						tmp = new NormValue();
						tmp.normId = item.normId;
						tmp.value = item.value;
						items.add(tmp);
						foundItem = tmp;
						break;
					}
				}
			}

			// Reports with no details still count, so ten empty reports end the search with an
			// empty list.
			count++;
			if (count >= 10) break;
		}

		return items;
	}

	/**
	 * 验证当前页面的合法性
	 */
	private boolean validateCurrentPage() {
		// Only step 0 is checked; every later step passes.
		boolean flag = true;

		if (step == 0) {
			// Indexes questions by step, so this checks the first question in the list, whichever
			// question the input page was built from.
			Question question = (Question) questions.get(step);
			if (question.type == 5) {
				if (question.options == null || question.options.size() == 0
						|| !(((DataPoint) question.options.get(0)).ratio > 0)) {
					Resources r = this.getResources();
					showToast(r.getString(R.string.dia_error_noanswer_fill));
					flag = false;
				}
			}
		}

		return flag;
	}

	/**
	 * 保存数据
	 */
	private void submitData() {
		// The save runs off the UI thread; this method does not advance step or change the page
		// itself.
		showProgressMessage("数据提交中，请稍等...");
		Thread worker = new Thread(new AssUprSaveTask(this));
		worker.start();
	}

	/**
	 * 将答案保存为检查报告
	 */
	protected void saveAnswers(ArrayList answers) {
		// Builds one CheckReport from the answer list; only answers that map to an indicator
		// become detail rows.
		CheckReport entity = new CheckReport();
		entity.flag = 1;
		entity.details = new ArrayList();
		entity.pics = new ArrayList();
		entity.extras = new ArrayList();
		NormValue info;
		IndicatorItem resultItem;
		
		// Checked after the entity is built, so with no result items nothing is stored.
		if (resultItems == null) {
			return;
		}
		
		for (QuestionAnswer answer : (ArrayList<QuestionAnswer>) answers) {
			resultItem = null;
			
			// Only question 145 maps to an indicator; answers to any other question are dropped.
			switch (answer.questionId) {
			case 145:
				resultItem = fillAnswer(answer, 36);
				break;		
			}
			
			// The row copies the item's range, sex, mode and category alongside the answered
			// value; for example an answer of "120" to question 145 yields a row with normId 36
			// and value "120".
			if (resultItem != null) {
				info = new NormValue();
				info.normId = resultItem.itemId;
				info.value = resultItem.value;
				info.maxValue = resultItem.maxValue;
				info.minValue = resultItem.minValue;
				info.sex = resultItem.sex;
				info.mode = resultItem.mode;
				info.categoryId = resultItem.categoryId;
				entity.details.add(info);
			}
		}
		
		entity.checkDate = AppUtils.currentTimestamp();
		
		// hasDetail is set only when at least one row was added; otherwise it keeps the entity's
		// default value.
		if (entity.details.size() > 0) {
			entity.hasDetail = 1;
		}

		entity.picCount = 0;

		CheckReportStore elder = new CheckReportStore();
		elder.addReport(entity);		
	}

	@Override
	public void onClick(View v) {
		// With two pages, Next at step 0 validates and submits, and Next on the last page opens
		// the consult screen.
		int id = v.getId();

		switch (id) {
		case R.id.btn_quit_bottom:
			finishSelf(true);
			break;
		case R.id.btn_right_bottom:
			// Only when more than one input page exists does Next move forward without saving; the
			// submit happens on the page just before the result.
			if (step < pages.size() - 1) {
				if (validateCurrentPage()) {
					if (step == pages.size() - 2) {
						this.submitData();
					} else {
						step++;
						updateNextButton();
						pagerView.setCurrentItem(step, true);
					}
				}
			} else {
				// 进入咨询页面，关闭当前页面
				Intent it = new Intent(AssUprActivity.this, ConsultSwitchActivity.class);
				// CLEAR_TOP brings an existing consult screen forward instead of stacking a new
				// one, and this page is then finished.
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(it);
				finishSelf(false);
			}
			break;
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back, so the page can only be left through the quit or consult buttons. Other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);

		// Written under the same keys that restoreState reads; step is restored as the index that
		// was showing.
		bundle.putSerializable("question_info", questions);
		bundle.putInt("step", this.step);
		if (evaluateReport != null) {
			bundle.putSerializable("userevaluatereport_info", evaluateReport);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: restoreState supplies questions and evaluateReport to buildPages and
		// fillResult, and the button and title updates need the views from initViews and the final
		// page count.
		setContentView(R.layout.activity_assess_operation);

		initViews();
		restoreState(savedInstanceState);
		loadAnswerInfo();
		buildPages();
		updateNextButton();
		updateTitle();
		initPager();
		requestServerData();
	}
	
	@Override
	public void onPause() {
		super.onPause();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
	}	
}
