/*
 * Turns seventeen caller strings and a fixed check_mode into one form for saving a medicine entry,
 * and sends it through the client of its MedicineApi owner. execute forwards the task's string
 * array to buildMedicine.
 */
package com.valtenex.rmd.api;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;
import framework.lib.core.task.TaskWorker;
import com.valtenex.rmd.response.SetUserMedicineRequest;
import java.util.HashMap;

/**
 * The report request of medicine entry
 *
 */
class MedicineRequest implements TaskWorker {

    final MedicineApi owner;

    MedicineRequest(MedicineApi base) {
        owner = base;
    }


    /**
     * part needs seventeen elements, index 0 to 16, in the order of the puts below; fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public SetUserMedicineRequest buildMedicine(String ...part)throws NetworkException, RequestException{
        HashMap<String, String> opts = new HashMap<String, String>();


        // The first four are actid, version, ts and vkey, the same leading fields
        // CheckReportRequest sends.
        opts.put("actid", part[0]);
        opts.put("version", part[1]);
        opts.put("ts", part[2]);
        opts.put("vkey", part[3]);
        opts.put("user_id", part[4]);
        opts.put("usermedicine_id", part[5]);
        opts.put("medicine_id", part[6]);
        opts.put("begindate", part[7]);
        opts.put("enddate", part[8]);
        opts.put("specifications_id", part[9]);
        opts.put("rate_id", part[10]);
        // The rate and once-rate entries each come as an id plus an "others" value, taken from the
        // adjacent indices 10 to 13.
        opts.put("rate_others", part[11]);
        opts.put("rateonce_id", part[12]);
        opts.put("rateonce_others", part[13]);
        opts.put("takeway", part[14]);
        opts.put("takewayname", part[15]);
        opts.put("drug_batches", part[16]);
        // Set after the caller's values and independent of part.
        opts.put("check_mode", "2");


        return (SetUserMedicineRequest)owner.client.request(opts, false, false);
    }

    @Override
    public Object execute(Object... param) throws NetworkException, RequestException {
        return buildMedicine((String[])param);
    }
}
