/*
 * Parses one medicine usage entry from JSON: the drug, its dates, the chosen specification, the
 * dosing frequency and the single dose, with each choice held as a name, an id and a free-text
 * other value, plus the way it is taken.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药情况
 */
public class MedicineUsage implements Serializable {

    public int usageId;
    public int medicineId;

    public String commonName;
    public String name;
    public String beginDate;
    public String endDate;

    public String specificationsName;
    public int specificationsId;
    public String drugBatches;

    public String usageRateName;
    public int usageRateId;
    public String usageRateOther;

    public String usageOnceName;
    public int usageOnceId;
    public String usageOnceOther;

    public int takeWay;
    public String takeWayName;

    /**
     * remark and status are not read by fromJson and keep null and 0 until they are set directly.
     */
    public String remark;

    public int status;


    public static MedicineUsage fromJson(JSONObject jsonObject) throws JSONException {
        MedicineUsage usage = new MedicineUsage();

        // All seventeen keys read here are required; a missing one throws JSONException.
        usage.usageId = jsonObject.getInt("id");
        usage.medicineId = jsonObject.getInt("medicine_id");
        usage.commonName = jsonObject.getString("commonname");
        usage.name = jsonObject.getString("name");
        // Dates stay as the strings sent, with no parsing and no check that begin comes before
        // end.
        usage.beginDate = jsonObject.getString("begindate");
        usage.endDate = jsonObject.getString("enddate");
        usage.specificationsName = jsonObject.getString("specificationsname");
        usage.specificationsId = jsonObject.getInt("specifications_id");
        usage.drugBatches = jsonObject.getString("drug_batches");
        usage.usageRateName = jsonObject.getString("useratename");
        usage.usageRateId = jsonObject.getInt("userate_id");
        usage.usageRateOther = jsonObject.getString("userate_others");
        usage.usageOnceName = jsonObject.getString("userateoncename");
        usage.usageOnceId = jsonObject.getInt("userateonce_id");
        usage.usageOnceOther = jsonObject.getString("userateonce_others");
        usage.takeWay = jsonObject.getInt("takeway");
        usage.takeWayName = jsonObject.getString("takewayname");

        return usage;
    }

    /**
     * Only usageId has a setter; other fields are written through the public fields.
     */
    public void setUsageId(int usageId) {
        this.usageId = usageId;
    }
}
