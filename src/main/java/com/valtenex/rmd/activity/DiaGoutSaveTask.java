/*
 * Turns the current gout answers into one QuestionAnswer per question and evaluates them with
 * GoutCriteria into activity.report. It then submits that report offline and dismisses the
 * progress display. Last, it posts to the activity's handler message 1 on success, or message 2
 * carrying an error string.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.GoutCriteria;
import com.valtenex.rmd.assessment.OfflineDiagnosisSubmitter;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;

class DiaGoutSaveTask implements Runnable {

    final DiaGoutActivity activity;

    DiaGoutSaveTask(DiaGoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // 数据转换
        ArrayList<QuestionAnswer> answers = new ArrayList<QuestionAnswer>();
        for (Question q : activity.questions) {

            QuestionAnswer answer = new QuestionAnswer();
            answer.questionId = q.id;
            // Every record is tagged type 5, and the answer starts empty so an unanswered question
            // is still sent, with an empty string.
            answer.type = 5;
            answer.answer = "";

            // Only the first selected option counts, and its id becomes decimal text; option id 3
            // gives "3".
            for (DataPoint dp : q.options) {
                if (dp.status == 1) {
                    answer.answer = dp.id + "";
                    break;
                }
            }
            answers.add(answer);
        }

        activity.report = GoutCriteria.evaluate(activity.questions, answers);

        OfflineDiagnosisSubmitter submitter = new OfflineDiagnosisSubmitter();
        int code = submitter.submit(activity.report);

        activity.dismissProgress();

        String msg = null;
        // Code 1 posts success and returns, so no error message follows; -2 and -1 map to their
        // own error strings, and any other code maps to a default one.
        switch (code) {
        case -2:
            msg = activity.getResources().getString(
                    R.string.oper_error_moresyndata);
            break;
        case -1:
            msg = activity.getResources()
                    .getString(R.string.oper_error_save);
            break;
        case 1:
            Message msg1 = activity.handler.obtainMessage();
            msg1.what = 1;
            activity.handler.sendMessage(msg1);
            return;
        default:
            msg = activity.getResources().getString(
                    R.string.oper_error_default);
            break;
        }

        Message errorMsg = activity.handler.obtainMessage();
        errorMsg.obj = msg;
        errorMsg.what = 2;
        activity.handler.sendMessage(errorMsg);
    }

}
