/*
 * Saves an untoward effect report with up to four pictures. Eleven plain fields and a medicine id
 * list go into the form. Each non-empty picture path from the owner's toPathList is re-encoded as
 * JPEG into the private "Rmd" directory and attached with its key. A fixed check_mode is added,
 * and everything is posted through the EffectSaveApi owner's client with postWithFiles.
 */
package com.valtenex.rmd.api;

import android.content.Context;
import android.text.TextUtils;
import frame.base.net.exception.RequestException;
import base.app.net.exception.ResponseParseException;
import framework.lib.core.task.TaskWorker;
import app.core.App;
import app.core.BitmapUtils;
import com.valtenex.rmd.response.SetUserUntowardEffectRequest;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The request that saves an untoward effect with up to four pictures
 *
 */
class UntowardEffectRequest implements TaskWorker {

    /**
     * Supplies the client and toPathList, which turns part[15] into picture paths.
     */
    final EffectSaveApi owner;

    UntowardEffectRequest(EffectSaveApi base) {
        owner = base;
    }


    public SetUserUntowardEffectRequest buildUntowardEffect(String ...part)throws RequestException{
        // Layout of part: 0 to 10 plain fields, 11 to 14 keys for picture slots 1 to 4, 15 the
        // path list, and 16 the medicine id list.
        HashMap<String, String> opts = new HashMap<String, String>();
        opts.put("actid", part[0]);
        opts.put("version", part[1]);
        opts.put("ts", part[2]);
        opts.put("vkey", part[3]);
        opts.put("user_id", part[4]);
        opts.put("useruntowardeffect_id", part[5]);
        opts.put("untowardeffect_id", part[6]);
        opts.put("effect_content", part[7]);
        opts.put("begindate", part[8]);
        opts.put("durationtype", part[9]);
        opts.put("delpicidlist", part[10]);

        ArrayList<String> list = owner.toPathList(part[15]);
        // Put before the loop, so it is in the form even when no pictures are sent.
        opts.put("usermedicine_id_list", part[16]);
        HashMap<String, String> files = new HashMap<String, String>();
        // picture slots are filled in order, empty paths are skipped
        int idx = 0;
        // Empty paths are skipped without moving idx, so slots pack: paths ["a.jpg", "", "b.jpg"]
        // give pic1 from a.jpg with part[11] and pic2 from b.jpg with part[12].
        for (String path : list) {

            if (TextUtils.isEmpty(path)) {
                continue;
            }

            // The copies are named pic1 to pic4 under the directory's path.
            String name = App.getAppContext().getDir("Rmd", Context.MODE_PRIVATE) + "/pic" + (idx + 1);
            try {
                BitmapUtils.saveJpeg(BitmapUtils.decodeFile(path), name);
            } catch (IOException e) {
                e.printStackTrace();
                // A picture that fails to re-encode aborts the request as ResponseParseException
                // before the post.
                throw new ResponseParseException();
            }

            // Unlike CheckReportSubmitRequest, slots here carry only a key and no type field; an
            // idx beyond 3 matches no case, so later pictures are not attached.
            switch(idx) {
                case 0:
                    opts.put("pic1_key", part[11]);
                    files.put("pic1", name);
                    break;
                case 1:
                    opts.put("pic2_key", part[12]);
                    files.put("pic2", name);
                    break;
                case 2:
                    opts.put("pic3_key", part[13]);
                    files.put("pic3", name);
                    break;
                case 3:
                    opts.put("pic4_key", part[14]);
                    files.put("pic4", name);
                    break;
            }

            idx++;
        }
        // Added after the loop and independent of part.
        opts.put("check_mode", "2");


        // An empty path list posts the form alone, with an empty file map.
        return (SetUserUntowardEffectRequest)owner.client.postWithFiles(opts, files);
    }

    @Override
    public Object execute(Object... param) throws RequestException {
        return buildUntowardEffect((String[])param);
    }
}
