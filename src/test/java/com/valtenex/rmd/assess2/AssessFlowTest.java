/*
 * Drives five assessments from the gout and NS menus through their wizards: eGFR, two gout forms,
 * SLEDAI and lupus nephritis classification. Some wizards hold fragments, found by
 * FragmentPagerAdapter's tag, and others hold plain views read from a private list by reflection,
 * so page and viewPage cover both. Before each test the active network is set to connected Wi-Fi.
 * Each test logs in a user and answers page by page. It checks capped inputs and refusal toasts,
 * waits for the result page, opens the report directly or from the report list, and checks the
 * evaluation the backend holds.
 */
package com.valtenex.rmd.assess2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;


import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Each assessment from the menu through its screens to the result, its report and the backend. */
public class AssessFlowTest extends AppTestBase {

    /**
     * App keeps the first test's context in a static, so the stores would share its files across tests: point it
     * at this test's application. On Wi-Fi, so the offline queue (wifi-only by default) syncs.
     */
    @Before
    public void freshAppOnWifi() {
        // Robolectric's connectivity shadow then reports this connected Wi-Fi network as the
        // active one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The assessment menu (show-all by default) with the entry at position tapped. */
    static Activity menu(int position) {
        Activity menu = Robolectric.buildActivity(AssessSwitchActivity.class).setup().get();
        // The grid is clicked by position; the returned menu is where the started screen is looked
        // up.
        pick(menu.getWindow().getDecorView(), R.id.gv_assess_list, position);
        return menu;
    }

    static <T extends Activity> T open(Activity from, int button, Class<T> type) {
        // The button must be on screen before the tap; the screen it starts is returned as type.
        assertOnScreen(from.findViewById(button));
        click(from, button);
        return next(from, type);
    }

    /** Page pos of a fragment wizard. */
    static View page(FragmentActivity a, int pos) {
        // FragmentPagerAdapter tags page fragments android:switcher:<pager id>:<position>, so only
        // pages the adapter has created can be found.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pagerview_ass + ":" + pos).getView();
    }

    /** Page pos of a wizard holding plain views. */
    static View viewPage(Activity a, int pos) {
        return viewPage(a, "pages", pos);
    }

    static View viewPage(Activity a, String field, int pos) {
        // An unknown field name or position fails with an exception.
        return ((List<View>) ReflectionHelpers.getField(a, field)).get(pos);
    }

    static void pick(View page, int listId, int... positions) {
        AdapterView<?> list = page.findViewById(listId);
        // Positions are clicked in order, so several picks select several options in a
        // multi-choice grid; in the lupus test the order decides which choice opens the dialog.
        for (int p : positions) list.performItemClick(null, p, p);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * setText runs the field's text watchers, which can rewrite the value, e.g. 400 becomes 300 in
     * the eGFR test.
     */
    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Taps a view of the page, seen on the screen once the pager has slid the page in (it scrolls as it draws). */
    static void tap(View page, int id) {
        assertOnPage(page.findViewById(id));
        // Unlike click, no idle follows; the next helper that idles runs what the tap posted.
        page.findViewById(id).performClick();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The idle records the page change or started activity before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void next(Activity a) {
        click(a, R.id.btn_right_bottom);
    }

    /** The newest report opened from the app's evaluation report list. */
    static <T extends Activity> T fromReportList(Class<T> type) {
        Activity list = Robolectric.buildActivity(ReportEvaluateResultListActivity.class).setup().get();
        AdapterView<?> grid = list.findViewById(R.id.gv_evareport_list);
        // The list loads asynchronously; position 0 is tapped once there is at least one entry.
        idleUntil("report list", () -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        return next(list, type);
    }

    /** The evaluation the backend lists for the user, once sent (the sync retries every 10 s). */
    JSONObject saved(int userId, int type) throws Exception {
        JSONArray[] l = new JSONArray[1];
        idleUntil("saved", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            try {
                l[0] = new JSONObject(post(server, "getevaluateresultlist", "user_id=" + userId + "&pageindex=1&pagesize=20"))
                        .getJSONArray("evaluateresultlist");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The wait ends once any evaluation is listed and only the first entry's type is
            // checked, so each test logs in with its own number.
            return l[0].length() > 0;
        });
        assertEquals(type, l[0].getJSONObject(0).getInt("evaluate_type"));
        return l[0].getJSONObject(0);
    }

    static double score(JSONObject saved) throws Exception {
        // Only the first score entry is read.
        return saved.getJSONArray("answerscore").getJSONObject(0).getDouble("score");
    }

    @Test
    public void egfr() throws Exception {
        int userId = loggedInUser("13800000201");
        AssNsActivity ns = next(menu(3), AssNsActivity.class);
        AssEgfrFragmentActivity a = open(open(ns, R.id.btn_begin_assess_egfr, AssEgfrAboutActivity.class),
                R.id.btn_begin_assess, AssEgfrFragmentActivity.class);
        type(page(a, 0), R.id.edit_number, "400");
        // The field caps 400 at 300 as it is typed; 70 is the value actually used.
        assertEquals("300", text(page(a, 0), R.id.edit_number));
        type(page(a, 0), R.id.edit_number, "70");
        next(a);
        type(page(a, 1), R.id.edit_number, "50");
        next(a);
        // A second next on the still empty page 2 must be refused.
        next(a);
        assertTrue(toasted("请填写答案"));
        type(page(a, 2), R.id.edit_number_c3, "1.0");
        next(a);
        pick(page(a, 3), R.id.list_option, 0);
        next(a);
        // Right after submit the result fragment may not exist yet, hence the null check before
        // its text is read.
        idleUntil("result", () -> page(a, 4) != null && text(page(a, 4), R.id.txt_score_egfr).length() > 0);
        assertEquals("84.07", text(page(a, 4), R.id.txt_score_egfr));
        assertEquals("103.65", text(page(a, 4), R.id.txt_score_c_egfr));
        assertEquals("87.50", text(page(a, 4), R.id.txt_score_ccr));
        EvaEgfrReportActivity report = open(a, R.id.btn_right_bottom, EvaEgfrReportActivity.class);
        assertEquals("CKD分期为2期。GFR轻度下降", text(report.getWindow().getDecorView(), R.id.txt_egfr_result));
        // The backend holds the type 7 evaluation with the same 84.07 as the screen.
        assertEquals(84.07, score(saved(userId, 7)), 1e-9);
    }

    @Test
    public void goutOne() throws Exception {
        int userId = loggedInUser("13800000202");
        AssGoutActivity gout = next(menu(1), AssGoutActivity.class);
        pick(gout.getWindow().getDecorView(), R.id.gv_assess_list, 0);
        AssGoutOneFragmentActivity a = open(next(gout, AssGoutOneAboutActivity.class), R.id.btn_begin_assess, AssGoutOneFragmentActivity.class);
        type(page(a, 0), R.id.edit_number, "200000");
        // The field caps 200000 at 100000; 420 is the value used.
        assertEquals("100000", text(page(a, 0), R.id.edit_number));
        type(page(a, 0), R.id.edit_number, "420");
        next(a);
        // Page 1 is still unanswered, so this next is refused.
        next(a);
        assertTrue(toasted("请选择答案"));
        pick(page(a, 1), R.id.gv_option_list, 1);
        next(a);
        String result = "痛风发作风险较高，血尿酸控制不佳，且高嘌呤饮食控制不佳。";
        idleUntil("result", () -> page(a, 2) != null && text(page(a, 2), R.id.txt_gout_result).equals(result));
        assertEquals(3, score(saved(userId, 2)), 0);
        assertEquals(result, text(fromReportList(EvaGoutReportActivity.class).getWindow().getDecorView(), R.id.txt_gout_result));
    }

    @Test
    public void goutTwo() throws Exception {
        int userId = loggedInUser("13800000203");
        AssGoutActivity gout = next(menu(1), AssGoutActivity.class);
        pick(gout.getWindow().getDecorView(), R.id.gv_assess_list, 1);
        AssGoutTwoActivity a = open(next(gout, AssGoutTwoAboutActivity.class), R.id.btn_begin_assess, AssGoutTwoActivity.class);
        // Nothing is chosen on page 0, so the first next is refused.
        next(a);
        assertTrue(toasted("请选择答案"));
        int[][] picks = {{0}, {1}, {0, 1}, {0, 1}, {0, 1}}; // 0 + 0 + 3 + 2 + 1 points
        for (int i = 0; i < picks.length; i++) {
            // Pages 0 and 1 are single-choice lists; pages 2 to 4 are grids where both options are
            // picked.
            pick(viewPage(a, i), i < 2 ? R.id.list_option : R.id.gv_option_list, picks[i]);
            next(a);
        }
        tap(viewPage(a, 5), R.id.layout_option_item);
        next(a);
        type(viewPage(a, 6), R.id.edit_number, "."); // a number being typed
        type(viewPage(a, 6), R.id.edit_number, "500"); // 3 points
        next(a);
        pick(viewPage(a, 7), R.id.list_option, 2);
        next(a);
        tap(viewPage(a, 8), R.id.layout_option_item2);
        next(a);
        tap(viewPage(a, 9), R.id.layout_option_item2);
        next(a);
        String result = "痛风发作风险较高，血尿酸控制未达标。";
        idleUntil("result", () -> text(viewPage(a, 10), R.id.txt_gout_result).equals(result));
        // The 9 is the commented 6 from pages 2 to 4 plus the 3 for 500.
        assertEquals(9, score(saved(userId, 10)), 0);
        assertEquals(result, text(fromReportList(EvaGoutTwoReportActivity.class).getWindow().getDecorView(), R.id.txt_gout_result));
    }

    @Test
    public void sledai() throws Exception {
        int userId = loggedInUser("13800000204");
        AssNsActivity ns = next(menu(3), AssNsActivity.class);
        AssSleFragmentActivity a = open(open(ns, R.id.btn_begin_assess_sledai, AssSleAboutActivity.class),
                R.id.btn_begin_assess, AssSleFragmentActivity.class);
        // "none" on pages 0-10 except vasculitis (8) and arthritis (4); "no urine test" skips to page 15
        int[] choice = {2, 5, 6, 3, 6, 1, 2, 0, 0, 2, 1, 0, 0, 0, 0, 2, 2, 2, 2, 3};
        // The step jumps from 10 to 15, so pages 0 to 10 and 15 to 19 are answered and choice
        // entries 11 to 14 are never used.
        for (int step = 0; step < choice.length; step = step == 10 ? 15 : step + 1) {
            View p = page(a, step);
            // A page has either a grid or a list of options; the grid is used when present.
            pick(p, p.findViewById(R.id.grid_option) != null ? R.id.grid_option : R.id.list_option, choice[step]);
            next(a);
        }
        type(page(a, 20), R.id.edit_number_c3, "0.5"); // 1
        next(a);
        pick(page(a, 21), R.id.list_option, 0); // dsDNA 2
        next(a);
        // next on the empty page 22 is refused.
        next(a);
        assertTrue(toasted("请填写答案"));
        type(page(a, 22), R.id.edit_number, "45");
        assertEquals("43", text(page(a, 22), R.id.edit_number)); // fever 1
        next(a);
        type(page(a, 23), R.id.edit_number, "150");
        next(a);
        type(page(a, 24), R.id.edit_number, "5");
        next(a);
        // The result sits on page 25; the wait holds until its score reads 16.
        idleUntil("result", () -> page(a, 25) != null && text(page(a, 25), R.id.txt_score).equals("16"));
        assertEquals(true, text(page(a, 25), R.id.txt_result).startsWith("您目前处于疾病活动程度较高的阶段。"));
        // The report opens from the result page and repeats the score on its first page.
        AssSleReportFragmentActivity report = open(a, R.id.btn_right_bottom, AssSleReportFragmentActivity.class);
        assertEquals("16", text(page(report, 0), R.id.txt_score));
        assertEquals(16, score(saved(userId, 5)), 0);
    }

    @Test
    public void lupusNephritis() throws Exception {
        int userId = loggedInUser("13800000205");
        AssNsActivity ns = next(menu(3), AssNsActivity.class);
        AssLnActivity a = open(open(ns, R.id.btn_begin_assess_ln, AssLnAboutActivity.class), R.id.btn_begin_assess, AssLnActivity.class);
        // The left button opens the detail screen; the wizard a stays behind it and is used again
        // below.
        AssLnDetailActivity detail = open(a, R.id.btn_left_bottom, AssLnDetailActivity.class);
        assertOnScreen(detail.findViewById(R.id.btn_right_bottom));
        assertEquals(true, text(viewPage(detail, "pageViews", 0), R.id.txt_ln_content).startsWith("光镜：正常"));
        // Back on the wizard, next with nothing chosen is refused.
        next(a);
        assertTrue(toasted("请完成所有选项"));
        pick(viewPage(a, 0), R.id.gv_option_list, 4, 2); // class V, then class III with its sub-choice
        // The sub-choice dialog is found by its list, answered and committed before next.
        Dialog sub = dialogWith(R.id.list_ln);
        pick(sub.findViewById(R.id.list_ln), R.id.list_ln, 1);
        sub.findViewById(R.id.btn_commit).performClick();
        next(a);
        String result = "狼疮肾炎分型：Ⅴ型 + III(A/C)";
        idleUntil("result", () -> text(viewPage(a, 2), R.id.txt_ln_result).trim().equals(result));
        // Both chosen classes are stored as one comma-separated answer.
        assertEquals("5,8", saved(userId, 6).getJSONArray("answerlist").getJSONObject(0).getString("answer"));
        // The report opened from the list shows the same class text on its first page.
        assertEquals(result, text(viewPage(fromReportList(EvaLnReportActivity.class), 0), R.id.txt_ln_result).trim());
    }
}
