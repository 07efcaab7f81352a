/*
 * Gathers the Ln answers in the background and hands them on for submission. Each question becomes
 * a `QuestionAnswer`, `ReportUtil.createReport` builds `activity.report`, and pictures with a
 * non-empty `fileName` are added to its picture list. Finally `submitEvaluation(true)` is called.
 */
package com.valtenex.rmd.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import com.valtenex.rmd.assessment.ReportUtil;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

class LnSubmitRunnable implements Runnable {
	final AssLnActivity activity;

	LnSubmitRunnable(AssLnActivity assLnActivity) {
		this.activity = assLnActivity;
	}

	public void run() {
		Iterator localIterator2;
		ArrayList localArrayList = new ArrayList();
		for (Iterator localIterator1 = this.activity.questions.iterator(); localIterator1
				.hasNext();) {
			Question question = (Question) localIterator1.next();
			QuestionAnswer answer = new QuestionAnswer();
			answer.questionId = question.id;
			// Only type-7 questions carry an answer. It is recorded as type 13 with the ids of the
			// selected options, joined by commas, leaving out ids 3 and 4. Example: selected ids
			// 1, 3 and 5 give "1,5". Other questions keep only their `questionId`.
			if (question.type == 7) {
				answer.type = 13;
				answer.answer = "";
				StringBuffer stringbuffer = new StringBuffer();
				for (localIterator2 = question.options.iterator(); localIterator2
						.hasNext();) {
					DataPoint dataPoint = (DataPoint) localIterator2.next();
					if ((dataPoint.status == 1)
							&& (!String.valueOf(dataPoint.id).equals("3"))
							&& (!String.valueOf(dataPoint.id).equals("4"))) {
						StringBuilder stringbuilder1 = new StringBuilder(
								String.valueOf(dataPoint.id));
						stringbuffer.append(stringbuilder1.append(",").toString());
					}
				}
				// Drops the trailing comma. With no qualifying option selected the answer
				// stays empty.
				if (stringbuffer.length() > 0)
					stringbuffer.deleteCharAt(stringbuffer.lastIndexOf(",",
							stringbuffer.length()));
				answer.answer = stringbuffer.toString();
			}
			localArrayList.add(answer);
		}
		this.activity.report = ReportUtil.createReport(this.activity.questions,
				localArrayList);
		if ((this.activity.answerPics != null)
				&& (this.activity.answerPics.size() > 0)) {
			Iterator localIterator3;
			for (localIterator3 = this.activity.answerPics.iterator(); localIterator3
					.hasNext();) {
				FileInfo file2 = (FileInfo) localIterator3.next();
				// Pictures with an empty name are skipped. This includes the add-photo slot if it
				// is stored in the list.
				if ((TextUtils.isEmpty(file2.fileName))
						|| (file2.fileName.length() <= 0))
					continue;
				// The picture list is created only when at least one real picture exists, so
				// reports without pictures keep a null list.
				if (this.activity.report.pictureList == null) {
					this.activity.report.pictureList = new ArrayList();
				}
				this.activity.report.pictureList.add(file2);
			}
		}

		this.activity.submitEvaluation(true);
	}
}
