/*
 * Builds the one-question 24-hour urine protein assessment and turns its answers into a type-8
 * EvaluateResult. createRecord calls fillAlbuminValue before fillConclusion, because the
 * conclusion compares the scoreType18 value parsed from the answer to question 145.
 * findPreviousRecord supplies the earlier record to compare against. With no earlier record, the
 * conclusion names the band the value falls in.
 */
package com.valtenex.rmd.assessment;

import android.text.TextUtils;

import com.valtenex.rmd.model.DataPoint;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.Question;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * <p>
 * 24小时尿蛋白评估：构建问题、生成评估记录并填写结论。
 */
public class AssessmentHelper {

    /**
     * <p>
     * 新建用于保存的评估记录。
     *
     * @param questions 问题列表（未使用）。
     * @param answers 问题的相应答案列表。
     *
     * @return 新生成的记录对象。
     */
    public static EvaluateResult createRecord(ArrayList questions, ArrayList answers) {

        EvaluateResult r = new EvaluateResult();

        //评估类型
        r.evaluateType = 8;


        r.answerList = answers;


        //填充创建时间和状态字段
        r.createDate = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        r.flag = 1;


        // 记录24小时尿蛋白检查值
        fillAlbuminValue(r);


        // 查找同类型的前次评估记录
        EvaluateResult prev = findPreviousRecord();
        // 填充结论
        fillConclusion(r, prev);


        r.adviceList = new ArrayList();

        return r;
    }


    // 构建本评估项所需的所有问题。
    public static ArrayList buildQuestions() {
        ArrayList s = new ArrayList();


        ArrayList dataPoints = new ArrayList();

        DataPoint dataPoint = new DataPoint(1, "mg/24h", 0d, 10000 , 0, 0d, null);

        dataPoints.add(dataPoint);


        Question question = new Question(145, "请输入您最近一次的检查结果？", 5, dataPoints);

        s.add(question);




        return s;
    }

    /**
     * Parses the answer to question 145 as a double into scoreType18. Empty answers and other
     * question ids are skipped, which leaves the field unchanged. A non-numeric answer throws
     * NumberFormatException out to the caller.
     */
    public static void fillAlbuminValue(EvaluateResult r) {

        for (Object o : r.answerList) {

            QuestionAnswer qa = (QuestionAnswer) o;

            if (TextUtils.isEmpty(qa.answer)) continue;

            switch (qa.questionId) {

                case 145:
                    r.scoreType18 = Double.valueOf(qa.answer);
                    break;
            }

        }
    }


    /**
     * Sets r.link by comparing with prev when there is one, otherwise from the band of r's own
     * value. The bands are 0-150, 151-500, 501-1000, 1001-3500 and over 3500.
     */
    public static void fillConclusion(EvaluateResult r, EvaluateResult prev) {

        // 前次评估记录为null表示没有历史记录。


        if (prev != null) {

            if (r.scoreType18 < prev.scoreType18) {
                r.link = "与上次评估时相比，您的病情明显好转。 \n"
                    + "可能是经过积极的治疗已经取得一定的疗效。恭喜您病情得到一定的控制，建议您在医生的指导下继续治疗，稳固疗效。\n"
                    + "祝您早日康复。";
            } else if (r.scoreType18 > prev.scoreType18) {
                r.link = "与上次评估时相比，您的病情较上一次有加重，请及早就医。\n"
                    + "祝您早日康复。";
            } else {
                // r.value == prev.value
                r.link = "您的病情较上一次无进展，如有不适，请及早就医。\n";
            }


            // 按区间重新判断，覆盖上面的结论
            if ((r.scoreType18 >= 0    && r.scoreType18 <=  150  && prev.scoreType18 >= 0   && prev.scoreType18 <= 150)      ||
                    (r.scoreType18 >= 151  && r.scoreType18 <=  500  && prev.scoreType18 >= 151 && prev.scoreType18 <= 500)    ||
                    (r.scoreType18 >= 501  && r.scoreType18 <=  1000 && prev.scoreType18 >= 501 && prev.scoreType18 <= 1000)   ||
                    (r.scoreType18 >= 1001 && r.scoreType18 <=  3500 && prev.scoreType18 >= 1001 && prev.scoreType18 <= 3500)  ||
                    (r.scoreType18 >= 3501 && prev.scoreType18 >= 3501)) {

                // Both values in one band count as no change even when they differ: a current 120
                // and a previous 140 both lie in 0-150, so this text is chosen although the value
                // fell.
                r.link =  "您的病情较上一次无进展，如有不适，请及早就医。\n";

            } else if (r.scoreType18 < prev.scoreType18) {
                // Reached only when the values sit in different bands; for example, a current 400
                // against a previous 1200 gives this improvement text.
                r.link = "与上次评估时相比，您的病情明显好转。 \n"
                    + "可能是经过积极的治疗已经取得一定的疗效。恭喜您病情得到一定的控制，建议您在医生的指导下继续治疗，稳固疗效。\n"
                    + "祝您早日康复。";

            }else if (r.scoreType18 > prev.scoreType18) {
                r.link = "您的病情较上一次有加重，请及早就医。 \n";
            }else{

                // Reached when the values are equal but inside no band, such as 150.5, which lies
                // between the 150 and 151 limits.
                r.link = "您的病情较上一次无进展，如有不适，请及早就医。\n";
            }
        } else {

            // Without history the value is graded alone, and these checks use > on each lower
            // limit, so 150.5 falls in the second band here.
            if (r.scoreType18 >= 0 && r.scoreType18 <= 150) {
                r.link = "您的24小时尿蛋白为正常范围。";
            } else if (r.scoreType18 > 150 && r.scoreType18 <= 500) {
                r.link = "您的24小时尿蛋白为微量蛋白尿。";
            } else if (r.scoreType18 > 500 && r.scoreType18 <= 1000) {
                r.link = "您的24小时尿蛋白为轻度蛋白尿。";
            } else if (r.scoreType18 > 1000 && r.scoreType18 <= 3500) {
                r.link = "您的24小时尿蛋白为中度蛋白尿。";
            } else{
                r.link = "您的24小时尿蛋白为重度蛋白尿。";
            }

        }
    }

    // 返回历史记录中第一条同类型（8）的评估记录，没有则返回null。
    public static EvaluateResult findPreviousRecord() {

        // Returns the first type-8 record in the order loadReports yields them. createRecord does
        // not save r first, so the new record is not among them.
        for (Object item : new EvaluateReportStore().loadReports()) {

            EvaluateResult o = (EvaluateResult) item;

            if (o.evaluateType != 8) continue;

            return o;
        }

        return null;
    }
}
