/*
 * Walks four assessments through their screens: DAS28 with HAQ, HAQ reached via group quality,
 * ASDAS, and UPR reached via the NS screen. Each test logs in a user, opens the assessment from
 * the five-entry menu and answers the wizard held in a page by page. Along the way it checks the
 * refusal toast on an unanswered page, then the result page, the evaluation the backend stores and
 * the report screen. Pages are read from the wizard's own list field by reflection, and every tap
 * idles the main looper so posted work runs first. begin must run before next, page, relayout,
 * refused or submit, since they all act on a.
 */
package com.valtenex.rmd.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Each assessment from the assessment menu to its result, saved on the backend, and its report. */
public class AssessmentFlowsTest extends AppTestBase {
    /**
     * The wizard activity being answered; set by begin and used by every page and button helper.
     */
    Activity a;

    static void click(View v) {
        v.performClick();
        // Idling runs whatever the click posted, such as a page change, so the next check sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    void next() {
        click(a.findViewById(R.id.btn_right_bottom));
    }

    /** The page at a step (the screens keep them in a list). */
    View page(String field, int step) {
        // The field name differs per screen (pageViews or pages); an unknown name or a step past
        // the list's end fails with an exception.
        return (View) ((List<?>) ReflectionHelpers.getField(a, field)).get(step);
    }

    /** A second layout pass, as on a device: the pager sets a page up once it has a size. */
    void relayout() {
        // requestLayout only schedules the pass; the idle is what runs it.
        a.findViewById(R.id.pagerview_ass).requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void drag(View page, int id, int value) {
        SeekBar bar = page.findViewById(id);
        bar.setProgress(value);
        // setProgress fires onProgressChanged but not the end-of-drag callback, so
        // onStopTrackingTouch is called by hand, as a lifted finger would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Sets a digit wheel, seen on the screen once the pager has slid its page in (it scrolls as it draws). */
    static void wheel(View page, int id, int digit) {
        // The index set on the wheel's pager is the digit itself.
        assertOnPage(page.findViewById(id));
        ((ViewPager) page.findViewById(id)).setCurrentItem(digit);
    }

    /**
     * No item view is passed; the option's position doubles as its id.
     */
    static void choose(View page, int gridId, int option) {
        ((AdapterView<?>) page.findViewById(gridId)).performItemClick(null, option, option);
    }

    void refused(String message) {
        // Taps next while the page is still unanswered and expects the message as a toast.
        next();
        assertTrue(toasted(message));
    }

    /** The assessment menu lists all five at first. */
    static AssessSwitchActivity menu(int position) {
        AssessSwitchActivity menu = Robolectric.buildActivity(AssessSwitchActivity.class).setup().get();
        AdapterView<?> grid = menu.findViewById(R.id.gv_assess_list);
        // A count of 5 shows every assessment is listed; the started screen is later looked up on
        // the returned menu.
        assertEquals(5, grid.getCount());
        grid.performItemClick(null, position, position);
        return menu;
    }

    void begin(Activity from, Class<? extends Activity> about, Class<? extends Activity> type) {
        // Goes from the given screen to the assessment's intro page, then through its begin button
        // to the wizard, which becomes a.
        Activity aboutPage = next(from, about);
        assertOnScreen(aboutPage.findViewById(R.id.btn_begin_assess));
        click(aboutPage.findViewById(R.id.btn_begin_assess));
        a = next(aboutPage, type);
    }

    /** Submits on the last page and waits for the result page. */
    void submit(int resultPage) {
        next();
        // The wait ends when the pager reaches the result page's index, e.g. 9 for DAS28 with HAQ.
        idleUntil("result", () -> ((ViewPager) a.findViewById(R.id.pagerview_ass)).getCurrentItem() == resultPage);
    }

    /** Waits (the offline queue is sent on Wi-Fi) for the backend to hold an evaluation of the type. */
    JSONObject saved(int userId, int type) {
        // ShadowNetworkInfo builds a connected Wi-Fi network info that the connectivity shadow
        // hands out as the active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A one-slot array carries the match out of the lambda, which can only use effectively
        // final locals.
        JSONObject[] out = new JSONObject[1];
        idleUntil("saved evaluation", () -> {
            // Each round moves the looper clock ten seconds ahead so timed retries fire before the
            // backend is asked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            try {
                JSONArray all = new JSONObject(post(server, "getevaluateresultlist", "user_id=" + userId
                        + "&pageindex=1&pagesize=20&pre_date=&rec_create_date=")).getJSONArray("evaluateresultlist");
                // Scans the first twenty evaluations and keeps the last one of the asked type;
                // with no match out[0] stays null and the wait goes on.
                for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("evaluate_type") == type) out[0] = all.getJSONObject(i);
            } catch (Exception e) {
                // A failed request or parse becomes an assertion error, ending the wait as a test
                // failure.
                throw new AssertionError(e);
            }
            return out[0] != null;
        });
        return out[0];
    }

    /** A stored answer by question id, or a score by "s" + type. */
    static String stored(JSONObject eva, String key) throws Exception {
        // "s11" looks for type 11 in answerscore, while "3" looks for question_id 3 in answerlist.
        boolean score = key.startsWith("s");
        JSONArray l = eva.getJSONArray(score ? "answerscore" : "answerlist");
        for (int i = 0; i < l.length(); i++) {
            JSONObject o = l.getJSONObject(i);
            if (String.valueOf(o.getInt(score ? "type" : "question_id")).equals(key.substring(score ? 1 : 0))) {
                // Scores come back as Java double text, so 30 reads "30.0"; answers come back as
                // stored, e.g. "1,9".
                return score ? String.valueOf(o.getDouble("score")) : o.getString("answer");
            }
        }
        // null when there is no such entry; the callers' string joins then show "null".
        return null;
    }

    @Test
    public void das28Haq() throws Exception {
        int userId = loggedInUser("13800000101");
        begin(menu(0), AssDas28HaqAboutActivity.class, AssDas28HaqActivity.class);
        // tender: left shoulder and left little finger (hand panel); swollen: left elbow
        View tender = page("pageViews", 0);
        assertOnScreen(tender.findViewById(R.id.btn_body_j01));
        click(tender.findViewById(R.id.btn_body_j01));
        click(tender.findViewById(R.id.btn_body_j04));
        click(tender.findViewById(R.id.btn_lefthand_j01));
        assertEquals("2", text(tender, R.id.txt_count));
        next();
        // The page slid in by next gets a layout pass so its views are set up before they are
        // tapped.
        relayout();
        click(page("pageViews", 1).findViewById(R.id.btn_body_j02));
        next();
        // Page 2 is left empty, so next is refused with the ESR/CRP message.
        refused(a.getString(R.string.ass_das28_noanswer_esrcrp));
        // Digit 2 on this wheel yields the ESR of 20 that is stored as answer 3 below.
        wheel(page("pageViews", 2), R.id.pagerview_esr2, 2);
        next();
        relayout();
        // Progress 60 is the value in the 0.014*60 term of the score.
        drag(page("pageViews", 3), R.id.seekbar_score, 60);
        next();
        // The first HAQ page is unanswered, so the message is formatted with 1.
        refused(String.format(a.getString(R.string.ass_haq_noanswer_sel), 1));
        // Pages 4 to 7 hold the HAQ items; only page 4 takes option 1 in its first grid, and these
        // choices give the HAQ score of 1 asserted after submit.
        for (int step = 4; step < 8; step++) {
            choose(page("pageViews", step), R.id.gv_option1_list, step == 4 ? 1 : 0);
            choose(page("pageViews", step), R.id.gv_option2_list, 0);
            next();
        }
        relayout();
        // Progress 30 is stored as score s11, read back as 30.0.
        drag(page("pageViews", 8), R.id.seekbar_mstime, 30);
        submit(9);
        // 0.56*sqrt(2) + 0.28*sqrt(1) + 0.014*60 + 0.7*ln(20) = 4.009
        assertEquals("4.01", text(a, R.id.txt_das28_score));
        assertEquals("您的疾病活动程度为：中", text(a, R.id.txt_das28_result));
        assertEquals("1", text(a, R.id.txt_haq_score));
        JSONObject eva = saved(userId, 1);
        // In order: DAS28 score s1, score s11, answers 1, 3 and 6.
        assertEquals("4.01 30.0 1,9 20 2", stored(eva, "s1") + " " + stored(eva, "s11") + " "
                + stored(eva, "1") + " " + stored(eva, "3") + " " + stored(eva, "6"));

        // next on the result page opens the report for the same evaluation.
        next();
        EvaDas28HaqReportActivity report = next(a, EvaDas28HaqReportActivity.class);
        assertEquals("4.01", text(report, R.id.txt_das28_score));
        assertEquals("您的疾病活动程度为：中", text(report, R.id.txt_das28_result));
        assertEquals("每月评估一次，有助于改善病情", text(report, R.id.txt_haq_result));
    }

    @Test
    public void haqFromGroupQuality() throws Exception {
        int userId = loggedInUser("13800000102");
        // Menu position 4 opens group quality, whose first entry leads to the HAQ intro.
        AssGroupQualityActivity group = next(menu(4), AssGroupQualityActivity.class);
        ((AdapterView<?>) group.findViewById(R.id.gv_assess_list)).performItemClick(null, 0, 0);
        begin(group, AssHaqAboutActivity.class, AssHaqActivity.class);
        choose(page("pages", 0), R.id.gv_option1_list, 2);
        // Only the first grid is answered, so the refusal names item 2.
        refused(String.format(a.getString(R.string.ass_haq_noanswer_sel), 2));
        choose(page("pages", 0), R.id.gv_option2_list, 1);
        next();
        // On the last page next is not tapped here; submit taps it and waits for result page 4.
        for (int step = 1; step < 4; step++) {
            choose(page("pages", step), R.id.gv_option1_list, 0);
            choose(page("pages", step), R.id.gv_option2_list, step == 3 ? 3 : 0);
            if (step < 3) next();
        }
        submit(4);
        // 很困难 2 + 稍困难 1 + 不能做 3
        assertEquals("6", text(a, R.id.txt_haq_score));
        JSONObject eva = saved(userId, 4);
        // s2 is the HAQ score of 6.0; answers 6 and 13 are the backend's stored answers for those
        // questions.
        assertEquals("6.0 3 50", stored(eva, "s2") + " " + stored(eva, "6") + " " + stored(eva, "13"));

        next();
        EvaHaqReportActivity report = next(a, EvaHaqReportActivity.class);
        assertEquals("6", text(report, R.id.txt_haq_score));
        assertEquals("每月评估一次，有助于改善病情", text(report, R.id.txt_haq_result));
    }

    @Test
    public void asdas() throws Exception {
        int userId = loggedInUser("13800000103");
        begin(menu(2), AssAsdasAboutActivity.class, AssAsdasActivity.class);
        // back pain 4.7 snaps to 5; morning stiffness 30 minutes; global 6; other joints 2
        drag(page("pages", 0), R.id.seekbar_degree, 47);
        next();
        relayout();
        drag(page("pages", 1), R.id.seekbar_mstime, 30);
        next();
        drag(page("pages", 2), R.id.seekbar_degree, 60);
        next();
        drag(page("pages", 3), R.id.seekbar_degree, 20);
        next();
        // The lab page is left empty first to get the refusal.
        refused(a.getString(R.string.ass_das28_noanswer_esrcrp));
        View lab = page("pages", 4);
        // The three wheel digits 1, 2 and 5 together give the CRP of 12.50, stored as answer 87.
        wheel(lab, R.id.pagerview_crp1_integer, 1);
        wheel(lab, R.id.pagerview_crp2_integer, 2);
        wheel(lab, R.id.pagerview_crp1_decimal, 5);
        submit(5);
        // 0.12*5 + 0.06*(30/12) + 0.11*6 + 0.07*2 + 0.58*ln(12.5+1) = 3.06
        assertEquals("3.06", text(a, R.id.txt_asdas_score));
        String level = "您目前处于疾病活动程度较高的阶段。";
        // Only the first line of the result text is compared.
        assertEquals(level, text(a, R.id.txt_asdas_result).split("\n")[0]);
        JSONObject eva = saved(userId, 3);
        assertEquals("3.06 12.50 5", stored(eva, "s10") + " " + stored(eva, "87") + " " + stored(eva, "83"));

        next();
        EvaAsdasReportActivity report = next(a, EvaAsdasReportActivity.class);
        assertEquals("3.06", text(report, R.id.txt_score));
        assertEquals(level, text(report, R.id.txt_asdas_result).split("\n")[0]);
    }

    @Test
    public void uprFromNs() throws Exception {
        int userId = loggedInUser("13800000104");
        // Position 3 opens the NS screen; UPR starts from its own button there.
        AssNsActivity ns = next(menu(3), AssNsActivity.class);
        assertOnScreen(ns.findViewById(R.id.btn_begin_assess_upr));
        click(ns.findViewById(R.id.btn_begin_assess_upr));
        begin(ns, AssUprAboutActivity.class, AssUprActivity.class);
        // The wizard's resultItems field stays null until its norm list loads, so the refusal is
        // checked only after that.
        idleUntil("norm list", () -> ReflectionHelpers.getField(a, "resultItems") != null);
        refused(a.getString(R.string.dia_error_noanswer_fill));
        ((EditText) page("pages", 0).findViewById(R.id.edit_number)).setText("800");
        submit(1);
        String level = "您的24小时尿蛋白为轻度蛋白尿。";
        assertEquals("800.00 " + level, text(a, R.id.txt_upr_score) + " " + text(a, R.id.txt_upr_result));
        JSONObject eva = saved(userId, 8);
        // The score is the double 800.0, while answer 145 keeps the two-decimal text 800.00.
        assertEquals("800.0 800.00", stored(eva, "s18") + " " + stored(eva, "145"));

        // listed again on the summary and in the report list, which opens the report
        AssNsActivity again = Robolectric.buildActivity(AssNsActivity.class).setup().get();
        // A new NS screen must load and show the saved score.
        idleUntil("summary", () -> text(again, R.id.txt_score_upr).equals("800.00"));
        assertOnScreen(again.findViewById(R.id.txt_score_upr));
        ReportEvaluateResultListActivity list = Robolectric.buildActivity(ReportEvaluateResultListActivity.class).setup().get();
        AdapterView<?> grid = list.findViewById(R.id.gv_evareport_list);
        // The list fills asynchronously; exactly one entry is expected for this user's single
        // evaluation.
        idleUntil("report list", () -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        EvaUprReportActivity report = next(list, EvaUprReportActivity.class);
        assertEquals("800.00 " + level, text(report, R.id.txt_upr_score) + " " + text(report, R.id.txt_upr_result));
    }
}
