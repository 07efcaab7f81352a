package com.valtenex.rmd.assessment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.valtenex.rmd.model.DraftRecord;
import com.valtenex.rmd.model.MedicineUsage;
import com.valtenex.rmd.util.AppStatus;
import com.valtenex.rmd.util.DateFormatUtils;

import app.core.App;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

/**
 * Keeps the user's current medicines in usermedicinelist.xml under the app's "Rmd" directory.
 * Every add, update and delete is also queued in the SyncListStore sync list.
 */
public class UserMedicineStore extends BaseXmlWriter {

    /**
     * 保存正在使用的药品
     */
    public synchronized int saveList(final ArrayList<MedicineUsage> items)
    {   XmlSerializer m = Xml.newSerializer();
        // Serializes the whole list and replaces the file. Returns 1 on success and -1 on any
        // serializer or I/O error.
        StringWriter out = new StringWriter();
        try
        {   m.setOutput(out);
            m.startDocument("UTF-8", true);
            m.startTag("", "usermedicine_list");

            int count = 0;
            for (MedicineUsage u : items)
            {   m.startTag("", "usermedicine");
                // The server id is written as an attribute; all other fields are child elements.
                m.attribute("", "usermedicine_id", String.valueOf(u.usageId) + "");
                // The local id is kept in remark. It is the key that matches an entry to its sync
                // record, whose title holds the same value.
                writeElement(m, "local_usermedicine_id", u.remark);
                writeElement(m, "medicine_id", String.valueOf(u.medicineId));
                writeElement(m, "commonname", u.commonName);
                writeElement(m, "name", u.name);
                writeElement(m, "begindate", u.beginDate);
                writeElement(m, "enddate", u.endDate);
                writeElement(m, "specifications_id", String.valueOf(u.specificationsId));
                writeElement(m, "specifications_name", u.specificationsName);
                writeElement(m, "drug_batches", u.drugBatches);
                writeElement(m, "rate_id", String.valueOf(u.usageRateId));
                writeElement(m, "rate_name", u.usageRateName);
                writeElement(m, "rate_others", u.usageRateOther);
                writeElement(m, "rateonce_id", String.valueOf(u.usageOnceId));
                writeElement(m, "rateonce_name", u.usageOnceName);
                writeElement(m, "rateonce_others", u.usageOnceOther);
                writeElement(m, "takeway", String.valueOf(u.takeWay));
                writeElement(m, "takewayname", u.takeWayName);
                m.endTag("", "usermedicine");
                count++;
                // count is incremented before the check, so at most 1001 entries are written and
                // the rest are dropped.
                if (count > 1000)
                    break;
            }
            m.endTag("", "usermedicine_list");
            m.endDocument();

            String xmlText = out.toString();
            Context ctx = App.getAppContext();
            File file = new File(ctx.getDir("Rmd", Context.MODE_PRIVATE), "usermedicinelist.xml");
            // The file is always rewritten in full, never appended to.
            File tmp = new File(file.getPath() + ".tmp");
            writeFile(tmp, xmlText);
            if (file.exists())
                file.delete();
            if (!tmp.renameTo(file))
                return -1;

            return 1;
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 读取正在使用的药物列表
     */
    public ArrayList<MedicineUsage> loadList()
    {   ArrayList<MedicineUsage> items = new ArrayList<MedicineUsage>();

        // A missing file gives an empty list. On an open or parse error the entries read before
        // it are returned, so the next save keeps them.
        Context ctx = App.getAppContext();
        File file = new File(ctx.getDir("Rmd", Context.MODE_PRIVATE), "usermedicinelist.xml");
        if (!file.exists())
            return items;

        UserMedicineParser xp = new UserMedicineParser(this );
        parseFile(file, xp);
        if (xp.getItems() != null)
            items = xp.getItems();

        return items;
    }

    /**
     * 添加新的用药信息项目
     */
    public int add(MedicineUsage item)
    {   int ret = applyChange(item, 1);
        // The sync list is updated first, and a negative result leaves the local file untouched.
        // applyChange may fill in item.remark, so the stored entry gets the same local id as its
        // sync record. New items go to the front.
        if (ret < 0)
            return ret;

        ArrayList<MedicineUsage> items = loadList();
        items.add(0, item);
        return saveList(items);
    }

    /**
     * 删除指定用药
     */
    public int delete(MedicineUsage item)
    {   ArrayList<MedicineUsage> items = loadList();

        MedicineUsage found = null;
        for (MedicineUsage u : items) {
            // An item with a server id is matched by that id, otherwise by its local id. A
            // local-id match copies the server id onto item, so applyChange can tell whether a
            // server-side delete must be queued.
            if (item.usageId > 0) {
                if (u.usageId == item.usageId)
                {
                    found = u;
                    break;
                }
            } else if (u.remark.equals(item.remark)) {
                item.usageId = u.usageId;
                found = u;
                break;
            }
        }

        // -1 when the item is not in the local list; the sync list is not touched.
        if (found==null)
            return -1;

        int ret = this.applyChange(item, 0);
        if (ret < 0)
            return ret;

        items.remove(found);
        return saveList(items);
    }

    /**
     * 用药发生变化应用同步列表
     * @param medicineUsage 发生变化的用药
     * @param opType 0 为删除, 其它为添加或更新
     */
    private int applyChange(MedicineUsage medicineUsage, int opType)
    {   int saveRet = -1;
        // Returns -1 on a JSON error, -2 when the sync list already holds more than 1000 records,
        // and -3 when the matching record has version 1 (being synced). Otherwise it returns the
        // result of saveSyncList.
        SyncListStore syncStore = new SyncListStore();
        ArrayList<DraftRecord> syncItems = syncStore.loadSyncList();

        //更新或添加了用药
        if (opType != 0)
        {   //之前已加入同步列表的用药,直接更新同步项目的内容
            // A queued record with the same local id is rewritten in place rather than duplicated,
            // so only the latest state is sent.
            if (!TextUtils.isEmpty(medicineUsage.remark))
            {   for (DraftRecord r : syncItems)
                {   if (r.title.equals(medicineUsage.remark))
                    {   //之前的同步项目正在同步中,更新将被阻止
                        if (r.version == 1)
                            return -3;

                        try {
                            r.content = SyncListStore.addCommonParams(this.toJson(medicineUsage)).toString();
                            return syncStore.saveSyncList(syncItems);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return -1;
                        }
                    }
                }
            }

            // The check is "more than 1000", so a list of exactly 1000 still accepts one more
            // record and reaches 1001.
            if (syncItems.size() > 1000)
                return -2;

            DraftRecord newItem = new DraftRecord();
            // A new local id is the current time as 17 digits, from year down to milliseconds.
            if (TextUtils.isEmpty(medicineUsage.remark))
            {   newItem.title = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmssSSS");
                // The id is written back so the caller stores the entry under the same key as the
                // sync record.
                medicineUsage.remark = newItem.title;
            }
            else
                newItem.title = medicineUsage.remark;

            newItem.summary = "setusermedicine?";
            try {
                newItem.content = SyncListStore.addCommonParams(this.toJson(medicineUsage)).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
            newItem.tags = new ArrayList<Integer>();
            newItem.priority = 0;
            // author holds the creation time. Version starts at 0; only version 1 blocks later
            // edits and deletes.
            newItem.author = DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            newItem.version = 0;

            //添加到列表
            syncItems.add(newItem);
            saveRet = syncStore.saveSyncList(syncItems);
        }
        else //删除了用药
        {   //同步列表中尚未同步的相应项目先删除
            // A pending add or update for this local id is dropped, since the delete supersedes
            // it.
            if (!TextUtils.isEmpty(medicineUsage.remark))
            {   DraftRecord updateItem = null;
                for (DraftRecord r : syncItems)
                {   if (r.title.equals(medicineUsage.remark))
                    {   //之前的同步项目正在同步中,删除将被阻止
                        if (r.version == 1)
                            return -3;

                        updateItem = r;
                        break;
                    }
                }
                if (updateItem!=null)
                    syncItems.remove(updateItem);
            }

            // Server id 0 means the entry was never uploaded, so dropping its pending record is
            // enough.
            if (medicineUsage.usageId == 0) //未上传到服务器的用药,只需保存同步列表
                saveRet = syncStore.saveSyncList(syncItems);
            else
            {   if (syncItems.size() > 1000)
                    return -2;

                //添加到同步列表 for delete medicine
                DraftRecord newItem = new DraftRecord();
                // The delete record gets its own timestamp title and carries only the user id and
                // the server id.
                newItem.title = DateFormatUtils.formatDate(new Date(), "yyyyMMddHHmmssSSS");
                newItem.summary = "delusermedicine?";

                try {
                    //包装服务器端接口所需的json数据项目
                    JSONObject json = new JSONObject();
                    json.putOpt("user_id", AppStatus.getUserId());
                    json.putOpt("usermedicine_id", medicineUsage.usageId);
                    newItem.content = SyncListStore.addCommonParams(json).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return -1;
                }
                newItem.tags = new ArrayList<Integer>();
                newItem.priority = 0;
                newItem.author = DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
                newItem.version = 0;

                //添加到列表
                syncItems.add(newItem);
                saveRet = syncStore.saveSyncList(syncItems);
            }
        }

        return saveRet;
    }

    /**
     * 转化为json
     */
    private JSONObject toJson(MedicineUsage medicineUsage) throws JSONException {
        // Names, remark and the *_name fields are not sent. putOpt skips null values, so a null
        // string field is left out of the JSON.
        JSONObject json = new JSONObject();
        json.putOpt("user_id", AppStatus.getUserId());
        json.putOpt("usermedicine_id", medicineUsage.usageId);
        json.putOpt("medicine_id", medicineUsage.medicineId);
        json.putOpt("begindate", medicineUsage.beginDate);
        json.putOpt("enddate", medicineUsage.endDate);
        json.putOpt("specifications_id", medicineUsage.specificationsId);
        json.putOpt("rate_id", medicineUsage.usageRateId);
        json.putOpt("rate_others", medicineUsage.usageRateOther);
        json.putOpt("rateonce_id", medicineUsage.usageOnceId);
        json.putOpt("rateonce_others", medicineUsage.usageOnceOther);
        json.putOpt("takeway", medicineUsage.takeWay);
        json.putOpt("takewayname", medicineUsage.takeWayName);
        json.putOpt("drug_batches", medicineUsage.drugBatches);
        return json;
    }

    /**
     * 更新指定用药
     */
    public int update(MedicineUsage item) {
        //先检测是否存在
        ArrayList<MedicineUsage> items = loadList();
        // Uses the same matching as delete. A local-id match fills in the server id before toJson
        // runs, so the sync record carries it.
        MedicineUsage found = null;
        for (MedicineUsage u : items) {
            if (item.usageId > 0) {
                if (u.usageId == item.usageId)
                {   found = u;
                    break;
                }
            } else if (u.remark.equals(item.remark)) {
                item.usageId = u.usageId;
                found = u;
                break;
            }
        }

        //加入同步列表
        int ret = applyChange(item, 1);
        if (ret < 0)
            return ret;

        // An item not found is inserted at the front, so update also works as add. A found item is
        // replaced at its position.
        if (found==null) {
            items.add(0, item);
        } else
            items.set(items.indexOf(found), item);

        return saveList(items);
    }

    /**
     * 保存了药物使用信息的本地文件可以被删除了
     */
    public static void deleteStoredFile()
    {   Context ctx = App.getAppContext();
        // Removes only the local list; the sync list is left as is.
        File file = new File(ctx.getDir("Rmd", Context.MODE_PRIVATE), "usermedicinelist.xml");
        if (file.exists())
            file.delete();
    }
}
