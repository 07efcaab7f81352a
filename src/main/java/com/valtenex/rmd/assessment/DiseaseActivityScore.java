/*
 * Builds a six-question assessment and turns its answers into one two-decimal score with a trend
 * code and summary text. calculateResult reads answers by the ids that buildQuestions hands out
 * (83 to 88). It weights them with either a CRP or an ESR term and rounds the total. It then looks
 * up a stored report of the same type 3 and passes both to setTrendAndAdvice. The question order
 * in buildQuestions is therefore tied to the switch in calculateResult.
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

public class DiseaseActivityScore {
    /**
     * The questions argument is never read; each answer is matched only by its questionId.
     */
    public static EvaluateResult calculateResult(ArrayList<Question> questions, ArrayList<QuestionAnswer> answers) {
        EvaluateResult result = new EvaluateResult();
        result.evaluateType = 3;
        result.answerList = answers;
        // The creation stamp is the current time as fourteen digits, from the year down to the
        // second.
        result.createDate = DateFormatUtils.formatDate(new Date(),"yyyyMMddHHmmss");
        result.flag = 1;

        // Each input stays zero when its answer is empty or its id falls outside 83 to 88. If an
        // id repeats, the last answer wins.
        int vas = 0;
        int jointMorningStiffness = 0;
        int selfScore = 0;
        int otherJointSwollen = 0;
        double CRP = 0;
        double ESR = 0;
        for (QuestionAnswer answer : answers) {
            if (!TextUtils.isEmpty(answer.answer)) {
                switch (answer.questionId) {
                    case 83:
                        // Integer.valueOf throws NumberFormatException for text such as "2.5", and
                        // the exception leaves calculateResult. The lab values at 87 and 88 use
                        // Double.valueOf, so they accept decimals.
                        vas = Integer.valueOf(answer.answer);
                        break;
                    case 84:
                        jointMorningStiffness = Integer.valueOf(answer.answer);
                        break;
                    case 85:
                        selfScore = Integer.valueOf(answer.answer);
                        break;
                    case 86:
                        otherJointSwollen = Integer.valueOf(answer.answer);
                        break;
                    case 87:
                        CRP = Double.valueOf(answer.answer);
                        break;
                    case 88:
                        ESR = Double.valueOf(answer.answer);
                        break;
                    default:
                        break;
                }
            }
        }
        double das28;
        if (CRP > 0) {
            // Stiffness minutes are scaled to twelfths, so 30 becomes 2.5. Any CRP above zero
            // selects the CRP formula, and ESR is then ignored.
            das28 = 0.12 * vas + 0.06 * (jointMorningStiffness / 12.0) + 0.11 * selfScore + 0.07 * otherJointSwollen + 0.58 * Math.log(CRP + 1);
        } else {
            // With both lab values at zero the root term drops out. For example, vas 5, stiffness
            // 60, self 4 and other 3 give 0.4 + 0.35 + 0.44 + 0.27 = 1.46.
            das28 = 0.08 * vas + 0.07 * (jointMorningStiffness / 12.0) + 0.11 * selfScore + 0.09 * otherJointSwollen + 0.29 * Math.sqrt(ESR);
        }
        // round to two decimals
        das28 = (das28 + 0.005)*100;
        // The int cast truncates, so adding 0.005 first rounds half up: 1.467 becomes 147.2, then
        // 147, then 1.47.
        result.scoreType10 = (double)((int)das28)/100;

        EvaluateReportStore store = new EvaluateReportStore();
        EvaluateResult last = null;
        // Takes the first type-3 report in the order loadReports returns them. The new result is
        // not saved here, so it is compared only against reports already stored.
        for (EvaluateResult r : store.loadReports()) {
            if (r.evaluateType == 3) {
                last = r;
                break;
            }
        }

        // This must run after scoreType10 is set, because both the trend and the summary read it.
        setTrendAndAdvice(result, last);

        // setTrendAndAdvice leaves adviceList alone, so every result is returned with an empty
        // list here.
        result.adviceList = new ArrayList<>();
        return result;
    }


    public static ArrayList<Question> buildQuestions() {
        ArrayList<Question> datas = new ArrayList<>();

        // Ids come from this counter in block order, so the blocks get 83 to 88 in the order the
        // calculateResult switch expects. Inserting or moving a block shifts every later id.
        int questionId = 83;
        //疼痛
        {
            ArrayList<DataPoint> options = new ArrayList<>();
            options.add(new DataPoint(1, "程度", 0, 10, 0, 0, null));
            Question q = new Question(questionId++, "您感受到的颈痛、背痛和髋痛总体程度？", 3, options);
            datas.add(q);
        }

        //关节晨僵时间
        {
            ArrayList<DataPoint> options = new ArrayList<>();
            options.add(new DataPoint(1, "分钟", 0, 120, 0, 0, null));
            Question q = new Question(questionId++, "当您清醒后晨僵持续多长时间？", 3, options);
            datas.add(q);
        }

        //自我评估
        {
            ArrayList<DataPoint> options = new ArrayList<>();
            options.add(new DataPoint(1, "程度", 0, 10, 0, 0, null));
            Question q = new Question(questionId++, "您感觉上一周疾病严重程度如何？", 3, options);
            datas.add(q);
        }

        //其它关节评分
        {
            ArrayList<DataPoint> options = new ArrayList<>();
            options.add(new DataPoint(1, "程度", 0, 10, 0, 0, null));
            Question q = new Question(questionId++, "除颈、背和髋痛外，您感受到其它关节疼痛/肿胀的总体程度？", 3, options);
            datas.add(q);
        }

        //CRP
        {
            ArrayList<DataPoint> options = new ArrayList<>();
            options.add(new DataPoint(1, "mg/L", 0, 99, 0, 0, null));
            Question q = new Question(questionId++, "C反映蛋白(CRP)", 2, options);
            datas.add(q);
        }

        //ESR
        {
            ArrayList<DataPoint> options = new ArrayList<>();
            options.add(new DataPoint(1, "mm/小时", 0, 250, 0, 0, null));
            Question q = new Question(questionId++, "血沉(ESR)", 2, options);
            datas.add(q);
        }

        return datas;
    }

    /**
     * Writes count and summary into current. A null lastResult switches from bands on the change
     * in score to bands on the score itself.
     */
    public static void setTrendAndAdvice(EvaluateResult current, EvaluateResult lastResult) {
        if (lastResult != null) {
            if (current.scoreType10 > lastResult.scoreType10) {
                // Count is 1 when the score rose, 2 when it fell and 0 when equal. It is also 0
                // when there is no earlier result, so 0 alone does not tell those cases apart.
                current.count = 1;
            }
            else if (current.scoreType10 < lastResult.scoreType10) {
                current.count = 2;
            }
            else {
                current.count = 0;
            }

            // A positive dv means the score dropped. For example, last 3.40 and now 2.10 give
            // about 1.30, which lands in the 1.1 to 2 band; a drop of 2 or more reaches the final
            // branch.
            double dv = lastResult.scoreType10  - current.scoreType10;
            if (dv < 0) {
                current.summary = "与上次评估时相比，您的病情有所加重。\n" +
                        "建议您及时与医生取得联系，分析病情加重的原因，制定合理的治疗方案。\n" +
                        "祝您早日康复。";
            }
            else if (dv >= 0 && dv < 1.1) {
                current.summary = "与上次评估时相比，您的病情比较稳定。\n" +
                        "建议您在医生的指导下继续治疗，稳固疗效。\n" +
                        "祝您早日康复。";
            }
            else if (dv >= 1.1 && dv < 2) {
                current.summary = "与上次评估时相比，您的病情有所好转。\n" +
                        "可能是经过积极的治疗已经取得一定的疗效。恭喜您病情得到一定的控制，建议您在医生的指导下继续治疗，稳固疗效。\n" +
                        "祝您早日康复。";
            }
            else {
                current.summary = "与上次评估时相比，您的病情明显好转。\n" +
                        "可能是经过积极的治疗已经取得一定的疗效。恭喜您病情得到一定的控制，建议您在医生的指导下继续治疗，稳固疗效。\n" +
                        "祝您健康愉快！";
            }
        }
        else {
            current.count = 0;

            // The bands are: below 1.3, then 1.3 to below 2.1, then 2.1 through 3.5 inclusive,
            // then above 3.5. So exactly 3.5 takes the third branch and 3.51 takes the last.
            if (current.scoreType10 < 1.3) {
                current.summary = "恭喜您，您的疾病不处于活动期，控制比较稳定。\n" +
                        "建议您在疲劳、感染等情况下，容易导致病情加重。需要注意定期复查。\n" +
                        "祝您健康愉快！";
            }
            else if (current.scoreType10 >= 1.3 && current.scoreType10 < 2.1) {
                current.summary = "您目前处于疾病活动程度为中等的阶段。\n" +
                        "建议您在风湿免疫专科医师指导下积极治疗。\n" +
                        "祝您早日康复。";
            }
            else if (current.scoreType10 >= 2.1 && current.scoreType10 <= 3.5) {
                current.summary = "您目前处于疾病活动程度较高的阶段。\n" +
                        "建议您积极就诊，在专科医生指导下科学治疗。\n" +
                        "祝您早日康复。";
            }
            else {
                current.summary = "您目前处于疾病活动程度非常高的阶段。\n" +
                        "建议您采取积极的治疗方案。推荐在医生指导下进行治疗。\n" +
                        "祝您早日康复。";
            }
        }
    }
}
