package com.valtenex.rmd.assess2;

import static org.junit.Assert.assertEquals;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.assessment.AssessmentScorer;
import com.valtenex.rmd.assessment.CkdCalculator;
import com.valtenex.rmd.assessment.GoutAssessment;
import com.valtenex.rmd.assessment.GoutRiskAssessor;
import com.valtenex.rmd.assessment.ReportUtil;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

import org.junit.Test;

public class CalculatorRulesTest extends AppTestBase {

    /** Answers as (question id, answer) pairs, all of the given answer type. */
    static ArrayList<QuestionAnswer> answers(int type, Object... idAnswer) {
        ArrayList<QuestionAnswer> l = new ArrayList<>();
        for (int i = 0; i < idAnswer.length; i += 2) {
            QuestionAnswer a = new QuestionAnswer();
            a.questionId = (Integer) idAnswer[i];
            a.answer = (String) idAnswer[i + 1];
            a.type = type;
            l.add(a);
        }
        return l;
    }

    static EvaluateResult egfr(String weight, String age, String mgdl, String umol, String ckd) {
        return CkdCalculator.buildReport(CkdCalculator.buildQuestions(),
                answers(15, 133, weight, 134, age, 135, mgdl, 136, umol, 171, ckd));
    }

    static EvaluateResult scores(double egfr, double cegfr, double ccr) {
        EvaluateResult r = new EvaluateResult();
        r.answerList = answers(15, 171, "1");
        r.scoreType15 = egfr;
        r.scoreType16 = cegfr;
        r.scoreType17 = ccr;
        CkdCalculator.compareWithPrevious(r, null);
        return r;
    }

    @Test
    public void egfrFormulasUnitsAndStageBands() {
        AppStatus.setGender(2);
        EvaluateResult woman = egfr("70", "50", "1.00", "0.00", "2");
        assertEquals(62.38, woman.scoreType15, 1e-9);
        assertEquals(76.91, woman.scoreType16, 1e-9);
        assertEquals(74.38, woman.scoreType17, 1e-9);
        assertEquals("GFR轻度下降", woman.alias);
        AppStatus.setGender(1);
        // umol/L wins over mg/dl: 176.82 umol/L is 2 mg/dl
        EvaluateResult man = egfr("60", "70", "1.00", "176.82", "1");
        assertEquals(35.28, man.scoreType15, 1e-9);
        assertEquals(29.17, man.scoreType17, 1e-9);
        assertEquals("CKD分期为3b期。中到重度下降", man.alias);
        assertEquals("肾功能重度损害", man.code);

        String[][] bands = {{"90", "CKD分期为1期。GFR正常或增加"}, {"89.99", "CKD分期为2期。GFR轻度下降"},
                {"60", "CKD分期为2期。GFR轻度下降"}, {"59.99", "CKD分期为3a期。轻到中度下降"}, {"45", "CKD分期为3a期。轻到中度下降"},
                {"44.99", "CKD分期为3b期。中到重度下降"}, {"30", "CKD分期为3b期。中到重度下降"},
                {"29.99", "CKD分期为4期。GFR严重下降"}, {"15", "CKD分期为4期。GFR严重下降"}, {"14.99", "CKD分期为5期。肾衰竭"}};
        for (String[] b : bands) {
            EvaluateResult r = scores(Double.parseDouble(b[0]), Double.parseDouble(b[0]), 80);
            assertEquals(b[0], b[1], r.alias);
            assertEquals(b[0], b[1], r.extraInfo);
        }
        String[][] ccr = {{"70.01", "肾小球滤过功能正常"}, {"70", "肾功能轻微损害"}, {"50", "肾功能中度损害"},
                {"30", "肾功能重度损害"}, {"20", "早期肾功能不全"}, {"10", "晚期肾功能不全"}, {"5", "肾功能不全终末期"}};
        for (String[] c : ccr) assertEquals(c[0], c[1], scores(95, 95, Double.parseDouble(c[0])).code);

        EvaluateResult better = scores(70, 70, 70);
        CkdCalculator.compareWithPrevious(better, scores(65, 75, 70));
        assertEquals(1, better.kind);
        assertEquals(2, better.version);
        assertEquals(0, better.weight);
        assertEquals("您的病情目前已得到缓解。", better.note);
    }

    @Test
    public void goutOneScoreCombinesUricAcidAndPurineMeals() {
        String[][] cases = {{"360", "1", "8"}, {"360", "4", "5"}, {"361", "1", "4"}, {"361", "2", "3"}, {"361", "3", "2"}, {"361", "4", "1"}};
        for (String[] c : cases) {
            EvaluateResult r = GoutAssessment.buildReport(GoutAssessment.buildQuestions(), answers(6, 41, c[0], 42, c[1]));
            assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), (int) r.scoreType6);
        }
        EvaluateResult r = GoutAssessment.buildReport(GoutAssessment.buildQuestions(), answers(6, 41, "300", 42, "4"));
        assertEquals("痛风发作风险较小，血尿酸控制已达标，且高嘌呤饮食控制佳。", r.tag);
    }

    static EvaluateResult goutTwo(Object... idAnswer) {
        return GoutRiskAssessor.buildAssessment(GoutRiskAssessor.buildQuestions(), answers(21, idAnswer));
    }

    @Test
    public void goutTwoCriteriaPointsAndConclusion() {
        String[][] uric = {{"239", "-4"}, {"240", "0"}, {"360", "2"}, {"480", "3"}, {"600", "4"}};
        for (String[] u : uric) assertEquals(u[0], Double.parseDouble(u[1]), goutTwo(180, u[0]).scoreType21, 0);
        assertEquals(14, goutTwo(175, "1").scoreType21, 0);
        assertEquals(-2, goutTwo(181, "2").scoreType21, 0);
        assertEquals(0, goutTwo(176, "1").scoreType21, 0);
        assertEquals(3, goutTwo(176, "1,2,3").scoreType21, 0);
        assertEquals(2, goutTwo(178, "1,4").scoreType21, 0);
        assertEquals(1, goutTwo(178, "1,2,4").scoreType21, 0);
        assertEquals(4, goutTwo(179, "1,2").scoreType21, 0);
        assertEquals(2, goutTwo(182, "1,2").scoreType21, 0);
        assertEquals(4, goutTwo(183, "1").scoreType21, 0);
        assertEquals("痛风发作风险较小，血尿酸控制已达标。", goutTwo(177, "1", 180, "420", 183, "1").hint);
        assertEquals("痛风发作风险较高，血尿酸控制已达标。", goutTwo(177, "1,2", 180, "420", 183, "1").hint);
        assertEquals("痛风发作风险较小，血尿酸控制未达标。", goutTwo(180, "421").hint);
    }

    static int sledai(Object... idAnswer) {
        return (int) AssessmentScorer.buildReport(AssessmentScorer.buildQuestions(), answers(12, idAnswer)).scoreType12;
    }

    @Test
    public void sledaiItemsAndActivityBands() {
        assertEquals(0, sledai(90, "0", 92, "0", 100, "1", 103, "500", 110, "0.7", 111, "0.1", 113, "38"));
        assertEquals(8 + 4 + 8, sledai(91, "1,3", 92, "3", 95, "1"));
        assertEquals(8, sledai(92, "1,3,5"));
        assertEquals(4 + 4 + 6 + 4, sledai(98, "1", 103, "501", 109, "1,2,3,4", 108, "1,2"));
        assertEquals(1 + 1 + 2 + 1 + 1, sledai(110, "0.69", 111, "0.09", 112, "1", 113, "38.5", 114, "80", 115, "2.5"));
        int[][] bands = {{4, 0}, {5, 1}, {9, 1}, {10, 2}, {14, 2}, {15, 3}};
        String[] starts = {"恭喜您，病情处于缓解期", "您目前处于疾病活动程度为轻度", "您目前处于疾病活动程度为中度", "您目前处于疾病活动程度较高"};
        for (int[] b : bands) {
            EvaluateResult r = new EvaluateResult();
            r.scoreType12 = b[0];
            EvaluateResult last = new EvaluateResult();
            last.scoreType12 = 9;
            AssessmentScorer.applyResult(r, last);
            assertEquals("score " + b[0], true, r.description.startsWith(starts[b[1]]));
            assertEquals(b[0] > 9 ? 1 : b[0] < 9 ? 2 : 0, r.level);
        }
    }

    @Test
    public void lupusNephritisClassNamesSkipParentClasses() {
        EvaluateResult r = ReportUtil.createReport(ReportUtil.buildTypeQuestions(), answers(13, 116, "3,5,11"));
        assertEquals(6, r.evaluateType);
        assertEquals("Ⅴ型 + IV-G(A)", ReportUtil.formatTypeNames(r, 1).trim());
        assertEquals("Ⅴ型 、 IV-G(A)", ReportUtil.formatTypeNames(r, 2).trim());
    }
}
