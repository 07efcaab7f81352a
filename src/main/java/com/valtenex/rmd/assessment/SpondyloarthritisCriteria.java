/*
 * Scores six questions into three levels using two separate totals. buildQuestions creates
 * questions 43 to 48: a yes/no question, left-side and right-side five-grade questions, and three
 * yes/no questions. evaluate reads each answer's text as an option id, looks it up in that list,
 * and adds the chosen option's score to one of two totals picked by question id. Together the two
 * totals set the level, label and timestamp in the returned ChartData.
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

public class SpondyloarthritisCriteria {
    // 计算结果
    public static ChartData evaluate(ArrayList<Question> questions, ArrayList<QuestionAnswer> questionAnswers) {
        // 计算分值
        double healthyScore = 0, deceaseScore = 0;
        // An answer whose questionId or option id matches nothing in the list adds to neither
        // total.
        for (QuestionAnswer questionAnswer: questionAnswers) {
            // Null or empty answers are skipped before parsing; any other non-numeric text would
            // make Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(questionAnswer.answer)) {
                for (Question question : questions) {
                    // Matching continues through every question, so two questions with the same id
                    // would each add a score for one answer.
                    if (question.id == questionAnswer.questionId) {
                        for (DataPoint dataPoint : (ArrayList<DataPoint>) question.options) {
                            if (Integer.valueOf(questionAnswer.answer) == dataPoint.id) {
                                // 根据题号分类评分
                                if (question.id < 46) {
                                    healthyScore += dataPoint.score;
                                } else {
                                    deceaseScore += dataPoint.score;
                                }
                                // Stops at the first matching option, so one answer adds one
                                // score.
                                break;
                            }
                        }
                    }
                }
            }
        }
        // 构建测评结果
        ChartData chartData = new ChartData();
        chartData.count = 4;
        chartData.average = 0;
        // Stores a reference to the caller's answer list, not a copy.
        chartData.points = questionAnswers;
        chartData.unit = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        // Level 2 needs both thresholds. For example, totals 2 and 1 give level 2, totals 2 and 0
        // give level 1, and totals 1 and 0 give level 0.
        if (healthyScore >= 2 && deceaseScore >= 1) {
            chartData.average = 2;
            chartData.label = "您很有可能患有强直性脊柱炎。";
        } else if (healthyScore >= 2 || deceaseScore >= 1) {
            chartData.average = 1;
            chartData.label = "您可能患有强直性脊柱炎。";
        } else {
            chartData.average = 0;
            chartData.label = "尚无法判断您是否可能患有强直性脊柱炎，建议您按血清阴性脊柱关节病(SpA)的诊断标准进一步确认。";
        }
        return chartData;
    }

    // 收集问题列表
    public static ArrayList<Question> buildQuestions() {
        // New lists are built on every call, so changes to one returned list never reach another.
        ArrayList<Question> questions = new ArrayList<Question>();
        ArrayList<DataPoint> options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 0, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(43, "是否X线确诊您有骶髂关节炎？", 4, options));

        options = new ArrayList<DataPoint>();
        // Grade options use ids 1 to 5 in grade order, and the answer text must hold one of these
        // ids to be scored.
        options.add(new DataPoint(1, "0级", 0, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "\u2160级", 0, 0, 0, 0.0, null));
        options.add(new DataPoint(3, "\u2161级", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(4, "\u2162级", 2, 0, 0, 0.0, null));
        options.add(new DataPoint(5, "\u2163级", 3, 0, 0, 0.0, null));
        questions.add(new Question(44, "左侧骶髂关节炎（X线）的级别。", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "0级", 0, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "\u2160级", 0, 0, 0, 0.0, null));
        options.add(new DataPoint(3, "\u2161级", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(4, "\u2162级", 2, 0, 0, 0.0, null));
        options.add(new DataPoint(5, "\u2163级", 3, 0, 0, 0.0, null));
        questions.add(new Question(45, "右侧骶髂关节炎（X线）的级别。", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(46, "下腰背痛持续至少3个月，疼痛随活动改善，但休息不减轻。", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(47, "腰椎在前后和侧屈方向活动受限，即是否可以正常进行弯腰或扭腰？", 4, options));

        options = new ArrayList<DataPoint>();
        options.add(new DataPoint(1, "是", 1, 0, 0, 0.0, null));
        options.add(new DataPoint(2, "否", 0, 0, 0, 0.0, null));
        questions.add(new Question(48, "在第4肋间隙水平测量深吸气和深呼气时胸围之差，是否小于2.5 cm？", 4, options));

        return questions;
    }
}
