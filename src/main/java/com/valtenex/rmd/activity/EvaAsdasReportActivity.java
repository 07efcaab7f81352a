/*
 * Displays a saved ASDAS evaluation report as two pages in a CustomPagerView, driven only by the
 * bottom buttons. The first page shows the score and summary. The second shows the score, the CRP
 * and ESR values, and a list of per-question answers. The report is read in onCreate from the
 * intent extra, or from the saved state after recreation, under the same key that
 * onSaveInstanceState writes. onClick changes currentPage and the pager together, and
 * updateNavButtons relabels the buttons to match. On the last page the right button opens
 * ConsultSwitchActivity and closes this screen.
 */
package com.valtenex.rmd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.DiseaseActivityScore;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.DateFormatUtils;
import com.valtenex.rmd.widget.CustomPagerView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class EvaAsdasReportActivity extends BaseActivity implements
		View.OnClickListener {

	private Button mQuitBob;
	private Button mPreviousBob;
	private Button mNextBob;

	private TextView titleView;
	private TextView dateView;
	private View infoLayout;
	private CustomPagerView mPagerView;
	private EvaAsdasPagerAdapter mPagerAdapter;

	private EvaluateResult mEvaluateReport;

	/**
	 * Holds the inflated pages in display order; buildPages adds two, so the last page index is 1.
	 */
	ArrayList<View> mPageViews = new ArrayList<View>();
	/**
	 * Questions from DiseaseActivityScore, except 87 and 88, with the saved answers copied in;
	 * refilled by buildPages.
	 */
	ArrayList<Question> recordList = new ArrayList<Question>();

	/**
	 * Index of the shown page; changed only in onClick, which then moves the pager to match.
	 */
	private int currentPage = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_quit_bottom:	//返回
				finish();
				break;
			case R.id.btn_middle_bottom: //上一页
				if (currentPage > 0) {
					currentPage--;
					updateNavButtons();
					mPagerView.setCurrentItem(currentPage, true);
				}
				break;
			case R.id.btn_right_bottom:	//下一页、咨询
				// With two pages, page 0 advances to page 1; page 1 falls through to the consult
				// screen.
				if(currentPage < mPageViews.size()-1)
				{
					currentPage++;
					updateNavButtons();
					mPagerView.setCurrentItem(currentPage, true);
				}
				else {
					Intent intent = new Intent(this, ConsultSwitchActivity.class);
					// CLEAR_TOP removes activities above an existing ConsultSwitchActivity in the
					// task instead of stacking another copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				break;
			default:
				break;
		}
	}

	private void bindHeader(){
		titleView.setText(getResources().getString(R.string.ass_result));
		dateView.setVisibility(View.VISIBLE);
		// Parses the stored creation date and prints it in the full date-time pattern.
		dateView.setText(DateFormatUtils.formatDate(
				DateFormatUtils.parseDate(mEvaluateReport.createDate),
				"yyyy-MM-dd HH:mm:ss"));
	}

	private void updateNavButtons() {
		// Example: two pages and currentPage 1 is the last page, so the previous button shows and
		// the right button reads consult; at currentPage 0 previous is hidden.
		if(currentPage == mPageViews.size()-1) {
			//到达最后一页，更改按钮文字，有前页时显示“上一页”按钮
			if((currentPage>0))
				mPreviousBob.setVisibility(View.VISIBLE);
			else
				mPreviousBob.setVisibility(View.INVISIBLE);
			mNextBob.setText(getResources().getString(R.string.btn_consult));
		}else{
			if(currentPage==0)
				mPreviousBob.setVisibility(View.INVISIBLE);
			else
				mPreviousBob.setVisibility(View.VISIBLE);
			mNextBob.setText(getResources().getString(R.string.btn_next));

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_report);

		//底部的返回、上一页、下一页按钮
		mQuitBob = (Button) findViewById(R.id.btn_quit_bottom);
		mQuitBob.setOnClickListener(this);
		mQuitBob.setBackgroundResource(R.drawable.style_topbtn_back);
		mPreviousBob = (Button) findViewById(R.id.btn_middle_bottom);
		mPreviousBob.setOnClickListener(this);
		mPreviousBob.setVisibility(View.INVISIBLE);
		mNextBob = (Button) findViewById(R.id.btn_right_bottom);
		mNextBob.setOnClickListener(this);

		// These labels are the initial text; updateNavButtons at the end of onCreate replaces the
		// right button text again.
		mPreviousBob.setText(getResources().getString(R.string.btn_last_page));
		mNextBob.setText(getResources().getString(R.string.btn_next_page));

		mPagerView = (CustomPagerView) findViewById(R.id.pagerview_ass);
		mPagerView.setCanScroll(false);

		titleView = (TextView) findViewById(R.id.txt_title);
		dateView = (TextView) findViewById(R.id.txt_date);
		infoLayout = findViewById(R.id.layout_info);
		infoLayout.setVisibility(View.GONE);

		// After recreation the saved copy takes precedence over the intent extra.
		if (savedInstanceState == null) {
			mEvaluateReport = (EvaluateResult) getIntent()
					.getSerializableExtra("userevaluatereport_info");
		} else {
			mEvaluateReport = (EvaluateResult) savedInstanceState
					.getSerializable("userevaluatereport_info");
		}

		// Pages must exist before updateNavButtons, whose last-page test depends on
		// mPageViews.size().
		buildPages();
		updateNavButtons();
		bindHeader();
		mPagerAdapter = new EvaAsdasPagerAdapter(this);
		mPagerView.setAdapter(mPagerAdapter);
		mPagerView.setOnPageChangeListener(new EvaAsdasPageListener(this));
	}

	private void buildPages(){
		LayoutInflater mInflater = LayoutInflater.from(this);
		View page0 = mInflater.inflate(R.layout.page_evareport_asdas_result, null);
		TextView  scoreText = (TextView) page0.findViewById(R.id.txt_score);
		// Two decimals, so a score of 3.1 shows as 3.10.
		scoreText.setText(String.format("%.2f", Double.valueOf(mEvaluateReport.scoreType10)));
		TextView txtScoreRes = (TextView) page0.findViewById(R.id.txt_asdas_result);
		txtScoreRes.setText(mEvaluateReport.summary);
		mPageViews.add(page0);

		View page1 = mInflater.inflate(R.layout.page_evareport_asdas_record, null);
		// Clearing first keeps a rebuild from listing each question twice.
		recordList.clear();
		// 87 (CRP) and 88 (ESR) are shown separately, not in the answer list
		ArrayList<Question> questions = DiseaseActivityScore.buildQuestions();
		for (Question question : questions) {
			if (question.id != 87 && question.id != 88) {
				for (QuestionAnswer answer : mEvaluateReport.answerList) {
					if (question.id == answer.questionId) {
						// Stores the answer in the first option's ratio; a non-numeric answer
						// makes Double.valueOf throw. Questions with no matching answer are still
						// listed with their default ratio.
						question.options.get(0).ratio = Double.valueOf(answer.answer);
						break;
					}
				}
				recordList.add(question);
			}
		}
		((TextView) page1.findViewById(R.id.txt_score)).setText(String.format("%.2f", Double.valueOf(mEvaluateReport.scoreType10)));
		TextView crpScoreText = (TextView) page1.findViewById(R.id.txt_crp_score);
		// The dash stays when there is no answer, an empty one, or one equal to zero, such as
		// "0.0".
		crpScoreText.setText("-");
		TextView esrScoreText = (TextView) page1.findViewById(R.id.txt_esr_score);
		esrScoreText.setText("-");
		// Empty text is checked before parsing, so it never reaches Double.valueOf; if an id
		// repeats, the last non-zero value wins.
		for (QuestionAnswer answer : mEvaluateReport.answerList) {
			if (answer.questionId == 87) {
				if (!TextUtils.isEmpty(answer.answer) && Double.valueOf(answer.answer) != 0) {
					crpScoreText.setText(answer.answer);
				}
			} else if (answer.questionId == 88) {
				if (!TextUtils.isEmpty(answer.answer) && Double.valueOf(answer.answer) != 0) {
					esrScoreText.setText(answer.answer);
				}
			}
		}

		ListView listView = (ListView) page1.findViewById(R.id.list_answer);
		// The activity is passed as both arguments of the answer adapter.
		EvaAsdasAnswerAdapter recordAdapter = new EvaAsdasAnswerAdapter(this, this);
		listView.setAdapter(recordAdapter);
		mPageViews.add(page1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Written under the key that onCreate reads, so a recreated activity rebuilds the same
		// pages.
		savedInstanceState.putSerializable("userevaluatereport_info",
				mEvaluateReport);
	}
}
