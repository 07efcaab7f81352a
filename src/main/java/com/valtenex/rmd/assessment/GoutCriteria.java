/*
 * Scores eight yes/no questions and turns the total into a two-level result. buildQuestions
 * creates questions 33 to 40, each with option id 1 (是) and id 2 (否). evaluate reads each answer's
 * text as a chosen option id, adds that option's score, and returns a ChartData holding the
 * answers, a timestamp, the level and a label. The two methods share no state, so evaluate only
 * scores questions found in the list passed to it.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

public class GoutCriteria {
    // 计算结果
    public static ChartData evaluate(ArrayList<Question> questions, ArrayList<QuestionAnswer> questionAnswers) {
        // 计算分值
        double score = 0;
        // An answer whose questionId matches no question, or whose value matches no option id,
        // adds nothing to the score.
        for (QuestionAnswer questionAnswer: questionAnswers) {
            // TextUtils.isEmpty is true for both null and "", so unanswered questions are skipped
            // rather than parsed.
            if (!TextUtils.isEmpty(questionAnswer.answer)) {
                for (Question question: questions) {
                    // The question loop does not stop at the first match, so two questions sharing
                    // an id would both be scored for the same answer.
                    if (question.id == questionAnswer.questionId) {
                        for (DataPoint dataPoint : (ArrayList<DataPoint>) question.options) {
                            // The answer text must be a decimal option id such as "1"; any other
                            // non-empty text makes Integer.valueOf throw NumberFormatException out
                            // of evaluate.
                            if (Integer.valueOf(questionAnswer.answer) == dataPoint.id) {
                                score += dataPoint.score;
                                // Stops at the first matching option, so each answer adds at most
                                // one score per question.
                                break;
                            }
                        }
                    }
                }
            }
        }
        // 构建测评结果
        ChartData chartData = new ChartData();
        chartData.count = 3;
        chartData.average = 0;
        // Stores a reference to the caller's list, not a copy, so later changes to that list show
        // up in the result.
        chartData.points = questionAnswers;
        // Records when the assessment was made as a 14-digit string running from year down to
        // seconds.
        chartData.unit = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        // Six yes and two no give 6 and average 1. Five yes give 5 and average 0.
        if (score >= 6) {
            chartData.average = 1;
            chartData.label = "您可能患有急性痛风关节炎(在排除其他关节炎后)。";
        } else {
            chartData.average = 0;
            chartData.label = "尚不符合美国风湿病学会(ACR)1997年诊断标准。";
        }
        return chartData;
    }

    // 收集问题列表
    public static ArrayList<Question> buildQuestions() {
        // Every call builds new lists, so a caller can change the returned questions without
        // affecting later calls.
        ArrayList<Question> questions = new ArrayList<Question>();
        ArrayList<DataPoint> options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(33, "是否有发作过至少一次急性关节炎？", 4, options));

        // Each question gets its own option list, so the options are never shared between
        // questions.
        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(34, "炎症反应在1天内达高峰，即1天内炎症症状逐步加剧。", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(35, "是否有单关节炎发作？", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(36, "是否有可见关节发红？", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(37, "是否有第一跖趾关节疼痛或肿胀？", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(38, "是否单侧第一跖趾关节无法正常弯曲？", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(39, "是否单侧跗骨关节无法正常弯曲？", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(40, "是否有可疑痛风石，即皮肤下是否有较硬的小突起，并且有时会疼痛？", 4, options));

        return questions;
    }
}
