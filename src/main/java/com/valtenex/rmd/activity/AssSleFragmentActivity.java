/*
 * Runs a step-by-step assessment questionnaire. Each question becomes a fragment page in a pager
 * with swiping turned off, so the previous and next buttons in onClick are the only way to move,
 * and the step field tracks the page shown. onCreate restores or builds the question list, gathers
 * recent report values into summaryItems, builds the pages, wires the pager and submits an
 * ItemListRequest. Next validates the current page before moving on. On the second-to-last page it
 * submits the answers on a background thread, and on the final page it opens the report screen
 * with the questions and evaluateReport. saveAnswers turns answers into a CheckReport whose norm
 * ids match the ones buildSummaryList later reads back.
 */
package com.valtenex.rmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.api.ItemListRequest;
import com.valtenex.rmd.assess.SelectGridFragment;
import com.valtenex.rmd.assess.SelectListFragment;
import com.valtenex.rmd.assess.SelectQuestionFragment;
import com.valtenex.rmd.assess.SledaiResultFragment;
import com.valtenex.rmd.assess.WriteNumberComplementFragment;
import com.valtenex.rmd.assess.WriteNumberFragment;
import com.valtenex.rmd.assessment.AssessmentScorer;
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

public class AssSleFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView titleView;
	private Button lastButton; 
	private Button nextButton;
	CustomPagerView pagerView;
	AssSlePagerAdapter pagerAdapter;
	/**
	 * Zero-based index of the current page. It equals the question index only up to the page that
	 * holds two questions; after that page, validateCurrentStep reads questions.get(step + 1).
	 */
	int step = 0;
	ArrayList<Question> questions;
	EvaluateResult evaluateReport;
	/**
	 * Fragments in pager order, filled by buildPages. The result page is always last, so
	 * pages.size() - 1 marks the final step and pages.size() - 2 the submit step.
	 */
	ArrayList pages = new ArrayList();
	Handler handler = new AssSleHandler(this) ;
	/**
	 * Items that saveAnswers copies into report details; while this is null, saveAnswers stores
	 * nothing.
	 */
	ArrayList answerItems = null;
	private ArrayList summaryItems = null;

	/**
	 * Returns the first answer item whose itemId equals normId, after writing qa.answer into that
	 * item's value, so the list entry itself changes. Returns null when no item matches, and
	 * requires answerItems to be non-null.
	 */
	private IndicatorItem findAnswerItem(QuestionAnswer qa, int normId) {
		IndicatorItem item = null;
		for (IndicatorItem ai : (ArrayList<IndicatorItem>) answerItems) {
			if (ai.itemId == normId) {
				item = ai;
				item.value = qa.answer;
				break;
			}
		}
		return item;
	}
	
	/**
	 * Returns the value of the first summary entry with the given norm id, or an empty string when
	 * the summary is missing, is empty or has no such id.
	 */
	String getCheckNorm(int normId) {
		if (summaryItems == null || summaryItems.size() == 0) return "";
		for (NormValue sum : (ArrayList<NormValue>) summaryItems) {
			if (sum.normId == normId) return sum.value;
		}
		return "";
	}

	/**
	 * With no saved state, a fresh question list comes from AssessmentScorer. After recreation,
	 * step, questions and evaluateReport come back under the same keys onSaveInstanceState writes,
	 * so the keys in both methods must match.
	 */
	private void restoreState(Bundle savedState) {
		if (savedState == null) {
			questions = AssessmentScorer.buildQuestions();
		} else {
			step = savedState.getInt("step", 0);
			questions = (ArrayList)savedState.getSerializable("question_list");
			evaluateReport = (EvaluateResult)savedState.getSerializable("userevaluatereport_info");
		}
	}
	
	/**
	 * Types 6 and 4 pass only when some option has status 1; otherwise a no-selection toast is
	 * shown. Type 5 is checked only when the current step is 13, 22, 23 or 24, where the first
	 * option's ratio must be above 0; on any other step it passes. Any other type returns false,
	 * which blocks the next button. The test reads the step field, so whether a question passes
	 * depends on the page that is open.
	 */
	private boolean validateQuestion(Question question) {
		if (question.type == 6 || question.type == 4) { // 单选/多选问题
			for (DataPoint dp : (ArrayList<DataPoint>) question.options)  {
				if (dp.status == 1) return true;
			}
			this.showToast(this.getResources().getString(R.string.dia_error_noanswer_sel));
			return false;
		} else if (question.type == 5) {
			if (step == 13 || step == 22 || step == 23 || step == 24) {
				if (question.options != null && question.options.size() > 0 && ((DataPoint) question.options.get(0)).ratio > 0)
					return true;
				this.showToast(this.getResources().getString(R.string.dia_error_noanswer_fill));
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	private void initViews() {
		Button leftButton = (Button) findViewById(R.id.btn_quit_bottom);
		leftButton.setOnClickListener(this);
		leftButton.setBackgroundResource(R.drawable.style_topbtn_back);
		
		ImageView ivType = (ImageView) findViewById(R.id.icon_type);
		ivType.setVisibility(View.VISIBLE);
		ivType.setImageResource(R.drawable.icon_assess);
		
		titleView = (TextView) findViewById(R.id.txt_title);

		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		
		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);
		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));
		pagerView = (CustomPagerView)findViewById(R.id.pagerview_ass);
		// With swiping off, pages change only through onClick, which keeps step and the visible
		// page matched and lets validation and the skip rules run.
		pagerView.setCanScroll(false);
	}
	
	/**
	 * Collects the first value found for each of norm ids 36, 33, 34, 4 and 1 from the first ten
	 * stored reports, in loadReports order, copying only normId and value into new NormValues. The
	 * result keeps discovery order: if report 0 has ids 36 and 1 and report 1 has 36 and 33, the
	 * result is 36 and 1 from report 0, then 33 from report 1.
	 */
	private ArrayList buildSummaryList() {
		NormValue scr = null;
		NormValue nb = null;
		NormValue dna = null;
		NormValue plt = null;
		NormValue bun = null;
		ArrayList result = new ArrayList();
		CheckReportStore store = new CheckReportStore();
		ArrayList<CheckReport> reports = store.loadReports();
		// cnt starts at -1, so the first report is index 0 and the check after the increment lets
		// indexes 0 to 9 through. That is ten reports at most, and reports without details still
		// count.
		int cnt = -1;
		for (CheckReport cd : reports) {
			cnt++;
			if (cnt >= 10) break;
			if (cd.details == null || cd.details.size() == 0) continue;
			for (NormValue nv : (ArrayList<NormValue>) cd.details) {
				if (bun == null && nv.normId == 36) {
					bun = new NormValue();
					bun.normId = nv.normId;
					bun.value = nv.value;
					result.add(bun);
				} else if (dna == null && nv.normId == 33) {
					dna = new NormValue();
					dna.normId = nv.normId;
					dna.value = nv.value;
					result.add(dna);
				} else if (nb == null && nv.normId == 34) {
					nb = new NormValue();
					nb.normId = nv.normId;
					nb.value = nv.value;
					result.add(nb);
				} else if (plt == null && nv.normId == 4) {
					plt = new NormValue();
					plt.normId = nv.normId;
					plt.value = nv.value;
					result.add(plt);
				} else if (scr == null && nv.normId == 1) {
					scr = new NormValue();
					scr.normId = nv.normId;
					scr.value = nv.value;
					result.add(scr);
				}  
				// Stops scanning this report's details once all five ids are set; later reports
				// add nothing because every slot is already filled.
				if (bun != null && dna!= null &&  nb != null && plt != null && scr != null) {
					break;
				}
			}
		}
		return result;
	}

	private void loadSummary() { 
		summaryItems =  buildSummaryList();
	}
	
	/**
	 * The page kind follows the question type. Type 6 gets a list page with up to four options and
	 * a grid page with more; type 4 gets a select page; type 5 gets a number page. Other types get
	 * no page. The result page goes last, so 26 questions that include the id-110 pair give 25
	 * question pages plus the result, 26 in all.
	 */
	private void buildPages() {
		if (pages == null) pages = new ArrayList();
		if (questions == null) return ;
		for (int i=0; i<questions.size(); i++) {
			Question qs = (Question)questions.get(i);
			if (qs.type == 6) {
				if (qs.options.size() <= 4) {
					pages.add(SelectListFragment.newInstance(qs));
				} else {
					pages.add(SelectGridFragment.newInstance(qs));
				}
			} else if (qs.type == 4) {
				pages.add(SelectQuestionFragment.newInstance(qs));
			} else if (qs.type == 5) {
				// The id-110 question takes the next question into the same page and moves i past
				// it, so it must not be the last question in the list.
				if (qs.id == 110) {
					Question qsg = (Question)questions.get(++i);
					pages.add(WriteNumberComplementFragment.newInstance(qs,qsg));
				} else {
					pages.add(WriteNumberFragment.newInstance(qs));
				}
			}
		}
		SledaiResultFragment resultFragment = new SledaiResultFragment();
		pages.add(resultFragment);
	}
	
	/**
	 * On the final page, previous is shown and labelled consult, and next is labelled report. On
	 * the second-to-last page, next is labelled submit. At step 0, previous is hidden.
	 */
	final void updateButtons() {
		if (step == pages.size() - 1) {
			lastButton.setVisibility(View.VISIBLE);
			lastButton.setText(getResources().getString(R.string.btn_consult));
			nextButton.setText(getResources().getString(R.string.btn_report));
		} else {
			if (step == 0) {
				lastButton.setVisibility(View.INVISIBLE);
			} else {
				lastButton.setVisibility(View.VISIBLE);
			}
			if (step == pages.size() - 2) {
				nextButton.setText(getResources().getString(R.string.btn_submit));
			} else {
				nextButton.setText(getResources().getString(R.string.btn_next));
			}
		}
	}
	
	/**
	 * Steps 0 to 24 each get their own title; any other step, such as the result page, gets the
	 * result title.
	 */
	final void updateTitle() {
		switch (step) {
		case 0:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_1));
			break;
		case 1:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_2));
			break;
		case 2:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_3));
			break;
		case 3:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_4));
			break;
		case 4:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_5));
			break;
		case 5:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_6));
			break;
		case 6:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_7));
			break;
		case 7:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_8));
			break;
		case 8:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_9));
			break;
		case 9:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_10));
			break;
		case 10:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_11));
			break;
		case 11:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_12));
			break;
		case 12:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_13));
			break;
		case 13:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_14));
			break;
		case 14:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_15));
			break;
		case 15:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_16));
			break;
		case 16:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_17));
			break;
		case 17:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_18));
			break;
		case 18:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_19));
			break;
		case 19:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_20));
			break;
		case 20:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_21));
			break;
		case 21:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_22));
			break;
		case 22:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_23));
			break;
		case 23:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_24));
			break;
		case 24:
			titleView.setText(getResources().getString(R.string.ass_sledai_step_25));
			break;
		default:
			titleView.setText(getResources().getString(R.string.ass_result));
			break;
		}
	}
	
	/**
	 * The adapter and the page listener both receive this activity and the shared pages list, so
	 * pages must already be built.
	 */
	private void setupPager() {
		pagerAdapter = new AssSlePagerAdapter(this, getSupportFragmentManager(), pages);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new AssSlePageListener(this));
	}
	
	private void requestQuestions() {
		ItemListRequest request = new ItemListRequest(-1);
		request.submit(new AssSleLoadCallback(this));
	}
	
	/**
	 * Maps the page to the questions it shows. Pages 0 to 19 use questions.get(step), and page 20
	 * needs questions 20 and 21 both to pass. Pages 21 to 24 use questions.get(step + 1), an
	 * offset of one left by the page holding two questions. Any other step returns false.
	 */
	private boolean validateCurrentStep() {
		if (step  >= 0 && step < 20) {
			Question qs = (Question)questions.get(step);
			if (qs != null) return validateQuestion(qs);
		}
		if (step == 20) {
			Question qs = (Question)questions.get(step);
			Question next = (Question)questions.get(step + 1);
			if (qs != null && next != null) return validateQuestion(qs) && validateQuestion(next);
		}
		if (step > 20 && step <= 24) {
			Question qs = (Question)questions.get(step + 1);
			if (qs != null) return validateQuestion(qs);
		}
		return false;
	}
	
	/**
	 * Shows a progress message, then runs AssSleSaveTask on a new thread rather than on the UI
	 * thread.
	 */
	private void submitAnswers() {
		this.showProgressMessage(this.getResources().getString(R.string.oper_processing));
		new Thread(new AssSleSaveTask(this)).start();
	}
	
	/**
	 * Builds one CheckReport with flag 1, mapping question ids to norm ids: 103 to 36, 110 to 33,
	 * 111 to 34, 114 to 4 and 115 to 1. Other questions are ignored. These are the same norm ids
	 * that buildSummaryList reads back from stored reports.
	 */
	protected void saveAnswers(ArrayList answers) {
		CheckReport cd = new CheckReport();
		cd.flag = 1;
		cd.details = new ArrayList();
		cd.pics = new ArrayList();
		cd.extras = new ArrayList();
		// Returns before storing anything when answerItems is null, even though the report object
		// is already built.
		if (answerItems == null) return ;
		for (QuestionAnswer qa : (ArrayList<QuestionAnswer>) answers) {
			IndicatorItem ai = null;
			switch (qa.questionId) { 
			case 103:
				ai = findAnswerItem(qa, 36);
				break;
			case 110:
				// Questions 110 and 111 count only when the answer is a number above zero, so "0"
				// or an empty answer is skipped and "1.5" is kept. A non-numeric answer makes
				// Double.valueOf throw NumberFormatException.
				if (TextUtils.isEmpty(qa.answer) || !(Double.valueOf(qa.answer) > 0)) break;
				ai = findAnswerItem(qa, 33);
				break;
			case 111:
				if (TextUtils.isEmpty(qa.answer) || !(Double.valueOf(qa.answer) > 0)) break;
				ai = findAnswerItem(qa, 34);
				break;
			case 114:
				ai = findAnswerItem(qa, 4);
				break;
			case 115:
				ai = findAnswerItem(qa, 1);
				break;
			default:
				break;
			}
			// Copies the range, sex, mode and category from the matched item, together with the
			// answer that findAnswerItem wrote into it.
			if (ai != null) {
				NormValue nv = new NormValue();
				nv.normId = ai.itemId;
				nv.value = ai.value;
				nv.maxValue = ai.maxValue;
				nv.minValue = ai.minValue;
				nv.sex = ai.sex;
				nv.mode = ai.mode;
				nv.categoryId = ai.categoryId;
				cd.details.add(nv);
			}
		}
		cd.checkDate = AppUtils.currentTimestamp();
		// hasDetail is set only when at least one answer was mapped; the report is stored either
		// way, with no pictures.
		if (cd.details.size() > 0) cd.hasDetail = 1;
		cd.picCount = 0;
		CheckReportStore store = new CheckReportStore();
		store.addReport(cd);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_quit_bottom :
			finishSelf(true);
			break;
		case R.id.btn_middle_bottom:
			if (step <= 0) return ; // 第一步，无上一步
			if (step >= pages.size() - 1) {  // 最后一步，向导操作
				Intent conIntent = new Intent(this,ConsultSwitchActivity.class);
				conIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(conIntent);
				this.finishSelf(false);
				return ;
			}
			if (step == 15){ // 第11步选了id为2的选项时，直接退回第11步
				Question qs = (Question)questions.get(10);
				// Only the first selected option counts. If its id is 2, step returns straight to
				// page 10, undoing the forward jump from 10 to 15; otherwise the loop stops and
				// step falls by one.
				for (DataPoint dp : (ArrayList<DataPoint>) qs.options) {
					if (dp.status != 1) continue;
					if (dp.id == 2) {
						step = 10;
						updateButtons();
						pagerView.setCurrentItem(step, true);
						return ;
					} else {
						break;
					}
				}
			}
			step--;
			updateButtons();
			pagerView.setCurrentItem(step, true);
			break;
		case R.id.btn_right_bottom:
			if (step >= pages.size() -1) { // 最后一步，看报告
				Intent intent = new Intent(this,AssSleReportFragmentActivity.class);
				Bundle data = new Bundle();
				data.putSerializable("question_info", questions);
				data.putSerializable("userevaluatereport_info", evaluateReport);
				intent.putExtras(data);
				this.startActivity(intent);
				this.finishSelf(false);
				return ;
			}
			if (!validateCurrentStep()) return ; // 验证
			if (step == pages.size() - 2) { // 提交，保存结果
				submitAnswers();
				return ;
			}
			if (step == 10) {  // 选了id为2的选项时，直接跳到第16步
				Question qs = (Question)questions.get(step);
				// If the first selected option on page 10 has id 2, pages 11 to 14 are skipped.
				// Any other first selection leaves the loop, and step rises by one.
				for (DataPoint dp : (ArrayList<DataPoint>) qs.options) {
					if (dp.status != 1) continue;
					if (dp.id == 2) {
						step = 15;
						updateButtons();
						pagerView.setCurrentItem(step, true);
						return ;
					} else {
						break;
					}
				}
			}
			step++;
			updateButtons();
			pagerView.setCurrentItem(step, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation);
		// The views must exist before updateButtons and updateTitle run. restoreState must come
		// before buildPages, which reads questions, and buildPages must come before updateButtons
		// and setupPager, which read pages.
		initViews();
		restoreState(savedInstanceState);
		loadSummary();
		buildPages();
		updateButtons();
		updateTitle();
		setupPager();
		requestQuestions();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 消耗返回键事件
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the keys that restoreState reads. Questions and evaluateReport are written only
		// when non-null, and in that case restoreState gets null back for them.
		outState.putInt("step", step);
		if (questions != null) outState.putSerializable("question_list",questions);
		if (evaluateReport != null) outState.putSerializable("userevaluatereport_info",evaluateReport);
	}

}
