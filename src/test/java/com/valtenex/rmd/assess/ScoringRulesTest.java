/*
 * Checks the arithmetic and the level and trend texts of three calculators directly, without
 * screens. answers turns flat triples into QuestionAnswer lists. score builds an EvaluateResult
 * whose score fields 1, 10 and 18 share one value, with HAQ apart, so one helper feeds the DAS28,
 * ASDAS and UPR checks. Band loops probe values on each side of a limit and check only that the
 * level text appears.
 */
package com.valtenex.rmd.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtenex.rmd.assessment.AssessmentHelper;
import com.valtenex.rmd.assessment.DiseaseActivityCalculator;
import com.valtenex.rmd.assessment.DiseaseActivityScore;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scores and levels of the DAS28/HAQ, ASDAS and UPR calculators. */
@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {

    /** Answers given as question id, answer type, text. */
    static ArrayList<QuestionAnswer> answers(Object... a) {
        ArrayList<QuestionAnswer> list = new ArrayList<>();
        // Steps three at a time; arguments must be Integer, Integer, String, and a length not
        // divisible by three fails with an index error.
        for (int i = 0; i < a.length; i += 3) {
            QuestionAnswer qa = new QuestionAnswer();
            qa.questionId = (Integer) a[i];
            qa.type = (Integer) a[i + 1];
            qa.answer = (String) a[i + 2];
            list.add(qa);
        }
        return list;
    }

    static EvaluateResult score(double score, double haq) {
        EvaluateResult r = new EvaluateResult();
        // The chained assignment gives all three score fields the same value; scoreType2 carries
        // HAQ for the trend checks.
        r.scoreType1 = r.scoreType10 = r.scoreType18 = score;
        r.scoreType2 = haq;
        return r;
    }

    @Test
    public void das28() {
        ArrayList questions = DiseaseActivityCalculator.buildDefaultSections();
        // 4 tender, 1 swollen, ESR 20, global 50: 0.56*2 + 0.28 + 0.7 + 0.7*ln 20 = 4.197; HAQ 2 + 3
        EvaluateResult esr = DiseaseActivityCalculator.calculate(questions, answers(1, 1, "1,2,3,9", 2, 1, "5",
                3, 1, "20", 4, 1, "9.00", 5, 1, "50", 6, 2, "3", 13, 2, "50", 89, 11, "30"));
        // 4.197 rounded to two places is 4.20, which Java prints as 4.2; scoreType11 comes from
        // the type 11 answer of 30.
        assertEquals("4.2 5.0 30.0", esr.scoreType1 + " " + esr.scoreType2 + " " + esr.scoreType11);
        // without ESR: 2.1 + 0.36*ln(9+1) + 0.96 = 3.889
        EvaluateResult crp = DiseaseActivityCalculator.calculate(questions, answers(1, 1, "1,2,3,9", 2, 1, "5",
                3, 1, "0", 4, 1, "9.00", 5, 1, "50"));
        // The 1e-9 tolerance means the stored score is 3.889 rounded to two places, not the raw
        // value.
        assertEquals(3.89, crp.scoreType1, 1e-9);

        // 2.59 and 2.6 sit on either side of the remission limit; 3.2 and 5.1 are asserted as
        // moderate and high.
        double[] bands = {2.59, 2.6, 3.2, 5.1};
        String[] levels = {"已得到缓解", "：低", "：中", "：高"};
        for (int i = 0; i < bands.length; i++) {
            EvaluateResult r = score(bands[i], 0);
            DiseaseActivityCalculator.fillAssessment(r, null);
            // The failure message joins value and memo so a failing band shows which one.
            assertTrue(bands[i] + r.memo, r.memo.endsWith(levels[i]) || r.memo.contains(levels[i]));
        }
        EvaluateResult now = score(3.0, 7);
        // Against a previous 4.0 with HAQ 5, the fall to 3.0 gives priority 2 and ordinal 1, and
        // the HAQ rise to 7 adds an extra note on physical function.
        DiseaseActivityCalculator.fillAssessment(now, score(4.0, 5));
        assertEquals("2 恭喜您，病情控制得不错 1 您的躯体活动功能有所下降", now.priority + " " + now.memo + " " + now.ordinal + " " + now.extraNote);
        now = score(5.5, 3);
        // A rise from 4.0 to 5.5 instead gives priority 1 and ordinal 2.
        DiseaseActivityCalculator.fillAssessment(now, score(4.0, 5));
        assertEquals("1 您目前的病情控制得很不理想 2", now.priority + " " + now.memo + " " + now.ordinal);
    }

    @Test
    public void asdas() {
        ArrayList questions = DiseaseActivityScore.buildQuestions();
        // CRP form, stiffness in twelfths: 0.12*2 + 0.06*11/12 + 0.11*1 + 0.58*ln(1.5) = 0.640
        assertEquals(0.64, DiseaseActivityScore.calculateResult(questions, answers(83, 10, "2", 84, 10, "11",
                85, 10, "1", 86, 10, "0", 87, 10, "0.50", 88, 10, "40")).scoreType10, 1e-9);
        // ESR form without CRP: 0.08*5 + 0.07*5 + 0.11*5 + 0.09*5 + 0.29*sqrt(36) = 3.49
        assertEquals(3.49, DiseaseActivityScore.calculateResult(questions, answers(83, 10, "5", 84, 10, "60",
                85, 10, "5", 86, 10, "5", 87, 10, "0.00", 88, 10, "36")).scoreType10, 1e-9);

        // 1.29 and 1.3 straddle the inactive limit, 3.5 and 3.51 the very-high one; 2.1 and 3.5
        // both read as high.
        double[] bands = {1.29, 1.3, 2.1, 3.5, 3.51};
        String[] levels = {"不处于活动期", "中等", "较高", "较高", "非常高"};
        for (int i = 0; i < bands.length; i++) {
            EvaluateResult r = score(bands[i], 0);
            DiseaseActivityScore.setTrendAndAdvice(r, null);
            assertTrue(bands[i] + r.summary, r.summary.contains(levels[i]));
        }
        EvaluateResult r = score(1.0, 0);
        // A fall from 3.0 to 1.0 sets count 2 with an improvement text; a rise from 1.0 to 1.5
        // sets count 1 with a worsening text.
        DiseaseActivityScore.setTrendAndAdvice(r, score(3.0, 0));
        assertTrue(r.count == 2 && r.summary.contains("明显好转"));
        r = score(1.5, 0);
        DiseaseActivityScore.setTrendAndAdvice(r, score(1.0, 0));
        assertTrue(r.count == 1 && r.summary.contains("加重"));
    }

    @Test
    public void upr() {
        double[] values = {150, 150.5, 1000, 3500, 3501};
        String[] levels = {"正常范围", "微量蛋白尿", "轻度蛋白尿", "中度蛋白尿", "重度蛋白尿"};
        for (int i = 0; i < values.length; i++) {
            // The value goes in as two-decimal text, so 150.5 enters as "150.50" and must parse
            // back to exactly 150.5.
            EvaluateResult r = AssessmentHelper.createRecord(null, answers(145, 18, String.format("%.2f", values[i])));
            // 150 and 150.5 straddle the first limit, 3500 and 3501 the last.
            assertTrue(r.link, r.scoreType18 == values[i] && r.link.contains(levels[i]));
        }
        // Pairs are current then previous: 200 after 450 is no progress, 100 after 600 clearly
        // better, 1200 after 600 worse.
        double[][] pairs = {{200, 450}, {100, 600}, {1200, 600}};
        String[] changes = {"无进展", "明显好转", "加重"};
        for (int i = 0; i < pairs.length; i++) {
            EvaluateResult r = score(pairs[i][0], 0);
            AssessmentHelper.fillConclusion(r, score(pairs[i][1], 0));
            assertTrue(r.link, r.link.contains(changes[i]));
        }
    }
}
