/*
 * Runs the report and trend screens against records placed on the fake backend. das28() and direct
 * posts create evaluations, a consult and check reports there. syncedMenu() presses the main
 * menu's sync button and waits for the app's poll timer to finish, after which the tests walk from
 * the main menu into the report and trend lists. click() and clickItem() idle the main looper
 * after each tap. drawn() paints a trend chart onto a bitmap and reads Robolectric's canvas
 * history to tell a plotted line from the empty-state box.
 */
package com.valtenex.rmd.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.ConsultDetailActivity;
import com.valtenex.rmd.activity.EvaDas28HaqReportActivity;
import com.valtenex.rmd.activity.MainActivity;
import com.valtenex.rmd.activity.ReportConsultResultListActivity;
import com.valtenex.rmd.activity.ReportEvaluateResultListActivity;
import com.valtenex.rmd.activity.ReportSwitchActivity;
import com.valtenex.rmd.activity.TrendAssessActivity;
import com.valtenex.rmd.activity.TrendAssessListActivity;
import com.valtenex.rmd.activity.TrendDiseaseActivity;
import com.valtenex.rmd.activity.TrendSwitchActivity;
import com.valtenex.rmd.util.CkApplication;
import com.valtenex.rmd.widget.ChartView;
import com.valtenex.rmd.widget.TrendPoint;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

public class ReportsTest extends AppTestBase {
    /**
     * Produces 14 digits, year through second, with no separators, the date form the backend posts
     * use.
     */
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyyMMddHHmmss");

    static String daysAgo(int days) {
        // The long literal keeps the product in long; in int, 40 days is 3,456,000,000 ms and
        // would overflow. Each day counts as a 24-hour span.
        return TIME.format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickItem(Activity a, int id, int position) {
        clickItem(a.findViewById(id), position);
    }

    static void clickItem(View v, int position) {
        // Takes either a bare AdapterView or the pull-to-refresh wrapper around one; any other
        // view fails with ClassCastException.
        AdapterView<?> grid = v instanceof AdapterView ? (AdapterView<?>) v
            : (AdapterView<?>) ((com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase<?>) v).getRefreshableView();
        // A real row built by the adapter is passed as the clicked view, for item listeners that
        // read it.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A DAS28/HAQ result as the app queues it for upload (userevaluateoffline carries its date). */
    void das28(int userId, String date, double das28) throws Exception {
        // evaluate_type 1 with three scores. The type 1 score carries the das28 argument, so 3.0
        // later shows as "3.00" on the trend card.
        post(server, "userevaluateoffline", "user_id=" + userId + "&evaluate_type=1&createdate=" + date
            + "&answerscore=[{\"type\":1,\"score\":" + das28 + "},{\"type\":2,\"score\":0.5},{\"type\":11,\"score\":1}]"
            + "&answerlist=[]&answer_pic_list=[]");
    }

    /** The main menu after the user pressed its sync button and the sync ended. */
    static MainActivity syncedMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // btn_right is the sync button.
        click(main.findViewById(R.id.btn_right));
        idleUntil("sync", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Progress is polled every 500 ms of looper time; below 0 fails at once, and 100 or
            // more ends the wait.
            int p = CkApplication.initScreenMetrics().pollTimer.getProgress();
            assertTrue("sync failed", p >= 0);
            return p >= 100;
        });
        return main;
    }

    /**
     * Draws the chart, which the screen shows with a size: "line" (the filled path under it) or
     * "message" (the box of the empty chart).
     */
    static String drawn(Activity a) {
        ChartView chart = (ChartView) ((ViewGroup) a.findViewById(R.id.tiv_evaluate)).getChildAt(0);
        assertOnScreen(chart);
        // An 800 by 800 bitmap gives draw() a surface; only the shadow's paint history is read
        // back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // Path draws are checked first, so a chart that draws both counts as "line"; neither gives
        // "".
        return shadow.getPathPaintHistoryCount() > 0 ? "line" : shadow.getRoundRectPaintHistoryCount() > 0 ? "message" : "";
    }

    /** Picks a norm of the chosen category and waits for its trend to draw as expected. */
    static void norm(TrendDiseaseActivity disease, int position, String expected) {
        click(disease.findViewById(R.id.layout_norm));
        clickItem(inDialog(R.id.gv_checknorm_list), position);
        // drawn() is retried until it returns the expected kind, since the chart can draw again
        // after the pick.
        idleUntil("norm trend: " + expected, () -> expected.equals(drawn(disease)));
    }

    @Test
    public void evaluationAndConsultResultsOpenTheirReports() throws Exception {
        int userId = loggedInUser("13800000201");
        das28(userId, daysAgo(1), 3.2);
        // a paid text consult, answered by the doctor
        JSONObject order = new JSONObject(post(server, "createorder", "user_id=" + userId
            + "&package_id=301&money=2000&count=1&bookcode_id=&bookcode_type=&bookcode=&package_effect_type=1"));
        // The order number returned by createorder is marked paid on the fake backend before the
        // consult is posted.
        server.markPaid(order.getJSONObject("orderinfo").getString("order_no"));
        post(server, "userconsult", "user_id=" + userId + "&doctor_id=3&content=关节疼痛怎么办&voicename=0");
        JSONObject consults = new JSONObject(post(server, "getuserconsultlist",
            "user_id=" + userId + "&doctor_id=0&answer_status=&lastid=0&pagesize=20"));
        // The first listed consult gets a doctor's answer, so it appears as answered.
        server.answerConsult(consults.getJSONArray("consultlist").getJSONObject(0).getInt("consult_id"), "注意休息，按时服药");

        MainActivity main = syncedMenu();
        click(main.findViewById(R.id.btn_report));
        ReportSwitchActivity reports = next(main, ReportSwitchActivity.class);

        // Report grid position 1 opens the evaluation list, and position 0 the consult list.
        clickItem(reports, R.id.gv_report_list, 1);
        ReportEvaluateResultListActivity evaluations = next(reports, ReportEvaluateResultListActivity.class);
        idleUntil("evaluation list", () -> "1".equals(((TextView) evaluations.findViewById(R.id.txt_total)).getText().toString()));
        clickItem(evaluations, R.id.gv_evareport_list, 0);
        // Peek waits without consuming the intent; getNextStartedActivity then takes it to check
        // its target class.
        idleUntil("report opened", () -> shadowOf(evaluations).peekNextStartedActivity() != null);
        assertEquals(EvaDas28HaqReportActivity.class.getName(),
            shadowOf(evaluations).getNextStartedActivity().getComponent().getClassName());

        clickItem(reports, R.id.gv_report_list, 0);
        ReportConsultResultListActivity answered = next(reports, ReportConsultResultListActivity.class);
        idleUntil("consult list", () -> answered.findViewById(R.id.layout_count).getVisibility() == View.VISIBLE);
        clickItem(answered, R.id.list_conreport, 0);
        idleUntil("consult opened", () -> shadowOf(answered).peekNextStartedActivity() != null);
        assertEquals(ConsultDetailActivity.class.getName(),
            shadowOf(answered).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trendsDrawALineFromTwoResultsAndTheEmptyStateFromNone() throws Exception {
        int userId = loggedInUser("13800000202");
        das28(userId, daysAgo(5), 4.1);
        // Two results, 5 and 2 days back; the card's last score must be the newer 3.0.
        das28(userId, daysAgo(2), 3.0);
        // one ESR value on each of two days, through the check report upload
        for (String date : new String[] {daysAgo(6), daysAgo(3)}) {
            // Each post stores one value of norm 1 on its own date, giving two points.
            post(server, "setusercheckreport", "user_id=" + userId + "&usercheckreport_id=0&checkdate=" + date
                + "&usercheckreportdetaillist=[{\"norm_id\":1,\"value\":\"25\",\"maxvalue\":\"20\",\"minvalue\":\"0\",\"sex\":0,\"mode\":1,\"category_id\":\"1\"}]"
                + "&delpicidlist=&check_mode=2");
        }

        MainActivity main = syncedMenu();
        click(main.findViewById(R.id.btn_chart));
        TrendSwitchActivity trends = next(main, TrendSwitchActivity.class);
        clickItem(trends, R.id.gv_report_list, 0);
        TrendAssessListActivity assessments = next(trends, TrendAssessListActivity.class);
        AdapterView<?> cards = assessments.findViewById(R.id.gv_assess_list);
        idleUntil("assessment cards", () -> cards.getCount() > 0);
        assertEquals("3.00", ((TextView) cards.getAdapter().getView(0, null, cards).findViewById(R.id.txt_lastscore)).getText().toString()); // the latest
        clickItem(assessments, R.id.gv_assess_list, 0); // DAS28
        TrendAssessActivity das28 = next(assessments, TrendAssessActivity.class);
        idleUntil("das28 chart", () -> das28.findViewById(R.id.tiv_evaluate).getVisibility() == View.VISIBLE);
        // Two results give a path under the line.
        assertEquals("line", drawn(das28));
        assertOnScreen(das28.findViewById(R.id.tiv_evaluate));
        clickItem(assessments, R.id.gv_assess_list, 2); // all six are listed; ASDAS has no results
        TrendAssessActivity asdas = next(assessments, TrendAssessActivity.class);
        idleUntil("asdas chart", () -> asdas.findViewById(R.id.tiv_evaluate).getVisibility() == View.VISIBLE);
        assertEquals("message", drawn(asdas));

        clickItem(trends, R.id.gv_report_list, 1);
        TrendDiseaseActivity disease = next(trends, TrendDiseaseActivity.class);
        idleUntil("categories", () -> disease.findViewById(R.id.layout_trend).getVisibility() == View.VISIBLE);
        click(disease.findViewById(R.id.layout_category));
        // Category 0 is picked first; the norm positions below index its norms.
        clickItem(inDialog(R.id.gv_checkcategory_list), 0);
        norm(disease, 1, "message"); // CRP: no values
        norm(disease, 0, "line"); // ESR
    }

    static TrendPoint point(String time, float value) {
        TrendPoint p = new TrendPoint();
        p.setTime(time);
        p.setValue(value);
        return p;
    }

    @Test
    public void aOneMonthChartKeepsTheFirstValueOfEachDayWithinTheMonth() {
        ChartView chart = new ChartView(RuntimeEnvironment.getApplication());
        // substring(0, 8) keeps yyyyMMdd, so two points can sit at chosen hours on the same day.
        String threeDaysAgo = daysAgo(3).substring(0, 8);
        List<TrendPoint> points = new ArrayList<>();
        points.add(point(threeDaysAgo + "200000", 6));
        points.add(point(daysAgo(0), 2));
        points.add(point(daysAgo(40), 9));
        points.add(point(threeDaysAgo + "080000", 5));
        // Trace: the point 40 days back is outside the 30 columns and is dropped. Of the two from
        // three days ago, only the 08:00 value 5 remains, though it was added after the 20:00
        // value 6. Today's 2 also remains, leaving 2 points.
        chart.loadData(points, 0);
        // entries is private, so it is read by reflection.
        List<TrendPoint> kept = ReflectionHelpers.getField(chart, "entries");
        assertEquals(2, kept.size());
        assertEquals(5f, kept.get(0).getValue(), 0);
        assertEquals(26, kept.get(0).getIndex()); // 30 columns, today is the last
        assertEquals(2f, kept.get(1).getValue(), 0);
        // Today sits at index 29 and three days back at 29 - 3 = 26.
        assertEquals(29, kept.get(1).getIndex());
    }
}
