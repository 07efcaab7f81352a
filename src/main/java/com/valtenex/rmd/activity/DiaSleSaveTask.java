/*
 * Builds one QuestionAnswer of type 14 per question and encodes the answer according to the
 * question's type. SkinRashScreener.assessRisk then turns the questions and answers into
 * activity.report, which is submitted offline. Afterwards progress is dismissed, and the handler
 * gets message 1 on success or message 2 with an error string for any other code.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.OfflineDiagnosisSubmitter;
import com.valtenex.rmd.assessment.SkinRashScreener;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.Locale;

class DiaSleSaveTask implements Runnable {

    final DiaSleActivity activity;

    DiaSleSaveTask(DiaSleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // 数据转换
        ArrayList<QuestionAnswer> answers = new ArrayList<QuestionAnswer>();
        for (Question q : activity.questions) {

            QuestionAnswer answer = new QuestionAnswer();
            answer.questionId = q.id;
            answer.type = 14;
            // The answer starts empty, so a question with no selection, or of an unhandled type,
            // is still sent with an empty answer.
            answer.answer = "";

            // 单选向qa中添加结果
            if (q.type == 4) {
                // Type 4 keeps only the first selected option's id.
                for (DataPoint dp : q.options) {
                    if (dp.status == 1) {
                        answer.answer = dp.id + "";
                        break;
                    }
                }
            } else if (q.type == 6) {
                answer.answer = "";
                // Type 6 joins every selected id with commas; with ids 1 and 3 selected, the
                // buffer holds "1,3," and becomes "1,3" once the trailing comma is deleted.
                StringBuffer sb = new StringBuffer();
                for (DataPoint dp : q.options) {
                    if (dp.status == 1) {
                        sb.append(dp.id + ",");
                    }
                }
                // The length check avoids calling deleteCharAt with -1, which would throw, when
                // nothing is selected; the answer then stays empty.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.lastIndexOf(",", sb.length()));
                }
                answer.answer = sb + "";
            } else if (q.type == 5) {
                // Type 5 yields a value only for questions 123, 127 and 128, taken from the first
                // option's ratio with one decimal; a ratio of 7 becomes "7.0". Locale.US keeps the
                // decimal mark a period on every device locale.
                if (q.id == 123 || q.id == 127 || q.id == 128) {
                    if (q.options != null && q.options.size() > 0) {
                        DataPoint dp = q.options.get(0);
                        answer.answer = String.format(Locale.US, "%.1f", dp.ratio);
                    }
                }
            }
            answers.add(answer);
        }

        activity.report = SkinRashScreener.assessRisk(activity.questions,
                answers);

        OfflineDiagnosisSubmitter submitter = new OfflineDiagnosisSubmitter();
        int code = submitter.submit(activity.report);

        activity.dismissProgress();

        String msg = null;
        // Code 1 posts success and returns; -2, -1 and any other code each pick their own error
        // string for message 2.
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
