/*
 * Keeps evaluation reports as one XML file and rebuilds that file from scratch on every change:
 * saveReport, saveAndQueue and submitAll each call loadReports, change the list in memory and hand
 * the whole list to writeReports. New reports go in at index 0, so the list runs newest first, and
 * submitAll depends on that order when it walks from the end. saveAndQueue can first turn a report
 * into a JSON draft and append it to the SyncListStore queue; when that step fails, nothing is
 * stored locally. clearReportFile removes the file, and loadReports then returns an empty list.
 */
package com.valtenex.rmd.assessment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import app.core.App;

import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.EvaluateResult;
import com.valtenex.rmd.model.FileInfo;
import com.valtenex.rmd.model.KnowledgeArticle;
import com.valtenex.rmd.model.QuestionAnswer;
import com.valtenex.rmd.model.UserInfo;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

/**
 * Persists the list of evaluation reports to XML.
 *
 * The report list is stored as a single XML file in the app's internal
 * "Rmd" directory.
 */
public class EvaluateReportStore extends BaseXmlWriter {

    /**
     * Returns the saveSyncList result when a draft is queued. It returns -2 when the queue already
     * holds more than 1000 drafts. It returns -1 for any evaluetype other than 1, or when the
     * report cannot be turned into JSON.
     */
    private int queueOfflineUpload(EvaluateResult item, int evaluetype) {
        int ret = -1;
        SyncListStore offlinelist = new SyncListStore();
        ArrayList<DraftRecord> list = offlinelist.loadSyncList();

        switch (evaluetype) {
        case 1:
            // Example: with 1000 queued drafts the check passes and the queue grows to 1001; with
            // 1001 it returns -2.
            if (list.size() > 1000) {
                ret = -2;
            } else {
                DraftRecord draft = new DraftRecord();
                // A report without a label gets the current time to the millisecond as its label.
                // That label is written back into the item, so the local copy saveAndQueue stores
                // afterwards carries the same label as the draft. saveReport matches id-less
                // reports by this label.
                if (TextUtils.isEmpty(item.getLabel())) {
                    draft.setTitle(
                            DateFormatUtils.formatDate(new java.util.Date(), "yyyyMMddHHmmssSSS"));
                    item.setLabel(draft.getTitle());
                } else {
                    draft.setTitle(item.getLabel());
                }
                draft.setSummary("userevaluateoffline?");

                try {
                    // The stored content is the toJson output plus whatever
                    // SyncListStore.addCommonParams adds. On JSONException the break skips
                    // saveSyncList, so ret stays -1.
                    draft.setContent(SyncListStore.addCommonParams(toJson(item)).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
                // Only pictures with a file name are queued, each as a UserInfo whose label holds
                // the name and whose update time holds the extension; a null or empty picture list
                // gives an empty tag list.
                ArrayList<UserInfo> pictures = new ArrayList<>();
                if (item.getPictureList() != null && item.getPictureList().size() > 0) {
                    for (FileInfo pict : item.getPictureList()) {
                        if (!TextUtils.isEmpty(pict.getFileName())) {
                            UserInfo key = new UserInfo();
                            key.setLabel(pict.getFileName());
                            key.setUpdateTime(pict.getFileExt());
                            pictures.add(key);
                        }
                    }
                }
                draft.setTags(pictures);
                draft.setPriority(0);
                // The author field records when the draft was queued, as yyyy-MM-dd HH:mm:ss.
                draft.setAuthor(DateFormatUtils.formatDate(new java.util.Date(),
                        "yyyy-MM-dd HH:mm:ss"));
                draft.setVersion(0);
                // The new draft goes at the end of the loaded queue, and the whole queue is saved
                // back at once.
                list.add(draft);

                ret = offlinelist.saveSyncList(list);

            }
            break;
        }

        return ret;
    }

    /**
     * Builds the upload body from the user id, evaluate type, creation date, the scores the type
     * uses, and every answer. putOpt skips null values, so a null create date or answer field
     * leaves that key out rather than writing null.
     */
    private JSONObject toJson(EvaluateResult item) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.putOpt("user_id", AppStatus.getUserId());
        obj.putOpt("evaluate_type", item.getEvaluateType());
        obj.putOpt("createdate", item.getCreateDate());

        JSONArray scores = new JSONArray();
        JSONObject score;
        // Each case chooses which score fields travel. Example: type 7 sends three entries (types
        // 15, 16 and 17), type 4 sends only type 2, and type 9 or any unlisted type sends an empty
        // answerscore array.
        switch (item.getEvaluateType()) {
        case 1:
            score = new JSONObject();
            score.putOpt("type", 1);
            score.putOpt("score", item.getScoreType1());
            scores.put(score);
            score = new JSONObject();
            score.putOpt("type", 2);
            score.putOpt("score", item.getScoreType2());
            scores.put(score);
            score = new JSONObject();
            score.putOpt("type", 11);
            score.putOpt("score", item.getScoreType11());
            scores.put(score);
            break;
        case 2:
            score = new JSONObject();
            score.putOpt("type", 6);
            score.putOpt("score", item.getScoreType6());
            scores.put(score);
            break;
        case 3:
            score = new JSONObject();
            score.putOpt("type", 10);
            score.putOpt("score", item.getScoreType10());
            scores.put(score);
            break;
        case 4:
            score = new JSONObject();
            score.putOpt("type", 2);
            score.putOpt("score", item.getScoreType2());
            scores.put(score);
            break;
        case 5:
            score = new JSONObject();
            score.putOpt("type", 12);
            score.putOpt("score", item.getScoreType12());
            scores.put(score);
            break;
        case 6:
            score = new JSONObject();
            score.putOpt("type", 13);
            score.putOpt("score", item.getScoreType13());
            scores.put(score);
            break;
        case 7:
            score = new JSONObject();
            score.putOpt("type", 15);
            score.putOpt("score", item.getScoreType15());
            scores.put(score);
            score = new JSONObject();
            score.putOpt("type", 16);
            score.putOpt("score", item.getScoreType16());
            scores.put(score);
            score = new JSONObject();
            score.putOpt("type", 17);
            score.putOpt("score", item.getScoreType17());
            scores.put(score);
            break;
        case 8:
            score = new JSONObject();
            score.putOpt("type", 18);
            score.putOpt("score", item.getScoreType18());
            scores.put(score);
            break;
        case 10:
            score = new JSONObject();
            score.putOpt("type", 21);
            score.putOpt("score", item.getScoreType21());
            scores.put(score);
            break;
        default:
            break;
        }
        obj.putOpt("answerscore", scores);

        JSONArray answers = new JSONArray();
        if (item.getAnswerList() != null) {
            for (QuestionAnswer ans : item.getAnswerList()) {
                JSONObject answer = new JSONObject();
                answer.putOpt("question_id", ans.getQuestionId());
                answer.putOpt("answer", ans.getAnswer());
                answer.putOpt("type", ans.getType());
                answers.put(answer);
            }
        }
        obj.putOpt("answerlist", answers);

        return obj;
    }

    /**
     * After this, loadReports returns an empty list until writeReports writes the file again.
     */
    public static void clearReportFile() {
        File file = new File(App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE),
                "userevaluatereportlist.xml");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Replaces a matching report in place or, with no match, inserts the item at index 0. It then
     * rewrites the file and returns writeReports' 1 or -1.
     */
    public int saveReport(EvaluateResult item) {
        ArrayList<EvaluateResult> reports = loadReports();

        Iterator<EvaluateResult> iterator = reports.iterator();
        int flag = 0;
        // flag counts the reports passed so far, so on a match it equals the match's index;
        // reaching the end sets it to -1. Example: with list [id 5, id 7] and item id 7, the first
        // report misses and flag becomes 1, the second matches, and reports.set(1, item) replaces
        // it.
        while (true) {
            if (!iterator.hasNext()) {
                // not found: insert as a new report
                flag = -1;
                break;
            }
            EvaluateResult report = iterator.next();
            // A positive id is matched by id alone. Otherwise the label is compared, and the found
            // report's id is copied into the item, so the replacement keeps the stored id.
            if (item.getEvaluateResultId() > 0) {
                if (report.getEvaluateResultId() == item.getEvaluateResultId()) {
                    break;
                }
            } else if (report.getLabel().equals(item.getLabel())) {
                item.setEvaluateResultId(report.getEvaluateResultId());
                break;
            }
            flag++;
        }

        if (flag < 0) {
            reports.add(0, item);
        } else {
            reports.set(flag, item);
        }

        return writeReports(reports);
    }

    /**
     * With upload true, the item is queued first, and a negative result (-1 or -2) is returned
     * before anything is stored locally. Unlike saveReport, this never looks for an existing
     * report and inserts at index 0, so saving the same report twice gives two entries.
     */
    public int saveAndQueue(EvaluateResult item, boolean upload) {
        if (upload) {
            // The queue step is asked for evaluetype 1 whatever the item's own evaluate type is.
            int flag = queueOfflineUpload(item, 1);
            if (flag < 0) {
                return flag;
            }
        }

        ArrayList<EvaluateResult> reports = loadReports();
        reports.add(0, item);

        return writeReports(reports);
    }

    /**
     * Serializes the whole list into a string first, so a serializer failure returns -1 before the
     * stored file is touched. The old file is deleted and the new text written only once the
     * document is complete. Returns 1 on success.
     */
    public synchronized int writeReports(ArrayList<EvaluateResult> reports) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            String alidoc = "UTF-8";
            serializer.startDocument(alidoc, true);
            serializer.startTag("", "userevareport_list");

            int i = 0;
            for (EvaluateResult item : reports) {
                serializer.startTag("", "userevareport");
                serializer.attribute("", "evaluatereport_id",
                        String.valueOf(item.getEvaluateResultId()));
                writeElement(serializer, "local_evaluatereport_id", item.getLabel());
                writeElement(serializer, "evaluate_type", String.valueOf(item.getEvaluateType()));

                writeElement(serializer, "re_createdate", item.getCreateDate());
                writeElement(serializer, "modify_datetime", item.getModifyDatetime());
                writeElement(serializer, "has_fulldata", String.valueOf(item.getFlag()));

                serializer.startTag("", "useradvice_list");
                if (item.getAdviceList() != null) {
                    for (KnowledgeArticle advice : item.getAdviceList()) {
                        serializer.startTag("", "useradvice");
                        writeElement(serializer, "knowledge_title", advice.getTitle());
                        writeElement(serializer, "knowledge_content", advice.getContent());
                        writeElement(serializer, "doctor_content", advice.getDoctorContent());
                        writeElement(serializer, "sourcetype", String.valueOf(advice.getSourceType()));
                        writeElement(serializer, "doctor_name", advice.getDoctorName());
                        writeElement(serializer, "action_id", String.valueOf(advice.getActionId()));
                        writeElement(serializer, "action_title", advice.getActionTitle());
                        writeElement(serializer, "action_content", advice.getActionContent());
                        writeElement(serializer, "action_path", advice.getActionPath());
                        writeElement(serializer, "action_cycle", String.valueOf(advice.getActionCycle()));
                        writeElement(serializer, "action_type", String.valueOf(advice.getActionType()));
                        writeElement(serializer, "ad_createdate", advice.getCreateDate());
                        writeElement(serializer, "readstatus", String.valueOf(advice.getReadStatus()));
                        serializer.endTag("", "useradvice");
                    }
                }
                serializer.endTag("", "useradvice_list");

                // answer_list stays open past its answers: answer_pic_list opens inside it. The
                // score, trend and result elements below are written inside answer_pic_list,
                // because both lists close only after them.
                serializer.startTag("", "answer_list");
                if (item.getAnswerList() != null) {
                    for (QuestionAnswer answer : item.getAnswerList()) {
                        serializer.startTag("", "answer");
                        writeElement(serializer, "req_question_id", String.valueOf(answer.getQuestionId()));
                        writeElement(serializer, "req_answer_content", answer.getAnswer());
                        writeElement(serializer, "req_type", String.valueOf(answer.getType()));
                        serializer.endTag("", "answer");
                    }
                }

                serializer.startTag("", "answer_pic_list");
                if (item.getPictureList() != null) {
                    for (FileInfo pict : item.getPictureList()) {
                        serializer.startTag("", "answerpic");
                        writeElement(serializer, "file_no", String.valueOf(pict.getFileNo()));
                        writeElement(serializer, "file_url", String.valueOf(pict.getFileUrl()));
                        writeElement(serializer, "file_path", String.valueOf(pict.getFileName()));
                        writeElement(serializer, "file_suffix", String.valueOf(pict.getFileExt()));
                        serializer.endTag("", "answerpic");
                    }
                }
                // Two-decimal scores use Locale.US so the separator is a dot on any device, e.g.
                // 3.456 gives "3.46". The "%.0f" scores are rounded to whole numbers, e.g. 2.5
                // gives "3".
                writeElement(serializer, "das28score", String.format(Locale.US, "%.2f", item.getScoreType1()));

                writeElement(serializer, "haqscore", String.format("%.0f", item.getScoreType2()));

                writeElement(serializer, "msscore", String.format("%.0f", item.getScoreType11()));
                // Each element name fixes which getter feeds it, e.g. das28trend comes from
                // getPriority and haqtrend from getOrdinal, so moving a value means changing this
                // mapping.
                writeElement(serializer, "das28trend", String.valueOf(item.getPriority()));
                writeElement(serializer, "haqtrend", String.valueOf(item.getOrdinal()));
                writeElement(serializer, "das28result", item.getMemo());
                writeElement(serializer, "haqresult", item.getExtraNote());

                writeElement(serializer, "goutscore", String.format("%.0f", item.getScoreType6()));
                writeElement(serializer, "goutresult", item.getTag());

                writeElement(serializer, "asdasscore", String.format(Locale.US, "%.2f", item.getScoreType10()));
                writeElement(serializer, "asdastrend", String.valueOf(item.getCount()));
                writeElement(serializer, "asdasresult", item.getSummary());

                writeElement(serializer, "slescore", String.format("%.0f", item.getScoreType12()));
                writeElement(serializer, "sletrend", String.valueOf(item.getLevel()));
                writeElement(serializer, "sleresult", item.getDescription());

                writeElement(serializer, "lnscore", String.format("%.0f", item.getScoreType13()));
                writeElement(serializer, "lnresult", item.getDetail());

                writeElement(serializer, "egfrscore_egfr", String.format(Locale.US, "%.2f", item.getScoreType15()));
                writeElement(serializer, "egfrscore_cegfr", String.format(Locale.US, "%.2f", item.getScoreType16()));
                writeElement(serializer, "egfrscore_ccr", String.format(Locale.US, "%.2f", item.getScoreType17()));
                writeElement(serializer, "egfrtrend_egfr", String.valueOf(item.getKind()));
                writeElement(serializer, "egfrtrend_cegfr", String.valueOf(item.getVersion()));
                writeElement(serializer, "egfrtrend_ccr", String.valueOf(item.getWeight()));
                writeElement(serializer, "egfrresult", item.getNote());
                writeElement(serializer, "egfrresult_egfr", item.getAlias());
                writeElement(serializer, "egfrresult_cegfr", item.getExtraInfo());
                writeElement(serializer, "egfrresult_ccr", item.getCode());
                writeElement(serializer, "uprscore", String.format(Locale.US, "%.2f", item.getScoreType18()));
                writeElement(serializer, "uprresult", item.getLink());
                writeElement(serializer, "gouttwoscore", String.format("%.0f", item.getScoreType21()));
                writeElement(serializer, "gouttworesult", item.getHint());
                serializer.endTag("", "answer_pic_list");
                serializer.endTag("", "answer_list");
                serializer.endTag("", "userevareport");

                // The count is checked after each report is written, so the loop stops after the
                // 1001st report. Any later ones, the oldest in a newest-first list, are left out
                // of the file.
                i++;
                if (i > 1000) {
                    break;
                }
            }
            serializer.endTag("", "userevareport_list");
            serializer.endDocument();

            String output = writer.toString();

            // 保存xml信息到内部存储
            File file = new File(App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE),
                    "userevaluatereportlist.xml");
            // The private Rmd directory and file name match those used by loadReports and
            // clearReportFile.
            if (file.exists()) {
                file.delete();
            }
            writeFile(file, output);

            return 1;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Recomputes each report's derived results from its own data and, for some types, from the
     * previous report of the same type, then rewrites the file.
     */
    public void submitAll() {
        ArrayList<EvaluateResult> reports = loadReports();
        EvaluateResult item;
        EvaluateResult temp1 = null;
        EvaluateResult temp2 = null;
        EvaluateResult temp3 = null;
        EvaluateResult temp4 = null;
        EvaluateResult temp5 = null;
        EvaluateResult temp7 = null;
        // The walk starts at the end of the newest-first list. Each temp variable therefore holds
        // the last report of its type seen so far, which is the one saved just before the current
        // one. It is null for the oldest report of each type.
        for (int i = reports.size() - 1; i >= 0; i--) {
            item = reports.get(i);
            switch (item.getEvaluateType()) {
            case 1:
                DiseaseActivityCalculator.fillAssessment(item, temp3);
                temp3 = item;
                break;
            // Types 2 and 10 are computed from the report alone and type 6 is left as loaded; no
            // previous report is tracked for them.
            case 2:
                GoutAssessment.fillAdvice(item);
                break;
            case 3:
                DiseaseActivityScore.setTrendAndAdvice(item, temp1);
                temp1 = item;
                break;
            case 4:
                ActivityAssessment.compareWithLast(item, temp2);
                temp2 = item;
                break;
            case 5:
                AssessmentScorer.applyResult(item, temp4);
                temp4 = item;
                break;
            case 6:
                break;
            case 7:
                CkdCalculator.compareWithPrevious(item, temp5);
                temp5 = item;
                break;
            case 8:
                AssessmentHelper.fillConclusion(item, temp7);
                temp7 = item;
                break;
            case 10:
                GoutRiskAssessor.scoreAssessment(item);
                break;
            default:
                break;
            }
        }

        // Every report is written back, including those the switch leaves unchanged.
        writeReports(reports);
    }

    /**
     * Returns an empty list when the file is missing or cannot be opened. On a parse failure the
     * reports read before it are returned, so the next save keeps them.
     */
    public ArrayList<EvaluateResult> loadReports() {
        ArrayList<EvaluateResult> result = new ArrayList<EvaluateResult>();
        File file = new File(App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE),
                "userevaluatereportlist.xml");
        if (file.exists()) {
            ReportXmlHandler handler = new ReportXmlHandler(this);
            parseFile(file, handler);
            // A null list from the handler falls back to the empty list created above.
            if (handler.getReports() != null) {
                result = handler.getReports();
            }
        }
        return result;
    }
}
