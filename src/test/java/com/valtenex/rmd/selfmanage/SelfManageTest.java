/*
 * Walks the self-management screens under Robolectric, from the menu into medicine,
 * untoward-effect and check-report lists and their detail screens. Other tests call the local
 * stores and the sync queue they write to directly. open() saves the intent each list starts, and
 * back() hands the finished detail screen's result code back against it, so the two must pair up
 * around every detail screen. Dialog pickers are driven through choose(), date() and album(). Sync
 * tests switch the server setting between the fake backend and a closed port, and advance the main
 * looper in timed steps until stores and queue reach the expected state.
 */
package com.valtenex.rmd.selfmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.core.App;
import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.*;
import com.valtenex.rmd.assessment.*;
import com.valtenex.rmd.model.*;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.CkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Medicines, untoward effects, check reports and their sync, from the self-management menu. */
public class SelfManageTest extends AppTestBase {
    /**
     * Holds the intent of the latest open(); back() answers that one, so each open() replaces the
     * previous value.
     */
    private Intent opened;

    /** The app's sync runs on threads of its own: stop it before the next test's app starts. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // Peek leaves the intent queued, while a copy is kept for back().
        opened = shadowOf(from).peekNextStartedActivity();
        return next(from, type);
    }

    /** Hands the result of the closing screen back to the one that opened it. */
    private void back(Activity done, Activity to) {
        // The detail screen finishing is taken as the sign that its save went through; a screen
        // that never finishes ends the wait in a failure.
        idleUntil("the save", done::isFinishing);
        // The finished screen's result code is delivered with null data against the intent saved
        // by open().
        shadowOf(to).receiveResult(opened, shadowOf(done).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void pick(AdapterView<?> grid, int position) {
        grid.performItemClick(row(grid, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(AdapterView<?> grid, int position) {
        // Builds a fresh row with no convert view, so its texts reflect the adapter's current
        // data.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Picks an item in the grid of the dialog that the field opens. */
    private static void choose(Activity a, int field, int grid, int position) {
        click(a, field);
        AdapterView<?> g = inDialog(grid);
        idleUntil("the choices", () -> g.getAdapter().getCount() > position);
        // The chosen child must be laid out on screen, not merely counted by the adapter.
        assertOnScreen(g.getChildAt(position));
        pick(g, position);
    }

    private static void date(Activity a, int field, int year, int month, int day) {
        click(a, field);
        ((DatePicker) inDialog(R.id.date_picker)).updateDate(year, month - 1, day);
        inDialog(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void remove(AdapterView<?> grid) {
        // Deletes the first row through its icon and confirms; waiting for an empty adapter means
        // a single row is expected.
        row(grid, 0).findViewById(R.id.img_delete).performClick();
        inDialog(R.id.btn_submit).performClick();
        idleUntil("the removal", () -> grid.getAdapter().getCount() == 0);
    }

    private <T extends Activity> T entry(SelfManagerActivity self, int position, Class<T> type) {
        // Menu positions used: 0 for medicines, 1 for untoward effects, 2 for check reports.
        pick((AdapterView<?>) self.findViewById(R.id.gv_manager_list), position);
        return open(self, type);
    }

    private static SelfManagerActivity selfManager() {
        return Robolectric.buildActivity(SelfManagerActivity.class).setup().get();
    }

    private static String photo(Activity a, String name) throws Exception {
        File f = new File(a.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 40 by 30 JPEG in app storage serves as the picked picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** Pictures from the album entry of the photo dialog. */
    private static void album(Activity a, String... paths) {
        inDialog(R.id.btn_select2).performClick();
        // The started picker never runs; its result is delivered at once, with the paths under
        // picfilepath_list.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picfilepath_list", new ArrayList<>(Arrays.asList(paths))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void medicineIsAddedEditedAndRemoved() throws Exception {
        loggedInUser("13800000101");
        MedicineListActivity list = entry(selfManager(), 0, MedicineListActivity.class);
        assertOnScreen(list.findViewById(R.id.btn_add_medicine));
        click(list, R.id.btn_add_medicine);
        MedicineDetailActivity detail = open(list, MedicineDetailActivity.class);
        choose(detail, R.id.txt_commonname, R.id.gv_medicine_list, 0);
        choose(detail, R.id.txt_name, R.id.gv_medicine_list, 0);
        choose(detail, R.id.txt_specification, R.id.gv_medicine_list, 0);
        click(detail, R.id.txt_rate); // a rate of its own: twice a week
        Dialog rate = dialogWith(R.id.layout_data_default);
        idleUntil("the rates", () -> rate.findViewById(R.id.layout_data_default).getVisibility() == View.VISIBLE);
        assertOnScreen(rate.findViewById(R.id.btn_default));
        // The default button reveals the custom controls; weekly with a count of 2 gives the rate
        // text checked below.
        rate.findViewById(R.id.btn_default).performClick();
        assertOnScreen(rate.findViewById(R.id.layout_weekly));
        assertOnScreen(rate.findViewById(R.id.edit_rate_count));
        rate.findViewById(R.id.layout_weekly).performClick();
        ((EditText) rate.findViewById(R.id.edit_rate_count)).setText("2");
        rate.findViewById(R.id.btn_submit).performClick();
        choose(detail, R.id.txt_rateonce, R.id.gv_medicine_list, 0);
        choose(detail, R.id.txt_takeway, R.id.gv_medicine_list, 0);
        date(detail, R.id.txt_begindate, 2024, 1, 10);
        date(detail, R.id.txt_enddate, 2024, 6, 30);
        click(detail, R.id.btn_right_bottom);
        back(detail, list);
        AdapterView<?> grid = list.findViewById(R.id.gv_medicine_list);
        assertEquals("甲氨蝶呤片", text(row(grid, 0), R.id.txt_name));
        // The rate text joins the custom rate with the dose from rateonce position 0; position 1
        // later gives 10mg.
        assertEquals("每周2次，7.5mg", text(row(grid, 0), R.id.txt_rate));
        assertEquals("2024.01.10 - 2024.06.30", text(row(grid, 0), R.id.txt_date));

        pick(grid, 0); // edit: another dose, confirmed
        detail = open(list, MedicineDetailActivity.class);
        // On a saved entry this press comes before the change, and the second press after it
        // brings up the dialog confirmed below.
        click(detail, R.id.btn_right_bottom);
        choose(detail, R.id.txt_rateonce, R.id.gv_medicine_list, 1);
        click(detail, R.id.btn_right_bottom);
        inDialog(R.id.btn_submit).performClick();
        back(detail, list);
        // Editing changes the entry in place, so there is still one row.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("每周2次，10mg", text(row(grid, 0), R.id.txt_rate));
        remove(grid);
    }

    /** Adds a rash with a picture on the untoward effect screens, taken with the medicines at the rows given. */
    private void addEffect(UntowardEffectListActivity list, int... medicines) throws Exception {
        assertOnScreen(list.findViewById(R.id.btn_add_unto));
        click(list, R.id.btn_add_unto);
        UntowardEffectDetailActivity detail = open(list, UntowardEffectDetailActivity.class);
        // Event type position 1 is the one later shown by name in the list.
        choose(detail, R.id.txt_untodetail_eventtype, R.id.gv_untowardeffect_list, 1);
        date(detail, R.id.txt_untodetail_begindate, 2024, 3, 5);
        if (medicines.length > 0) {
            // Medicine rows are picked between two presses of the middle button.
            click(detail, R.id.btn_middle_bottom);
            AdapterView<?> taken = detail.findViewById(R.id.gv_medicine_list);
            for (int m : medicines) {
                // Waits until row m is a laid-out child, so getChildAt(m) is not null.
                idleUntil("the medicines", () -> taken.getChildCount() > m);
                assertOnScreen(taken.getChildAt(m));
                pick(taken, m);
            }
            click(detail, R.id.btn_middle_bottom);
        }
        choose(detail, R.id.txt_untodetail_durationdate, R.id.gv_untowardeffect_list, 0);
        ((EditText) detail.findViewById(R.id.edit_untodetail_symptomdescriptions)).setText("手臂出疹");
        ((ViewGroup) detail.findViewById(R.id.list_pic)).getChildAt(0).performClick();
        album(detail, photo(detail, "rash.jpg"));
        click(detail, R.id.btn_right_bottom);
        back(detail, list);
    }

    @Test
    public void untowardEffectIsAddedWithAPictureAndRemoved() throws Exception {
        loggedInUser("13800000102");
        UntowardEffectListActivity list = entry(selfManager(), 1, UntowardEffectListActivity.class);
        addEffect(list);
        AdapterView<?> grid = list.findViewById(R.id.gv_unto_list);
        assertEquals("皮疹", text(row(grid, 0), R.id.txt_untowardeffect_name));
        // Effect rows show dashed dates, while medicine rows use dots.
        assertEquals("2024-03-05", text(row(grid, 0), R.id.txt_untowardeffect_begindate));
        pick(grid, 0);
        UntowardEffectDetailActivity detail = open(list, UntowardEffectDetailActivity.class);
        assertEquals("手臂出疹", text(detail, R.id.txt_untodetail_symptomdescriptions));
        assertEquals(View.VISIBLE, ((ViewGroup) detail.findViewById(R.id.list_pic)).getChildAt(0).getVisibility());
        assertOnScreen(((ViewGroup) detail.findViewById(R.id.list_pic)).getChildAt(0).findViewById(R.id.img_pic));
        remove(grid);
    }

    @Test
    public void anEditedEffectKeepsTheUnsentMedicineItWasTakenWith() throws Exception {
        loggedInUser("13800000106");
        // Two medicines: usageId 5 and usageId 0; the names mark the latter as unsent.
        MedicineUsage sent = medicine(5), unsent = medicine(0);
        sent.remark = "1";
        unsent.remark = "2";
        new UserMedicineStore().saveList(new ArrayList<>(Arrays.asList(sent, unsent)));
        UntowardEffectListActivity list = entry(selfManager(), 1, UntowardEffectListActivity.class);
        addEffect(list, 1);
        // After picking row 1, the stored effect holds "0" as medicineIds; the same value must
        // survive the edit below.
        assertEquals("0", ((AdverseEffect) new UntowardEffectStore().loadList().get(0)).medicineIds);
        pick((AdapterView<?>) list.findViewById(R.id.gv_unto_list), 0);
        UntowardEffectDetailActivity detail = open(list, UntowardEffectDetailActivity.class);
        click(detail, R.id.btn_right_bottom); // edit: the chosen medicine is listed first
        click(detail, R.id.btn_right_bottom);
        inDialog(R.id.btn_submit).performClick();
        back(detail, list);
        assertEquals("0", ((AdverseEffect) new UntowardEffectStore().loadList().get(0)).medicineIds);
    }

    private static View norm(Activity a, int child) {
        ExpandableListView list = a.findViewById(R.id.list_checkdata);
        idleUntil("the norms", () -> list.getVisibility() == View.VISIBLE);
        // Exactly one norm group is expected, and its child view is built fresh from the adapter.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        return list.getExpandableListAdapter().getChildView(0, child, false, null, list);
    }

    @Test
    public void checkReportIsAddedWithValuesAndPicturesShownAndRemoved() throws Exception {
        loggedInUser("13800000103");
        CheckReportListActivity list = entry(selfManager(), 2, CheckReportListActivity.class);
        assertOnScreen(list.findViewById(R.id.btn_add_checkreport));
        click(list, R.id.btn_add_checkreport);
        CheckReportDetailActivity detail = open(list, CheckReportDetailActivity.class);
        // the user's disease brings the inflammation norms, ESR first
        EditText esr = norm(detail, 0).findViewById(R.id.edit_norm_value);
        esr.setText("35");
        // 6 is EditorInfo.IME_ACTION_DONE, ending the entry as the keyboard's done key would.
        esr.onEditorAction(6);
        click(detail, R.id.btn_right_bottom);
        // Saving without a check date must raise the toast and leave the screen open.
        assertTrue(toasted("请先选择检验时间再保存"));
        assertFalse(detail.isFinishing());

        date(detail, R.id.txt_check_date, 2024, 2, 20);
        click(detail, R.id.btn_middle_bottom);
        pick((AdapterView<?>) detail.findViewById(R.id.gv_pic_list), 0);
        album(detail, photo(detail, "xray1.jpg"), photo(detail, "xray2.jpg"));
        // The second picture cell must show an image.
        assertOnScreen(((ViewGroup) detail.findViewById(R.id.gv_pic_list)).getChildAt(1).findViewById(R.id.img_pic));
        click(detail, R.id.btn_right_bottom);
        back(detail, list);
        AdapterView<?> grid = list.findViewById(R.id.gv_checkreport_list);
        assertEquals("2024-02-20", text(row(grid, 0), R.id.txt_chec_date));
        assertEquals("有", text(row(grid, 0), R.id.txt_chec_has_pic));

        pick(grid, 0);
        detail = open(list, CheckReportDetailActivity.class);
        assertEquals("35", text(norm(detail, 0), R.id.txt_norm_value));
        assertEquals(3, ((AdapterView<?>) detail.findViewById(R.id.gv_pic_list)).getAdapter().getCount());
        remove(grid);
    }

    /** Lets the app's clock run (sync passes are timed) until the condition holds. */
    private static void sync(String what, BooleanSupplier done) {
        idleUntil(what, () -> {
            // Each poll runs 500 ms of main-looper time, so timed sync passes can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return done.getAsBoolean();
        });
    }

    private JSONObject listed(int user, String action, String key) throws Exception {
        // Asks for the first page of up to 20 items with empty filters; optJSONObject(0) gives
        // null when the list is empty.
        return new JSONObject(post(server, action, "user_id=" + user + "&begindate=&enddate=&name=&pageindex=1"
                + "&pagesize=20&pre_date=&rec_create_date=")).getJSONArray(key).optJSONObject(0);
    }

    /** The local records carry the server's ids, for themselves and their pictures. */
    private static boolean uploaded() {
        ArrayList<CheckReport> r = new CheckReportStore().loadReports();
        ArrayList<AdverseEffect> e = new UntowardEffectStore().loadList();
        // True only with exactly one report and one effect whose first picture has a positive id.
        return r.size() == 1 && r.get(0).pics.get(0).id > 0 && e.size() == 1 && e.get(0).pictures.get(0).pictureId > 0;
    }

    /** The pull a login starts, run to its end. */
    private static void loginPull() {
        // Starts the poll timer directly, as a login would, then waits for progress 100.
        CkApplication.initScreenMetrics().pollTimer.startTimer();
        sync("the pull", () -> CkApplication.initScreenMetrics().pollTimer.getProgress() >= 100);
    }

    /** Points the app's server setting at a port where nothing answers. */
    private static void serverUnreachable() throws Exception {
        // Port 0 asks for any free port; the socket closes at the end of the block, leaving no
        // listener there.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("rmd.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    @Test
    public void offlineRecordsAreSentAndALoginPullsRecordsAndDeletions() throws Exception {
        int user = loggedInUser("13800000104");
        SelfManagerActivity self = selfManager();
        // online, the effect and norm dictionaries are loaded once
        UntowardEffectListActivity effects = entry(self, 1, UntowardEffectListActivity.class);
        click(effects, R.id.btn_add_unto);
        choose(open(effects, UntowardEffectDetailActivity.class), R.id.txt_untodetail_eventtype, R.id.gv_untowardeffect_list, 1);
        CheckReportListActivity reports = entry(self, 2, CheckReportListActivity.class);
        click(reports, R.id.btn_add_checkreport);
        norm(open(reports, CheckReportDetailActivity.class), 0);

        serverUnreachable(); // the records are added from the stored dictionaries and queued
        addEffect(effects);
        click(reports, R.id.btn_add_checkreport);
        CheckReportDetailActivity detail = open(reports, CheckReportDetailActivity.class);
        norm(detail, 0);
        date(detail, R.id.txt_check_date, 2024, 2, 20);
        click(detail, R.id.btn_middle_bottom);
        pick((AdapterView<?>) detail.findViewById(R.id.gv_pic_list), 0);
        album(detail, photo(detail, "ct.jpg"));
        click(detail, R.id.btn_right_bottom);
        back(detail, reports);
        // Thirty seconds of looper time let upload attempts run against the closed port; both
        // records, the effect and the report, must still be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, new SyncListStore().loadSyncList().size());

        // The fake backend's address is restored before the sync button is pressed.
        System.setProperty("rmd.server", server.url());
        click(self, R.id.btn_right);
        // Server ids are checked first, then the emptied queue.
        sync("the upload", SelfManageTest::uploaded);
        sync("the queue", () -> new SyncListStore().loadSyncList().isEmpty());
        JSONObject effect = listed(user, "getuseruntowardeffectlist", "useruntowardeffectlist");
        assertEquals("手臂出疹", effect.getString("effect_content"));
        assertEquals(1, effect.getJSONArray("useruntowardeffectpiclist").length());
        JSONObject sent = listed(user, "getusercheckreportlist", "usercheckreportlist");
        assertEquals(1, sent.getJSONArray("usercheckreportpiclist").length());

        // another phone adds a medicine: a login pulls it, and keeps one copy of the effect
        post(server, "setusermedicine", "user_id=" + user + "&usermedicine_id=0&medicine_id=21&begindate=20240101000000"
                + "&enddate=20241231000000&specifications_id=211&rate_id=2&rate_others=&rateonce_id=8&rateonce_others="
                + "&takeway=1&takewayname=&drug_batches=");
        loginPull();
        AdapterView<?> grid = entry(self, 0, MedicineListActivity.class).findViewById(R.id.gv_medicine_list);
        assertEquals("塞来昔布胶囊", text(row(grid, 0), R.id.txt_name));
        // The pulled effect matches the stored one, so the list still holds one.
        assertEquals(1, new UntowardEffectStore().loadList().size());
        CheckReportListActivity pulled = entry(self, 2, CheckReportListActivity.class);
        pick((AdapterView<?>) pulled.findViewById(R.id.gv_checkreport_list), 0); // pulled: its detail is fetched
        // The pulled report opens only after its detail has been fetched, hence the wait for a
        // started activity.
        idleUntil("the detail", () -> shadowOf(pulled).peekNextStartedActivity() != null);
        assertEquals("2024-02-20", text(open(pulled, CheckReportDetailActivity.class), R.id.txt_check_date));
        // the effect is removed elsewhere: the next pull removes it here too
        post(server, "deluseruntowardeffect", "user_id=" + user + "&useruntowardeffect_id=" + effect.getInt("id"));
        loginPull();
        assertEquals(0, new UntowardEffectStore().loadList().size());
    }

    private static MedicineUsage medicine(int id) {
        MedicineUsage m = new MedicineUsage();
        m.usageId = id;
        m.medicineId = 11;
        m.beginDate = "20240101000000";
        m.endDate = "20240301000000";
        // Optional fields are blank strings rather than null.
        m.remark = m.drugBatches = m.usageRateOther = m.usageOnceOther = m.takeWayName = "";
        return m;
    }

    private static ArrayList<DraftRecord> queue() {
        return new SyncListStore().loadSyncList();
    }

    @Test
    public void queueKeepsOneRecordPerEntryAndSparesRecordsBeingSent() throws Exception {
        UserMedicineStore store = new UserMedicineStore();
        MedicineUsage m = medicine(0);
        // Adding and then updating an unsent entry each return 1 and leave one queued record,
        // holding the latest content (drug_batches "B2").
        assertEquals(1, store.add(m));
        m.drugBatches = "B2";
        assertEquals(1, store.update(m));
        assertEquals(1, queue().size());
        assertEquals("B2", new JSONObject(queue().get(0).content).getString("drug_batches"));
        assertEquals(1, store.delete(m)); // never sent: nothing is left to send
        assertEquals(0, queue().size());
        store.saveList(new ArrayList<>(Arrays.asList(medicine(9))));
        assertEquals(1, store.delete(medicine(9))); // on the server: its delete is queued
        assertEquals("delusermedicine?", queue().get(0).summary);
        // The queued delete carries the server id 9.
        assertEquals(9, new JSONObject(queue().get(0).content).getInt("usermedicine_id"));
        MedicineUsage n = medicine(0);
        store.add(n);
        // The queue now holds the delete of 9 at index 0 and the add of n at index 1.
        ArrayList<DraftRecord> q = queue();
        q.get(1).version = 1; // being sent: its entry can be neither changed nor removed
        new SyncListStore().saveSyncList(q);
        // -3 is what both calls return while the entry's queued record is being sent.
        assertEquals(-3, store.update(n));
        assertEquals(-3, store.delete(n));
    }

    private static AdverseEffect effect(int id) {
        AdverseEffect e = new AdverseEffect();
        e.effectId = id;
        e.label = "L" + id;
        e.effectName = "皮疹";
        e.beginDate = "20240305000000";
        e.durationType = 1;
        return e;
    }

    /** Cuts a store's file short inside its last entry, as a write broken off would leave it. */
    private static void cut(String name) throws Exception {
        File f = new File(App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE), name);
        byte[] b = Files.readAllBytes(f.toPath());
        // Drops the last 40 bytes; a file shorter than 40 bytes makes copyOf throw
        // NegativeArraySizeException.
        Files.write(f.toPath(), Arrays.copyOf(b, b.length - 40));
    }

    @Test
    public void anEntryAddedToACutOffStoreKeepsTheEntriesItHolds() throws Exception {
        UserMedicineStore medicines = new UserMedicineStore();
        medicines.saveList(new ArrayList<>(Arrays.asList(medicine(1), medicine(2))));
        cut("usermedicinelist.xml");
        medicines.add(medicine(0));
        // Trace: 2 entries saved, the file cut, 1 entry added, and 2 entries loaded.
        assertEquals(2, medicines.loadList().size());
        UntowardEffectStore effects = new UntowardEffectStore();
        effects.saveList(new ArrayList<>(Arrays.asList(effect(1), effect(2))));
        cut("useruntowardeffectlist.xml");
        effects.add(effect(0));
        // The same sequence must hold for the effect store.
        assertEquals(2, effects.loadList().size());
    }

    @Test
    public void aRecordThatCannotBeSentStaysQueuedWithoutHoldingUpTheRest() throws Exception {
        int user = loggedInUser("13800000105");
        DraftRecord bad = new DraftRecord();
        bad.title = "1";
        bad.summary = "setusermedicine?";
        // An empty record queued ahead of the good medicine.
        bad.content = "{}";
        new SyncListStore().saveSyncList(new ArrayList<>(Arrays.asList(bad)));
        new UserMedicineStore().add(medicine(0));
        AppStatus.setDataUploadMode(1);
        // The good medicine gets a server id even though the bad record sits ahead of it in the
        // queue.
        sync("the medicine", () -> new UserMedicineStore().loadList().stream().anyMatch(m -> m.usageId > 0));
        // 11 is the medicine_id that medicine() sets.
        assertEquals(11, listed(user, "getusermedicinelist", "usermedicinelist").getInt("medicine_id"));
        idleUntil("the reset", () -> {
            ArrayList<DraftRecord> q = queue();
            // The bad record must remain, alone, with version back to 0, unlike the version 1 that
            // marks a record being sent.
            return q.size() == 1 && q.get(0).title.equals("1") && q.get(0).version == 0;
        });
    }
}
