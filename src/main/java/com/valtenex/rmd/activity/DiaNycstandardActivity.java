/*
 * Runs a paged spondyloarthritis questionnaire built from
 * SpondyloarthritisCriteria.buildQuestions(): an intro page, one page per question and a final
 * result page, in a pager that cannot be swiped. Questions at index 1 and 2 use a horizontal grid
 * layout with X-ray info text, and the rest use a vertical list. The step field is the shared
 * cursor moved by the bottom buttons; choosing option id 2 on the first question makes Next jump
 * from step 1 to step 4, and Back return from step 4 to step 1. After submission on a background
 * thread, report.average selects the result text and the follow-up screens that the three bottom
 * buttons open.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.SpondyloarthritisCriteria;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

/**
 * This activity to handle user's answers and generate a result on
 * spondyloarthrosis.
 *
 */
@SuppressLint("InflateParams")
public class DiaNycstandardActivity extends BaseActivity implements View.OnClickListener {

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
	private DiaNycstandardPagerAdapter pagerAdapter;

	/**
	 * Activity's pages.
	 */
	ArrayList<View> pages = new ArrayList<View>();

	/**
	 * Diagnosis report.
	 */
	ChartData report = null;

	/**
	 * The quit button on bottom bar of activity.
	 */
	private Button quitButton;

	/**
	 * The left button on bottom bar of activity.
	 */
	private Button leftButton;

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
	Handler handler = new DiaNycstandardHandler(this);

	/**
	 * Update buttons status when step has changed.
	 */
	final void updateButtons() {
		// On the result page the buttons depend on report.average: 1.0 shows the left and middle
		// links and an assess button, 2.0 hides both links and keeps assess, and any other value
		// shows the links with an acknowledge label.
		if (step == pages.size() - 1) {
			if (report.average == 1.0) {
				leftButton.setVisibility(View.VISIBLE);
				middleButton.setVisibility(View.VISIBLE);
				middleButton.setText(getResources().getString(R.string.dia_asas_btn_title));
				rightButton.setText(getResources().getString(R.string.btn_assess));
			} else if (report.average == 2.0) {
				leftButton.setVisibility(View.INVISIBLE);
				middleButton.setVisibility(View.INVISIBLE);
				rightButton.setText(getResources().getString(R.string.btn_assess));
			} else {
				leftButton.setVisibility(View.VISIBLE);
				middleButton.setVisibility(View.VISIBLE);
				middleButton.setText(getResources().getString(R.string.dia_asas_btn_title));
				rightButton.setText(getResources().getString(R.string.btn_know));
			}
		} else {
			// leftButton is not touched outside the result page, so it keeps the INVISIBLE state
			// set in onCreate; Back is hidden on the intro page.
			if (step == 0) {
				middleButton.setVisibility(View.INVISIBLE);
			} else {
				middleButton.setVisibility(View.VISIBLE);
				// The text is reset here because the result page relabels this same button with
				// the ASAS title.
				middleButton.setText(getResources().getString(R.string.btn_last));
			}
			// The second-to-last page is the last question, where the right button submits instead
			// of advancing.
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
		// Steps 1 to 6 have their own titles; every later step, including the result page, gets
		// the default result title.
		switch (step) {
			case 0:
				titleView.setText(getResources().getString(R.string.dia_nyc_title));
				break;
			case 1:
				titleView.setText(getResources().getString(R.string.dia_nyc_step_1));
				break;
			case 2:
				titleView.setText(getResources().getString(R.string.dia_nyc_step_2));
				break;
			case 3:
				titleView.setText(getResources().getString(R.string.dia_nyc_step_3));
				break;
			case 4:
				titleView.setText(getResources().getString(R.string.dia_nyc_step_4));
				break;
			case 5:
				titleView.setText(getResources().getString(R.string.dia_nyc_step_5));
				break;
			case 6:
				titleView.setText(getResources().getString(R.string.dia_nyc_step_6));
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
		pages.add(inflater.inflate(R.layout.page_dianycstandard_about, null));
		int i = 0;
		for (Question question : (ArrayList<Question>) questions) {
			View page;
			// X-ray related questions are horizontal.
			if (i == 1 || i == 2) {
				// These are the pages at steps 2 and 3, which are skipped when the first
				// question's chosen option has id 2.
				page = inflater.inflate(R.layout.page_diagnosis_horselect, null);
				TextView questionText = (TextView) page.findViewById(R.id.txt_question_title);
				TextView infoText = (TextView) page.findViewById(R.id.txt_info);
				GridView mQuestionGrid = (GridView) page.findViewById(R.id.gv_option_list);
				// The grid tag and the adapter's group index carry the 0-based question index i;
				// grid pages and list pages use different click listener classes.
				mQuestionGrid.setTag(i);
				DiaNycstandardOptionAdapter adapter = new DiaNycstandardOptionAdapter(this, this);
				adapter.setGroupIndex(i);
				mQuestionGrid.setAdapter(adapter);
				mQuestionGrid.setOnItemClickListener(new DiaNycstandardItemClickListener(this));
				questionText.setText(question.title);
				infoText.setText(getResources().getString(R.string.dia_nyc_xray_info));
			} else {
				page = inflater.inflate(R.layout.page_diagnosis_verselect, null);
				TextView questionText = (TextView) page.findViewById(R.id.txt_question_title);
				ListView listView = (ListView) page.findViewById(R.id.list_option);
				listView.setTag(i);
				DiaNycstandardOptionAdapter adapter = new DiaNycstandardOptionAdapter(this, this);
				adapter.setGroupIndex(i);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new DiaNycstandardChoiceClickListener(this));
				ImageView info = (ImageView) page.findViewById(R.id.img_info);
				ImageView infoFrame = (ImageView) page.findViewById(R.id.img_info_frame);
				questionText.setText(question.title);
				// Only question id 48 shows the rib illustration; all other list pages hide the
				// image and its frame.
				if (question.id == 48) {
					info.setVisibility(View.VISIBLE);
					infoFrame.setVisibility(View.VISIBLE);
					info.setImageResource(R.drawable.icon_dia_rib);
				} else {
					info.setVisibility(View.GONE);
					infoFrame.setVisibility(View.GONE);
				}
			}
			pages.add(page);
			i++;
		}
		// The result page starts empty; showResult fills it only when a report was restored from
		// saved state.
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
		if (step == 0) {
			return succeed;
		} else if (step - 1 < questions.size()) {
			Question question = (Question) questions.get(step - 1);
			boolean asked = false;
			// Any option with status 1 counts as an answer.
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
		// Only starts the save task; step is not changed here, so the pager stays on the last
		// question.
		new Thread(new DiaNycstandardSaveTask(this)).start();
	}

	/**
	 * Show result. Result is a last step of pages list. If it has been filled
	 * with values, it will show the actual result, or it will show nothing.
	 */
	final void showResult() {
		if (report != null) {
			View page = (View) pages.get(pages.size() - 1);
			TextView title = (TextView) page.findViewById(R.id.txt_title);
			title.setText(getResources().getString(R.string.dia_nyc_result_title));
			((TextView) page.findViewById(R.id.txt_result)).setText(report.label);
			TextView info = (TextView) page.findViewById(R.id.txt_info);
			// Averages of 1.0 and 2.0 get separate positive texts, and any other value gets the
			// negative text.
			if (report.average == 1.0) {
				info.setText(getResources().getString(R.string.dia_nyc_result_info_yes1));
			} else if (report.average == 2.0) {
				info.setText(getResources().getString(R.string.dia_nyc_result_info_yes2));
			} else {
				info.setText(getResources().getString(R.string.dia_nyc_result_info_no));
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.btn_quit_bottom:
				Intent i = new Intent(this, MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				break;
			case R.id.btn_left_bottom:
				// The left button acts only on the result page, where it opens DiaEssgActivity and
				// closes this screen.
				if (step == pages.size() - 1) {
					Intent intent = new Intent(this, DiaEssgActivity.class);
					startActivity(intent);
					finishSelf(false);
				}
				break;
			case R.id.btn_middle_bottom:
				// On the result page the middle button opens DiaAsasActivity; on earlier pages it
				// acts as Back.
				if (step == pages.size() - 1) {
					Intent intent = new Intent(this, DiaAsasActivity.class);
					startActivity(intent);
					finishSelf(false);
				} else if (step > 0) {
					// This mirrors the forward jump: if the first selected option of question 0
					// has id 2, steps 2 and 3 were skipped, so Back returns to step 1 instead of
					// step 3.
					if (step == 4) {
						Question question = (Question) questions.get(0);
						for (DataPoint option : question.options) {
							if (option.status == 1) {
								if (option.id == 2) {
									step = 1;
									updateButtons();
									pagerView.setCurrentItem(step, true);
									return;
								}
								// Only the first option with status 1 is checked; any id other
								// than 2 falls through to the normal one-step Back.
								break;
							}
						}
					}
					step--;
					updateButtons();
					pagerView.setCurrentItem(step, true);
				}
				break;
			case R.id.btn_right_bottom:
				if (step < pages.size() - 1) {
					if (hasAnsweredCurrent()) {
						if (step == pages.size() - 2) {
							submitAnswers();
						} else {
							// At step 1 the current question is index 0. Picking option id 2 jumps
							// to step 4 and skips the X-ray pages at steps 2 and 3. For example,
							// id 2 goes from step 1 to 4, and any other id goes from 1 to 2.
							if (step == 1) {
								Question question = (Question) questions.get(step - 1);
								for (DataPoint option : question.options) {
									if (option.status == 1) {
										if (option.id == 2) {
											step = 4;
											updateButtons();
											pagerView.setCurrentItem(step, true);
											return;
										}
										break;
									}
								}
							}
							step++;
							updateButtons();
							pagerView.setCurrentItem(step, true);
						}
					}
				} else {
					// Any nonzero average, not only 1.0 or 2.0, continues to
					// AssAsdasAboutActivity; 0.0 just finishes.
					if (report.average != 0.0) {
						Intent intent = new Intent(this, AssAsdasAboutActivity.class);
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
		// leftButton starts invisible; only updateButtons on the result page makes it visible.
		leftButton = (Button) findViewById(R.id.btn_left_bottom);
		leftButton.setOnClickListener(this);
		leftButton.setVisibility(View.INVISIBLE);
		middleButton = (Button) findViewById(R.id.btn_middle_bottom);
		middleButton.setOnClickListener(this);
		middleButton.setVisibility(View.INVISIBLE);
		rightButton = (Button) findViewById(R.id.btn_right_bottom);
		rightButton.setOnClickListener(this);
		leftButton.setText(getResources().getString(R.string.dia_essg_btn_title));
		middleButton.setText(getResources().getString(R.string.btn_last));
		rightButton.setText(getResources().getString(R.string.btn_next));
		pagerView = (CustomPagerView) findViewById(R.id.pagerview_dia);
		// With swiping off, the pager moves only through setCurrentItem in onClick, where the
		// answer check and the skip between steps 1 and 4 are applied.
		pagerView.setCanScroll(false);
		iconView = (ImageView) findViewById(R.id.icon_type);
		iconView.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.icon_diagnosis);
		titleView = (TextView) findViewById(R.id.txt_title);
		// A fresh start builds new questions; a recreation restores the questions with their
		// selections, the step and the report, which is null if none was saved.
		if (savedInstanceState == null) {
			questions = SpondyloarthritisCriteria.buildQuestions();
		} else {
			questions = (ArrayList<Question>) savedInstanceState.getSerializable("question_list");
			step = savedInstanceState.getInt("step", 0);
			report = (ChartData) savedInstanceState.getSerializable("userdiagnosisreport_info");
		}
		// buildPages runs before updateButtons, which reads pages.size() and, on the result page,
		// report.
		buildPages();
		updateButtons();
		updateTitle();
		pagerAdapter = new DiaNycstandardPagerAdapter(this);
		pagerView.setAdapter(pagerAdapter);
		pagerView.setOnPageChangeListener(new DiaNycstandardPageListener(this));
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
		// Option selections travel inside the serialized questions, so the skip between steps 1
		// and 4 still works after recreation; the report is saved only when set.
		outState.putSerializable("question_list", questions);
		outState.putInt("step", step);
		if (report != null) {
			outState.putSerializable("userdiagnosisreport_info", report);
		}
	}
}
