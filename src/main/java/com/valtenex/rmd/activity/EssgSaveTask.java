/*
 * Turns the activity's answered questions into answer records, drops answers made irrelevant by
 * one marker choice, scores them with SpondyloarthritisEvaluator, stores the report on the
 * activity and submits it offline. The progress indicator is dismissed before any message is sent,
 * and the handler then gets message 1 on success or message 2 carrying an error text.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.OfflineDiagnosisSubmitter;
import com.valtenex.rmd.assessment.SpondyloarthritisEvaluator;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;

class EssgSaveTask implements Runnable {

	EssgSaveTask(DiaEssgActivity activity) {
		this.activity = activity;
	}

	// 收集答案，计算诊断结果并保存
	public void run() {

		ArrayList<QuestionAnswer> answerList = new ArrayList<QuestionAnswer>();
		boolean hasMK0 = false;

		for (Question question : activity.questions) {

			QuestionAnswer qa = new QuestionAnswer();
			qa.questionId = question.id;
			qa.type = 8;
			// Non-numeric questions record the id of the first option with status 1, or an empty
			// string when none is selected. Their options list must not be null here.
			if (question.type != 5) {
				qa.answer = "";
				for (DataPoint opt : question.options) {
					if (opt.status == 1) {
						qa.answer = String.valueOf(opt.id);
						break;
					}
				}
			} else {
				// 数值输入题
				if (question.options != null && question.options.size() > 0) {
					DataPoint opt = question.options.get(0);
					// Rounds the value to a whole number, so a ratio of 37.5 is saved as "38".
					qa.answer = String.format("%.0f", opt.ratio);
				}

			}

			if (question.id == 49) {
				for (DataPoint opt : question.options) {
					if (opt.status == 1 && opt.id == 2) {
						hasMK0 = true;
					}
				}
			}

			answerList.add(qa);
		}

		// This filter runs only after every question has been collected, so it works whether
		// question 49 comes before or after questions 50 to 54.
		if (hasMK0) {
			// 题49选了选项2时，不保存题50~54的答案
			ArrayList<QuestionAnswer> qaRemoveList = new ArrayList<QuestionAnswer>();
			for (QuestionAnswer qa : answerList) {

				if (qa.questionId == 50
						|| qa.questionId == 51
						|| qa.questionId == 52
						|| qa.questionId == 53
						|| qa.questionId == 54) {
					qaRemoveList.add(qa);
				}
			}
			answerList.removeAll(qaRemoveList);

		}

		// 计算诊断结果
		activity.report = SpondyloarthritisEvaluator.evaluate(activity.questions, answerList);

		// 保存结果
		int result = new OfflineDiagnosisSubmitter().submit(activity.report);
		activity.dismissProgress();

		// Result code 1 means success, -1 and -2 pick specific error strings, and any other code
		// picks the default message.
		String msg = "";
		switch (result) {
			case 1:
				Message msgSuccess = activity.handler.obtainMessage();
				msgSuccess.what = 1;
				activity.handler.sendMessage(msgSuccess);

				break;

			case -1:
				msg = activity.getResources().getString(R.string.oper_error_save);
				break;

			case -2:
				msg = activity.getResources().getString(R.string.oper_error_moresyndata);
				break;

			default:
				msg = activity.getResources().getString(R.string.oper_error_default);
		}

		if (result != 1) {
			Message msgError = activity.handler.obtainMessage();
			msgError.obj = msg;
			msgError.what = 2;
			activity.handler.sendMessage(msgError);
		}

	}

	private final DiaEssgActivity activity;
}
