package com.valtenex.rmd.api;

import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.SetUserMedicineRequest;
import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;

/**
 * Sends a queued medicine entry with the signing values stored when it was queued.
 */
public class MedicineApi extends AsyncRequest {
    ApiClient client = null;

    public MedicineApi() {
        client = new ApiClient(new SetUserMedicineRequest());
    }

    public void submit(RequestCallback callback, String... part) {
        // Seventeen strings in the order MedicineRequest reads them.
        startTask(41, callback, new MedicineRequest(this), part);
    }
}
