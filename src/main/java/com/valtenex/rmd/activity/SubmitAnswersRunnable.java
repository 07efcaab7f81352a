/*
 * Turns the current selections on AssGoutTwoActivity into one answer per question, builds the
 * report with GoutRiskAssessor and, if the network check passes, sends it through EvaluateService,
 * with SubmitCallback handling the reply. Without network, or when the JSON cannot be built, it
 * calls submitEvaluation(true) directly. The report is stored on the activity before sending, so
 * the callback and the summary list read the same object.
 */
package com.valtenex.rmd.activity;

import app.core.NetworkUtil;

import com.valtenex.rmd.api.EvaluateService;
import com.valtenex.rmd.assessment.GoutRiskAssessor;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.CkApplication;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubmitAnswersRunnable implements Runnable {
    final AssGoutTwoActivity activity;

    SubmitAnswersRunnable(AssGoutTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //构造答案集合
        QuestionAnswer answer = null;
        // The raw list holds one QuestionAnswer per question in question order, including
        // questions whose type sets no answer text.
        ArrayList answers = new ArrayList();
        for (Question q : activity.questions) {
            answer = new QuestionAnswer();
            answer.questionId = q.id;
            // Every answer is tagged with evaluation type 21, the same type sent with the score
            // below.
            answer.type = 21;
            if (q.type == 4) {
                // 单选: 取第一个选中项
                for (DataPoint d : q.options) {
                    // If no option is selected, answer keeps whatever default QuestionAnswer gives
                    // it.
                    if (d.status == 1) {
                        answer.answer = String.valueOf(d.id);
                        break;
                    }
                }
            } else if (q.type == 6
                    || q.type == 9
                    || q.type == 10) {
                // 多选: 选中项以逗号连接
                answer.answer = "";
                StringBuffer stringBuffer = new StringBuffer();
                for (DataPoint d : q.options) {
                    if (d.status == 1) {
                        // Ids are joined as "3,7,", and the trailing comma is removed next, giving
                        // "3,7"; no selection gives "".
                        stringBuffer.append(d.id + ",");
                    }
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",", stringBuffer.length()));
                }
                answer.answer = String.valueOf(stringBuffer);
            } else if (q.type == 5 && q.options != null && q.options.size() > 0) {
                // 数值题
                DataPoint p = q.options.get(0);
                // Locale.US forces a dot and two decimals regardless of device locale, so 2.5
                // becomes "2.50".
                answer.answer = String.format(Locale.US, "%.2f", p.ratio);
            }
            answers.add(answer);
        }
        // The request is built from the report, not the local list, so whatever buildAssessment
        // keeps or changes is what gets sent.
        activity.report = GoutRiskAssessor.buildAssessment(activity.questions, answers);
        if (NetworkUtil.isNetworkAvailable(CkApplication.isAppForeground())) {
            try {
                JSONArray evaluateScores = new JSONArray();
                JSONObject score = new JSONObject();
                // A single score entry of type 21 carries the report's computed score.
                score.putOpt("type", 21);
                score.putOpt("score", activity.report.scoreType21);
                evaluateScores.put(score);

                JSONArray questions = new JSONArray();
                // A null answer or picture list is sent as an empty JSON array.
                if(activity.report.answerList != null) {
                    for (QuestionAnswer questionAnswer : activity.report.answerList) {
                        JSONObject q = new JSONObject();
                        q.putOpt("question_id", questionAnswer.questionId);
                        q.putOpt("answer", questionAnswer.answer);
                        q.putOpt("type", questionAnswer.type);
                        questions.put(q);
                    }
                }
                JSONArray filePaths = new JSONArray();
                if(activity.report.pictureList != null && activity.report.pictureList.size() > 0) {
                    for (FileInfo f : activity.report.pictureList) {
                        JSONObject file = new JSONObject();
                        file.putOpt("file_no", f.fileNo);
                        file.putOpt("file_url", f.fileUrl);
                        filePaths.put(file);
                    }
                }
                // The service is created once and kept on the activity for later submits.
                if (activity.selectionState == null) {
                    activity.selectionState = new EvaluateService();
                }
                // The three arrays are passed as JSON strings, along with the user id, the
                // report's evaluation type and its creation date.
                activity.selectionState.evaluate(new SubmitCallback(activity), String.valueOf(AppStatus.getUserId()),
                        String.valueOf(activity.report.evaluateType), evaluateScores.toString(),
                        questions.toString(), filePaths.toString(), activity.report.createDate);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure takes the same path as having no network.
                activity.submitEvaluation(true);
            }
        } else {
            activity.submitEvaluation(true);
        }
    }

}
