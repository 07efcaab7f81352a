/*
 * Parses one link between a user's adverse-effect record and a user medicine;
 * AdverseEffect.fromJson builds one per usermedicine_list entry and joins their userMedicineId
 * values into medicineIds.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不良事件相应的药物链接
 */
public class AdverseEffectLink implements Serializable {

    public int linkId;
    public int userEffectId;
    public int userMedicineId;


    /**
     * 从Json对象生成AdverseEffectLink对象
     * @param jsonObject Json对象
     * @throws org.json.JSONException
     */
    public static AdverseEffectLink fromJson(JSONObject jsonObject) throws JSONException {
        AdverseEffectLink link = new AdverseEffectLink();

        // All three keys are required; a missing one throws JSONException.
        link.linkId = jsonObject.getInt("id");
        link.userMedicineId = jsonObject.getInt("user_medicine_id");
        link.userEffectId = jsonObject.getInt("user_untowardeffect_id");

        return link;
    }
}
