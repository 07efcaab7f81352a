/*
 * Runs a paged kidney-function questionnaire. Questions come from CkdCalculator.buildQuestions on
 * a fresh start, or from saved state after the activity is recreated. buildItems turns them into
 * page fragments in a pager that is set not to scroll, and adds a result page at the end. The
 * bottom buttons move the shared step index, and validateStep must pass before the user can go
 * forward. On the page before the result, Next runs EgfrSaveTask on a new thread. On the result
 * page, the buttons open either the consult screen or the report screen.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.CkdCalculator;
import com.valtenex.rmd.assess.EgfrResultFragment;
import com.valtenex.rmd.assess.NumberComplementFragment;
import com.valtenex.rmd.assess.NumberFragment;
import com.valtenex.rmd.assess.SelectOptionFragment;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 进行肾病评估的界面(Fragment形式)
 * 
 */
public class AssEgfrFragmentActivity extends BaseFragmentActivity implements
		OnClickListener {
	/**
	 * Question list that buildItems turns into pages. validateStep reads it by fixed indexes and
	 * onClick passes it to the report screen. It is saved in onSaveInstanceState and restored in
	 * restoreState.
	 */
	ArrayList<Question> questionList;
	EgfrPagerAdapter pagerAdapter;
	/**
	 * Evaluation result that is saved and restored with the activity state and handed to
	 * EvaEgfrReportActivity when the result page's report button is pressed.
	 */
	com.valtenex.rmd.model.EvaluateResult evaluationReport;
	private Button quitButton;
	private Button lastButton;
	private Button nextButton;
	private Button rightButton;
	private ImageView typeIcon;
	private TextView titleView;
	CustomPagerView pagerView;
	/**
	 * Page fragments in pager order, so index equals step. When questionList is not null, the last
	 * entry is the result page.
	 */
	ArrayList items;
	/**
	 * Current page index, from 0 to items.size() - 1. The button labels, the title and the pager
	 * position are all derived from it.
	 */
	int step;
	@SuppressLint("HandlerLeak")
	Handler handler = new AssEgfrHandler(this);

	public AssEgfrFragmentActivity() {
		step = 0;
		items = new ArrayList();
	}

	/**
	 * 获取年龄
	 * 
	 * @param birthdate
	 */
	String computeAge(Date birthdate) {
		// Returns the number of whole years from birthdate to now as a string, or null when
		// birthdate is in the future. The year difference is reduced by one if this year's
		// birthday has not come yet. For example, a year difference of 30 in the same month with
		// today's day 10 and birth day 15 gives 29.
		Calendar now = Calendar.getInstance();
		String age = null;
		if (now.getTime().before(birthdate)) {
			return null;
		}

		int curYear = now.get(Calendar.YEAR);
		int curMonth = now.get(Calendar.MONTH);
		int curDay = now.get(Calendar.DATE);
		// The current year, month and day must be read before setTime, because setTime reuses the
		// same calendar for the birth date.
		now.setTime(birthdate);

		int setYear = now.get(Calendar.YEAR);
		int setMonth = now.get(Calendar.MONTH);
		int setDay = now.get(Calendar.DATE);
		age = String.valueOf(curYear - setYear);
		if (curMonth < setMonth || (curMonth == setMonth && curDay < setDay)) {
			age = String.valueOf(Long.parseLong(age) - 1);
		}
		return age;

	}

	private void restoreState(Bundle savedInstanceState) {
		// With no saved bundle the questions are built fresh. Otherwise the list, step and report
		// are read back under the same keys onSaveInstanceState writes, and step falls back to 0.
		if (savedInstanceState == null) {
			questionList = CkdCalculator.buildQuestions();
		} else {
			questionList = (ArrayList) savedInstanceState
					.getSerializable("question_list");
			step = savedInstanceState.getInt("step", 0);
			evaluationReport = (EvaluateResult) savedInstanceState
					.getSerializable("userevaluatereport_info");
		}
	}

	/**
	 * 此题是否已回答
	 * 
	 * @param question
	 */
	private boolean isAnswered(Question question) {
		// A type 5 (fill-in) question counts as answered only when its first option's ratio is
		// above zero, so an entry of 0 reads as unanswered. A type 4 (choice) question counts as
		// answered when any option has status 1. Every other type returns false.
		boolean ret = false;
		// 填写题
		if (question.type == 5) {
			if (question.options == null || question.options.size() < 1) {
				ret = false;
			} else {
				DataPoint dp = (DataPoint) question.options.get(0);
				ret = dp.ratio > 0;
			}
		// 选择题
		} else if (question.type == 4) {
			for (Object obj : question.options) {
				DataPoint dp = (DataPoint) obj;
				if (dp.status == 1) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	private void initViews() {
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);

		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);

		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);

		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));

		rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.INVISIBLE);

		pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
		// Scrolling is turned off, so the page changes only through the setCurrentItem calls in
		// onClick, after validateStep has passed.
		pagerView.setCanScroll(false);

		typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_assess);

		titleView = (TextView) findViewById(R.id.txt_title);
	}

	/**
	 * Type 5 questions with id 133 or 134 each get their own NumberFragment page. Any other type 5
	 * question shares one page with the question after it. Type 4 questions get a
	 * SelectOptionFragment, and other types get no page. Because of this, page indexes can differ
	 * from question indexes, which is why validateStep uses fixed indexes.
	 */
	private void buildItems() {
		if (items == null) {
			items = new ArrayList();
		}
		if (questionList == null) {
			return;
		}
		Object frag;
		for (int i = 0; i < questionList.size(); i++) {
			Question question = (Question) questionList.get(i);
			if (question.type == 5) {
				if (question.id == 133 || question.id == 134) {
					frag = NumberFragment.newInstance(question);
				} else {
					// 与下一题合并为一页
					Question nextQuestion = (Question) questionList.get(++i);
					frag = NumberComplementFragment.newInstance(question,
							nextQuestion);
				}
				items.add(frag);
			} else if (question.type == 4) {
				frag = SelectOptionFragment.newInstance(question);
				items.add(frag);
			}
		}
		// The result page is appended last. updateButtons and onClick treat index size-1 as the
		// result page and size-2 as the submit page.
		frag = new EgfrResultFragment();
		items.add(frag);
	}

	final void updateButtons() {
		Resources res;
		// With 5 pages, step 3 labels Next as submit and step 4 shows both buttons as consult and
		// report. Step 0 hides the back button.
		if (step == items.size() - 1) {
			lastButton.setVisibility(View.VISIBLE);
			res = getResources();
			lastButton.setText(res.getString(R.string.btn_consult));
			nextButton.setText(res.getString(R.string.btn_report));
		} else {
			if (step == 0) {
				lastButton.setVisibility(View.INVISIBLE);
			} else {
				lastButton.setVisibility(View.VISIBLE);
			}
			if (step == items.size() - 2) {
				nextButton.setText(getResources().getString(R.string.btn_submit));
			} else {
				nextButton.setText(getResources().getString(R.string.btn_next));
			}
		}
	}

	final void updateTitle() {
		Resources res = getResources();
		// Steps 0 to 3 each have their own title, and any higher step shows the result title.
		switch (step) {
		case 0:
			titleView.setText(res.getString(R.string.ass_egfr_step_1));
			break;
		case 1:
			titleView.setText(res.getString(R.string.ass_egfr_step_2));
			break;
		case 2:
			titleView.setText(res.getString(R.string.ass_egfr_step_3));
			break;
		case 3:
			titleView.setText(res.getString(R.string.ass_egfr_step_4));
			break;
		default:
			titleView.setText(res.getString(R.string.ass_result));
			break;
		}
	}

	private void setupPager() {
		pagerAdapter = new EgfrPagerAdapter(this, this.getSupportFragmentManager(), items);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new EgfrPageListener(this));
	}

	private boolean validateStep() {
		// Steps 0 and 1 check questions 0 and 1. Step 2 is the combined page and passes if either
		// question 2 or question 3 is answered. Step 3 checks question 4 and uses the choice
		// message. Any other step fails without a toast.
		if (step >= 0 && step < 2) {
			Question q = (Question) questionList.get(step);
			if (q == null) {
				return false;
			} else if (isAnswered(q)) {
				return true;
			} else {
				showToast(getResources().getString(
						R.string.dia_error_noanswer_fill));
				return false;
			}
		} else if (step == 2) {
			Question q = (Question) questionList.get(step);
			Question q2 = (Question) questionList.get(step + 1);
			if (q == null || q2 == null) {
				return false;
			} else if (isAnswered(q2) || isAnswered(q)) {
				return true;
			} else {
				showToast(getResources().getString(
						R.string.dia_error_noanswer_fill));
				return false;
			}
		} else if (step == 3) {
			Question q = (Question) questionList.get(step + 1);
			if (q == null) {
				return false;
			} else if (isAnswered(q)) {
				return true;
			} else {
				showToast(getResources().getString(
						R.string.dia_error_noanswer_sel));
				return false;
			}
		}
		return false;
	}

	/**
	 * Shows a progress message and starts EgfrSaveTask on a separate thread. step is not advanced
	 * here.
	 */
	private void submit() {
		showProgressMessage(getResources().getString(R.string.oper_processing));
		Runnable saveTask = new EgfrSaveTask(this);
		Thread thread = new Thread(saveTask);
		thread.start();
	}

	@Override
	public void onClick(View arg0) {
		Intent i;
		switch (arg0.getId()) {
		case R.id.btn_quit_bottom:
			finishSelf(true);
			break;
		case R.id.btn_middle_bottom:
			// On the first page this does nothing. On a question page it steps back one page. On
			// the result page it acts as the consult button: it opens ConsultSwitchActivity with
			// FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
			if (step <= 0) {
				break;
			}
			if (step < items.size() - 1) {
				step -= 1;
				updateButtons();
				pagerView.setCurrentItem(step, true);
			} else {
				i = new Intent(this, ConsultSwitchActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finishSelf(false);
			}
			break;
		case R.id.btn_right_bottom:
			// Next validates first. On the last question page it submits instead of advancing. On
			// the result page it opens the report screen with the questions and the result under
			// the keys shown.
			if (step < items.size() - 1) {
				if (validateStep()) {
					if (step == items.size() - 2) {
						submit();
						break;
					} else {
						step += 1;
						updateButtons();
						pagerView.setCurrentItem(step, true);
					}
				}
			} else {
				i = new Intent(this, EvaEgfrReportActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("question_info", questionList);
				bundle.putSerializable("userevaluatereport_info",
						evaluationReport);
				i.putExtras(bundle);
				startActivity(i);
				finishSelf(false);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed, so the user can leave only through the on-screen
		// buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation);
		// Order matters. Views must be found before updateButtons and updateTitle use them.
		// restoreState must run before buildItems so the pages match the restored list. items must
		// exist before setupPager hands it to the adapter.
		initViews();
		restoreState(savedInstanceState);
		buildItems();
		updateButtons();
		updateTitle();
		setupPager();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones restoreState reads back.
		outState.putInt("step", step);
		if (questionList != null) {
			outState.putSerializable("question_list", questionList);
		}
		if (evaluationReport != null) {
			outState.putSerializable("userevaluatereport_info",
					evaluationReport);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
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
