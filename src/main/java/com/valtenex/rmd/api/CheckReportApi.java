package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserCheckReportPicRequest;
import frame.base.net.task.AsyncRequest;
import java.util.ArrayList;
import java.util.Arrays;
import net.http.request.callback.RequestCallback;

/**
 * Sends the pictures of a queued check report with the signing values stored when it was queued.
 */
public class CheckReportApi extends AsyncRequest {
    ApiClient client = null;

    public CheckReportApi() {
        client = new ApiClient(new SetUserCheckReportPicRequest());
    }

    /**
     * The picture types and keys follow the pictures in order; the paths travel as one
     * comma-separated string that toPathList splits again.
     */
    public void submit(RequestCallback callback, String actid, String version, String ts, String vkey, String userId,
            String userCheckReportId, String type1, String type2, String type3, String type4,
            String pic1, String pic2, String pic3, String pic4, ArrayList<String> picKeys) {
        startTask(52, callback, new CheckReportSubmitRequest(this), new String[]{actid, version, ts, vkey, userId,
                userCheckReportId, type1, type2, type3, type4,
                keyAt(picKeys, 0), keyAt(picKeys, 1), keyAt(picKeys, 2), keyAt(picKeys, 3),
                pic1 + "," + pic2 + "," + pic3 + "," + pic4});
    }

    ArrayList<String> toPathList(String paths) {
        return new ArrayList<String>(Arrays.asList(paths.split(",", -1)));
    }

    private static String keyAt(ArrayList<String> keys, int index) {
        return index < keys.size() ? keys.get(index) : "";
    }
}
