/*
 * Drives a background loop that replays edits queued offline in a SyncListStore to the server, one
 * record at a time. It also pulls server changes for medicines, adverse effects, check reports and
 * self-tests. start sets running and launches a SyncRunnable, which submits the record at
 * currentIndex. The delete callbacks then either remove that record (removeCurrent) or reset it
 * (resumeQueue), and those paths post message 10 to syncHandler for the next pass. status is the
 * shared progress value read by getProgress and by SyncRunnable.
 */
package com.valtenex.rmd.util;

import android.os.Handler;
import android.text.TextUtils;

import com.valtenex.rmd.api.CheckReportApi;
import com.valtenex.rmd.api.CheckReportService;
import com.valtenex.rmd.api.DefaultRequest;
import com.valtenex.rmd.api.EffectSaveApi;
import com.valtenex.rmd.api.EvaluateSubmitRequest;
import com.valtenex.rmd.api.FileUploadService;
import com.valtenex.rmd.api.MedicineApi;
import com.valtenex.rmd.api.NameRecordPageRequest;
import com.valtenex.rmd.api.PatientSearchRequest;
import com.valtenex.rmd.api.RecordListApi;
import com.valtenex.rmd.api.RecordListRequest;
import com.valtenex.rmd.api.RecordPageRequest;
import com.valtenex.rmd.api.RecordSearchRequest;
import com.valtenex.rmd.api.ReportListService;
import com.valtenex.rmd.api.ReportSubmitRequest;
import com.valtenex.rmd.api.ReviewListRequest;
import com.valtenex.rmd.api.UserAdverseEffectRequest;
import com.valtenex.rmd.api.UserCheckReportRequest;
import com.valtenex.rmd.api.UserMedicineRequest;
import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.UserInfo;
import com.valtenex.rmd.assessment.CheckReportStore;
import com.valtenex.rmd.assessment.EvaluateReportStore;
import com.valtenex.rmd.assessment.SyncListStore;
import com.valtenex.rmd.assessment.UntowardEffectStore;
import com.valtenex.rmd.assessment.UserMedicineStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线信息自动同步控制类
 */
public class SyncManager {

    /**
     * Starts at 100 and is set to 100 again by resetProgress. startTimer sets it to 0, each what-2
     * message in ResultHandler adds 20, and a failure sets -1000. SyncRunnable waits while it is 0
     * to 99.
     */
    public int status = 100;
    //服务是否在运行
    boolean running = false;
    //给定时器发送通知
    private Handler resultHandler;
    //给定时器
    public CountdownTimer timer = null;
    //内容存储
    SyncListStore itemStore;
    //当前正在处理的数据索引
    int currentIndex = 0;
    //当前正在处理的数据
    DraftRecord currentItem;
    //发送同步命令的间隔时间
    int retryDelay;

    //用药信息模块
    //loaders
    PatientSearchRequest medicineLoader;
    int medicineOffset;
    NameRecordPageRequest userMedicineLoader;
    /**
     * Page counter that loadReports and LoadReportsCallback use for check-report paging;
     * loadReports resets it to 1.
     */
    int medicinePage;
    //api
    UserMedicineRequest deleteMedicineApi;
    MedicineApi saveMedicineApi;
    //medicine store
    UserMedicineStore cacheStore;
    String medicineKeyword;
    ArrayList medicineList;
    ArrayList medicineIds;
    /**
     * Total count of deleted report ids taken from the first page in LoadReportsCallback; paging
     * stops once reportIdList reaches it.
     */
    int medicineTotal;

    //不良反应模块
    //loaders
    ReviewListRequest reportLoader;
    /**
     * Page number that loadMedicines sends, reset to 1 on each call.
     */
    int reportPage;
    RecordListRequest reportLoaderByKey;
    /**
     * Page number that loadEffects sends, reset to 1 on each call.
     */
    int effectPage;
    //api
    UserAdverseEffectRequest deleteEffectApi;
    EffectSaveApi saveEffectApi;
    //effect store
    UntowardEffectStore effectStore;
    String effectKeyword;
    ArrayList effectList;
    ArrayList effectIds;
    int recordCount;

    //检查报告模块
    //loaders
    RecordSearchRequest userMedicineLoadApi;
    /**
     * Page number that loadDiagnosis sends, reset to 1 on each call.
     */
    int diagnosisPage;
    RecordPageRequest userMedicineRemoteApi;
    //api
    UserCheckReportRequest deleteReportApi;
    CheckReportService saveReportApi;
    CheckReportApi saveReportPicApi;
    //report store
    CheckReportStore fileStore;
    /**
     * Cleared by loadReports, then set from the first page's recCreateDate and passed as the last
     * argument of the later report requests.
     */
    String diagnosisKeyword;
    ArrayList reportIds;
    /**
     * Raw list collecting the deleted check-report ids as Integer values across all pages.
     */
    ArrayList reportIdList;
    int diagnosisTotal;

    //病人自测
    //loaders
    RecordListApi diagnosisLoader;
    //api
    private EvaluateSubmitRequest evaluateSaveApi;
    EvaluateReportStore picStore;
    String diagnosisQuery;
    ArrayList diagnosisList;

    //其他
    private ReportListService evaluateApi;
    private DefaultRequest picApi;
    ReportSubmitRequest diagnosisSaveApi;
    private FileUploadService picUploader;
    /**
     * Sent with each picture upload; SyncRunnable sets it to 1 before uploading a self-test
     * picture.
     */
    int uploadType;


    /**
     * Built in a field initializer, so it binds to the Looper of the thread that constructs
     * SyncManager; Android's no-argument Handler constructor throws if that thread has none.
     */
    Handler syncHandler = new SyncHandler(this);

    /**
     * Only builds the request objects, stores and empty lists; no request or thread starts until
     * start, startTimer or a load method is called.
     */
    public SyncManager() {
        status = 100;
        running = false;
        currentIndex = 0;
        resultHandler = new ResultHandler(this);
        itemStore = new SyncListStore();

        //用药模块
        medicineLoader = new PatientSearchRequest();
        userMedicineLoader = new NameRecordPageRequest();
        cacheStore = new UserMedicineStore();
        deleteMedicineApi = new UserMedicineRequest();
        saveMedicineApi = new MedicineApi();
        medicineKeyword = "";
        medicineList = new ArrayList();
        medicineIds = new ArrayList();

        //不良反应模块
        reportLoader = new ReviewListRequest();
        reportLoaderByKey = new RecordListRequest();
        deleteEffectApi = new UserAdverseEffectRequest();
        saveEffectApi = new EffectSaveApi();
        effectStore = new UntowardEffectStore();
        effectKeyword = "";
        effectList = new ArrayList();
        effectIds = new ArrayList();

        //检查报告模块
        userMedicineLoadApi = new RecordSearchRequest();
        userMedicineRemoteApi = new RecordPageRequest();
        deleteReportApi = new UserCheckReportRequest();
        saveReportApi = new CheckReportService();
        saveReportPicApi = new CheckReportApi();
        fileStore = new CheckReportStore();
        diagnosisKeyword = "";
        reportIds = new ArrayList();
        reportIdList = new ArrayList();

        //病人自测
        diagnosisLoader = new RecordListApi();
        evaluateSaveApi = new EvaluateSubmitRequest();
        picStore = new EvaluateReportStore();
        diagnosisQuery = "";
        diagnosisList = new ArrayList();

        //其它
        evaluateApi = new ReportListService();
        picApi = new DefaultRequest();
        diagnosisSaveApi = new ReportSubmitRequest();
        picUploader = new FileUploadService();
    }

    /**
     * 上传图片
     */
    void uploadPicture(UserInfo pic) {
        // Sends the picture's label, uploadType and updateTime with a PicUploadCallback bound to
        // this manager.
        picUploader.uploadFile(new PicUploadCallback(this),
                pic.label, String.valueOf(uploadType), pic.updateTime);
    }

    /**
     * 更新标签等信息
     *
     * @param item
     */
    void updateItem(DraftRecord item) {
        // Copies tags and priority onto the stored record whose title matches currentItem (not
        // item), saves the list once, then schedules the next pass after a fixed 1000 ms.
        ArrayList stores = itemStore.loadSyncList();
        for (DraftRecord temp : (ArrayList<DraftRecord>) stores) {
            if (temp.title.equals(currentItem.title)) {
                temp.tags = item.tags;
                temp.priority = item.priority;
                itemStore.saveSyncList(stores);
                break;
            }
        }
        //继续处理下一条数据
        syncHandler.sendEmptyMessageDelayed(10, 1000);
    }

    /**
     * 更新其它的文件
     *
     * @param item
     */
    final void updateOtherItems(DraftRecord item) {
        // Copies tags and priority from item onto the first stored record whose title differs from
        // item's, saves and stops, so at most one record changes; no next pass is scheduled here.
        ArrayList stores = itemStore.loadSyncList();
        for (DraftRecord temp : (ArrayList<DraftRecord>) stores) {
            if (temp.title.equals(item.title)) {
                continue;
            }
            temp.tags = item.tags;
            temp.priority = item.priority;
            itemStore.saveSyncList(stores);
            break;
        }
    }

    /**
     * Each pass runs on a new thread, because SyncRunnable reads and writes the store and sends
     * requests.
     */
    final void startSyncThread() {
        new Thread(new SyncRunnable(this)).start();
    }

    final void submitEvaluation() {
        //发送评估内容
        try {
            // currentItem.content holds the JSON parameters saved when the record was queued; a
            // parse error or a missing key (getString throws JSONException) lands in the catch
            // below.
            JSONObject params = new JSONObject(currentItem.content);
            JSONArray arr = new JSONArray();
            //加入已上传图片的信息
            for (UserInfo pic : (ArrayList<UserInfo>) currentItem.tags) {
                JSONObject obj = new JSONObject();
                // Only pictures with a non-empty createTime enter the list. For example, tag A
                // with createTime set and tag B with it empty give a one-element array.
                if (!TextUtils.isEmpty(pic.createTime)) {
                    obj.putOpt("file_no", pic.description);
                    obj.putOpt("file_url", pic.createTime);
                    arr.put(obj);
                }
            }
            // The array is stored as its string form, so getString below reads back that same
            // text.
            params.putOpt("answer_pic_list", arr.toString());
            //提交评估内容
            evaluateSaveApi.submit(new EvaluateReportSaveCallback(this),
                    String.valueOf(params.getString("actid")),
                    String.valueOf(params.getString("version")),
                    String.valueOf(params.getString("ts")),
                    String.valueOf(params.getString("vkey")),
                    String.valueOf(params.getString("user_id")),
                    String.valueOf(params.getString("evaluate_type")),
                    String.valueOf(params.getJSONArray("answerscore").toString()),
                    String.valueOf(params.getJSONArray("answerlist").toString()),
                    String.valueOf(params.getString("answer_pic_list").toString()),
                    String.valueOf(params.getString("createdate")));
        } catch (JSONException e) {
            // resumeQueue resets the record to version 0 and moves on, so the record stays queued
            // and is tried again on a later pass.
            e.printStackTrace();
            //跳过无法解析的项，继续处理后续数据
            resumeQueue();
        }
    }

    /**
     * Deletes the record matching currentItem's title after its request succeeded, and leaves
     * currentIndex unchanged. Example: with records [A, B, C], removing A at index 0 moves B to
     * index 0, so B is picked next.
     */
    final void removeCurrent() {
        //移除刚执行完的项
        ArrayList stores = itemStore.loadSyncList();
        DraftRecord model = null;
        for (DraftRecord temp : (ArrayList<DraftRecord>) stores) {
            if (temp.title.equals(currentItem.title)) {
                model = temp;
                break;
            }
        }
        // With no matching title the list is not rewritten, but the next pass is still scheduled
        // below.
        if (model != null) {
            stores.remove(model);
            itemStore.saveSyncList(stores);
        }
        //继续处理下一条数据
        syncHandler.sendEmptyMessageDelayed(10, 1000);
    }

    /**
     * The reset runs on a new thread because ResetRunnable reads and writes the store.
     */
    final void resumeQueue() {
        //将当前项目的状态调整为等待执行
        new Thread(new ResetRunnable(this)).start();
    }

    /**
     * 100 lets startTimer start again and stops SyncRunnable from waiting on a load.
     */
    final void resetProgress() {
        //重置进度
        status = 100;
    }

    /**
     * Clears the medicine state and requests page 1 in pages of 20. With no stored medicine update
     * date it sends a patient search with LoadMedicinesCallback. Otherwise it sends the
     * name-record request with LoadMedicinesByNameCallback and that date.
     */
    final void loadMedicines() {
        medicineList.clear();
        medicineIds.clear();
        medicineKeyword = "";
        medicineOffset = 0;
        reportPage = 1;
        //没有同步过
        if (TextUtils.isEmpty(AppStatus.getLastUpdateMedicineDate())) {
            medicineLoader.sendPatientSearch(new LoadMedicinesCallback(this),
                    String.valueOf(AppStatus.getUserId()), "", "", "",
                    String.valueOf(reportPage), String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateMedicineDate()) ?
                            "" : AppStatus.getLastUpdateMedicineDate(), medicineKeyword);
        } else {
            userMedicineLoader.submit(new LoadMedicinesByNameCallback(this),
                    String.valueOf(AppStatus.getUserId()), "", "", "",
                    String.valueOf(reportPage), String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateMedicineDate()) ?
                            "" : AppStatus.getLastUpdateMedicineDate(), medicineKeyword);
        }
    }

    /**
     * Clears the adverse-effect state and requests page 1 in pages of 20. With no stored effect
     * update date it uses sendReviewList with LoadEffectsCallback. Otherwise it uses
     * requestRecordList with LoadEffectsByKeyCallback and that date.
     */
    final void loadEffects() {
        effectList.clear();
        effectIds.clear();
        effectKeyword = "";
        recordCount = 0;
        effectPage = 1;
        //没有同步过
        if (TextUtils.isEmpty(AppStatus.getLastUpdateUntowardEffectDate())) {
            reportLoader.sendReviewList(new LoadEffectsCallback(this),
                    String.valueOf(AppStatus.getUserId()), String.valueOf(effectPage),
                    String.valueOf(20), TextUtils.isEmpty(AppStatus.getLastUpdateUntowardEffectDate()) ?
                            "" : AppStatus.getLastUpdateUntowardEffectDate(), effectKeyword);
        } else {
            reportLoaderByKey.requestRecordList(new LoadEffectsByKeyCallback(this),
                    String.valueOf(AppStatus.getUserId()),
                    String.valueOf(effectPage),
                    String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateUntowardEffectDate()) ?
                            "" : AppStatus.getLastUpdateUntowardEffectDate(), effectKeyword);
        }
    }

    /**
     * Resets the paging state that LoadReportsCallback reads: page 1, total 0, and an empty
     * keyword and id lists. With no stored check-report date it goes straight to the record
     * search. Once a date exists it first fetches the deleted report ids from that date through
     * LoadReportsCallback, which then runs the same search.
     */
    final void loadReports() {
        reportIds.clear();
        reportIdList.clear();
        diagnosisKeyword = "";
        medicineTotal = 0;
        medicinePage = 1;
        //没有同步过
        if (TextUtils.isEmpty(AppStatus.getLastUpdateCheckReportDate())) {
            userMedicineLoadApi.sendRecordSearch(new LoadReportSearchCallback(this),
                    String.valueOf(AppStatus.getUserId()), "", "",
                    String.valueOf(medicinePage), String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateCheckReportDate()) ?
                            "" : AppStatus.getLastUpdateCheckReportDate(), diagnosisKeyword);
        } else {
            //有同步过
            userMedicineRemoteApi.submit(new LoadReportsCallback(this),
                    String.valueOf(AppStatus.getUserId()),
                    "",
                    "",
                    String.valueOf(medicinePage),
                    String.valueOf(20),
                    TextUtils.isEmpty(AppStatus.getLastUpdateCheckReportDate()) ?
                            "" : AppStatus.getLastUpdateCheckReportDate(), diagnosisKeyword);
        }
    }

    /**
     * Clears the self-test state and requests page 1 of 20 records since the last evaluate-report
     * date, or with an empty date when none is stored.
     */
    final void loadDiagnosis() {
        diagnosisList.clear();
        diagnosisQuery = "";
        diagnosisTotal = 0;
        diagnosisPage = 1;
        diagnosisLoader.searchRecords(new LoadDiagnosisCallback(this),
                String.valueOf(AppStatus.getUserId()),
                String.valueOf(diagnosisPage),
                String.valueOf(20),
                TextUtils.isEmpty(AppStatus.getLastUpdateEvaluateReportDate()) ?
                        "" : AppStatus.getLastUpdateEvaluateReportDate(), diagnosisQuery);
    }

    //停止同步
    public void stop() {
        // running is cleared first, so any message 10 still pending in syncHandler does nothing
        // when it arrives.
        running = false;
        //取消之前的所有请求
        releaseAll();
    }

    //启动
    public void start(int delay) {
        //正在运行中
        if (running) {
            // A second start while running returns here, so retryDelay keeps its first value and
            // no second loop thread starts.
            return;
        }
        // retryDelay is the wait after a busy or offline check, a reset, an empty queue or an
        // unknown record; removeCurrent and updateItem use a fixed 1000 ms instead.
        retryDelay = delay;
        running = true;
        startSyncThread();
    }

    //释放资源
    public void releaseAll() {
        // Cancels the timer when one exists, then each request object this manager created.
        if (null != timer)
            timer.cancel();
        //取消关联的请求
        medicineLoader.cancel();

        userMedicineLoader.cancel();
        deleteMedicineApi.cancel();
        saveMedicineApi.cancel();

        reportLoader.cancel();
        reportLoaderByKey.cancel();
        deleteEffectApi.cancel();
        saveEffectApi.cancel();

        userMedicineLoadApi.cancel();
        userMedicineRemoteApi.cancel();
        deleteReportApi.cancel();
        saveReportApi.cancel();
        saveReportPicApi.cancel();

        diagnosisLoader.cancel();
        evaluateSaveApi.cancel();

        picUploader.cancel();
        evaluateApi.cancel();
        picApi.cancel();
        diagnosisSaveApi.cancel();
    }

    //取得当前的进度
    public int getProgress() {
        // -1000 signals failure; 0 to 99 shows a timer-driven load in progress.
        return status;
    }

    //设立计时器
    public void startTimer() {
        // Starts only when no load is running, that is status below 0 or at least 100. Status then
        // becomes 0 and a new CountdownTimer gets resultHandler. If a timer is still held, status
        // becomes -1000 instead: a call at status 100 with an old timer left gives -1000.
        if (status < 0 || status >= 100) {
            status = 0;
            if (timer == null) {
                timer = new CountdownTimer(resultHandler);
                timer.start();
            } else
                status = -1000;
        }
    }
}
