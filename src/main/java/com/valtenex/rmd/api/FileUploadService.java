/*
 * Starts and cancels the upload task under id 96; each uploadFile call makes a new
 * FileUploadRequest around this service's client.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UploadFileRequest;

/**
 * The service for uploading file
 *
 */
public class FileUploadService extends AsyncRequest {
    ApiClient client = null;
    public FileUploadService() {
        client = new ApiClient(new UploadFileRequest());
    }

    public void cancelPending(){
        // Same id that uploadFile uses.
        cancelTask(96);
    }

    public void uploadFile(RequestCallback callback, String file_content, String file_type, String file_suffix) {
        // file_content here is the path of the local picture that the worker re-encodes.
        startTask(96, callback, new FileUploadRequest(this), new String[]{file_content, file_type , file_suffix});
    }
}
