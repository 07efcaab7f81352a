/*
 * Parses one picture attached to an adverse effect; AdverseEffect.fromJson calls it for each
 * useruntowardeffectpiclist entry.
 */
package com.valtenex.rmd.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不良事件下的图片
 */
public class EffectPicture implements Serializable {

    public int pictureId;
    public String path;
    public String note;
    public String label;


    /**
     * 从Json对象生成EffectPicture对象
     * @param jsonObject Json对象
     * @return EffectPicture对象
     * @throws org.json.JSONException
     */
    public static EffectPicture fromJson(JSONObject jsonObject) throws JSONException {
        EffectPicture picture = new EffectPicture();

        // Only id and pic are read, so note and label remain null after parsing.
        picture.pictureId = jsonObject.getInt("id");
        picture.path = jsonObject.getString("pic");

        return picture;
    }

}
