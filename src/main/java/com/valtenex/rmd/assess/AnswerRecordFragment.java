/*
 * Shows an assessment report's score and a list of its answered questions. onCreate builds the
 * full question set and reads the report from the arguments that newInstance stores. onCreateView
 * then keeps only the questions that have an answer in the report, hands them to
 * AnswerRecordAdapter and writes the score. The adapter reads the report field directly to find
 * each row's answer.
 */
package com.valtenex.rmd.assess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.AssessmentScorer;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;

/**
 * 评估结果 问题类型分别显示
 */
public class AnswerRecordFragment extends BaseFragment {

	private TextView scoreText;
	private ListView answerList;

	/**
	 * Package-private so AnswerRecordAdapter can read its answer list. bindViews dereferences it,
	 * so the fragment must receive a non-null report.
	 */
	EvaluateResult report;
	private ArrayList answers;

	/**
	 * 显示评估分数
	 */
	private void showScore() {
		if (report != null) {
			// The cast drops the fraction, so a score of 7.9 shows as "7".
			scoreText.setText(String.valueOf((int) report.scoreType12));
		}
	}

	public static AnswerRecordFragment newInstance(EvaluateResult report) {
		AnswerRecordFragment fragment = new AnswerRecordFragment();
		Bundle args = new Bundle();
		args.putSerializable("userevaluatereport_info", report);
		fragment.setArguments(args);
		return fragment;
	}

	private void bindViews(View view) {
		scoreText = (TextView) view.findViewById(R.id.txt_score);
		answerList = (ListView) view.findViewById(R.id.list_answer);

		ArrayList list = new ArrayList();
		ArrayList questionlist = answers;
		// The kept list follows the order of the built question set, not the order of the answers.
		// A question is added once for each answer carrying its id, so two answers with one id
		// list it twice.
		for (int i = 0; i < questionlist.size(); i++) {
			Question question = (Question) questionlist.get(i);
			if (question != null) {
				for (int j = 0; j < report.answerList.size(); j++) {
					QuestionAnswer answer = (QuestionAnswer) report.answerList.get(j);
					if ((answer != null) && (answer.questionId == question.id)) {
						list.add(question);
					}
				}
			}
		}

		AnswerRecordAdapter adapter = new AnswerRecordAdapter(this, view.getContext(), list);
		answerList.setAdapter(adapter);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_sledai_evareport_record,
				null);

		bindViews(view);
		showScore();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		answers = AssessmentScorer.buildQuestions();

		Bundle args = getArguments();

		if (args != null) {
			report = (EvaluateResult) args.getSerializable("userevaluatereport_info");
		}
	}

}
