/*
 * Posts a check report together with up to four pictures. Each non-empty picture path is decoded,
 * re-encoded as JPEG into the app's private "Rmd" directory, and attached as a file next to its
 * type and key fields. The request goes out through the owning CheckReportApi's client with
 * postWithFiles.
 */
package com.valtenex.rmd.api;

import android.content.Context;
import android.text.TextUtils;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import app.core.App;
import app.core.BitmapUtils;
import com.valtenex.rmd.response.SetUserCheckReportPicRequest;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The report request for pictures
 *
 */
class CheckReportSubmitRequest implements TaskWorker {

    /**
     * Provides both the client and toPathList, which turns part[14] into the list of picture
     * paths.
     */
    final CheckReportApi owner;

    CheckReportSubmitRequest(CheckReportApi base) {
        owner = base;
    }

    /**
     * Send report request with up to four pictures
     */
    public SetUserCheckReportPicRequest buildCheckReportSubmit(String ...part)throws RequestException{
        // Layout of part: 0 to 5 plain fields, 6 to 9 types and 10 to 13 keys for slots 1 to 4,
        // and 14 the path list string.
        HashMap<String, String> opts = new HashMap<String, String>();

        opts.put("actid", part[0]);
        opts.put("version", part[1]);
        opts.put("ts", part[2]);
        opts.put("vkey", part[3]);
        opts.put("user_id", part[4]);
        opts.put("usercheckreport_id", part[5]);

        ArrayList<String> list = owner.toPathList(part[14]);
        HashMap<String, String> files = new HashMap<String, String>();
        // picture slots are filled in order, empty paths are skipped
        int idx = 0;
        // idx counts only pictures actually attached, so slots stay packed. With paths ["",
        // "a.jpg", "b.jpg"], a.jpg becomes pic1 with part[6] and part[10], b.jpg becomes pic2 with
        // part[7] and part[11], and no pic3 or pic4 fields are sent.
        for (String path : list) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            // getDir returns the directory File, whose string form is its path; the copy is named
            // pic1 to pic4 after its slot.
            String name = App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE) + "/pic" + (idx + 1);
            try {
                // A picture that cannot be re-encoded aborts the whole request as
                // ResponseParseException before anything is posted; the stack trace is only
                // printed.
                BitmapUtils.saveJpeg(BitmapUtils.decodeFile(path), name);
            } catch (IOException e) {
                e.printStackTrace();
                throw new ResponseParseException();
            }

            // Only idx 0 to 3 have cases, so paths after the fourth non-empty one are not
            // attached.
            switch(idx) {
                case 0:
                    opts.put("pic1type", part[6]);
                    opts.put("pic1_key", part[10]);
                    files.put("pic1", name);
                    break;
                case 1:
                    opts.put("pic2type", part[7]);
                    opts.put("pic2_key", part[11]);
                    files.put("pic2", name);
                    break;
                case 2:
                    opts.put("pic3type", part[8]);
                    opts.put("pic3_key", part[12]);
                    files.put("pic3", name);
                    break;
                case 3:
                    opts.put("pic4type", part[9]);
                    opts.put("pic4_key", part[13]);
                    files.put("pic4", name);
                    break;
            }

            idx++;
        }


        // Form fields and the file map go in one post; an empty path list sends just the six plain
        // fields.
        return (SetUserCheckReportPicRequest)owner.client.postWithFiles(opts, files);
    }

    @Override
    public Object execute(Object... param) throws RequestException {
        return buildCheckReportSubmit((String[])param);
    }

}
