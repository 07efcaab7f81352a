/*
 * Builds one answer per question, scores them into a report, then saves and queues it. The result
 * goes back through the activity's handler: message 1 on success, or message 2 with an error text
 * otherwise.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.assessment.AssessmentHelper;
import com.valtenex.rmd.assessment.EvaluateReportStore;

import java.util.ArrayList;
import java.util.Locale;

class AssUprSaveTask implements Runnable {
	final AssUprActivity activity;

	AssUprSaveTask(AssUprActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<QuestionAnswer> results = new ArrayList<QuestionAnswer>();

		for (Question question : activity.questions) {
			QuestionAnswer result = new QuestionAnswer();
			result.questionId = question.id;
			result.type = 18;
			// Only questions of type 5 with at least one option get an answer; the others are
			// added with the answer left unset.
			if (question.type == 5 && question.options != null
					&& question.options.size() > 0) {
				// Locale.US keeps the decimal point a period whatever the device language, and
				// %.2f rounds to two places, so 3.456 becomes "3.46".
				result.answer = String.format(Locale.US, "%.2f", ((DataPoint) question.options.get(0)).ratio);
			}

			results.add(result);
		}

		activity.saveAnswers(results);

		activity.evaluateReport = AssessmentHelper.createRecord(
				activity.questions, results);
		EvaluateReportStore recordStore = new EvaluateReportStore();
		int saveResult = recordStore.saveAndQueue(activity.evaluateReport,
				true);
		activity.dismissProgress();
		
		String message = "";
		switch(saveResult)
		{
			// Success needs no text; the handler moves to the result page.
			case 1: 
				Message handleMessage = activity.handler.obtainMessage();
				handleMessage.what = 1;
                activity.handler.sendMessage(handleMessage);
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
		Message handleMessage = activity.handler.obtainMessage();
		handleMessage.obj=message;
		handleMessage.what = 2;
        activity.handler.sendMessage(handleMessage);
	}
}
