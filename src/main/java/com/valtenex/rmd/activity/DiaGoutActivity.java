/*
 * Runs a paged gout questionnaire: an intro page, one page per question from
 * GoutCriteria.buildQuestions(), and a final result page, in a pager with swiping turned off so
 * only the bottom buttons move it. The step field is the shared cursor: onClick changes it,
 * updateButtons relabels the buttons to match, and the pager is moved to the same index. Pressing
 * the right button on the last question checks for an answer and then hands submission to
 * DiaGoutSaveTask on a new thread. showResult fills the result page from report. Questions, step
 * and report are written to the saved state and read back in onCreate before the pages are
 * rebuilt.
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
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.GoutCriteria;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

/**
 * This activity to handle user's answers and generate a result on gout.
 *
 */
@SuppressLint("InflateParams")
public class DiaGoutActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Current step.
	 */
	int step = 0;

	/**
	 * Pager showing the pages.
	 */
	CustomPagerView pagerView;

	/**
	 * Questions list.
	 */
	ArrayList<Question> questions;

	/**
	 * The pages adapter to build pages.
	 */
	private DiaGoutPagerAdapter pagerAdapter;

	/**
	 * Activity's pages.
	 */
	ArrayList<View> pages = new ArrayList<View>();

	/**
	 * Diagnosis report.
	 */
	ChartData report;

	/**
	 * The quit button on bottom bar of activity.
	 */
	private Button quitButton;

	/**
	 * The middle button on bottom bar of activity.
	 */
	private Button middleButton;

	/**
	 * The right button on bottom bar of activity.
	 */
	private Button rightButton;

	/**
	 * The icon image's view on top bar.
	 */
	private ImageView iconView;

	/**
	 * The title text's view on top bar.
	 */
	private TextView titleView;

	/**
	 * Handler for the submission result.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new GoutHandler(this);

	/**
	 * Update buttons status when step has changed.
	 */
	final void updateButtons() {
		// Pages are the intro at index 0, the questions at 1..n and the result last, so
		// pages.size() - 1 is the result page; with 8 questions there would be 10 pages and step 9
		// would be the result.
		if (step == pages.size() - 1) {
			middleButton.setVisibility(View.INVISIBLE);
			// An average of exactly 1.0 offers the assess action, and any other value gets the
			// acknowledge label; report is read here, so it must be set before step reaches the
			// result page.
			if (report.average == 1.0) {
				rightButton.setText(getResources().getString(R.string.btn_assess));
			} else {
				rightButton.setText(getResources().getString(R.string.btn_know));
			}
		} else {
			// Back is hidden on the intro page because there is no page before it.
			if (step == 0) {
				middleButton.setVisibility(View.INVISIBLE);
			} else {
				middleButton.setVisibility(View.VISIBLE);
			}
			// The second-to-last page is the last question, where the right button submits instead
			// of advancing (see onClick).
			if (step == pages.size() - 2) {
				rightButton.setText(getResources().getString(R.string.btn_submit));
			} else {
				rightButton.setText(getResources().getString(R.string.btn_next));
			}
		}
	}

	/**
	 * Update top bar's title when step has changed.
	 */
	final void updateTitle() {
		// Steps 1 to 8 each have their own title string; every other step, including the result
		// page, falls to the default result title.
		switch (step) {
			case 0:
				titleView.setText(getResources().getString(R.string.dia_gout_title));
				break;
			case 1:
				titleView.setText(getResources().getString(R.string.dia_gout_step_1));
				break;
			case 2:
				titleView.setText(getResources().getString(R.string.dia_gout_step_2));
				break;
			case 3:
				titleView.setText(getResources().getString(R.string.dia_gout_step_3));
				break;
			case 4:
				titleView.setText(getResources().getString(R.string.dia_gout_step_4));
				break;
			case 5:
				titleView.setText(getResources().getString(R.string.dia_gout_step_5));
				break;
			case 6:
				titleView.setText(getResources().getString(R.string.dia_gout_step_6));
				break;
			case 7:
				titleView.setText(getResources().getString(R.string.dia_gout_step_7));
				break;
			case 8:
				titleView.setText(getResources().getString(R.string.dia_gout_step_8));
				break;
			default:
				titleView.setText(getResources().getString(R.string.dia_result));
				break;
		}
	}

	/**
	 * Build pages according to the questions-list.
	 */
	private void buildPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The intro page goes first so that a question's page index is its list index plus one.
		pages.add(inflater.inflate(R.layout.page_diagout_about, null));
		int i = 0;
		for (Question question : (ArrayList<Question>) questions) {
			View page = inflater.inflate(R.layout.page_diagnosis_verselect, null);
			final TextView questionText = (TextView) page.findViewById(R.id.txt_question_title);
			ListView listView = (ListView) page.findViewById(R.id.list_option);
			// Both the list tag and the adapter's group index carry the 0-based question index i,
			// which matches questions.get(step - 1) for the page at step i + 1.
			listView.setTag(i);
			DiaGoutOptionAdapter adapter = new DiaGoutOptionAdapter(this, this);
			adapter.setGroupIndex(i);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new DiaGoutItemClickListener(this));

			ImageView info = (ImageView) page.findViewById(R.id.img_info);
			ImageView infoFrame = (ImageView) page.findViewById(R.id.img_info_frame);
			questionText.setText(question.title);
			// Questions with id 37 or 38 show the metatarsophalangeal illustration and id 39 the
			// tarsus one; all others hide both the image and its frame.
			if (question.id == 37 || question.id == 38) {
				info.setVisibility(View.VISIBLE);
				infoFrame.setVisibility(View.VISIBLE);
				info.setImageResource(R.drawable.icon_dia_metatarsophalangeal);
			} else if (question.id == 39) {
				info.setVisibility(View.VISIBLE);
				infoFrame.setVisibility(View.VISIBLE);
				info.setImageResource(R.drawable.icon_dia_tarsus);
			} else {
				info.setVisibility(View.GONE);
				infoFrame.setVisibility(View.GONE);
			}
			pages.add(page);
			i++;
		}
		// The result page is added empty; showResult fills it only when a report was restored from
		// saved state, otherwise it stays blank.
		pages.add(inflater.inflate(R.layout.page_diagnosis_result, null));
		showResult();
	}

	/**
	 * Detect if user has selected answer for current question.
	 *
	 * @return True-answered, False-not yet.
	 */
	private boolean hasAnsweredCurrent() {
		boolean succeed = true;
		// The intro page has no question, so it always passes.
		if (step == 0) {
			return succeed;
		} else if (step - 1 < questions.size()) {
			Question question = (Question) questions.get(step - 1);
			boolean asked = false;
			// A question counts as answered when any of its options has status 1.
			for (DataPoint option : question.options) {
				if (option.status == 1) {
					asked = true;
					break;
				}
			}
			if (!asked) {
				succeed = false;
				showToast(getResources().getString(R.string.dia_error_noanswer_sel));
			}
		}
		return succeed;
	}

	/**
	 * Submit answers. Shows a progress message and starts a new thread to
	 * submit the data.
	 */
	private void submitAnswers() {
		showProgressMessage("数据提交中，请稍等...");
		// Only starts the save task; step is not advanced here, so the pager stays on the last
		// question.
		new Thread(new DiaGoutSaveTask(this)).start();
	}

	/**
	 * Show result. Result is a last step of pages list. If it has been filled
	 * with values, it will show the actual result, or it will show nothing.
	 */
	final void showResult() {
		// With no report, the result page is left untouched.
		if (report != null) {
			View page = (View) pages.get(pages.size() - 1);
			TextView title = (TextView) page.findViewById(R.id.txt_title);
			title.setText(getResources().getString(R.string.dia_gout_result_title));
			((TextView) page.findViewById(R.id.txt_result)).setText(report.label);
			TextView info = (TextView) page.findViewById(R.id.txt_info);
			// This is the same 1.0 test as in updateButtons, so the info text and the right
			// button's action agree.
			if (report.average == 1.0) {
				info.setText(getResources().getString(R.string.dia_gout_result_info_yes));
			} else {
				info.setText(getResources().getString(R.string.dia_result_info_defualt_no));
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.btn_quit_bottom:
				// CLEAR_TOP returns to an existing MainActivity and removes the activities above
				// it instead of stacking a new one.
				Intent i = new Intent(this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				break;
			case R.id.btn_middle_bottom:
				// Back never goes below the intro page.
				if (step > 0) {
					step--;
					updateButtons();
					pagerView.setCurrentItem(step, true);
				}
				break;
			case R.id.btn_right_bottom:
				// Before the result page, the right button requires an answer first; on the result
				// page it leaves the flow.
				if (step < pages.size() - 1) {
					if (hasAnsweredCurrent()) {
						if (step == pages.size() - 2) {
							submitAnswers();
						} else {
							step++;
							updateButtons();
							pagerView.setCurrentItem(step, true);
						}
					}
				} else {
					// An average of 1.0 continues to AssGoutActivity and closes this screen
					// through finishSelf(false); any other value just finishes.
					if (report.average == 1.0) {
						Intent intent = new Intent(this, AssGoutActivity.class);
						startActivity(intent);
						finishSelf(false);
					} else {
						this.finish();
					}
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_diagnosis_operation);
		quitButton = (Button) findViewById(R.id.btn_quit_bottom);
		quitButton.setOnClickListener(this);
		quitButton.setBackgroundResource(R.drawable.style_topbtn_menu);
		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
		middleButton.setVisibility(View.INVISIBLE);
		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);
		middleButton.setText(getResources().getString(R.string.btn_last));
		rightButton.setText(getResources().getString(R.string.btn_next));
		pagerView = (CustomPagerView) findViewById(R.id.pagerview_dia);
		// With swiping off, the pager moves only through the setCurrentItem calls in onClick,
		// where the answer check is applied.
		pagerView.setCanScroll(false);
		iconView = (ImageView) findViewById(R.id.icon_type);
		iconView.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.icon_diagnosis);
		titleView = (TextView) findViewById(R.id.txt_title);
		// A fresh start builds new questions; a recreation restores the questions with their
		// selected options, the step and the report, which stays null when its key was not saved.
		if (savedInstanceState == null) {
			questions = GoutCriteria.buildQuestions();
		} else {
			questions = (ArrayList<Question>) savedInstanceState.getSerializable("question_list");
			step = savedInstanceState.getInt("step", 0);
			report = (ChartData) savedInstanceState.getSerializable("userdiagnosisreport_info");
		}
		// buildPages must run before updateButtons, which reads pages.size(), and before the
		// adapter is set, so the pager sees every page.
		buildPages();
		updateButtons();
		updateTitle();
		pagerAdapter = new DiaGoutPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new GoutPageChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the flow can be left only through the bottom buttons. Other keys
		// get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Questions are saved with their option status, so answers survive recreation; the report
		// is saved only when present.
		outState.putSerializable("question_list", questions);
		outState.putInt("step", step);
		if (report != null) {
			outState.putSerializable("userdiagnosisreport_info", report);
		}
	}
}
