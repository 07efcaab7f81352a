/*
 * Drives the consult, doctor-service, order, payment and goods screens under Robolectric against
 * the test server inherited from AppTestBase, checking both what the screens show and what the
 * server stored. Each test logs in its own phone number, builds an activity and waits with
 * idleUntil for asynchronous loads. It taps views only after assertOnScreen finds them visible,
 * and follows started intents with next or opened. Payment through the screens never succeeds, so
 * paid states are set from test code through server.markPaid.
 */
package com.valtenex.rmd.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.ApplyCompletedActivity;
import com.valtenex.rmd.activity.ConsultDetailActivity;
import com.valtenex.rmd.activity.ConsultListActivity;
import com.valtenex.rmd.activity.ConsultSwitchActivity;
import com.valtenex.rmd.activity.DoctorServerDetailActivity;
import com.valtenex.rmd.activity.DoctorServerListActivity;
import com.valtenex.rmd.activity.DoctorServerMainActivity;
import com.valtenex.rmd.activity.ExpertsActivity;
import com.valtenex.rmd.activity.ExpertsDetailActivity;
import com.valtenex.rmd.activity.GoodsInfoActivity;
import com.valtenex.rmd.activity.GoodsInfoDetailActivity;
import com.valtenex.rmd.activity.MyOrderDetailActivity;
import com.valtenex.rmd.activity.MyOrderListActivity;
import com.valtenex.rmd.dialog.VoiceRecordDialog;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Consults and doctor services, orders, payment and goods, from their screens. */
public class ConsultTest extends AppTestBase {

    /** Goods bought from a doctor, paid from test code (the payment stand-in never pays). */
    void buyPaid(int uid, int packageId) throws Exception {
        // Creates the order through the same createorder call the app uses, then reads order_no
        // from the orderinfo object and marks that order paid. If the response lacks that shape,
        // JSON parsing throws.
        server.markPaid(new JSONObject(post(server, "createorder", "user_id=" + uid + "&package_id=" + packageId
                + "&money=0&count=1&bookcode_id=&bookcode_type=&bookcode=&package_effect_type=1"))
                .getJSONObject("orderinfo").getString("order_no"));
    }

    static AbsListView list(Activity a, int id) {
        // List screens wrap their AbsListView in a pull-to-refresh view, so the id finds the
        // wrapper and the real list is its refreshable view.
        return (AbsListView) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    /** Taps the row as the user does: the one on the screen. */
    static void clickItem(AbsListView l, int pos) {
        // Child views exist only for laid-out rows, and a row's child index is its position minus
        // the first visible position. The wait therefore lasts until that row exists, and a row
        // that is not laid out is never clicked.
        idleUntil("row " + pos, () -> l.getChildCount() > pos - l.getFirstVisiblePosition());
        View row = l.getChildAt(pos - l.getFirstVisiblePosition());
        assertOnScreen(row);
        // The position doubles as the row id.
        l.performItemClick(row, pos, pos);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // Casts whatever view has this id to TextView. If no view has the id, getText throws
        // NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    JSONObject consults(int uid) throws Exception {
        // Reads the user's consult list straight from the server: the first page of up to 20 for
        // doctor_id 1.
        return new JSONObject(post(server, "getuserconsultlist", "user_id=" + uid + "&doctor_id=1&answer_status=&lastid=0&pagesize=20"));
    }

    @Test
    public void askWithTextPicturesAndVoiceThenReadTheAnswer() throws Exception {
        int uid = loggedInUser("13800000012");
        buyPaid(uid, 101);
        ConsultSwitchActivity sw = Robolectric.buildActivity(ConsultSwitchActivity.class).setup().get();
        idleUntil("doctors", () -> list(sw, R.id.list_doctor).getCount() == 1);
        clickItem(list(sw, R.id.list_doctor), 0);
        inDialog(R.id.btn_cancel).performClick(); // no evaluation now: on to the consults
        ConsultListActivity ask = next(sw, ConsultListActivity.class);
        // Once the empty-list layout shows, the consult list has finished loading and contains
        // nothing yet.
        idleUntil("consults", () -> ask.findViewById(R.id.layout_nolist).isShown());

        assertOnScreen(ask.findViewById(R.id.layout_consult));
        ask.findViewById(R.id.layout_consult).performClick();
        assertOnScreen(ask.findViewById(R.id.btn_send));
        // Sending with no text is refused with the minimum-length toast, and nothing is posted.
        ask.findViewById(R.id.btn_send).performClick();
        assertTrue(toasted(ask.getString(R.string.consultview_value_minlength)));

        ((EditText) ask.findViewById(R.id.edit_value)).setText("手指关节晨僵一小时");
        // A real 40x30 JPEG is written to the cache directory, so the picture handed to the screen
        // exists on disk and can be uploaded.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hand.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertOnScreen(((ViewGroup) ask.findViewById(R.id.list_pic)).getChildAt(0));
        ((ViewGroup) ask.findViewById(R.id.list_pic)).getChildAt(0).performClick();
        // The picker screen never runs. Its started intent is answered directly with RESULT_OK and
        // the file path in picfilepath_list.
        inDialog(R.id.btn_select2).performClick();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("picfilepath_list", new ArrayList<>(Arrays.asList(pic.getPath()))));
        // After one picture, child 1 of the picture row is the add slot.
        assertOnScreen(((ViewGroup) ask.findViewById(R.id.list_pic)).getChildAt(1)); // the add slot after the picture

        assertOnScreen(ask.findViewById(R.id.btn_voc_start));
        ask.findViewById(R.id.btn_voc_start).performClick();
        Dialog voice = dialogWith(R.id.btn_record);
        assertOnScreen(voice.findViewById(R.id.btn_record));
        voice.findViewById(R.id.btn_record).performClick();
        // Robolectric's recorder writes nothing: the test puts the microphone's bytes in its file
        Field f = ConsultListActivity.class.getDeclaredField("voiceRecorder");
        f.setAccessible(true);
        File rec = new File(((VoiceRecordDialog) f.get(ask)).getFilePath());
        // The parent directories may not exist before anything is recorded, so they are created
        // before a few fixed bytes are written to the file.
        rec.getParentFile().mkdirs();
        Files.write(rec.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        assertOnScreen(voice.findViewById(R.id.btn_complete));
        voice.findViewById(R.id.btn_complete).performClick();
        // Completing the recording shows the play bar for the voice note.
        assertTrue(ask.findViewById(R.id.layout_voc_play).isShown());

        ask.findViewById(R.id.btn_send).performClick();
        // The wait that follows lasts until the list shows the new consult. The server record is
        // then checked for the text, a single picture and the recorded file's name.
        inDialog(R.id.btn_submit).performClick(); // off Wi-Fi, pictures and voice are confirmed
        idleUntil("the new consult in the list", () -> list(ask, R.id.list_doctor).getCount() == 1);
        JSONObject stored = consults(uid).getJSONArray("consultlist").getJSONObject(0);
        assertEquals("手指关节晨僵一小时", stored.getString("content"));
        assertEquals(1, stored.getJSONArray("piclist").length());
        assertEquals(rec.getName(), stored.getString("voicename"));

        // The doctor's answer is set through the test server, after which newcount counts one
        // unread answer; opening the detail brings it back to 0.
        server.answerConsult(stored.getInt("consult_id"), "每天温水泡手并按时服药");
        assertEquals(1, consults(uid).getInt("newcount"));
        clickItem(list(ask, R.id.list_doctor), 0);
        View page = opened(ask, ConsultDetailActivity.class).getWindow().getDecorView();
        // The detail screen builds its pages asynchronously, so the answer view may not exist yet.
        idleUntil("pages", () -> page.findViewById(R.id.txt_dr_answer_content) != null);
        assertEquals("手指关节晨僵一小时", text(page, R.id.txt_question_content));
        assertEquals("每天温水泡手并按时服药", text(page, R.id.txt_dr_answer_content));
        assertOnScreen(page.findViewById(R.id.txt_dr_answer_content));
        assertEquals(0, consults(uid).getInt("newcount")); // read

        // Every media file now reports a duration of 65000 ms, i.e. 65 s, which the player dialog
        // shows as 01:05 after the 00:00 position.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        assertOnScreen(page.findViewById(R.id.btn_question_voice));
        page.findViewById(R.id.btn_question_voice).performClick();
        assertEquals("00:00/01:05", dialogText(R.id.txt_time));
        assertOnScreen(inDialog(R.id.btn_play));
    }


    static void search(Activity a, String words) {
        // Search runs on the keyboard's search action rather than a button, so the editor action
        // is fired on the field itself.
        EditText edit = (EditText) a.findViewById(R.id.edit_right);
        edit.setText(words);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static String first(AbsListView l, int id) {
        // Builds row 0 straight from the adapter without a parent, so the first item can be read
        // even before the list is laid out.
        return text(l.getAdapter().getView(0, null, null), id);
    }

    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Waits until the source activity has started something, since opening can follow a
        // network reply. next then takes that intent as the given type.
        idleUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The experts screen after picking a province (on a row recycled from the first), once its first expert shows. */
    static GridView city(ExpertsActivity a, int pos, String expert) {
        // Three provinces are expected before anything is tapped.
        GridView cities = (GridView) a.findViewById(R.id.list_city);
        idleUntil("cities", () -> cities.getCount() == 3);
        // Row 0's view is passed back as the convert view for row pos, so the click goes through a
        // reused row, as in a scrolling grid.
        View recycled = cities.getAdapter().getView(0, null, cities);
        cities.getAdapter().getView(pos, recycled, cities).findViewById(R.id.txt_dr_city).performClick();
        // The experts grid is looked up again on each check because it may not exist until the
        // province's data arrives. The wait ends when its first row shows the expected name.
        idleUntil(expert, () -> a.findViewById(R.id.list_experts) != null
                && expert.equals(first((GridView) a.findViewById(R.id.list_experts), R.id.txt_dr_name)));
        return (GridView) a.findViewById(R.id.list_experts);
    }

    /** Pays from the package screen: start month, pay dialog, the stand-in's answer shown and closed. */
    static void pay(DoctorServerDetailActivity buy, int month) {
        // As the buy test shows, the second tap of the bottom button is refused with a toast
        // unless a start month was picked between the two taps.
        tap(buy.findViewById(R.id.btn_right_bottom));
        tap(buy.findViewById(month));
        tap(buy.findViewById(R.id.btn_right_bottom));
        tap(inDialog(R.id.btn_alipay));
        notPaidShown(buy);
    }

    static void tap(View v) {
        assertOnScreen(v);
        v.performClick();
    }

    /** The stand-in's answer shown, then closed. */
    static void notPaidShown(Activity a) {
        // The failure text is the pay error string followed by the server's not-paid message,
        // joined by a full-width colon.
        String notPaid = a.getString(R.string.oper_pay_error) + "：订单未支付";
        idleUntil("not paid", () -> notPaid.equals(dialogText(R.id.txt_info)));
        tap(inDialog(R.id.btn_cancel));
    }

    JSONObject order(int uid) throws Exception {
        // Returns the first order in the user's list. Each test that calls this makes a single
        // order.
        return new JSONObject(post(server, "getmyorderlist", "user_id=" + uid + "&lastid=0&pagesize=20"))
                .getJSONArray("orderlist").getJSONObject(0);
    }

    @Test
    public void browseByCityAndSpecialtySearchAndOpenDoctors() throws Exception {
        loggedInUser("13800000013");
        ExpertsActivity experts = Robolectric.buildActivity(ExpertsActivity.class).setup().get();
        // Province 0 lists 王建国 first. A 痛风 search there finds nobody, and the empty-list text
        // shows.
        city(experts, 0, "王建国");
        search(experts, "痛风");
        idleUntil("no gout expert in Beijing", () -> text(experts, R.id.txt_nolist)
                .equals(experts.getString(R.string.experts_nolist)));
        clickItem(city(experts, 1, "李慧敏"), 0);
        ExpertsDetailActivity expert = opened(experts, ExpertsDetailActivity.class);
        assertEquals("痛风、强直性脊柱炎", text(expert, R.id.txt_goodat));

        DoctorServerListActivity doctors = Robolectric.buildActivity(DoctorServerListActivity.class).setup().get();
        // Without a search, two doctors are listed. The 类风湿 search leaves one, 王建国, whose package
        // grid has two entries, with the second on screen.
        idleUntil("doctors", () -> list(doctors, R.id.list_doctor).getCount() == 2);
        search(doctors, "类风湿");
        idleUntil("search", () -> list(doctors, R.id.list_doctor).getCount() == 1);
        clickItem(list(doctors, R.id.list_doctor), 0);
        DoctorServerDetailActivity doctor = opened(doctors, DoctorServerDetailActivity.class);
        assertEquals("王建国", text(doctor, R.id.txt_dr_name));
        assertEquals(2, ((GridView) doctor.findViewById(R.id.list_package)).getCount());
        assertOnScreen(((GridView) doctor.findViewById(R.id.list_package)).getChildAt(1));
    }

    @Test
    public void buyAPackageLeftUnpaidByThePaymentStandInThenMyOrders() throws Exception {
        int uid = loggedInUser("13800000014");
        ExpertsActivity experts = Robolectric.buildActivity(ExpertsActivity.class).setup().get();
        clickItem(city(experts, 2, "陈志强"), 0);
        ExpertsDetailActivity expert = opened(experts, ExpertsDetailActivity.class);
        expert.findViewById(R.id.btn_right_bottom).performClick();
        DoctorServerDetailActivity buy = next(expert, DoctorServerDetailActivity.class);
        assertEquals("图文咨询次卡", first((GridView) buy.findViewById(R.id.list_package), R.id.txt_pk_name));
        // Two taps with no start month picked end in the empty-effect-type toast.
        buy.findViewById(R.id.btn_right_bottom).performClick();
        buy.findViewById(R.id.btn_right_bottom).performClick();
        assertTrue(toasted(buy.getString(R.string.doctorserverdetail_package_effect_type_empty)));
        pay(buy, R.id.layout_package_effect_type_thismonth);
        // The order is stored with total price 2000 and pay_status 1 although payment failed. Its
        // order_status is still 1 after two more failed tries from the detail screen.
        assertEquals(2000, order(uid).getInt("order_total_price"));
        assertEquals(1, order(uid).getInt("pay_status"));

        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        idleUntil("orders", () -> list(orders, R.id.list_order).getCount() == 1);
        // An unpaid order shows the created status. After markPaid, a freshly built list shows the
        // completed status.
        assertEquals(orders.getString(R.string.myorder_order_status_create), first(list(orders, R.id.list_order), R.id.txt_order_status));
        clickItem(list(orders, R.id.list_order), 0);
        MyOrderDetailActivity detail = next(orders, MyOrderDetailActivity.class);
        assertEquals(order(uid).getString("order_no"), text(detail, R.id.txt_order_no));
        detail.findViewById(R.id.btn_pay).performClick();
        notPaidShown(detail);
        detail.findViewById(R.id.btn_pay).performClick(); // a second failure is shown too
        notPaidShown(detail);
        assertEquals(1, order(uid).getInt("order_status"));

        server.markPaid(order(uid).getString("order_no")); // the payment provider's notice, from test code only
        // A new activity is built instead of refreshing the old one, so the list is loaded again
        // from the server.
        MyOrderListActivity paid = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        idleUntil("paid order", () -> list(paid, R.id.list_order).getCount() == 1);
        assertEquals(paid.getString(R.string.myorder_order_status_complete), first(list(paid, R.id.list_order), R.id.txt_order_status));
    }

    @Test
    public void buyWithTheCodeADoctorOffered() throws Exception {
        int uid = loggedInUser("13800000015");
        // The server offers this user a code, which is then typed into the main doctor-service
        // screen.
        String code = server.offerBookcode(uid, 1);
        DoctorServerMainActivity main = Robolectric.buildActivity(DoctorServerMainActivity.class).setup().get();
        // Committing with the code field empty is refused with a toast.
        main.findViewById(R.id.btn_commit).performClick();
        assertTrue(toasted(main.getString(R.string.doctorservermain_gotoapply_bookcode_empty)));
        ((EditText) main.findViewById(R.id.edit_bookcode)).setText(code);
        main.findViewById(R.id.btn_commit).performClick();
        // Paying with the next-month start stores package_effect_type 2, and the order keeps the
        // code it was bought with.
        pay(opened(main, DoctorServerDetailActivity.class), R.id.layout_package_effect_type_nextmonth);
        assertEquals(code, order(uid).getString("bookcode"));
        assertEquals(2, order(uid).getInt("package_effect_type"));
    }

    @Test
    public void applyForTheCodeOfADoctorWhoOffersIt() throws Exception {
        int uid = loggedInUser("13800000017");
        ExpertsActivity experts = Robolectric.buildActivity(ExpertsActivity.class).setup().get();
        clickItem(city(experts, 1, "李慧敏"), 0);
        ExpertsDetailActivity expert = opened(experts, ExpertsDetailActivity.class);
        expert.findViewById(R.id.btn_right_bottom).performClick();
        DoctorServerDetailActivity apply = next(expert, DoctorServerDetailActivity.class);
        // For a doctor who offers codes, the bottom button is in apply mode. Tapping it opens the
        // completion screen and leaves the user a message from 李慧敏 whose third_value is six
        // characters long.
        assertEquals(apply.getString(R.string.doctorserverdetail_modeapply_button_right), text(apply, R.id.btn_right_bottom));
        tap(apply.findViewById(R.id.btn_right_bottom));
        opened(apply, ApplyCompletedActivity.class);
        JSONObject msg = new JSONObject(post(server, "getusermessagelist", "user_id=" + uid + "&lastid=0&pagesize=20"))
                .getJSONArray("messagelist").getJSONObject(0);
        assertEquals("李慧敏", msg.getString("from_name"));
        assertEquals(6, msg.getString("third_value").length()); // the code the doctor sent
    }

    @Test
    public void goodsListAndDetail() throws Exception {
        int uid = loggedInUser("13800000016");
        // After a paid purchase the goods list shows that doctor, and the detail log holds one buy
        // entry for five picture-and-text consults.
        buyPaid(uid, 101);
        GoodsInfoActivity goods = Robolectric.buildActivity(GoodsInfoActivity.class).setup().get();
        idleUntil("doctors with goods", () -> list(goods, R.id.list_doctor).getCount() == 1);
        assertEquals("王建国", first(list(goods, R.id.list_doctor), R.id.txt_dr_name));
        clickItem(list(goods, R.id.list_doctor), 0);
        GoodsInfoDetailActivity detail = next(goods, GoodsInfoDetailActivity.class);
        idleUntil("goods log", () -> list(detail, R.id.list_goodsinfo).getCount() == 1);
        assertEquals(detail.getString(R.string.goodsinfodetail_handle_type_buy_title), first(list(detail, R.id.list_goodsinfo), R.id.txt_handle_type));
        assertEquals("图文咨询+5次", first(list(detail, R.id.list_goodsinfo), R.id.txt_goods_type_and_count));
    }
}
