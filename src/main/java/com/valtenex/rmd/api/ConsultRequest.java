/*
 * Sends a patient's consultation. Text fields go in the form, and up to four pictures plus an
 * optional voice file are attached for a post through ConsultService's client. Pictures are first
 * re-encoded as JPEG into the private "Rmd" directory; the voice path is attached as given.
 */
package com.valtenex.rmd.api;

import android.content.Context;
import android.text.TextUtils;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import app.core.App;
import app.core.BitmapUtils;
import com.valtenex.rmd.response.UserConsultRequest;
import java.io.IOException;
import java.util.HashMap;

/**
 * The request of patient consultion
 *
 */
class ConsultRequest implements TaskWorker {

    final ConsultService owner;

    ConsultRequest(ConsultService base) {
        owner = base;
    }

    /**
     * Send consultion request
     */
    public UserConsultRequest buildConsult(String ...part)throws RequestException{
        // part order from ConsultService.consult: 0 user, 1 doctor, 2 content, 3 to 6 pictures, 7
        // voice path, and 8, which is sent as voicename.
        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("user_id", part[0]);
        opts.put("doctor_id", part[1]);
        opts.put("content", part[2]);
        opts.put("voicename", part[8]);

        HashMap<String, String> files = new HashMap<String, String>();
        // part[3] to part[6] hold the picture paths
        for(int idx = 1; idx <= 4; idx++) {
            // Slots are fixed by position, not packed: with only part[4] set, idx is 2, and the
            // sole file goes out as pic2 with pic1 absent.
            if (TextUtils.isEmpty(part[2+idx])) {
                continue;
            }

            // String.valueOf(idx) gives the slot digit, so part[3] is copied to pic1 and part[6]
            // to pic4.
            String name = App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE) + "/pic" + String.valueOf(idx);
            try {
                BitmapUtils.saveJpeg(BitmapUtils.decodeFile(part[2+idx]), name);
            } catch (IOException e) {
                e.printStackTrace();
                // Any picture that fails to re-encode aborts the consult with
                // ResponseParseException; nothing is posted.
                throw new ResponseParseException();
            }

            files.put("pic" + String.valueOf(idx), name);
        }

        if (!TextUtils.isEmpty(part[7])) {
            // The voice file is attached by its original path, without a copy.
            files.put("voice", part[7]);
        }


        return (UserConsultRequest)owner.client.postWithFiles(opts, files);
    }

    @Override
    public Object execute(Object... param) throws RequestException {

        return buildConsult((String[])param);
    }
}
