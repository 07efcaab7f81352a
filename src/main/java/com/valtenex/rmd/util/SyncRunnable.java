/*
 * Performs one pass of the offline queue. It first checks that no timer-driven load is running and
 * that the network allows uploads. Then it picks the record at currentIndex, marks it version 1
 * and submits it with the request that matches its summary string. Each submitting branch returns
 * and leaves the next step to its callback, while a JSON error resets the record through
 * resumeQueue. An empty queue or a record of unknown type falls through to scheduling the next
 * pass after retryDelay.
 */
package com.valtenex.rmd.util;

import android.text.TextUtils;

import app.core.App;
import app.core.NetworkUtil;

import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SyncRunnable implements Runnable {

    /**
     * The manager whose fields this pass reads and writes; startSyncThread makes a new instance
     * for each pass.
     */
    final SyncManager manager;

    SyncRunnable(SyncManager syncmanager) {
        manager = syncmanager;
    }

    /**
     * The pass waits instead of sending in three cases: status is 0 to 99 (a load started by
     * startTimer is running), no network is available, or getDataUploadMode returns 0 while Wi-Fi
     * is not connected. In each case it is retried after retryDelay through message 10.
     */
    @Override
    public void run() {
        //没有进行中的下载，且网络可用
        if ((manager.status >= 0 && manager.status < 100) ||
                (!NetworkUtil.isNetworkAvailable(App.getAppContext())) ||
                (AppStatus.getDataUploadMode() == 0 &&
                        !NetworkUtil.isWifiConnected())) {
            //如果发现有正在执行的请求，或者网络不可用，则稍后继续读取数据
            manager.syncHandler.sendEmptyMessageDelayed(10, manager.retryDelay);
            return;
        }
        //加载无法同步的记录
        ArrayList stores = manager.itemStore.loadSyncList();
        if (stores.size() > 0) {
            // currentIndex wraps to 0 when it is past the end. This happens after ResetRunnable
            // advanced it beyond the last record or after removeCurrent shortened the list. For
            // example, with 3 records and index 3, the pass restarts at record 0.
            if (manager.currentIndex >= stores.size()) {
                manager.currentIndex = 0;
            }
            manager.currentItem = (DraftRecord) stores.get(manager.currentIndex);
            // version 1 marks the record as in progress; the list is saved at once so the mark is
            // stored, and ResetRunnable puts it back to 0 after a failure.
            manager.currentItem.version = 1;
            manager.itemStore.saveSyncList(stores);
            //用药新增修改
            if (manager.currentItem.summary.equals("setusermedicine?")) {
                // The summary string picks the request. Each branch parses content as JSON and
                // reads fixed keys, and any missing key throws JSONException, which resets the
                // record through resumeQueue.
                try {
                    JSONObject params = new JSONObject(manager.currentItem.content);
                    // Medicine add or edit: each value is sent as the string read from the saved
                    // parameters, and SaveMedicineCallback handles the reply.
                    manager.saveMedicineApi.submit(new SaveMedicineCallback(manager),
                            String.valueOf(params.getString("actid")),
                            String.valueOf(params.getString("version")),
                            String.valueOf(params.getString("ts")),
                            String.valueOf(params.getString("vkey")),
                            String.valueOf(params.getString("user_id")),
                            String.valueOf(params.getString("usermedicine_id")),
                            String.valueOf(params.getString("medicine_id")),
                            String.valueOf(params.getString("begindate")),
                            String.valueOf(params.getString("enddate")),
                            String.valueOf(params.getString("specifications_id")),
                            String.valueOf(params.getString("rate_id")),
                            String.valueOf(params.getString("rate_others")),
                            String.valueOf(params.getString("rateonce_id")),
                            String.valueOf(params.getString("rateonce_others")),
                            String.valueOf(params.getString("takeway")),
                            String.valueOf(params.getString("takewayname")),
                            String.valueOf(params.getString("drug_batches")));
                    // Returning keeps the fall-through at the end from scheduling a second pass;
                    // the callback decides when the next pass runs.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A record whose content cannot be parsed is reset, not removed, so it comes
                    // up again on later passes.
                    manager.resumeQueue();
                    return;
                }
            } else //用药删除
                if (manager.currentItem.summary.equals("delusermedicine?")) {
                    try {
                        JSONObject params = new JSONObject(manager.currentItem.content);
                        // Medicine delete sends only the shared keys plus usermedicine_id;
                        // DeleteMedicineCallback then removes or resets the record.
                        manager.deleteMedicineApi.submit(new DeleteMedicineCallback(manager),
                                String.valueOf(params.getString("actid")),
                                String.valueOf(params.getString("version")),
                                String.valueOf(params.getString("ts")),
                                String.valueOf(params.getString("vkey")),
                                String.valueOf(params.getString("user_id")),
                                String.valueOf(params.getString("usermedicine_id")));
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        manager.resumeQueue();
                        return;
                    }
                } else //不良反应新增修改
                    if (manager.currentItem.summary.equals("setuseruntowardeffect?")) {
                        try {
                            JSONObject params = new JSONObject(manager.currentItem.content);
                            String pic1 = "", pic2 = "", pic3 = "", pic4 = "";
                            // count numbers the tag being placed, starting at 1; only tags 1 to 4
                            // fill pic1 to pic4, and slots left unused stay empty strings.
                            int count = 1;
                            ArrayList<String> remoteIds = new ArrayList<>();
                            for (UserInfo item : (ArrayList<UserInfo>) manager.currentItem.tags) {
                                switch (count) {
                                    default:
                                        break;
                                    case 1:
                                        pic1 = item.label;
                                        break;
                                    case 2:
                                        pic2 = item.label;
                                        break;
                                    case 3:
                                        pic3 = item.label;
                                        break;
                                    case 4:
                                        pic4 = item.label;
                                        break;
                                }
                                // The file paths go as pictures, the picture keys as remoteIds.
                                // For example, 6 pictures give 4 pics and 4 keys.
                                remoteIds.add(item.iconUrl);
                                // count rises after the id is added, so the loop ends right after
                                // the fourth tag. For example, 2 tags give pic1, pic2 and two ids,
                                // with pic3 and pic4 empty.
                                if (++count > 4) {
                                    break;
                                }
                            }
                            // Adverse-effect save sends the JSON fields together with the four
                            // picture labels and the list of iconUrl values.
                            manager.saveEffectApi.submit(new UntowardEffectSaveCallback(manager),
                                    String.valueOf(params.getString("actid")),
                                    String.valueOf(params.getString("version")),
                                    String.valueOf(params.getString("ts")),
                                    String.valueOf(params.getString("vkey")),
                                    String.valueOf(params.getString("user_id")),
                                    String.valueOf(params.getString("useruntowardeffect_id")),
                                    String.valueOf(params.getString("untowardeffect_id")),
                                    String.valueOf(params.getString("effect_content")),
                                    String.valueOf(params.getString("begindate")),
                                    String.valueOf(params.getString("durationtype")),
                                    String.valueOf(params.getString("delpicidlist")),
                                    pic1, pic2, pic3, pic4,
                                    remoteIds,
                                    String.valueOf(params.getString("usermedicine_id_list")));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            manager.resumeQueue();
                            return;
                        }
                    } else //不良反应删除
                        if (manager.currentItem.summary.equals("deluseruntowardeffect?")) {
                            try {
                                JSONObject params = new JSONObject(manager.currentItem.content);
                                // Adverse-effect delete sends the shared keys plus
                                // useruntowardeffect_id; DeleteEffectCallback removes or resets
                                // the record.
                                manager.deleteEffectApi.submit(new DeleteEffectCallback(manager),
                                        String.valueOf(params.getString("actid")),
                                        String.valueOf(params.getString("version")),
                                        String.valueOf(params.getString("ts")),
                                        String.valueOf(params.getString("vkey")),
                                        String.valueOf(params.getString("user_id")),
                                        String.valueOf(params.getString("useruntowardeffect_id")));
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                manager.resumeQueue();
                                return;
                            }
                        } else //检查报告新增修改
                            if (manager.currentItem.summary.equals("setusercheckreport?")) {
                                try {
                                    // The picture request is chosen when currentItem.priority is
                                    // positive and tags is non-empty, and priority itself is sent
                                    // as a parameter; otherwise the report goes out without
                                    // pictures.
                                    JSONObject params = new JSONObject(manager.currentItem.content);
                                    //带图片提交
                                    if (manager.currentItem.priority > 0 &&
                                            manager.currentItem.tags != null &&
                                            manager.currentItem.tags.size() > 0) {
                                        // srcnameN carries a tag's sortOrder as text and picN its
                                        // label, for the first four tags only.
                                        String srcname1 = "", srcname2 = "", srcname3 = "", srcname4 = "";
                                        String pic1 = "", pic2 = "", pic3 = "", pic4 = "";
                                        int count = 1;
                                        ArrayList<String> remoteIds = new ArrayList<>();
                                        //加入资源列表
                                        for (UserInfo pic : (ArrayList<UserInfo>) manager.currentItem.tags) {
                                            switch (count) {
                                                default:
                                                    break;

                                                case 1:
                                                    srcname1 = String.valueOf(pic.sortOrder);
                                                    pic1 = pic.label;
                                                    break;

                                                case 2:
                                                    srcname2 = String.valueOf(pic.sortOrder);
                                                    pic2 = pic.label;
                                                    break;

                                                case 3:
                                                    srcname3 = String.valueOf(pic.sortOrder);
                                                    pic3 = pic.label;
                                                    break;

                                                case 4:
                                                    srcname4 = String.valueOf(pic.sortOrder);
                                                    pic4 = pic.label;
                                                    break;
                                            }
                                            remoteIds.add(pic.iconUrl);
                                            // As in the adverse-effect branch, the loop stops
                                            // after the fourth tag, so remoteIds never holds more
                                            // than four entries.
                                            if (++count > 4) {
                                                break;
                                            }
                                        }
                                        // Report save with pictures goes through saveReportPicApi
                                        // and SaveReportPicCallback, and sends no
                                        // usercheckreport_id, checkdate or detail list from
                                        // content.
                                        manager.saveReportPicApi.submit(new SaveReportPicCallback(manager),
                                                String.valueOf(params.getString("actid")),
                                                String.valueOf(params.getString("version")),
                                                String.valueOf(params.getString("ts")),
                                                String.valueOf(params.getString("vkey")),
                                                String.valueOf(params.getString("user_id")),
                                                String.valueOf(manager.currentItem.priority),
                                                srcname1,
                                                srcname2,
                                                srcname3,
                                                srcname4,
                                                pic1,
                                                pic2,
                                                pic3,
                                                pic4,
                                                remoteIds);
                                        return;
                                    } else {
                                        //调整为JSONArray加入到请求中
                                        manager.saveReportApi.submitCheckReport(
                                                new SaveCheckReportCallback(manager),
                                                String.valueOf(params.getString("actid")),
                                                String.valueOf(params.getString("version")),
                                                String.valueOf(params.getString("ts")),
                                                String.valueOf(params.getString("vkey")),
                                                String.valueOf(params.getString("user_id")),
                                                String.valueOf(params.getString("usercheckreport_id")),
                                                String.valueOf(params.getJSONArray("usercheckreportdetaillist").toString()),
                                                String.valueOf(params.getString("checkdate")),
                                                String.valueOf(
                                                        params.getString("delpicidlist")));
                                        // The save without pictures passes
                                        // usercheckreportdetaillist as its JSON text;
                                        // SaveCheckReportCallback handles the reply.
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    manager.resumeQueue();
                                    return;
                                }
                            } else //检查报告删除
                                if (manager.currentItem.summary.equals("delusercheckreport?")) {
                                    try {
                                        JSONObject params = new JSONObject(manager.currentItem.content);
                                        // Check-report delete sends the shared keys plus
                                        // usercheckreport_id; DeleteReportCallback removes or
                                        // resets the record.
                                        manager.deleteReportApi.submit(new DeleteReportCallback(manager),
                                                String.valueOf(params.getString("actid")),
                                                String.valueOf(params.getString("version")),
                                                String.valueOf(params.getString("ts")),
                                                String.valueOf(params.getString("vkey")),
                                                String.valueOf(params.getString("user_id")),
                                                String.valueOf(params.getString("usercheckreport_id")));
                                        return;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        manager.resumeQueue();
                                        return;
                                    }
                                } else //病人自测
                                    if (manager.currentItem.summary.equals("userevaluateoffline?")) {
                                        //获取图片，上传图片
                                        if (manager.currentItem.tags != null && manager.currentItem.tags.size() > 0) {
                                            // For a self-test with pictures, the first tag with a
                                            // non-empty label is uploaded before anything else; if
                                            // no tag has a label, the evaluation is submitted
                                            // right away.
                                            UserInfo model = null;
                                            for (UserInfo pic : (ArrayList<UserInfo>) manager.currentItem.tags) {
                                                if (!TextUtils.isEmpty(pic.label)) {
                                                    model = pic;
                                                    break;
                                                }
                                            }
                                            //进行图片上传
                                            if (model != null) {
                                                // uploadType 1 is the value sent with self-test
                                                // pictures through uploadPicture and
                                                // PicUploadCallback.
                                                manager.uploadType = 1;
                                                manager.uploadPicture(model);
                                                return;
                                            }
                                            //提交评估内容
                                            manager.submitEvaluation();
                                            // Reached when every tag has an empty label;
                                            // submitEvaluation then lists only tags with a
                                            // non-empty createTime.
                                            return;
                                        }
                                        //提交评估内容
                                        manager.submitEvaluation();
                                        // With no tags the evaluation goes out with an empty
                                        // picture list; submitEvaluation catches its own JSON
                                        // errors, so this branch needs no try block.
                                        return;
                                    } else //问卷评估
                                        if (manager.currentItem.summary.equals("userdiagnosisoffline?")) {
                                            try {
                                                JSONObject params = new JSONObject(manager.currentItem.content);
                                                // Questionnaire save sends diagnosis_type, the
                                                // answer list as JSON text, score and createdate;
                                                // DiagnosisSaveCallback handles the reply.
                                                manager.diagnosisSaveApi.submit(new DiagnosisSaveCallback(manager),
                                                        String.valueOf(params.getString("actid")),
                                                        String.valueOf(params.getString("version")),
                                                        String.valueOf(params.getString("ts")),
                                                        String.valueOf(params.getString("vkey")),
                                                        String.valueOf(params.getString("user_id")),
                                                        String.valueOf(params.getString("diagnosis_type")),
                                                        String.valueOf(params.getJSONArray("answerlist").toString()),
                                                        String.valueOf(params.getString("score")),
                                                        String.valueOf(params.getString("createdate")));
                                                return;
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                manager.resumeQueue();
                                                return;
                                            }
                                        } else {
                                            //其它未定义的类型，直接移除
                                            stores.remove(manager.currentItem);
                                            // A record with an unknown summary is dropped from the
                                            // queue and the list saved; the code then falls
                                            // through, like an empty queue, to scheduling the next
                                            // pass after retryDelay.
                                            manager.itemStore.saveSyncList(stores);
                                        }
        }
        //稍后继续读取数据
        manager.syncHandler.sendEmptyMessageDelayed(10, manager.retryDelay);
    }
}
