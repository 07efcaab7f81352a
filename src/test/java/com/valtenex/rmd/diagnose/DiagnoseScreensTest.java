/*
 * Drives each self-diagnosis questionnaire under Robolectric. open() starts the diagnosis menu and
 * picks a grid entry, next() presses the bottom-right button, answer() and type() fill questions
 * found by tag through shown(), and result() reads the verdict off the result page. Every step
 * idles the main looper so posted UI work finishes before the next assertion. synced() then lets
 * the app's timed upload run until the fake backend holds the expected records, and keys them by
 * diagnosis_type: 1 for ACR through to 7 for SLE. Setup gives the device a connected Wi-Fi network
 * before every test.
 */
package com.valtenex.rmd.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;


import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;
import com.valtenex.rmd.util.AppStatus;

import java.time.Duration;
import java.util.*;

import org.json.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Each self-diagnosis from the diagnosis menu to its result page and its record synced to the backend. */
public class DiagnoseScreensTest extends AppTestBase {

    /** Uploads wait for Wi-Fi by default. */
    @Before
    public void thisTestsApplication() {
        // This runs before every test, so each test starts with mode 1;
        // eularFromTheUsersOwnDiagnoses sets 0 for itself afterwards.
        AppStatus.setShowEvaluateMode(1);
        // The Robolectric connectivity shadow reports an active, connected Wi-Fi network, so code
        // that checks the network sees Wi-Fi.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    @Test
    public void acr() throws Exception {
        int uid = loggedInUser("13900000001");
        // Menu position 0 leads to the ACR screen; the class argument is the activity expected to
        // start.
        Activity a = open(0, DiaAcrActivity.class);
        assertFalse(a.findViewById(R.id.btn_left_bottom).isShown()); // only the NY result offers it
        next(a);
        // Three distinct joints tapped must leave txt_count at "3".
        for (int id : new int[] {R.id.btn_body_j01, R.id.btn_body_j02, R.id.btn_body_j03}) a.findViewById(id).performClick();
        assertEquals("3", ((TextView) a.findViewById(R.id.txt_count)).getText().toString());
        next(a);
        // This press comes with no option picked, so it must raise the toast checked next.
        next(a);
        assertTrue(toasted("请选择答案"));
        // Trace: question 1 takes option 0, question 2 option 0, question 3 option 1, question 4
        // option 0 and question 5 option 1, with a next() after each.
        answer(a, 1, 0, 2, 0, 3, 1, 4, 0, 5, 1);
        result(a, "您可能患有类风湿关节炎", "您符合类风湿关节炎");
        // Type 1 is the ACR record, and its score arrives as the string "1".
        assertEquals("1", synced(uid, 1).get(1).getString("score"));
    }

    @Test
    public void eularFromTheUsersOwnDiagnoses() throws Exception {
        int uid = loggedInUser("13900000002");
        AppStatus.setShowEvaluateMode(0);
        Activity a = open(1, DiaEularActivity.class);
        next(a);
        answer(a, 0, 0);
        a.findViewById(R.id.btn_body_j04).performClick();
        // Advances the main-looper clock by one second, so delayed work from the body-joint tap
        // has run before the hand joints are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.btn_lefthand_j01).performClick();
        a.findViewById(R.id.btn_lefthand_j02).performClick();
        assertOnPage(a.findViewById(R.id.btn_backbody));
        a.findViewById(R.id.btn_backbody).performClick();
        next(a);
        next(a);
        answer(a, 3, 0, 4, 1, 5, 2, 6, 0);
        next(a);
        answer(a, 8, 1);
        next(a);
        assertTrue(toasted("请填写答案"));
        shown(a, EditText.class, 9).setText("."); // a number being typed
        type(a, 9, "45");
        answer(a, 10, 0);
        result(a, "您可能患有类风湿关节炎。", "您符合类风湿关节炎");
        // The second answerlist entry of the type 2 record holds one comma-joined answer string.
        assertEquals("9,10", synced(uid, 1).get(2).getJSONArray("answerlist").getJSONObject(1).getString("answer"));
    }

    @Test
    public void gout() throws Exception {
        int uid = loggedInUser("13900000003");
        Activity a = open(2, DiaGoutActivity.class);
        next(a);
        answer(a, 0, 0, 1, 0, 2, 1, 3, 0, 4, 0, 5, 1, 6, 1, 7, 0);
        // Not met: the label check and the synced score "0" agree.
        result(a, "尚不符合", "您暂不符合该病");
        assertEquals("0", synced(uid, 1).get(3).getString("score"));
    }

    @Test
    public void nyStandard() throws Exception {
        int uid = loggedInUser("13900000004");
        Activity a = open(3, DiaNycstandardActivity.class);
        next(a);
        answer(a, 0, 0, 1, 3, 2, 0, 3, 0, 4, 1, 5, 1);
        result(a, "您很有可能患有强直性脊柱炎", "您符合强直性脊柱炎的诊断标准");
        // NY can score 2, as DiagnosisCriteriaTest also expects.
        assertEquals("2", synced(uid, 1).get(4).getString("score"));
    }

    @Test
    public void essgFromTheNyResult() throws Exception {
        int uid = loggedInUser("13900000005");
        // nyNotMet() finishes an NY questionnaire, which uploads an NY record too; hence
        // synced(uid, 2) below.
        Activity ny = nyNotMet();
        assertOnScreen(ny.findViewById(R.id.btn_left_bottom));
        ny.findViewById(R.id.btn_left_bottom).performClick();
        // The started ESSG screen is taken from the NY screen that launched it.
        Activity a = next(ny, DiaEssgActivity.class);
        next(a);
        answer(a, 0, 0);
        shown(a, EditText.class, 1).setText("."); // a number being typed
        type(a, 1, "30");
        answer(a, 2, 0, 3, 0, 4, 0, 5, 1, 6, 1, 7, 1, 8, 0, 9, 1, 10, 1, 11, 1, 12, 1, 13, 1);
        result(a, "您可能患有脊柱关节病", "您符合脊柱关节病");
        // Two records are present: NY (type 4) and ESSG (type 5).
        assertEquals("1", synced(uid, 2).get(5).getString("score"));
    }

    @Test
    public void asasFromTheNyResult() throws Exception {
        int uid = loggedInUser("13900000006");
        Activity ny = nyNotMet();
        ny.findViewById(R.id.btn_middle_bottom).performClick();
        Activity a = next(ny, DiaAsasActivity.class);
        next(a);
        shown(a, EditText.class, 0).setText("."); // a number being typed
        type(a, 0, "30");
        // The pairs jump from question 3 to question 9, so questions 4 to 8 are never answered.
        // One typed value plus 14 picks make the 15 answerlist entries checked below.
        answer(a, 1, 0, 2, 1, 3, 1, 9, 0, 10, 1, 11, 1, 12, 1, 13, 1, 14, 1, 15, 1, 16, 1, 17, 1, 18, 1, 19, 0);
        result(a, "尚无法判断", "您暂不符合中轴型");
        assertEquals("no back pain: its 5 questions are left out", 15, synced(uid, 2).get(6).getJSONArray("answerlist").length());
    }

    @Test
    public void sle() throws Exception {
        int uid = loggedInUser("13900000007");
        Activity a = open(4, DiaSleActivity.class);
        next(a);
        answer(a, 0, 0, 1, 1, 2, 0, 3, 1, 4, 1, 5, 1);
        shown(a, EditText.class, 6).setText("."); // a number being typed
        type(a, 6, "600");
        answer(a, 7, 4, 8, 1, 9, 3);
        // Questions 10 and 11 are number fields filled directly; only the field of question 6 got
        // the "." step first.
        type(a, 10, "5");
        type(a, 11, "200");
        answer(a, 12, 1, 13, 1, 14, 2, 15, 0);
        result(a, "您可能患有系统性红斑狼疮", "您符合系统性红斑狼疮");
        assertEquals("1", synced(uid, 1).get(7).getString("score"));
    }

    /** Its result page offers ESSG and ASAS. */
    private Activity nyNotMet() {
        Activity a = open(3, DiaNycstandardActivity.class);
        next(a);
        // Only questions 0, 3, 4 and 5 are answered; after option 1 on question 0, questions 1 and
        // 2 are not asked.
        answer(a, 0, 1, 3, 1, 4, 1, 5, 1);
        result(a, "尚无法判断", "您暂不符合强直性脊柱炎");
        return a;
    }

    /** The menu as the main screen opens it, then an entry. */
    private <T extends Activity> T open(int position, Class<T> type) {
        DiagnosisSwitchActivity menu = Robolectric.buildActivity(DiagnosisSwitchActivity.class).setup().get();
        GridView grid = menu.findViewById(R.id.gv_diagnosis_list);
        // Waiting until the adapter holds more than position items makes the click land on a real
        // entry; position 3 needs at least 4.
        idleUntil("the diagnosis list", () -> grid.getAdapter().getCount() > position);
        // The view is null; both position and id are set to position.
        grid.performItemClick(null, position, position);
        return next(menu, type);
    }

    private static void next(Activity a) {
        a.findViewById(R.id.btn_right_bottom).performClick();
        // Idling lets the page change or toast settle before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pairs (question index, option position): picks the option, then goes on. */
    private static void answer(Activity a, int... pairs) {
        // Steps by two; an odd-length array throws ArrayIndexOutOfBoundsException on the last
        // pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            shown(a, AdapterView.class, pairs[i]).performItemClick(null, pairs[i + 1], pairs[i + 1]);
            next(a);
        }
    }

    private static void type(Activity a, int question, String value) {
        shown(a, EditText.class, question).setText(value);
        next(a);
    }

    /** A question's list, grid or number field (tagged with the question index). */
    private static <T extends View> T shown(Activity a, Class<T> type, int question) {
        // A breadth-first walk from the decor view, so the shallowest matching view wins.
        ArrayDeque<View> views = new ArrayDeque<>(List.of(a.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.poll();
            // The tag must be an Integer equal to the index; a String tag "3" would not match
            // question 3.
            if (type.isInstance(v) && Integer.valueOf(question).equals(v.getTag())) return type.cast(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("question " + question + " is not shown");
    }

    private static void result(Activity a, String label, String info) {
        TextView result = a.findViewById(R.id.txt_result);
        // A non-empty result text is taken as the sign that the result page has been filled.
        idleUntil("the result page", () -> result.getText().length() > 0);
        View page = result;
        while (((View) page.getParent()).getId() != R.id.pagerview_dia) page = (View) page.getParent();
        String shown = result.getText() + " / " + ((TextView) page.findViewById(R.id.txt_info)).getText();
        // The joined "result / info" string serves as the failure message: the result must start
        // with label, while info may appear anywhere.
        assertTrue(shown, shown.startsWith(label) && shown.contains(info));
    }

    /** The records the app's sync timer sent (userdiagnosisoffline), by diagnosis type. */
    private Map<Integer, JSONObject> synced(int uid, int count) throws Exception {
        // A one-slot array lets the lambda keep the last parsed rows, since a captured local must
        // be effectively final.
        JSONArray[] rows = new JSONArray[1];
        idleUntil("the diagnoses on the backend", () -> {
            // Each poll runs two seconds of main-looper time, so the app's timed sync gets to
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            try {
                rows[0] = new JSONArray(server.stored("dia"));
            } catch (Exception e) {
                // A parse failure ends the wait as an AssertionError.
                throw new AssertionError(e);
            }
            return rows[0].length() >= count;
        });
        Map<Integer, JSONObject> byType = new HashMap<>();
        // Rows sharing a diagnosis_type collapse to the last one.
        for (int i = 0; i < rows[0].length(); i++) byType.put(rows[0].getJSONObject(i).getInt("diagnosis_type"), rows[0].getJSONObject(i));
        // Exactly count distinct types must remain; NY plus ESSG gives {4, 5} for count 2.
        assertEquals(count, byType.size());
        return byType;
    }
}
