/*
 * Turns the activity's answered questions into QuestionAnswer records, stores them, scores them
 * into an evaluation report and saves that report. It then reports the outcome through the
 * activity's handler: message 1 for success, or message 2 carrying an error text. The answer
 * format depends on the question type.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.assessment.AssessmentScorer;
import com.valtenex.rmd.assessment.EvaluateReportStore;

import java.util.ArrayList;

class AssSleSaveTask implements Runnable {
	final AssSleFragmentActivity activity;
	
	AssSleSaveTask(AssSleFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ArrayList<QuestionAnswer> results = new ArrayList<QuestionAnswer>();
		boolean hasAttachItem = false;

		for (Question question : activity.questions) {
			QuestionAnswer result = new QuestionAnswer();
			result.questionId = question.id;
			result.type = 12;
			if (question.type == 6) {
				result.answer = "";

				// For a multi-choice question, the selected option ids are joined with commas.
				// With options 3 and 5 selected, the buffer holds "3,5," and becomes "3,5" once
				// the last comma is removed; with none selected, the answer is empty.
				StringBuffer buffer = new StringBuffer();
				for (DataPoint item : question.options) {
					if (item.status == 1)
						buffer.append(item.id + ",");
				}

				int lastComma = buffer.lastIndexOf(",", buffer.length());
				if (lastComma >= 0)
					buffer.deleteCharAt(lastComma);
				result.answer = String.valueOf(buffer);
			} else if (question.type == 4) {
				result.answer = "";

				// For a single-choice question, the answer is the id of the first selected option,
				// or empty when none is selected.
				for (DataPoint item : question.options) {
					if (item.status == 1) {
						result.answer = String.valueOf(item.id);
						break;
					}
				}
			} else if (question.type == 5) {
				result.answer = "";
				if (question.options != null && question.options.size() > 0) {
					DataPoint item = question.options.get(0);
					// Whole ratios are written without a decimal part: 4.0 becomes "4", while 4.5
					// stays "4.5".
					if (item.ratio == (int) item.ratio)
						result.answer = String.valueOf((int) item.ratio);
					else
						result.answer = String.valueOf(item.ratio);

					// For questions 110 and 111, a ratio of zero or less counts as unanswered, so
					// the answer is null.
					if ((result.questionId == 110 || result.questionId == 111)
							&& item.ratio <= 0) {
						result.answer = null;
					}
				}
			}
			if (question.id == 100) {
				for (DataPoint item : question.options) {
					if (item.status == 1 && item.id == 2)
						hasAttachItem = true;
				}
			}
			results.add(result);
		}

		// choosing option 2 of question 100 drops the answers to questions 101-104
		if (hasAttachItem) {
			ArrayList<QuestionAnswer> ignoreItems = new ArrayList<QuestionAnswer>();

			for (QuestionAnswer ans : results) {
				if (ans.questionId == 101 || ans.questionId == 102
						|| ans.questionId == 103 || ans.questionId == 104) {
					ignoreItems.add(ans);
				}
			}
			results.removeAll(ignoreItems);
		}

		// Answers are saved before the report is built, and the report is kept on the activity,
		// where the pager adapter hands it to the last page.
		activity.saveAnswers(results);

		activity.evaluateReport = AssessmentScorer.buildReport(
				activity.questions, results);
		
		EvaluateReportStore recordStore = new EvaluateReportStore();
		int saveResult = recordStore.saveAndQueue(activity.evaluateReport,
				true);
		activity.dismissProgress();
		
		String message = "";
		switch (saveResult) {
		case 1:
			// Success goes through the handler instead of touching the pager here, so the page
			// change runs on the handler's thread.
			Message handleMessage = activity.handler.obtainMessage();
			handleMessage.what = 1;
			activity.handler.sendMessage(handleMessage);
			return;
		case -1:
			message = activity.getResources().getString(
					R.string.oper_error_save);
			break;
		case -2:
			message = activity.getResources().getString(
					R.string.oper_error_moresyndata);
			break;
		default:
			message = activity.getResources().getString(
					R.string.oper_error_default);
			break;
		}
		Message handleMessage = activity.handler.obtainMessage();
		handleMessage.obj = message;
		handleMessage.what = 2;
		activity.handler.sendMessage(handleMessage);
	}
}
