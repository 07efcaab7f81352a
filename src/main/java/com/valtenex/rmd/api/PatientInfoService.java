/*
 * Saves a PatientProfile as task 29. It flattens the profile into sixteen strings for
 * PatientInfoRequest and can cancel the task by the same id.
 */
package com.valtenex.rmd.api;

import frame.base.net.task.AsyncRequest;
import net.http.request.callback.RequestCallback;
import com.valtenex.rmd.client.ApiClient;
import com.valtenex.rmd.model.PatientProfile;
import com.valtenex.rmd.response.SetUserInfoRequest;

/**
 * Service for saving patient information
 *
 */
public class PatientInfoService extends AsyncRequest {
    ApiClient client = null;
    public PatientInfoService() {
        client = new ApiClient(new SetUserInfoRequest());
    }

    public void cancelPending(){
        // Same id that savePatientInfo uses.
        cancelTask(29);
    }

    public void savePatientInfo(RequestCallback callback, PatientProfile patientProfile){
        // Numeric fields pass through String.valueOf. diseases goes through
        // PatientProfile.diseasesToJson into index 7 and treatRecords through hospitalsToJson into
        // index 14, matching PatientInfoRequest's reads. A null profile throws
        // NullPointerException here.
        startTask(29, callback, new PatientInfoRequest(this),  new String[] {String.valueOf(patientProfile.patientId), patientProfile.name,
                patientProfile.birthday, String.valueOf(patientProfile.sex), String.valueOf(patientProfile.onJob), patientProfile.location,
                String.valueOf(patientProfile.userMode), PatientProfile.diseasesToJson(patientProfile.diseases), patientProfile.idCard,
                patientProfile.education, patientProfile.occupation, patientProfile.homeIncome, patientProfile.careCost, patientProfile.treatStatus,
                PatientProfile.hospitalsToJson(patientProfile.treatRecords), patientProfile.diagnosisTime});
    }
}
