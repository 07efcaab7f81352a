/*
 * Runnable that turns each question in the activity's questionList into a QuestionAnswer, builds a
 * report from them with CkdCalculator, stores it through EvaluateReportStore and tells the
 * activity's handler the outcome. Result 1 sends what 1, and any other result sends what 2 with a
 * matching error string.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.CkdCalculator;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Iterator;
import java.util.List;

/**
 * eGFR结果评估报告保存任务.
 * 
 *
 */
class EgfrSaveTask implements Runnable {

	private final AssEgfrFragmentActivity activity;

	EgfrSaveTask(AssEgfrFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList answers = new ArrayList();
		for (Question question : activity.questionList) {
			QuestionAnswer answer = new QuestionAnswer();
			answer.questionId = question.id;
			answer.type = 15;
 
			// Type 5 questions keep their number in the ratio of the first option; a null or empty
			// option list leaves answer unset.
			if (question.type == 5) {
				List points = question.options;
				if (points != null && points.size() > 0) {
					DataPoint point = (DataPoint) points.get(0);
					// Question 133 gets one decimal, e.g. 72.36 becomes "72.4"; Locale.US keeps
					// the dot as separator.
					if (answer.questionId == 133) {
						answer.answer = String.format(Locale.US, "%.1f", point.ratio);
					} else if (answer.questionId == 134) {
						// Question 134 drops a zero fraction: 65.0 gives "65", 65.5 gives "65.5".
						if (point.ratio == (int) point.ratio)
							answer.answer = String.valueOf((int) point.ratio);
						else
							answer.answer = String.valueOf(point.ratio);
					} else {
						// Other type 5 questions get two decimals, e.g. 1.234 gives "1.23".
						answer.answer = String.format(Locale.US, "%.2f", point.ratio);
					}
				}
			} else if (question.type == 4) {
				// Type 4 uses the id of the first option with status 1, or stays empty when none
				// is selected; other types add an answer with no text.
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
		// The report is kept on the activity because EgfrPagerAdapter reads it from there for the
		// result page.
		activity.evaluationReport = CkdCalculator.buildReport(activity.questionList, answers);
		EvaluateReportStore assStore = new EvaluateReportStore();
		int result = assStore.saveAndQueue(activity.evaluationReport, true);
		// The progress indicator is dismissed before any message is sent, whatever the store
		// returned.
		activity.dismissProgress();
		
		Message msg;
		String message = null;
		// 1 is success; -1 and -2 map to their own error strings and any other value to the
		// default one.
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
