/*
 * Drives the login and registration screens end to end under Robolectric, using the static Ui
 * helpers and the test server from AppTestBase. One test registers a new account step by step and
 * checks the profile saved to preferences. The other is refused on a wrong password, resets the
 * password with a code issued by the server, logs in with the new password and logs out. Each step
 * clicks a view and waits on runUntil before reading the next screen.
 */
package com.valtenex.rmd.start;

import static com.valtenex.rmd.start.Ui.*;

import static org.junit.Assert.*;
import android.view.View;
import android.widget.*;
import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.util.AppStatus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 2 and 3: register, log in, reset the password, log out. */
public class AccountTest extends AppTestBase {

    /** Picks the first city of the first province in the shown city dialog. */
    static void pickFirstCity() {
        // The adapter count is awaited before any row is built. Row 0 is made through getView
        // rather than taken from the laid-out children, and its city grid is clicked at position 0
        // with a null view.
        ListView provinces = inDialog(R.id.list_province);
        runUntil("districts", () -> provinces.getAdapter().getCount() > 0);
        View row = provinces.getAdapter().getView(0, null, provinces);
        ((GridView) row.findViewById(R.id.gv_city_list)).performItemClick(null, 0, 0);
    }

    @Test
    public void registerWithVerifyCodeLogsInAndOpensProfileFill() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_username, "");
        click(login, R.id.btn_register);
        RegisterActivity r = next(login, RegisterActivity.class);
        type(r, R.id.edit_name, "李四");
        // DatePicker months count from zero, so updateDate(1985, 4, 20) picks 20 May 1985, which
        // the test later expects as the birthday prefix 19850520.
        click(r, R.id.txt_birthday);
        ((DatePicker) inDialog(R.id.date_picker)).updateDate(1985, 4, 20);
        clickInDialog(R.id.btn_submit);
        click(r, R.id.txt_city);
        pickFirstCity();
        click(r, R.id.layout_gender_female);
        click(r, R.id.btn_next);

        // Phone checks run in order: an empty field and a ten-digit number are each refused with
        // their own toast, and only the eleven-digit number gets a code sent.
        type(r, R.id.edit_phone, "");
        click(r, R.id.btn_verifycode);
        assertTrue(toasted("请输入手机号"));
        type(r, R.id.edit_phone, "2380000111");
        click(r, R.id.btn_verifycode);
        assertTrue(toasted("请输入正确的手机号"));
        type(r, R.id.edit_phone, "13800000021");
        click(r, R.id.btn_verifycode);
        runUntil("verify code sent", () -> toasted("验证码已发送，请注意查收"));
        // The code typed is the one the test server recorded for this number, so the send must
        // have completed first.
        type(r, R.id.edit_verifycode, server.verifyCode("13800000021"));
        type(r, R.id.edit_new_password, "secret1");
        type(r, R.id.edit_cofirm_password, "secret1");
        click(r, R.id.btn_register);
        // Success shows as the start of the profile fill screen; after that a positive user id is
        // expected.
        runUntil("registered", () -> started(r, PersonalInfoFillActivity.class));
        next(r, PersonalInfoFillActivity.class);
        assertTrue(AppStatus.getUserId() > 0);
        PatientProfile p = PatientProfile.fromPreferences();
        assertEquals("李四", p.name);
        // Choosing the female option is expected to store sex 2.
        assertEquals(2, p.sex);
        assertTrue(p.birthday, p.birthday.startsWith("19850520"));
        // The location is the code stored for the first city picked in the dialog.
        assertEquals("110100", p.location);
    }

    /**
     * Fills both fields and taps login without waiting, so callers wait for the outcome
     * themselves; the same activity is returned so it can be reused for a second attempt.
     */
    private static LoginActivity logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_username, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void wrongPasswordResetPasswordLoginAndLogout() throws Exception {
        // The account exists beforehand, so the login below fails only on the password.
        loggedInUser("13800000031");
        LoginActivity login = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000031", "wrong99");
        runUntil("refused", () -> toasted("密码错误"));

        click(login, R.id.btn_forget_password);
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        type(reset, R.id.edit_phone, "13800000031");
        click(reset, R.id.btn_verifycode);
        // A recorded code is not enough here: the wait also requires the send button to be
        // disabled after the tap.
        runUntil("code sent", () -> server.verifyCode("13800000031") != null && !reset.findViewById(R.id.btn_verifycode).isEnabled());
        type(reset, R.id.edit_verifycode, server.verifyCode("13800000031"));
        type(reset, R.id.edit_new_password, "newpass2");
        type(reset, R.id.edit_cofirm_password, "newpass2");
        click(reset, R.id.btn_reset_password);
        // A successful reset finishes the reset screen, and only then is its success toast
        // checked.
        runUntil("reset", reset::isFinishing);
        assertTrue(toasted("重设密码成功"));

        // The first login screen is reused, now with the new password.
        logIn(login, "13800000031", "newpass2");
        runUntil("logged in", () -> started(login, MainActivity.class));
        next(login, MainActivity.class);

        // Logout starts from a fresh settings screen and is confirmed in its dialog; afterwards
        // the user id reads 0.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.btn_set_logout);
        clickInDialog(R.id.btn_submit);
        runUntil("logged out", () -> started(settings, LoginActivity.class));
        assertEquals(0, AppStatus.getUserId());
    }
}
