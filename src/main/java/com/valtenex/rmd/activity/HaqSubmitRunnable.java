/*
 * Builds the HAQ answers from the activity's questions in the background and uploads them. Each
 * question becomes a `QuestionAnswer`, `ActivityAssessment.buildReport` turns the list into
 * `activity.report`, and the report is serialised into score, answer and file JSON arrays for
 * `EvaluateService.evaluate`. The reply goes to `HaqSubmitCallback`, which calls back into
 * `submitData`. When the network check fails or JSON building throws, `submitData(true)` is called
 * directly instead.
 */
package com.valtenex.rmd.activity;

import app.core.NetworkUtil;

import com.valtenex.rmd.assessment.ActivityAssessment;
import com.valtenex.rmd.api.EvaluateService;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.CkApplication;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HaqSubmitRunnable implements Runnable {
	final AssHaqActivity activity;

	HaqSubmitRunnable(AssHaqActivity assHaqActivity) {
		this.activity = assHaqActivity;
	}

	public void run() {
		ArrayList list = new ArrayList();
		// Counts list positions so that each question's id can be compared with its index.
		int questionIdStart = 0;
		for (Iterator localIterator1 = this.activity.questions.iterator(); localIterator1
				.hasNext();) {
			Question question = (Question) localIterator1.next();
			QuestionAnswer answer = new QuestionAnswer();
			answer.questionId = question.id;

			// An option answer is recorded only when a question's id equals its index plus 6.
			// Example: the question at index 2 must have id 8. Matching questions get type 2 and
			// the id of their first option with `status == 1`. If no option is selected, `break
			// v1` leaves the answer as "". Questions that do not match keep only their
			// `questionId`.
			v1: if (question.id == questionIdStart + 6) {
				answer.type = 2;
				answer.answer = "";
				Iterator localIterator2 = question.options.iterator();
				DataPoint dataPoint;
				do {
					if (!localIterator2.hasNext())
						break v1;
					dataPoint = (DataPoint) localIterator2.next();
				} while (dataPoint.status != 1);
				answer.answer = String.valueOf(dataPoint.id);
			}
			list.add(answer);
			questionIdStart += 1;
		}

		this.activity.report = ActivityAssessment.buildReport(
				this.activity.questions, list);

		if (NetworkUtil.isNetworkAvailable(CkApplication.isAppForeground()))
			try {
				// The score array always holds one entry, of type 2, carrying `report.scoreType2`.
				JSONArray score = new JSONArray();
				JSONObject scoreObj = new JSONObject();
				scoreObj.putOpt("type", Integer.valueOf(2));
				scoreObj.putOpt("score", this.activity.report.scoreType2);
				score.put(scoreObj);
				JSONArray answerArr = new JSONArray();
				Iterator localIterator2;
				// A null `answerList` or `pictureList` produces an empty JSON array rather than an
				// error.
				if (this.activity.report.answerList != null)
					for (localIterator2 = this.activity.report.answerList
							.iterator(); localIterator2.hasNext();) {
						QuestionAnswer answer = (QuestionAnswer) localIterator2
								.next();
						JSONObject answerObj = new JSONObject();
						answerObj.putOpt("question_id",
								Integer.valueOf(answer.questionId));
						answerObj.putOpt("answer", answer.answer);
						answerObj.putOpt("type", Integer.valueOf(answer.type));
						answerArr.put(answerObj);
					}
				JSONArray fileArr = new JSONArray();
				if ((this.activity.report.pictureList != null)
						&& (this.activity.report.pictureList.size() > 0)) {
					for (localIterator2 = this.activity.report.pictureList.iterator(); localIterator2
							.hasNext();) {
						FileInfo file = (FileInfo) localIterator2.next();
						JSONObject fileObj = new JSONObject();
						fileObj.putOpt("file_no", file.fileNo);
						fileObj.putOpt("file_url", file.fileUrl);
						fileArr.put(fileObj);
					}
				}
				// The service is created on first use and kept in `cachedData` for later
				// submissions.
				if (this.activity.cachedData == null) {
					this.activity.cachedData = new EvaluateService();
				}
				this.activity.cachedData.evaluate(new HaqSubmitCallback(
						this.activity), String.valueOf(AppStatus.getUserId()),
						String.valueOf(this.activity.report.evaluateType), score
								.toString(), answerArr.toString(), fileArr
								.toString(), this.activity.report.createDate);
			} catch (JSONException e) {
				e.printStackTrace();
				this.activity.submitData(true);
			}
		else
			this.activity.submitData(true);
	}
}
