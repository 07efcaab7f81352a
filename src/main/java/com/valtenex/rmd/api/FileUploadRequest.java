/*
 * Uploads one picture. It decodes the file at the given path, re-encodes it as JPEG into the
 * private "Rmd" directory, and posts that copy with its type and suffix through
 * FileUploadService's client.
 */
package com.valtenex.rmd.api;

import android.content.Context;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import app.core.App;
import app.core.BitmapUtils;
import com.valtenex.rmd.response.UploadFileRequest;
import java.io.IOException;
import java.util.HashMap;

/**
 * The request of uploading file
 *
 */
class FileUploadRequest implements TaskWorker {

    final FileUploadService owner;

    FileUploadRequest(FileUploadService base) {
        owner = base;
    }

    /**
     * The request to upload file
     */
    public UploadFileRequest buildFileUpload(String... param) throws RequestException{
        // param[0] is the source path, param[1] the file type and param[2] the suffix, as
        // uploadFile orders them.
        HashMap<String, String> opts = new HashMap<String, String>();

        HashMap<String, String> files = new HashMap<String, String>();

        // A single fixed name "pic" with no slot number, so every upload writes to the same path.
        String name = App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE) + "/pic";
        try {
            BitmapUtils.saveJpeg(BitmapUtils.decodeFile(param[0]), name);
        } catch (IOException e) {
            e.printStackTrace();
            // A decode or write failure aborts the upload as ResponseParseException; no post is
            // made.
            throw new ResponseParseException();
        }

        // The posted file_content is the re-encoded copy, not the original path.
        files.put("file_content", name);
        opts.put("file_type", param[1]);
        opts.put("file_suffix", param[2]);
        return (UploadFileRequest)owner.client.postWithFiles(opts, files);
    }

    @Override
    public Object execute(Object... param) throws RequestException {
        return buildFileUpload((String[])param);
    }

}
