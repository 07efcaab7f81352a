/*
 * Scores a questionnaire for axial spondyloarthritis and returns the verdict packed into a
 * ChartData. createQuestions builds the question list with ids 63 to 82, and evaluate walks the
 * answers against that list, summing option scores into five buckets chosen by question id. The id
 * ranges in evaluate and the ids in createQuestions must stay in step, or a question lands in the
 * wrong bucket. The verdict is a yes or no flag plus a Chinese label, not a numeric score.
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

public class AxialSpondyloarthritisEvaluator {
    /**
     * Each answer is matched to its question by id, and scores go to five buckets: score1 (ids 63
     * and 64), score2 (65), score3 (66 to 71), score4 (72 to 81) and score5 (above 81). Duplicate
     * answers for one question are counted twice.
     */
    public static ChartData evaluate(ArrayList<Question> questions, ArrayList<QuestionAnswer> answers) {
        double score1 = 0;      //测试成绩
        double score2 = 0;      //B分支测试成绩
        double score3 = 0;      //C分支测试成绩
        double score4 = 0;      //D分支测试成绩
        double score5 = 0;      //E分支测试成绩
        for (QuestionAnswer answer : answers) {
            // Unanswered questions add nothing, so a blank questionnaire ends with every bucket at
            // zero and the negative label.
            if (TextUtils.isEmpty(answer.answer)) {
                continue;
            }
            for (Question question : questions) {
                if (question.id != answer.questionId) {
                    continue;
                }
                // The age checks sit inside the option loop, so they fire once per option; the age
                // questions built below carry exactly one option, which keeps each at a single
                // increment.
                for (DataPoint point : question.options) {
                    if (question.id == 63) {        //TA1
                        // Integer.valueOf throws NumberFormatException on non-numeric text, which
                        // aborts the whole evaluation, so age answers must be plain integers.
                        int lstAge = Integer.valueOf(answer.answer);
                        // An onset age of 30 adds 1, while 0 or 45 adds nothing; this point plus a
                        // yes on question 64 is what brings score1 to exactly 2.
                        if (lstAge > 0 && lstAge < 45) {
                            score1 += 1;
                        }
                        continue;
                    }
                    if (question.id == 67) {        //TC1
                        int myAge = Integer.valueOf(answer.answer);
                        // An age of 35 adds 0.25, the same weight the handler uses for the other
                        // score3 items.
                        if (myAge > 0 && myAge < 40) {
                            score3 += 0.25;
                        }
                        continue;
                    }
                    // For choice questions the answer text is the chosen option's id, so "1"
                    // matches the first option and the others are skipped.
                    if (Integer.valueOf(answer.answer) != point.id) {
                        continue;
                    }
                    // With the questions from createQuestions, 63 has already been handled, so
                    // this branch only catches 64.
                    if (question.id < 65) {         //TA
                        score1 += point.score;
                        continue;
                    }
                    if (question.id == 65) {        //TB1
                        score2 += point.score;
                        continue;
                    }
                    // The checks run in ascending order, so each bound only needs the upper limit;
                    // here ids 66 to 71 fall through.
                    if (question.id < 72) {         //TC
                        score3 += point.score;
                        continue;
                    }
                    if (question.id < 82) {         //TD
                        score4 += point.score;
                        continue;
                    }
                    //TE
                    score5 += point.score;
                }
            }
        }
        // The returned object is reused for a result: average serves as the positive or negative
        // flag, and label holds the message.
        ChartData data = new ChartData();
        data.count = 6;
        data.average = 0;       //不适用
        // The answers list itself is stored, so later edits to that list show through this result.
        data.points = answers;
        // unit holds the evaluation time as a 14-digit timestamp string.
        data.unit = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        // Since && binds tighter than ||, there are two alternatives. Example: onset age 30 and
        // pain over three months give score1 2, imaging yes gives score2 1, and arthritis yes
        // gives score4 1, so the sum is 1 and the first alternative passes. Without imaging,
        // HLA-B27 yes plus age 35 and four score3 yeses (1.25) and CRP yes (1) reach 2.25 and pass
        // the second. Quarter steps are exact in binary, so == is reliable here.
        if (score1 == 2 && score2 == 1 && (score3 + score4 >= 1) || score1 == 2 && score5 == 1 && (score3 + score4 >= 2)) {
            data.average = 1;
            data.label = "您可能患有中轴型脊柱关节病。";
        } else {
            data.average = 0;
            data.label = "尚无法判断是否患有中轴型脊柱关节病。";
        }
        return data;
    }


    /**
     * The list is rebuilt on each call. Its order is the order the questions appear in, while
     * evaluate only looks at ids.
     */
    public static ArrayList<Question> createQuestions() {
        ArrayList<Question> list = new ArrayList<>();
        ArrayList<DataPoint> main = null;

        //腰背痛问题
        //腰背痛发病年龄
        main = new ArrayList<>();
        // Type-5 questions like this one hold a single option, which the age branch in evaluate
        // depends on.
        main.add(new DataPoint(1, "岁", 0, 200, 0, 0, null));
        list.add(new Question(63, "腰背痛发病年龄？", 5, main));
        //腰背痛是否已超过3个月？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(64, "腰背痛是否已超过3个月？", 4, main));
        //是否有影像学提示骶髂关节炎？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        // Question 65 is the only one counted into score2.
        list.add(new Question(65, "是否有影像学提示骶髂关节炎？", 4, main));
        //是否有背痛症状？
        main = new ArrayList<>();
        // Question 66 sits inside the score3 id range of evaluate.
        main.add(new DataPoint(1, "是", 0, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(66, "是否有背痛症状？", 4, main));
        //背痛发病年龄
        main = new ArrayList<>();
        main.add(new DataPoint(1, "岁", 0, 200, 0, 0, null));
        list.add(new Question(67, "背痛发病年龄？", 5, main));
        //是否隐匿起病？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 0.25, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(68, "是否隐匿起病？", 4, main));
        //是否背痛症状活动后好转？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 0.25, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(69, "是否背痛症状活动后好转？", 4, main));
        //是否背痛症状休息时加重？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 0.25, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(70, "是否背痛症状休息时加重？", 4, main));
        //背痛症状是否夜间严重（起床后好转）？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 0.25, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(71, "背痛症状是否夜间严重（起床后好转）？", 4, main));
        //是否有关节炎？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(72, "是否有关节炎？", 4, main));
        //是否患有起止点炎（跟腱）？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(73, "是否患有起止点炎（跟腱）？", 4, main));
        //是否患有眼葡萄膜炎？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(74, "是否患有眼葡萄膜炎？", 4, main));
        //是否患有指（趾）炎?
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(75, "是否患有指（趾）炎？", 4, main));
        //是否患有银屑病？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(76, "是否患有银屑病？", 4, main));
        //是否患有克罗恩病??
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(77, "是否患有克罗恩病？", 4, main));
        //是否患有溃疡性结肠炎？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(78, "是否患有溃疡性结肠炎？", 4, main));
        //是否对非甾体抗炎药（例如：阿司匹林、布洛芬等）反应良好？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(79, "是否对非甾体抗炎药（例如：阿司匹林、布洛芬等）反应良好？", 4, main));
        //是否有血缘关系的亲属患有脊柱关节病？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(80, "是否有血缘关系的亲属患有脊柱关节病？", 4, main));
        //是否有C反应蛋白（CRP）升高？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        list.add(new Question(81, "是否有C反应蛋白（CRP）升高？", 4, main));
        //HLA-B27是否显示阳性？
        main = new ArrayList<>();
        main.add(new DataPoint(1, "是", 1, 0, 0, 0, null));
        main.add(new DataPoint(2, "否", 0, 0, 0, 0, null));
        // Question 82 is the only id above 81, so it alone feeds score5.
        list.add(new Question(82, "HLA-B27是否显示阳性？", 4, main));
        return list;
    }
}
