/*
 * Runs the first gout questionnaire as pages in a pager that is set not to scroll. Questions come
 * from GoutAssessment.buildQuestions, or from saved state after the activity is recreated.
 * buildItems makes one page per question plus a final result page. The bottom buttons move the
 * shared step index and validate the current question before going forward. On the last question
 * page, Next runs GoutOneSaveTask on a new thread. On the result page, the same button opens the
 * consult screen.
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
import com.valtenex.rmd.assessment.GoutAssessment;
import com.valtenex.rmd.assess.NumberInputFragment;
import com.valtenex.rmd.assess.ResultFragment;
import com.valtenex.rmd.assess.SelectQuestionGridFragment;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 痛风评估界面
 * 
 */
public class AssGoutOneFragmentActivity extends BaseFragmentActivity implements
		OnClickListener {
	ArrayList<Question> questionList;
	GoutOnePagerAdapter pagerAdapter;
	com.valtenex.rmd.model.EvaluateResult evaluationReport;
	private Button lastButton;
	private Button nextButton;
	private TextView titleView;
	CustomPagerView pagerView;
	/**
	 * Page fragments in pager order, with the ResultFragment last, so index equals step.
	 */
	ArrayList items;
	int step;
	@SuppressLint("HandlerLeak")
	Handler handler = new GoutOneHandler(this);

	public AssGoutOneFragmentActivity() {
		step = 0;
		items = new ArrayList();
	}

	private void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			questionList = GoutAssessment.buildQuestions();
		} else {
			questionList = (ArrayList) savedInstanceState
					.getSerializable("question_list");
			step = savedInstanceState.getInt("step", 0);
			evaluationReport = (EvaluateResult) savedInstanceState
					.getSerializable("userevaluatereport_info");
		}
	}

	private void initViews() {
		Button quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_back);

		ImageView typeIcon = (ImageView) findViewById(R.id.icon_type);
		typeIcon.setVisibility(View.VISIBLE);
		typeIcon.setImageResource(R.drawable.icon_assess);

		titleView = (TextView) findViewById(R.id.txt_title);
		lastButton = (Button) findViewById(R.id.btn_middle_bottom);
		lastButton.setOnClickListener(this);
		lastButton.setVisibility(View.INVISIBLE);
		nextButton = (Button) findViewById(R.id.btn_right_bottom);
		nextButton.setOnClickListener(this);

		lastButton.setText(getResources().getString(R.string.btn_last));
		nextButton.setText(getResources().getString(R.string.btn_next));

		pagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
		pagerView.setCanScroll(false);
	}

	/**
	 * Each type 5 question becomes a NumberInputFragment and each type 4 question a
	 * SelectQuestionGridFragment. Other types get no page. validateStep reads questionList by
	 * step, which assumes every question got a page.
	 */
	private void buildItems() {
		if (items == null) {
			items = new ArrayList();
		}
		if (questionList == null) {
			return;
		}
		Object frag;
		Question question;
		for (Iterator iterator = questionList.iterator(); iterator.hasNext();) {
			question = (Question) iterator.next();
			if (question.type == 5) {
				frag = NumberInputFragment.newInstance(question);
				items.add(frag);
			} else if (question.type == 4) {
				frag = SelectQuestionGridFragment.newInstance(question);
				items.add(frag);
			}
		}
		frag = new ResultFragment();
		items.add(frag);
	}

	final void updateButtons() {
		Resources res;
		// On the result page the back button is hidden and Next becomes the consult button. On the
		// page before it, Next reads submit.
		if (step == items.size() - 1) {
			lastButton.setVisibility(View.INVISIBLE);
			res = getResources();
			nextButton.setText(res.getString(R.string.btn_consult));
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
		// Steps 0 and 1 have their own titles, and any later step shows the result title.
		switch (step) {
		case 0:
			titleView.setText(res.getString(R.string.ass_gout_step_1));
			break;
		case 1:
			titleView.setText(res.getString(R.string.ass_gout_step_2));
			break;
		default:
			titleView.setText(res.getString(R.string.ass_result));
			break;
		}
	}

	private void setupPager() {
		pagerAdapter = new GoutOnePagerAdapter(this, this.getSupportFragmentManager(), items);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new GoutOnePageChangeListener(this));
	}

	private boolean validateStep() {
		boolean ret = false;
		// Any step past the last question passes. A choice question needs an option with status 1,
		// and a fill-in question needs its first option's ratio above zero. Any other type passes.
		// Each failure shows a toast naming the missing kind of answer.
		if (step < questionList.size()) {
			Question question = (Question) questionList.get(step);
			// 选择题
			if (question.type == 4) {
				for (Object obj : question.options) {
					DataPoint dp = (DataPoint) obj;
					if (dp.status == 1) {
						ret = true;
						break;
					}
				}
				if (ret == false)
					showToast(getResources().getString(
							R.string.dia_error_noanswer_sel));
			// 填写题
			} else if (question.type == 5) {
				ret = false;
				if (question.options == null || question.options.size() < 1) {
					ret = false;
				} else {
					DataPoint dp = (DataPoint) question.options.get(0);
					ret = dp.ratio > 0;
				}
				if (ret == false) {
					showToast(getResources().getString(
							R.string.dia_error_noanswer_fill));
				}
			} else {
				ret = true;
			}
		} else {
			ret = true;
		}
		return ret;
	}

	private void submit() {
		showProgressMessage(getResources().getString(R.string.oper_processing));
		Runnable saveTask = new GoutOneSaveTask(this);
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
			// Going back is allowed only between the first page and the result page. On the result
			// page the back button is also hidden.
			if (step > 0 && step < items.size() - 1) {
				step -= 1;
				updateButtons();
				pagerView.setCurrentItem(step, true);
			}
			break;
		case R.id.btn_right_bottom:
			if (step < items.size() - 1) {
				if (validateStep()) {
					// The last question page submits instead of advancing; step moves on
					// elsewhere.
					if (step == items.size() - 2) {
						submit();
					} else {
						step += 1;
						updateButtons();
						pagerView.setCurrentItem(step, true);
					}
				}
			} else {
				// On the result page, Next opens ConsultSwitchActivity with
				// FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
				i = new Intent(this, ConsultSwitchActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finishSelf(false);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed, so the user leaves only through the quit or result
		// buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_operation);
		// Views must be found before updateButtons and updateTitle use them, and restoreState must
		// run before buildItems and setupPager so the pages match the restored list.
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
