package com.valtenex.rmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.stub.BackendServer;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.AppUtils;
import com.valtenex.rmd.util.CipherUtil;
import com.valtenex.rmd.util.CkApplication;
import com.valtenex.rmd.util.PrefsStore;

import app.core.App;
import app.core.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend replacement for each test and points the app's server setting at it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected BackendServer server;

    /**
     * App.appContext and AppStatus's preference store are static and would keep the first test's
     * Application: point them at this test's, so that each test starts with empty preferences.
     */
    @Before
    public void startServer() throws Exception {
        App.appContext = RuntimeEnvironment.getApplication();
        Field store = AppStatus.class.getDeclaredField("prefs");
        store.setAccessible(true);
        Field context = PrefsStore.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(store.get(null), App.appContext);
        // Robolectric's native graphics must first load on the test thread: a first picture decoded
        // on a loader thread can abort or hang the JVM
        BitmapFactory.decodeResource(App.appContext.getResources(), R.drawable.guide_step1);
        server = BackendServer.start(0);
        System.setProperty("rmd.server", server.url());
    }

    /** The sync timer's threads would outlive the test and write into the next test's Application. */
    @After
    public void stopServer() {
        CkApplication.initScreenMetrics().pollTimer.stop();
        System.clearProperty("rmd.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The shown dialog that holds the view, the newest first: a dialog that a late answer opened (the
     * main menu's activities, say) does not hide the one the test is working in.
     */
    public static Dialog dialogWith(int id) {
        Dialog d = shownWith(id);
        assertTrue("no dialog shows " + App.appContext.getResources().getResourceEntryName(id), d != null);
        return d;
    }

    private static Dialog shownWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The view in the shown dialog that holds it. */
    public static <T extends View> T inDialog(int id) {
        return dialogWith(id).findViewById(id);
    }

    /** The text of the view in the shown dialog that holds it, or null while none does. */
    public static String dialogText(int id) {
        Dialog d = shownWith(id);
        return d == null ? null : ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Whether a toast with the text was shown since the last one found here (a late answer's toast
     * may come after it); once found, the toasts shown so far are forgotten.
     */
    public static boolean toasted(String text) {
        if (!ShadowToast.showedToast(text)) return false;
        ShadowToast.reset();
        return true;
    }

    /**
     * Asserts that the user sees the view and can tap it: shown, with a size, and within its window
     * once a scrolling parent has brought it in.
     */
    public static void assertOnScreen(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue(name + " lies outside the screen", v.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0);
    }

    /** assertOnScreen for a view of a pager's page, once the pager has slid the page in (it scrolls as it draws). */
    public static void assertOnPage(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = v.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        assertOnScreen(v);
    }

    /** The activity the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from, intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Posts to the backend as the app's ApiClient does: raw query text plus the signing fields. */
    public static String post(BackendServer server, String action, String params) throws Exception {
        String ts = AppUtils.currentTimestamp();
        return send(server, action, params + "&actid=EXAMPLE_ACTID&version=1.0&ts=" + ts + "&vkey=" + AppUtils.md5Sign(ts));
    }

    private static String send(BackendServer server, String action, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/ConsultAndroidAPI/V8/" + action + "?").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(answer);
        }
        return answer.toString(StandardCharsets.UTF_8);
    }

    public static String secret(String plain, String key) throws Exception {
        return URLEncoder.encode(CipherUtil.encrypt(plain, key), "utf-8");
    }

    /**
     * A registered user with a full profile (one disease, treatment status set), logged in as the login
     * screen leaves it: the profile in AppStatus and the guide marked as seen. Returns the user id.
     */
    protected int loggedInUser(String phone) throws Exception {
        post(server, "sendverifycode", "mpno=" + secret(phone, "CHANGEME") + "&type=1");
        JSONObject reg = new JSONObject(post(server, "register", "mpno=" + secret(phone, "changeme")
                + "&name=张三&birthday=19800101000000&sex=1&isonjob=0&password=" + secret("secret1", "changeme")
                + "&verifycode=" + server.verifyCode(phone) + "&location=110101&device_type=2&device_code="));
        assertEquals(reg.toString(), "0", reg.getString("code"));
        int userId = reg.getJSONObject("user").getInt("id");
        JSONObject info = new JSONObject(post(server, "setuserinfo", "user_id=" + userId
                + "&name=张三&birthday=19800101000000&sex=1&isonjob=0&location=110101&user_mode=1"
                + "&user_disease=[{\"disease_id\":1,\"disease_name\":\"类风湿关节炎\",\"disease_type\":\"1\",\"other_disease_name\":\"\"}]"
                + "&IDCard=&education=&occupation=&home_income=&care_cost=&treat_status=1&treat_record=[]"
                + "&patient_diagnosis_time=201001"));
        assertEquals(info.toString(), "0", info.getString("code"));
        JSONObject login = new JSONObject(post(server, "userlogin", "mpno=" + secret(phone, "YOUR_ENCRYPTION_KEY")
                + "&password=" + secret("secret1", "YOUR_ENCRYPTION_KEY") + "&device_type=2&device_code="));
        assertEquals(login.toString(), "0", login.getString("code"));
        PatientProfile.saveToPreferences(PatientProfile.fromJson(login.getJSONObject("user")));
        AppStatus.setShowGuideMain(AppInfo.getVersionName(RuntimeEnvironment.getApplication()));
        return userId;
    }
}
