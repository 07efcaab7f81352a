package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserUntowardEffectRequest;
import frame.base.net.task.AsyncRequest;
import java.util.ArrayList;
import java.util.Arrays;
import net.http.request.callback.RequestCallback;

/**
 * Sends a queued untoward effect with up to four pictures and the signing values stored when it
 * was queued.
 */
public class EffectSaveApi extends AsyncRequest {
    ApiClient client = null;

    public EffectSaveApi() {
        client = new ApiClient(new SetUserUntowardEffectRequest());
    }

    /**
     * The picture keys follow the pictures in order; the paths travel as one comma-separated
     * string that toPathList splits again.
     */
    public void submit(RequestCallback callback, String actid, String version, String ts, String vkey, String userId,
            String userUntowardEffectId, String untowardEffectId, String content, String beginDate, String durationType,
            String delPicIdList, String pic1, String pic2, String pic3, String pic4, ArrayList<String> picKeys,
            String userMedicineIdList) {
        startTask(56, callback, new UntowardEffectRequest(this), new String[]{actid, version, ts, vkey, userId,
                userUntowardEffectId, untowardEffectId, content, beginDate, durationType, delPicIdList,
                keyAt(picKeys, 0), keyAt(picKeys, 1), keyAt(picKeys, 2), keyAt(picKeys, 3),
                pic1 + "," + pic2 + "," + pic3 + "," + pic4, userMedicineIdList});
    }

    ArrayList<String> toPathList(String paths) {
        return new ArrayList<String>(Arrays.asList(paths.split(",", -1)));
    }

    private static String keyAt(ArrayList<String> keys, int index) {
        return index < keys.size() ? keys.get(index) : "";
    }
}
