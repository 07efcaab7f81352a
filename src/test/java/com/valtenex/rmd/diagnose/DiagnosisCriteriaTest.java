/*
 * Checks each diagnosis scorer without its screens. check() turns every case string into a list of
 * QuestionAnswer objects and hands it to the scoring function given. It then compares the returned
 * average with the number after ">". Each test method feeds a scorer the question list that scorer
 * builds, plus the parsed answers.
 */
package com.valtenex.rmd.diagnose;

import static org.junit.Assert.assertEquals;

import com.valtenex.rmd.assessment.*;
import com.valtenex.rmd.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The criteria of each diagnosis screen. Cases read "question=answer;...>conclusion". */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisCriteriaTest {

    @Test
    public void acr1987FourOfSixWithJointAreasOrSmallHandJoints() {
        // Trace: "14=1,5,4;15=51;16=53;18=57>1" yields four answers, with question 14 holding the
        // string "1,5,4", and expects exactly 1.0.
        check(q -> RheumaScorer.assessAnswers(RheumaScorer.buildQuestions(), q).average, "14=1,5,4;15=51;16=53;18=57>1",
                "15=51;16=53;17=55>0", "14=9;15=51;16=53;18=57>1", "14=17;15=51;16=53;18=57>0", "14=1,2;15=51;16=53;18=57>0");
    }

    @Test
    public void eular2010SixPointsFromJointsSerologyAcutePhaseAndDuration() {
        check(q -> ArthritisScreener.evaluate(ArthritisScreener.buildQuestions(), q).average, "20=80;32=78;21=9;26=63;30=74>1",
                "32=78;21=9,10,11;26=63>0", "32=78;21=9,10,11,12;26=63>1", "32=78;21=9,10,11;22=8;30=74>1", "32=78;21=9,10,11;22=7;30=74>0", "32=78;26=62;27=67;30=74>0",
                "32=78;21=1,2;26=62;30=74>1", "32=78;21=1;26=62;30=74>0",
                "32=78;21=9;26=63;31=21;28=73;29=40>1", "32=78;21=9;26=63;31=20;28=73;29=40>0",
                "32=78;21=9;26=63;31=16;28=72;29=40>1", "32=78;21=9;26=63;31=25;28=73;29=60>0");
    }

    @Test
    public void goutSixOfEightAndNyStandardXrayGradesWithClinicalSigns() {
        // Each check call covers one scorer, so one method can test two sets of criteria.
        check(q -> GoutCriteria.evaluate(GoutCriteria.buildQuestions(), q).average,
                "33=1;34=1;35=1;36=1;37=1;38=1;39=2;40=2>1", "33=1;34=1;35=1;36=1;37=1;38=2>0");
        // NY conclusions take the values 0, 1 and 2 here.
        check(q -> SpondyloarthritisCriteria.evaluate(SpondyloarthritisCriteria.buildQuestions(), q).average,
                "43=1;44=3;45=3;46=1>2", "43=1;44=4;45=1>1", "43=1;44=3;45=1>0", "43=2;47=1>1");
    }

    @Test
    public void essgSpinalPainOrLowerLimbSynovitisWithOneFeature() {
        check(q -> SpondyloarthritisEvaluator.evaluate(SpondyloarthritisEvaluator.createQuestions(), q).average,
                "49=1;50=30;51=1;52=1;53=1;57=1>1", "49=1;50=40;51=1;52=1;53=1;57=1>0", "55=1;56=1>1",
                "49=1;50=30;51=1;52=1;53=1;54=1>0");
    }

    @Test
    public void asasBackPainBefore45ThenImagingAndOneFeatureOrHlaB27AndTwo() {
        check(q -> AxialSpondyloarthritisEvaluator.evaluate(AxialSpondyloarthritisEvaluator.createQuestions(), q).average,
                "63=30;64=1;65=1;72=1>1", "63=30;64=1;65=1>0", "63=45;64=1;65=1;72=1>0", "63=30;64=1;82=1;72=1;74=1>1",
                "63=30;64=1;82=1;72=1>0", "63=30;64=1;82=1;72=1;68=1;69=1;70=1;71=1>1", "63=30;64=1;82=1;72=1;68=1;69=1;70=1>0");
    }

    @Test
    public void sle1997FourCriteriaEachGroupCountingOnce() {
        // Answers can be decimals such as "2.5" or "2.9"; like every answer here, they stay
        // strings.
        check(q -> SkinRashScreener.assessRisk(SkinRashScreener.buildQuestionList(), q).average, "117=1;119=1;121=1;132=1>1",
                "117=1;119=1;123=600;124=3;125=1>0", "117=1;127=2.5;128=80;129=1;130=1>0", "117=1;119=1;121=1;127=3.5>0", "117=1;119=1;121=1;127=2.9>1", "117=1;119=1;121=1;126=4>0",
                "117=1;119=1;121=1;126=1,3>1", "117=1;119=1;121=1;123=500>0", "117=1;119=1;121=1;120=2>1",
                "117=1;119=1;121=1;124=1>0", "117=1;119=1;121=1;124=3>1");
    }

    private static void check(Function<ArrayList<QuestionAnswer>, Double> criteria, String... cases) {
        for (String c : cases) {
            ArrayList<QuestionAnswer> answers = new ArrayList<>();
            // The text left of ">" is split on ";" into pairs; a case without ">" would fail at
            // index 1 below.
            for (String pair : c.split(">")[0].split(";")) {
                QuestionAnswer a = new QuestionAnswer();
                a.questionId = Integer.parseInt(pair.split("=")[0]);
                // Everything after "=" stays one string, so a multi-choice "9,10,11" reaches the
                // scorer unsplit.
                a.answer = pair.split("=")[1];
                answers.add(a);
            }
            // A delta of 0 demands an exact match, and the case string is the failure message, so
            // it names the case that failed.
            assertEquals(c, Double.parseDouble(c.split(">")[1]), criteria.apply(answers), 0);
        }
    }
}
