/*
 * Queues a diagnosis questionnaire result for later upload. submit calls saveOffline with caching
 * on, which loads the stored sync list from SyncListStore, wraps the JSON from buildRequestJson in
 * a DraftRecord and writes the whole list back. The draft reuses DraftRecord fields: title holds a
 * millisecond timestamp, summary a request path, content the JSON body with common parameters
 * added, and author the save time. The result is -1 when nothing is saved, -2 when the queue is
 * over its limit, and otherwise whatever saveSyncList returns.
 */
package com.valtenex.rmd.assessment;

import com.valtenex.rmd.model.ChartData;
import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDiagnosisSubmitter {

    /**
     * Any iCache other than 1 leaves iState at -1 and stores nothing, though the list has still
     * been loaded.
     */
    private int saveOffline(ChartData chartData, int iCache) {

        int iState = -1;
        SyncListStore syncList = new SyncListStore();
        ArrayList records = syncList.loadSyncList();
        if (iCache == 1) {
            // The offline queue is full.
            if (records.size() > 1000) {
                // size() > 1000 means 1001 or more; at exactly 1000 records a new one is still
                // appended, making 1001.
                iState = -2;
            } else {
                DraftRecord draftRecord = new DraftRecord();
                // The 17-digit timestamp goes down to milliseconds, so two drafts get different
                // titles unless saved in the same millisecond.
                draftRecord.title = DateFormatUtils.formatDate(new Date(),
                        "yyyyMMddHHmmssSSS");
                draftRecord.summary = "userdiagnosisoffline?";
                try {
                    JSONObject jsonObject = SyncListStore.addCommonParams(buildRequestJson(chartData));
                    draftRecord.content = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON failure returns -1 before anything is appended, so the stored list is
                    // not rewritten.
                    return iState;
                }
                draftRecord.tags = new ArrayList();
                draftRecord.priority = 0;
                draftRecord.author = DateFormatUtils.formatDate(new Date(),
                        "yyyy-MM-dd HH:mm:ss");
                draftRecord.version = 0;
                records.add(draftRecord);
                // The old records plus the new one are written back together.
                iState = syncList.saveSyncList(records);
            }
        }
        return iState;
    }

    /**
     * Maps ChartData onto request keys: count becomes diagnosis_type, average becomes score and
     * unit becomes createdate. org.json putOpt skips null values, so a null user id or unit omits
     * that key. Each answer becomes an object with question_id, answer and type. A null points
     * list yields an empty answerlist array rather than a missing key.
     */
    private JSONObject buildRequestJson(ChartData chartData) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.putOpt("user_id", AppStatus.getUserId());
        jsonObject.putOpt("diagnosis_type", chartData.count);
        jsonObject.putOpt("score", chartData.average);
        jsonObject.putOpt("createdate", chartData.unit);
        JSONArray jsonArray = new JSONArray();
        if (chartData.points != null) {
            Iterator it = chartData.points.iterator();
            while (it.hasNext()) {
                QuestionAnswer questionAnswer = (QuestionAnswer) it.next();
                JSONObject element = new JSONObject();
                element.putOpt("question_id",
                        questionAnswer.questionId);
                element.putOpt("answer", questionAnswer.answer);
                element.putOpt("type", questionAnswer.type);
                jsonArray.put(element);
            }
        }
        jsonObject.putOpt("answerlist", jsonArray);
        return jsonObject;
    }

    public int submit(ChartData chartData) {
        // Passing 1 means every submission goes through the offline queue.
        return saveOffline(chartData, 1);
    }

}
