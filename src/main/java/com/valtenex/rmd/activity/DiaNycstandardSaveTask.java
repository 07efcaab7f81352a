/*
 * Collects each question's chosen option into QuestionAnswer records typed 7. When option 2 of
 * question 43 is selected, it drops the answers to questions 44 and 45. The remaining answers go
 * to SpondyloarthritisCriteria, which builds activity.report, and the report is submitted offline.
 * Progress is then dismissed, and the handler gets message 1 on success or message 2 with an error
 * string.
 */
package com.valtenex.rmd.activity;

import android.os.Message;

import com.valtenex.rmd.R;
import com.valtenex.rmd.assessment.OfflineDiagnosisSubmitter;
import com.valtenex.rmd.assessment.SpondyloarthritisCriteria;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.List;

class DiaNycstandardSaveTask implements Runnable {

    final DiaNycstandardActivity activity;

    DiaNycstandardSaveTask(DiaNycstandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // 数据转换
        ArrayList<QuestionAnswer> answers = new ArrayList<QuestionAnswer>();
        boolean flag = false;
        for (Question q : activity.questions) {

            QuestionAnswer answer = new QuestionAnswer();
            answer.questionId = q.id;
            answer.type = 7;
            // An unanswered question still yields a record, with an empty answer string.
            answer.answer = "";

            // The first selected option wins, and its id becomes the answer text; id 2 gives "2".
            for (DataPoint dp : q.options) {
                if (dp.status == 1) {
                    answer.answer = dp.id + "";
                    break;
                }
            }
            // flag is set when any selected option of question 43 has id 2, whatever order the
            // questions come in.
            if (q.id == 43) {
                for (DataPoint dp : q.options) {
                    if (dp.status == 1) {
                        if (dp.id == 2) {
                            flag = true;
                        }
                    }
                }
            }
            answers.add(answer);
        }

        // option 2 chosen for question 43: drop the answers to questions 44 and 45
        if (flag) {
            // Matches are gathered first and removed after the loop, because removing from answers
            // while iterating it would throw ConcurrentModificationException. With questions 43 to
            // 46 and option 2 on 43, only the records for 43 and 46 remain.
            List<QuestionAnswer> remove = new ArrayList<QuestionAnswer>();
            for (QuestionAnswer ans : answers) {
                if (ans.questionId == 44 || ans.questionId == 45) {
                    remove.add(ans);
                }
            }
            answers.removeAll(remove);
        }

        // evaluate still receives every question; only the answers list is filtered.
        activity.report = SpondyloarthritisCriteria.evaluate(
                activity.questions, answers);

        OfflineDiagnosisSubmitter submitter = new OfflineDiagnosisSubmitter();
        int code = submitter.submit(activity.report);

        activity.dismissProgress();

        String msg = null;
        // Code 1 posts success and returns, so no error message follows; -2, -1 and any other code
        // each map to their own error string.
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
