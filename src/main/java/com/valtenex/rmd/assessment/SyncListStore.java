/*
 * Keeps the pending synchronization list as synchronizationlist.xml in the app's private Rmd
 * directory. loadSyncList parses it with SyncListHandler and saveSyncList rewrites it with the
 * same element names, so the two must change together. deleteSyncFile removes the file. Load and
 * save are synchronized on the store instance, so calls on one store do not interleave.
 * addCommonParams separately extends a JSON request object with shared fields.
 */
package com.valtenex.rmd.assessment;

import android.content.Context;
import android.util.Xml;

import app.core.App;
import app.core.AppInfo;

import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.UserInfo;
import com.valtenex.rmd.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

/**
 * Abstract of manipulate synchronizationlist.xml.
 */

public class SyncListStore extends BaseXmlWriter {

    /**
     * Adds the common request parameters (actid, version, ts, vkey).
     *
     * @param para parameters to extend, or null for a new object
     * @return the extended parameters
     * @throws JSONException
     */
    public static JSONObject addCommonParams(JSONObject para) throws JSONException {
        if (para == null) {
            para = new JSONObject();
        }
        // vkey is computed from this same ts by AppUtils.md5Sign, so the two must be sent
        // together. putOpt skips a null value, so a missing version name leaves out that key.
        String ts = AppUtils.currentTimestamp();
        String vkey = AppUtils.md5Sign(ts);
        para.putOpt("actid", "ACT_ID_PLACEHOLDER");
        para.putOpt("version", AppInfo.getVersionName(App.getAppContext()));
        para.putOpt("ts", ts);
        para.putOpt("vkey", vkey);
        return para;
    }

    public synchronized ArrayList loadSyncList() {
        ArrayList items = new ArrayList();
        File localSynListXml = new File(App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE), "synchronizationlist.xml");
        // A missing file gives an empty list, not an error.
        if (!localSynListXml.exists()) return items;

        SyncListHandler handler = new SyncListHandler(this);
        parseFile(localSynListXml, handler);
        // On a failure the records read before it are kept, so the next save does not drop them.
        if (handler.getItems() != null) items = handler.getItems();

        return items;
    }

    /**
     * @return int error or success status
     */
    public synchronized int saveSyncList(ArrayList items) {
        XmlSerializer serial = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        // The whole document is built in memory before the file is touched, so a serializer
        // failure leaves the old file in place and returns -1.
        try {
            serial.setOutput(writer);
            serial.startDocument("UTF-8", true);
            serial.startTag("", "syn_list");
            int syn_i = 0;
            for (Iterator i = items.iterator(); i.hasNext(); ) {
                DraftRecord item = (DraftRecord) i.next();
                serial.startTag("", "syn");
                // Concatenating with an empty string turns a null title into the text "null".
                serial.attribute("", "syn_id", "" + item.title);
                writeElement(serial, "name", item.summary);
                writeElement(serial, "parameters", item.content);
                writeElement(serial, "createdate", item.author);
                // Numeric fields are written as text and read back with Integer.valueOf by
                // SyncListHandler.
                writeElement(serial, "waitupload_id", String.valueOf(item.priority));
                writeElement(serial, "upload_lock", String.valueOf(item.version));

                serial.startTag("", "synpic_list");
                // An empty synpic_list is still written when tags is null, so every syn
                // element has the same shape.
                if (item.tags != null) {
                    for (Iterator k = item.tags.iterator(); k.hasNext(); ) {
                        UserInfo pic = (UserInfo) k.next();
                        serial.startTag("", "synpic");
                        writeElement(serial, "file_path", pic.label);
                        writeElement(serial, "type", String.valueOf(pic.sortOrder));
                        writeElement(serial, "pic_key", pic.iconUrl);
                        writeElement(serial, "file_no", pic.description);
                        writeElement(serial, "file_url", pic.createTime);
                        writeElement(serial, "file_suffix", pic.updateTime);
                        serial.endTag("", "synpic");
                    }
                }
                serial.endTag("", "synpic_list");
                serial.endTag("", "syn");
                // The count is checked after each record is written, so at most 1001 records are
                // saved: the 1001st raises syn_i to 1001, which exceeds 1000, and the rest are
                // dropped.
                syn_i++;
                if (syn_i > 1000) {
                    break;
                }
            }
            serial.endTag("", "syn_list");
            serial.endDocument();
            String xml = writer.toString();

            File localSynListXml = new File(App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE), "synchronizationlist.xml");
            if (localSynListXml.exists()) localSynListXml.delete();

            writeFile(localSynListXml, xml);
            // 1 means written; -1 means a caught serializer or I/O exception.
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
     * Delete synchronizationlist.xml on data dir
     */
    public static void deleteSyncFile() {
        // Builds the same path as load and save, and does nothing when the file is absent.
        File localSynListXml = new File(App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE), "synchronizationlist.xml");
        if (localSynListXml.exists()) {
            localSynListXml.delete();
        }
    }
}
