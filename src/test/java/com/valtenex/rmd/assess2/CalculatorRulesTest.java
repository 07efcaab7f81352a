/*
 * Checks the assessment calculators' scoring rules by feeding them answer lists and reading fields
 * of the report they return, with no screens involved. The answers helper turns flat (question id,
 * answer) arguments into QuestionAnswer objects that all share one type, and egfr, goutTwo and
 * sledai wrap it in a calculator's buildQuestions and report call. The ckd helper skips the
 * formulas and presets the scores, so stage, clearance and trend rules can be tested at exact
 * boundary values. The eGFR test sets the gender in the global AppStatus right before each report
 * it builds.
 */
package com.valtenex.rmd.assess2;

import static org.junit.Assert.assertEquals;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.assessment.*;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppStatus;

import java.util.ArrayList;

import org.junit.Test;

public class CalculatorRulesTest extends AppTestBase {

    /** Answers as (question id, answer) pairs of one answer type. */
    static ArrayList<QuestionAnswer> answers(int type, Object... idAnswer) {
        // Arguments alternate id then answer. An odd count throws ArrayIndexOutOfBoundsException
        // on the last id, and an element of the wrong kind throws ClassCastException.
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

    /**
     * Question 171 is answered "2" here, while the ckd helper answers it "1", so these reports
     * carry the plain GFR text rather than a CKD stage.
     */
    static EvaluateResult egfr(String weight, String age, String mgdl, String umol) {
        return CkdCalculator.buildReport(CkdCalculator.buildQuestions(), answers(15, 133, weight, 134, age, 135, mgdl, 136, umol, 171, "2"));
    }

    /** A report with the given eGFR/cEGFR and CCr, kidney disease confirmed, compared with previous. */
    static EvaluateResult ckd(double egfr, double ccr, EvaluateResult previous) {
        EvaluateResult r = new EvaluateResult();
        r.answerList = answers(15, 171, "1");
        // Both eGFR scores get the same value, so the staging result does not depend on which of
        // the two the calculator reads.
        r.scoreType15 = r.scoreType16 = egfr;
        r.scoreType17 = ccr;
        // A null previous report means there is nothing to compare with, so only the stage and
        // clearance texts are set.
        CkdCalculator.compareWithPrevious(r, previous);
        return r;
    }

    @Test
    public void egfrFormulasUnitsAndStages() {
        // Gender is global state that outlives the call, so each report is built right after the
        // gender it needs is set.
        AppStatus.setGender(2);
        EvaluateResult woman = egfr("70", "50", "1.00", "0");
        assertEquals(62.38, woman.scoreType15, 1e-9);
        assertEquals(76.91, woman.scoreType16, 1e-9);
        assertEquals(74.38, woman.scoreType17, 1e-9);
        assertEquals("GFR轻度下降", woman.alias); // no stage without a confirmed kidney disease
        AppStatus.setGender(1);
        EvaluateResult man = egfr("60", "70", "1.00", "176.82"); // umol/L wins: 2 mg/dl
        assertEquals(35.28, man.scoreType15, 1e-9);
        assertEquals(29.17, man.scoreType17, 1e-9);

        // Each entry is score:stage text. Pairs such as 90 and 89.99 show that every band includes
        // its lower bound: exactly 60 is still stage 2, while 59.99 is already 3a.
        String[] stages = {"90:1期。GFR正常或增加", "89.99:2期。GFR轻度下降", "60:2期。GFR轻度下降", "59.99:3a期。轻到中度下降",
                "45:3a期。轻到中度下降", "44.99:3b期。中到重度下降", "30:3b期。中到重度下降", "29.99:4期。GFR严重下降",
                "15:4期。GFR严重下降", "14.99:5期。肾衰竭"};
        for (String s : stages) {
            // CCr is held at 80, so only eGFR varies across the entries.
            EvaluateResult r = ckd(Double.parseDouble(s.split(":")[0]), 80, null);
            assertEquals("CKD分期为" + s.split(":")[1], r.alias);
            assertEquals(r.alias, r.extraInfo);
        }
        // Here the bounds run the other way: 70.01 is normal, but exactly 70 is already a slight
        // loss. Each CCr band therefore includes its upper bound.
        String[] ccr = {"70.01:肾小球滤过功能正常", "70:肾功能轻微损害", "50:肾功能中度损害", "30:肾功能重度损害",
                "20:早期肾功能不全", "10:晚期肾功能不全", "5:肾功能不全终末期"};
        // eGFR is fixed at 95 (stage 1), so only the CCr text in code changes.
        for (String s : ccr) assertEquals(s.split(":")[1], ckd(95, Double.parseDouble(s.split(":")[0]), null).code);

        // eGFR rises from 65 to 70, and the report gets kind 1, weight 2 and the remission note.
        // With eGFR unchanged at 70, the note falls back to the stage text, even though CCr drops
        // from 70 to 60 in both cases.
        EvaluateResult better = ckd(70, 60, ckd(65, 70, null));
        assertEquals(1, better.kind);
        assertEquals(2, better.weight);
        assertEquals("您的病情目前已得到缓解。", better.note);
        assertEquals("CKD分期为2期。GFR轻度下降", ckd(70, 60, ckd(70, 70, null)).note);
    }

    @Test
    public void goutOneUricAcidAndPurineMeals() {
        // Each case is uric acid,answer:score. At 360 the score is higher than at 361 for the same
        // second answer (8 against 4). Within 361, the second answer lowers the score step by
        // step, from 4 for answer 1 to 1 for answer 4.
        String[] cases = {"360,1:8", "360,4:5", "361,1:4", "361,2:3", "361,3:2", "361,4:1"};
        for (String c : cases) {
            // Splitting on either a comma or a colon yields the three fields in order.
            String[] in = c.split("[,:]");
            EvaluateResult r = GoutAssessment.buildReport(GoutAssessment.buildQuestions(), answers(6, 41, in[0], 42, in[1]));
            assertEquals(c, Integer.parseInt(in[2]), (int) r.scoreType6);
        }
        assertEquals("痛风发作风险较小，血尿酸控制已达标，且高嘌呤饮食控制佳。",
                GoutAssessment.buildReport(GoutAssessment.buildQuestions(), answers(6, 41, "300", 42, "4")).tag);
    }

    static EvaluateResult goutTwo(Object... idAnswer) {
        return GoutRiskAssessor.buildAssessment(GoutRiskAssessor.buildQuestions(), answers(21, idAnswer));
    }

    @Test
    public void goutTwoCriteriaPointsAndConclusion() {
        // Each row is question id, answer and expected points. For 180, 239 gives -4 and 240 gives
        // 0, so each band starts at its lower bound. Multi-select answers are comma-joined: for
        // 176, one pick gives 0 and three picks give 3.
        Object[][] points = {{180, "239", -4}, {180, "240", 0}, {180, "360", 2}, {180, "480", 3}, {180, "600", 4},
                {175, "1", 14}, {181, "2", -2}, {176, "1", 0}, {176, "1,2,3", 3}, {178, "1,4", 2}, {178, "1,2,4", 1},
                {179, "1,2", 4}, {182, "1", 0}, {182, "1,2", 2}, {183, "1", 4}};
        for (Object[] p : points) assertEquals(p[0] + ":" + p[1], (int) p[2], (int) goutTwo(p[0], p[1]).scoreType21);
        // The uric acid cut-off for the hint is 420: a value of 420 reads as reached and 421 as
        // not. Adding a second pick to 177 raises the risk from low to high.
        assertEquals("痛风发作风险较小，血尿酸控制已达标。", goutTwo(177, "1", 180, "420", 183, "1").hint);
        assertEquals("痛风发作风险较高，血尿酸控制已达标。", goutTwo(177, "1,2", 180, "420", 183, "1").hint);
        assertEquals("痛风发作风险较小，血尿酸控制未达标。", goutTwo(180, "421").hint);
    }

    static int sledai(Object... idAnswer) {
        return (int) AssessmentScorer.buildReport(AssessmentScorer.buildQuestions(), answers(12, idAnswer)).scoreType12;
    }

    @Test
    public void sledaiItemsAndActivityBands() {
        // Values just on the normal side of each limit score nothing: 500 for 103, 0.7 for 110,
        // 0.1 for 111 and 38 for 113. Later assertions cross those limits with 501, 0.69, 0.09 and
        // 38.5.
        assertEquals(0, sledai(90, "0", 92, "0", 100, "1", 103, "500", 110, "0.7", 111, "0.1", 113, "38"));
        assertEquals(8 + 4 + 8, sledai(91, "1,3", 92, "3", 95, "1"));
        // Three picks on 92 together score 8.
        assertEquals(8, sledai(92, "1,3,5"));
        assertEquals(4 + 4 + 6 + 4, sledai(98, "1", 103, "501", 109, "1,2,3,4", 108, "1,2"));
        assertEquals(1 + 1 + 2 + 1 + 1, sledai(110, "0.69", 111, "0.09", 112, "1", 113, "38.5", 114, "80", 115, "2.5"));
        // The bands by total are: up to 4 is remission, 5 to 9 mild, 10 to 14 moderate, and 15 and
        // above high. Both ends of each band are tested.
        String[] bands = {"4:恭喜您，病情处于缓解期", "5:您目前处于疾病活动程度为轻度", "9:您目前处于疾病活动程度为轻度",
                "10:您目前处于疾病活动程度为中度", "14:您目前处于疾病活动程度为中度", "15:您目前处于疾病活动程度较高"};
        // The previous score is 9, so each band also checks the trend level: above 9 gives 1,
        // below 9 gives 2, and exactly 9 gives 0.
        EvaluateResult last = new EvaluateResult();
        last.scoreType12 = 9;
        for (String b : bands) {
            EvaluateResult r = new EvaluateResult();
            r.scoreType12 = Integer.parseInt(b.split(":")[0]);
            AssessmentScorer.applyResult(r, last);
            // Only the start of the description is fixed, and any text after the band sentence is
            // not checked.
            assertEquals(b, true, r.description.startsWith(b.split(":")[1]));
            assertEquals(b, r.scoreType12 > 9 ? 1 : r.scoreType12 < 9 ? 2 : 0, r.level);
        }
    }

    @Test
    public void lupusNephritisClassNamesSkipParentClasses() {
        EvaluateResult r = ReportUtil.createReport(ReportUtil.buildTypeQuestions(), answers(13, 116, "3,5,11"));
        assertEquals(6, r.evaluateType);
        // Three picks for question 116 produce two names. Mode 1 joins them with a plus sign and
        // mode 2 with an enumeration comma, and trim drops the padding at the ends.
        assertEquals("Ⅴ型 + IV-G(A)", ReportUtil.formatTypeNames(r, 1).trim());
        assertEquals("Ⅴ型 、 IV-G(A)", ReportUtil.formatTypeNames(r, 2).trim());
    }
}
