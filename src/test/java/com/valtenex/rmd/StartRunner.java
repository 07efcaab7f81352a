/*
 * Drives the app end to end as a screenshot tour. It first registers a user and sets that user's
 * profile through direct backend posts, then launches the activity named by the package's launcher
 * intent. Time moves only when run advances the main looper, so each wait (splash, pager, login)
 * is an explicit idle. follow takes the intent the current screen actually started, builds that
 * screen and saves its picture. The only checks are that each step starts something, each PNG
 * encodes, and the last screen is MainActivity.
 */
package com.valtenex.rmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from the manifest's launcher intent against the backend replacement
 * (started on 127.0.0.1 by AppTestBase, rmd.server pointed at it), lets the splash run, follows each
 * screen that opens (first run: splash, guide, login; then a registered user logs in through the login
 * screen and reaches the main menu) and saves a PNG of each under target/screens/. Not matched by
 * surefire's default includes; run it with: mvn test -Dtest=StartRunner
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTestBase {

    private static void run(Duration d) {
        // idleFor advances the looper clock by d and runs every task that falls due in that span,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    static void screenshot(Activity activity) throws Exception {
        // A second of idling first lets layout finish; createBitmap throws on a zero width or
        // height, so the decor view must have its size by now.
        run(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // Files are named by the activity's simple class name, so a second picture of the same
        // activity type overwrites the first.
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; a false result from compress
            // fails the run.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screen " + activity.getClass().getName() + " -> " + out.getPath());
    }

    /** Builds the activity the given one started, saves its picture and returns it. */
    private static Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second follow on the same
        // activity moves on to a later start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), next != null);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, next).setup().get();
        screenshot(a);
        return a;
    }

    @Test
    public void start() throws Exception {
        String phone = "13900009999";
        // Registration sends the verification code the backend issued for this number, so
        // sendverifycode must come first.
        post(server, "sendverifycode", "mpno=" + secret(phone, "CHANGEME") + "&type=1");
        JSONObject user = new JSONObject(post(server, "register", "mpno=" + secret(phone, "changeme")
                + "&name=王五&birthday=19700101&sex=1&isonjob=1&password=" + secret("secret1", "changeme")
                + "&verifycode=" + server.verifyCode(phone) + "&location=110100&device_type=2&device_code=")).getJSONObject("user");
        post(server, "setuserinfo", "user_id=" + user.getInt("id") + "&name=王五&birthday=19700101&sex=1&isonjob=1"
                + "&location=110100&user_mode=1&user_disease=[{\"disease_id\":3,\"disease_name\":\"痛风\",\"disease_type\":\"3\","
                + "\"other_disease_name\":\"\"}]&IDCard=&education=&occupation=&home_income=&care_cost=&treat_status=0"
                + "&treat_record=[]&patient_diagnosis_time=");

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valtenex.rmd");
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        screenshot(splash);
        // Three seconds of idle time let the splash run on until it starts its successor, which
        // follow then picks up.
        run(Duration.ofSeconds(3));
        FragmentActivity guide = (FragmentActivity) follow(splash);
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // The jump has no animation; the idle lets the pager create page 3's fragment before it is
        // looked up by its FragmentPagerAdapter tag.
        run(Duration.ofSeconds(1));
        guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3")
                .getView().findViewById(R.id.img_guide).performClick();
        Activity login = follow(guide);

        EditText name = login.findViewById(R.id.edit_username);
        name.setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret1");
        shadowOf(login).setCurrentFocus(name);
        login.findViewById(R.id.btn_login).performClick();
        // Login goes over the network, so the wait idles in half-second steps; peek leaves the
        // intent in place for follow to take.
        idleUntil("login and sync", () -> {
            run(Duration.ofMillis(500));
            return shadowOf(login).peekNextStartedActivity() != null;
        });
        Activity main = follow(login);
        assertEquals("com.valtenex.rmd.activity.MainActivity", main.getClass().getName());
    }
}
