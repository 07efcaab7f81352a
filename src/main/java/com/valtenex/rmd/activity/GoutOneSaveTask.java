/*
 * Runnable that converts each question in the activity's questionList into a QuestionAnswer,
 * builds a report with GoutAssessment, saves it through EvaluateReportStore and posts the outcome
 * to the activity's handler. Success posts what 1, which GoutOneHandler answers by showing the
 * result page; other results post what 2 with an error string.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.assessment.GoutAssessment;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 痛风一期评估报告保存任务.
 * 
 *
 */
class GoutOneSaveTask implements Runnable {

	private final AssGoutOneFragmentActivity activity; 

	GoutOneSaveTask(AssGoutOneFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList answers = new ArrayList();
		for (Question question : activity.questionList) {
			QuestionAnswer answer = new QuestionAnswer();
			answer.questionId = question.id;
			// Every answer is tagged type 6, whatever the question's own type.
			answer.type = 6;
			
			// Type 5 questions hold a number in their first option's ratio; a zero fraction is
			// dropped, e.g. 3.0 gives "3" and 3.5 gives "3.5".
			if (question.type == 5) {
				List points = question.options;
				if (points != null && points.size() > 0) {
					DataPoint point = (DataPoint) points.get(0);
					if (point.ratio == (int) point.ratio)
						answer.answer = String.valueOf((int) point.ratio);
					else
						answer.answer = String.valueOf(point.ratio);
				}
			} else {
				// Any other type is read as a choice: the id of the first option with status 1, or
				// an empty string when none is selected.
				answer.answer = "";
				Iterator it = question.options.iterator();
				while (it.hasNext()) {
					DataPoint item = (DataPoint) it.next();
					if (item.status == 1) {
						answer.answer = String.valueOf(item.id);
						break;
					}
				}
			}
			answers.add(answer);
		}
		// Kept on the activity so GoutOnePagerAdapter can pass it to the result page.
		activity.evaluationReport = GoutAssessment.buildReport(activity.questionList, answers);
		EvaluateReportStore assStore = new EvaluateReportStore();
		int result = assStore.saveAndQueue(activity.evaluationReport, true);
		// Dismissed before the outcome is dispatched, on every path.
		activity.dismissProgress();

		Message msg;
		String message = null;
		// 1 is success; -1 and -2 have their own messages, any other value gets the default one.
		switch (result) {
		case 1:
			msg = activity.handler.obtainMessage();
			msg.what = 1;
			activity.handler.sendMessage(msg);
			return;
		case -1:
			message = activity.getResources().getString(R.string.oper_error_save);
			break;
		case -2:
			message = activity.getResources().getString(R.string.oper_error_moresyndata);
			break;
		default:
			message = activity.getResources().getString(R.string.oper_error_default);
			break;
		}
		msg = activity.handler.obtainMessage();
		msg.obj = message;
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}

}
