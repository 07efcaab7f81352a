/*
 * Checks the main menu, the settings pages and push handling under Robolectric, using the Ui
 * helpers, a logged-in user and the test server from AppTestBase. The first test maps each menu
 * button to the screen it starts, then delivers two push broadcasts and exits through the back
 * key. The second walks through privacy authorization, about, the agreement, feedback and an
 * offered update. The third checks that the version check moves from up to date to a forced update
 * when the server's versions change.
 */
package com.valtenex.rmd.start;

import static com.valtenex.rmd.start.Ui.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.DoctorInfo;
import com.valtenex.rmd.util.AppStatus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Job 5: main menu entries, settings, version check, push messages and exit. */
public class MainMenuTest extends AppTestBase {

    /**
     * Unwraps the pull-to-refresh widget to its inner ListView and returns it only once its
     * adapter holds at least one doctor.
     */
    private static ListView doctors(PrivacySettingActivity a) {
        ListView l = ((PullToRefreshListView) a.findViewById(R.id.list_doctor)).getRefreshableView();
        runUntil("doctor list", () -> l.getAdapter().getCount() > 0);
        return l;
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        loggedInUser("13800000051");
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = menu.get();
        // The array is laid out flat as button id, then expected activity class, so the loop steps
        // by two and casts each half.
        Object[] entries = {R.id.btn_selfdia, DiagnosisSwitchActivity.class, R.id.btn_assess, AssessSwitchActivity.class,
            R.id.btn_selfmanager, SelfManagerActivity.class, R.id.btn_check, CheckReportListActivity.class,
            R.id.btn_report, ReportSwitchActivity.class, R.id.btn_chart, TrendSwitchActivity.class,
            R.id.btn_care, UserCareListActivity.class, R.id.btn_activity, UserActivityListActivity.class,
            R.id.btn_knowledge, DiseaseKnowledgeSwitchActivity.class, R.id.btn_expert, ExpertsActivity.class,
            R.id.btn_consult, ConsultSwitchActivity.class, R.id.btn_message, MessageListActivity.class};
        for (int i = 0; i < entries.length; i += 2) {
            click(main, (Integer) entries[i]);
            // getNextStartedActivity removes the intent it returns, so each click is compared with
            // its own start and not with an earlier one.
            assertEquals(((Class<?>) entries[i + 1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // a push text message is shown; back on the main menu offers exit, which ends the app
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).putExtra("content", "请按时复诊"));
        // A plain push message is expected to show as a toast, with a prefix placed before the
        // content.
        runUntil("push shown", () -> toasted("通知:请按时复诊"));
        // a tapped notification of a care (type 11) opens the push dialog with its title and content
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_CLICKED)
                .putExtra("title", "新的关怀").putExtra("content", "最近一周关节疼痛情况如何？")
                .putExtra("custom_content", "{\"userinfo\":{\"jump_type\":11,\"jump_id\":1}}"));
        // Idling the main looper delivers the click broadcast before the activity is paused and
        // resumed; only after that cycle is the dialog awaited.
        shadowOf(Looper.getMainLooper()).idle();
        menu.pause().resume();
        runUntil("push dialog", () -> "新的关怀".equals(dialogText(R.id.txt_title)));
        assertEquals("最近一周关节疼痛情况如何？", dialogText(R.id.txt_content));
        // The back key is sent straight to onKeyDown. On the main menu it raises an exit dialog,
        // and confirming that dialog kills the process, which is checked through ShadowProcess.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertOnScreen(inDialog(R.id.btn_submit));
        clickInDialog(R.id.btn_submit);
        runUntil("exit", () -> ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsPrivacyAboutAgreementFeedbackAndVersion() throws Exception {
        int uid = loggedInUser("13800000052");
        // Registering doctor 1 as followed by this user gives the privacy list a row to authorize.
        post(server, "setdoctorattention", "user_id=" + uid + "&doctor_id=1");
        // With latest 1.1 and minimum 1.0, the version check at the end of this test offers v1.1
        // in a dialog.
        server.setVersion("1.1", "1.0");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(settings, R.id.btn_set_privacy);
        PrivacySettingActivity privacy = next(settings, PrivacySettingActivity.class);
        ListView list = doctors(privacy);
        // The authorize button is clicked on a row built through getView, then the confirm dialog
        // is accepted; the wait is for item 0's status to turn to 1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_authorize).performClick();
        clickInDialog(R.id.btn_submit);
        runUntil("authorized", () -> ((DoctorInfo) list.getAdapter().getItem(0)).authorizeStatus == 1);
        // A second privacy screen loads the list again, so status 1 there shows the change was
        // kept beyond the first screen's adapter.
        ListView again = doctors(Robolectric.buildActivity(PrivacySettingActivity.class).setup().get());
        assertEquals(1, ((DoctorInfo) again.getAdapter().getItem(0)).authorizeStatus);

        click(settings, R.id.btn_set_about);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        runUntil("about", () -> ((TextView) about.findViewById(R.id.txt_content)).length() > 0);

        UserServiceAgreementActivity agreement = Robolectric.buildActivity(UserServiceAgreementActivity.class).setup().get();
        // The agreement page loads a fixed path under the test server's base URL.
        assertEquals(server.url() + "/AppItems/V1.html", shadowOf((WebView) agreement.findViewById(R.id.web_content)).getLastLoadedUrl());

        click(settings, R.id.btn_set_feedback);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        type(feedback, R.id.edit_feedback_content, "希望增加用药提醒声音");
        type(feedback, R.id.edit_feedback_information, "13800000052");
        click(feedback, R.id.btn_feedback_commit);
        // Feedback is checked twice: the server must have stored the content, and a thank-you
        // dialog must show.
        runUntil("feedback stored", () -> server.stored("feedback").contains("希望增加用药提醒声音"));
        runUntil("feedback thanked", () -> "感谢您的反馈！".equals(dialogText(R.id.txt_info)));

        click(settings, R.id.btn_set_vercheck);
        runUntil("update offered", () -> "检测到新版本：v1.1".equals(dialogText(R.id.txt_info)));
    }

    @Test
    public void versionCheckComparesWithLatestAndMinimum() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.btn_set_vercheck);
        // With the server's default versions, the check reports the app as up to date in a toast.
        runUntil("latest", () -> toasted("您的版本已是最新"));
        // Raising the minimum to 1.5 turns the same check into a forced update, which also sets
        // the must-refresh flag.
        server.setVersion("2.0", "1.5");
        click(settings, R.id.btn_set_vercheck);
        runUntil("forced update", () -> "版本过旧，请更新".equals(dialogText(R.id.txt_info)));
        assertTrue(AppStatus.isMustRefresh());
    }
}
