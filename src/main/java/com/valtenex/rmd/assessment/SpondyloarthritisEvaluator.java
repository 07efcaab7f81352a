/*
 * Scores a spondyloarthritis questionnaire and reports the result as a ChartData flag and label.
 * createQuestions builds questions with ids 49 to 62, and evaluate sums the chosen options into
 * three buckets by id range: score1 for 49 to 54, score2 for 55, and score3 for 56 and up. The ids
 * in both methods must match, since evaluate routes purely by number. Age answers must be integer
 * text and choice answers must be option ids, or parsing throws.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

public class SpondyloarthritisEvaluator {
    /**
     * Answers with empty text are skipped, and each other answer is matched to its question by id.
     * Repeated answers for one question add twice.
     */
    public static ChartData evaluate(ArrayList<Question> questions, ArrayList<QuestionAnswer> answers) {
        double score1 = 0;      //测试成绩
        double score2 = 0;      //B分支测试成绩
        double score3 = 0;      //C分支测试成绩
        for (QuestionAnswer answer : answers) {
            if (TextUtils.isEmpty(answer.answer)) {
                continue;
            }
            for (Question question : questions) {
                if (question.id != answer.questionId) {
                    continue;
                }
                // The age branch runs once per option; question 50 has one option, so it adds at
                // most 1.
                for (DataPoint point : question.options) {
                    if (question.id == 50) {        //TA1
                        // Non-numeric text makes Integer.valueOf throw NumberFormatException and
                        // ends the evaluation.
                        int lstAge = Integer.valueOf(answer.answer);
                        // An age of 39 adds 1, while 40 or 0 adds nothing.
                        if (lstAge > 0 && lstAge < 40) {
                            score1 += 1;
                        }
                        continue;
                    }
                    // The answer is compared with the option id, so "1" selects the first option.
                    if (Integer.valueOf(answer.answer) != point.id) {
                        continue;
                    }
                    // For the built questions, this covers 49 and 51 to 54; 50 returned earlier in
                    // the age branch.
                    if (question.id < 55) {         //TA
                        score1 += point.score;
                        continue;
                    }
                    // Ids from 56 upward fall through to score3 below.
                    if (question.id == 55) {        //TB1
                        score2 += point.score;
                        continue;
                    }
                    //TC
                    score3 += point.score;
                }
            }
        }
        ChartData data = new ChartData();
        // average is reset on every path below, acting as a flag of 1 for the positive label and 0
        // otherwise.
        data.count = 5;
        data.average = 0;       //不适用
        // This is the caller's own list, not a copy.
        data.points = answers;
        data.unit = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        // Either threshold in the parentheses suffices, but score3 must reach 1 as well. Example:
        // onset age 30 plus yes on 51, 52 and 53 gives score1 4, and psoriasis yes gives score3 1,
        // so the result is positive. Lower-limb pain yes alone sets score2 to 1 but still needs
        // one score3 yes.
        if ((score1 >= 4 || score2 == 1) && score3 >= 1) {
            data.average = 1;
            data.label = "您可能患有脊柱关节病。";
        } else {
            data.average = 0;
            data.label = "尚无法判断是否患有脊柱关节病。";
        }
        return data;
    }


    /**
     * A new list is built on each call, and the ids must stay within the ranges evaluate uses.
     */
    public static ArrayList<Question> createQuestions() {
        ArrayList<Question> list = new ArrayList<>();
        ArrayList<DataPoint> items = null;

        //1、是否有背痛症状
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 0, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(49, "是否有背痛症状？", 4, items));

        //2、背痛发病年龄
        items = new ArrayList<>();
        // The single option keeps evaluate's per-option age increment to one.
        items.add(new DataPoint(1, "岁", 0, 200, 0, 0, null));
        list.add(new Question(50, "背痛发病年龄？", 5, items));

        //3、是否隐匿起病，即背痛症状逐渐加重？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(51, "是否隐匿起病，即背痛症状逐渐加重？", 4, items));

        //4、是否背痛症状活动后好转？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(52, "是否背痛症状活动后好转？", 4, items));

        //5、是否背痛症状休息时加重？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(53, "是否背痛症状休息时加重？", 4, items));

        //6、背痛症状是否夜间严重（起床后好转）？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(54, "背痛症状是否夜间严重（起床后好转）？", 4, items));

        //7、是否有下肢关节疼痛？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        // Question 55 is the only one that feeds score2.
        list.add(new Question(55, "是否有下肢关节疼痛？", 4, items));

        //8、是否有血缘关系的亲属患有脊柱关节病？
        items = new ArrayList<>();
        // Questions 56 to 62 all count toward score3.
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(56, "是否有血缘关系的亲属患有脊柱关节病？", 4, items));

        //9、是否患有银屑病？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(57, "是否患有银屑病？", 4, items));

        //10、是否患有炎性肠病？（例如，克罗恩病或者溃疡性结肠炎）
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(58, "是否患有炎性肠病？（例如，克罗恩病或者溃疡性结肠炎）", 4, items));

        //11、是否在患关节炎前1个月内出现尿道炎或宫颈炎或急性腹泻？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(59, "是否在患关节炎前1个月内出现尿道炎或宫颈炎或急性腹泻？", 4, items));

        //12、是否有双侧臀部交替疼痛？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(60, "是否有双侧臀部交替疼痛？", 4, items));

        //13、是否患有肌腱端病?
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(61, "是否患有肌腱端病？", 4, items));

        //14、是否患有骶髂关节炎？
        items = new ArrayList<>();
        items.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        items.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(62, "是否患有骶髂关节炎？", 4, items));

        return list;
    }
}
