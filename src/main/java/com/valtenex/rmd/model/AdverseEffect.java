/*
 * Turns one adverse-effect JSON object from the server into a Serializable AdverseEffect, pulling
 * in its pictures through EffectPicture.fromJson and its medicine links through
 * AdverseEffectLink.fromJson. The links also yield medicineIds, a comma-joined string of user
 * medicine ids. durationChoices supplies the fixed labels a user picks a duration from.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用药不良反应
 */
public class AdverseEffect  implements Serializable {

    public int effectId;
    public int effectTypeId;
    public String effectName;

    public String effectContent;
    public String beginDate;
    public int durationType;
    public String label;

    public ArrayList<EffectPicture> pictures;
    public ArrayList medicines;
    public ArrayList medicineLinks;
    public String medicineIds;


    /**
     * 从Json对象生成AdverseEffect对象
     * @param jsonObject Json对象
     * @return AdverseEffect对象
     * @throws org.json.JSONException
     */
    public static AdverseEffect fromJson(JSONObject jsonObject) throws JSONException {
        AdverseEffect effect = new AdverseEffect();

        // Each scalar key read here is required: a missing or unconvertible one makes fromJson
        // throw JSONException, and no object is returned.
        effect.effectId = jsonObject.getInt("id");
        effect.effectTypeId = jsonObject.getInt("untowardeffect_id");
        effect.effectName = jsonObject.getString("untowardeffect_name");

        effect.effectContent = jsonObject.getString("effect_content");
        effect.beginDate = jsonObject.getString("begindate");
        effect.durationType = jsonObject.getInt("durationtype");
        effect.effectName = jsonObject.getString("untowardeffect_name");

        // pictures is never null after parsing; without useruntowardeffectpiclist it stays an
        // empty list.
        effect.pictures = new ArrayList<EffectPicture>();
        if (jsonObject.has("useruntowardeffectpiclist")) {
            JSONArray array = jsonObject.getJSONArray("useruntowardeffectpiclist");
            int length = array.length();
            for (int i = 0; i < length; i ++) {
                JSONObject obj = array.getJSONObject(i);
                EffectPicture picture = EffectPicture.fromJson(obj);
                effect.pictures.add(picture);
            }
        }

        // This string survives only when usermedicine_list is absent, because the block below
        // overwrites medicineIds whenever that key is present.
        if (jsonObject.has("usermedicine_id_list")) {
            effect.medicineIds = jsonObject.getString("usermedicine_id_list");
        }

        effect.medicineLinks = new ArrayList<AdverseEffectLink>();
        if (jsonObject.has("usermedicine_list")) {
            JSONArray array = jsonObject.getJSONArray("usermedicine_list");
            int length = array.length();
            for (int i = 0; i < length; i ++) {
                JSONObject obj = array.getJSONObject(i);
                AdverseEffectLink link = AdverseEffectLink.fromJson(obj);
                effect.medicineLinks.add(link);
            }

            // Rebuilds medicineIds from the parsed links and replaces any value read above; an
            // empty usermedicine_list therefore gives an empty string.
            StringBuffer ids = new StringBuffer();
            ids.append("");

            if (effect.medicineLinks!=null && effect.medicineLinks.size()>0) {
                for (Object object : effect.medicineLinks) {
                    AdverseEffectLink link = (AdverseEffectLink) object;
                    ids.append(link.userMedicineId);
                    ids.append(",");
                }
                // Drops the trailing comma: links with user medicine ids 4 and 9 build "4,9,", the
                // last comma sits at index 3, and deleting it leaves "4,9".
                int lastIndex = ids.lastIndexOf(",", ids.length());
                if (lastIndex > 0) {
                    ids.deleteCharAt(lastIndex);
                }
            }

            effect.medicineIds = String.valueOf(ids);
        }

        return effect;
    }


    /**
     * Builds a new list on every call, so a caller may change it freely; the seven labels run in
     * order from about one day to more than one month.
     */
    public static ArrayList durationChoices() {
        ArrayList list = new ArrayList();
        list.add("约1天");
        list.add("约3天");
        list.add("约1周");
        list.add("约2周");
        list.add("约3周");
        list.add("约1个月");
        list.add("1个月以上");

        return list;
    }


    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }
}
