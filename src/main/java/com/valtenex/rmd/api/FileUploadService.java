package com.valtenex.rmd.api;

import app.core.framework.request.BaseService;
import app.core.framework.request.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.response.UploadFileRequest;

/**
 * The service for uploading file
 *
 */
public class FileUploadService extends BaseService {
    ApiClient client = null;
    public FileUploadService() {
        client = new ApiClient(new UploadFileRequest());
    }

    public void sendDefault(){
        send(96);
    }

    public void uploadFile(RequestCallback callback, String file_content, String file_type, String file_suffix) {
        // Uses request code 96. file_content is a local image path, not file data;
        // FileUploadRequest re-encodes that image as JPEG.
        request(96, callback, new FileUploadRequest(this), new String[]{file_content, file_type , file_suffix});
    }
}
