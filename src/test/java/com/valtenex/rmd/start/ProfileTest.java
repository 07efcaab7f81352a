/*
 * Walks the profile fill pages and the profile view screen under Robolectric, using the Ui
 * helpers, a logged-in user and the test server. The first test clears the stored profile and
 * fills in relation, disease, diagnosis date and a hospital and doctor from the picker dialog. It
 * then logs in again, checks both the screen and preferences, edits the treatment status and reads
 * it back from a direct login call. The second test picks a head picture through the image picker
 * result and waits for the uploaded address.
 */
package com.valtenex.rmd.start;

import static com.valtenex.rmd.start.Ui.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.*;
import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;
import com.valtenex.rmd.choisephoto.ImgFileListActivity;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.util.AppStatus;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 4: profile fill, shown again after a new login, and the head picture. */
public class ProfileTest extends AppTestBase {

    /**
     * Reads a TextView's text as a String; the id must name a TextView on the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** In the hospital picker: first city, first hospital, first doctor, confirm. */
    private static void pickHospitalAndDoctor() {
        // Every list is taken from the same picker dialog, and each step waits for its data before
        // clicking.
        Dialog d = dialogWith(R.id.list_province);
        ListView provinces = d.findViewById(R.id.list_province);
        runUntil("provinces", () -> provinces.getAdapter().getCount() > 0);
        View row = provinces.getAdapter().getView(0, null, provinces);
        ((GridView) row.findViewById(R.id.gv_city_list)).performItemClick(null, 0, 0);
        ListView hospitals = ((PullToRefreshListView) d.findViewById(R.id.list_hospital)).getRefreshableView();
        // Hospitals are awaited as laid-out children rather than adapter items, because the click
        // below passes the real child view at position 0 and that view must be on screen.
        runUntil("hospitals", () -> hospitals.getChildCount() > 0);
        assertOnScreen(hospitals.getChildAt(0));
        hospitals.performItemClick(hospitals.getChildAt(0), 0, 0);
        ListView doctors = d.findViewById(R.id.list_doctor);
        runUntil("doctors", () -> doctors.getAdapter().getCount() > 0);
        // The first doctor is picked with a null view, then the dialog's submit confirms the
        // choice.
        doctors.performItemClick(null, 0, 0);
        clickInDialog(R.id.btn_submit);
    }

    @Test
    public void filledProfileIsSavedAndShownAfterNewLogin() throws Exception {
        loggedInUser("13800000041");
        PatientProfile p = PatientProfile.fromPreferences();
        // Mode, diseases, treatment status and diagnosis time are emptied in the stored profile so
        // the fill screen starts without them.
        p.userMode = 0;
        p.diseases.clear();
        p.treatStatus = "";
        p.diagnosisTime = "";
        PatientProfile.saveToPreferences(p);

        PersonalInfoFillActivity fill = Robolectric.buildActivity(PersonalInfoFillActivity.class).setup().get();
        click(fill, R.id.btn_next);
        click(fill, R.id.layout_relation_self);
        GridView diseases = fill.findViewById(R.id.gv_disease_list);
        runUntil("diseases", () -> diseases.getAdapter().getCount() > 0);
        // Position 2 in the disease grid is expected to be gout, which is read back by name later.
        diseases.performItemClick(null, 2, 2);
        click(fill, R.id.btn_next);
        click(fill, R.id.layout_diagnose_on);
        // DatePicker months count from zero, so updateDate(2012, 2, 1) is March 2012, shown later
        // as 2012-03.
        click(fill, R.id.txt_diagnosis_time);
        ((DatePicker) inDialog(R.id.date_picker)).updateDate(2012, 2, 1);
        clickInDialog(R.id.btn_submit);
        click(fill, R.id.txt_add_title);
        pickHospitalAndDoctor();
        // The hospital chosen in the picker must appear on the fill screen before moving on.
        assertEquals("北京协和医院", text(fill, R.id.txt_hospital));
        click(fill, R.id.btn_next);
        runUntil("saved", () -> started(fill, MainActivity.class));

        // A fresh login with the same account must bring the filled values back into both the
        // screen and preferences.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_username, "13800000041");
        type(login, R.id.edit_password, "secret1");
        click(login, R.id.btn_login);
        runUntil("logged in", () -> started(login, MainActivity.class));
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The checks below read the page reached after two next taps.
        click(info, R.id.btn_next);
        click(info, R.id.btn_next);
        assertEquals("2012-03", text(info, R.id.txt_diagnosis_time));
        assertEquals("北京协和医院", text(info, R.id.txt_hospital));
        // The doctor text is trimmed before comparing.
        assertEquals("王建国", text(info, R.id.txt_doctor).trim());
        PatientProfile again = PatientProfile.fromPreferences();
        assertEquals(1, again.diseases.size());
        assertEquals("痛风", again.diseases.get(0).diseaseName);
        // Treatment status 1 comes from the diagnose-on choice made while filling.
        assertEquals("1", again.treatStatus);

        // edit: no longer under treatment, saved through the confirm dialog
        click(info, R.id.layout_diagnose_off);
        // After diagnose-off is chosen, passing the pages leads to a confirm dialog; the edit is
        // done once the screen finishes.
        click(info, R.id.btn_next);
        click(info, R.id.btn_next);
        clickInDialog(R.id.btn_submit);
        runUntil("edited", info::isFinishing);
        // The result is checked on the server by calling userlogin directly, with the phone and
        // password encoded through secret. Treat_status and the first disease are then read from
        // the returned user object.
        JSONObject user = new JSONObject(post(server, "userlogin", "mpno=" + secret("13800000041", "YOUR_ENCRYPTION_KEY")
                + "&password=" + secret("secret1", "YOUR_ENCRYPTION_KEY") + "&device_type=2&device_code=")).getJSONObject("user");
        assertEquals("0", user.getString("treat_status"));
        assertEquals("痛风", user.getJSONArray("disease_simple_list").getJSONObject(0).getString("disease_name"));
    }

    @Test
    public void headPictureFromPickerIsUploaded() throws Exception {
        loggedInUser("13800000042");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(info, R.id.btn_modify_head);
        clickInDialog(R.id.btn_select2);
        // Choosing the second dialog option must start the image picker for a result.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(ImgFileListActivity.class.getName(), pick.getComponent().getClassName());

        // A real 40 by 40 JPEG is written to the cache directory so the upload has a decodable
        // file.
        File photo = new File(info.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The picker's answer is simulated with the chosen path under the picfilepath_list extra.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picfilepath_list", chosen));
        // The upload is done once a head image address is stored, and that address must point at
        // the test server.
        runUntil("uploaded", () -> !AppStatus.getUserHeadImg().isEmpty());
        assertTrue(AppStatus.getUserHeadImg().startsWith(server.url()));
    }
}
