/*
 * Carries a patient's basic profile between three forms: the server's JSON through fromJson, the
 * app's stored settings through AppStatus in saveToPreferences and fromPreferences, and JSON array
 * strings for the disease and treatment lists through diseasesToJson and hospitalsToJson. The save
 * and load methods touch the same fields in the same order, so a field added to one must be added
 * to the other to survive a round trip. fromJson falls back to defaults for the int fields sex,
 * isonjob and user_mode when they arrive as empty strings.
 */
package com.valtenex.rmd.model;

import android.text.TextUtils;

import com.valtenex.rmd.util.AppStatus;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者基本资料
 */
public class PatientProfile implements Serializable {

    public int patientId;
    public String name;
    public String mobile;
    public int sex;
    public String birthday;
    public int onJob;
    public String location;
    public String locationName;
    public int userMode;

    public String headImage;
    /**
     * fromJson fills it with Disease objects; diseasesToJson takes any list and casts each element to
     * Disease.
     */
    public ArrayList<Disease> diseases;

	public String idCard;      // 身份证
    public String education;        // 学历
    public String occupation;       // 职业
    public String homeIncome;       // 家庭收入
    public String careCost;         // 护理费用
    public String treatStatus;      // 就诊状态
    /**
     * fromJson fills it with HospitalDoctor objects; hospitalsToJson takes any list and casts each
     * element to HospitalDoctor.
     */
    public ArrayList<HospitalDoctor> treatRecords;      // 接诊医院

    public String diagnosisTime;       // 诊断时间


    /**
     * 将基本资料保存到AppStatus
     * @param patient 基本资料
     */
    public static void saveToPreferences(PatientProfile patient) {
        // 基本资料
        AppStatus.setUserId(patient.patientId);
        // patient must be non-null; each field is passed to AppStatus as is, null strings
        // included.
        AppStatus.setUserName(patient.name);
        AppStatus.setPhoneNo(patient.mobile);
        AppStatus.setGender(patient.sex);
        AppStatus.setBirthdate(patient.birthday);
        AppStatus.setIsOnJob(patient.onJob);
        AppStatus.setLocation(patient.location);
        AppStatus.setLocationName(patient.locationName);
        AppStatus.setUserMode(patient.userMode);
        AppStatus.setUserHeadImg(patient.headImage);

        // 患病情况
        AppStatus.saveUserDiseaseList(patient.diseases);

        // The extended profile fields follow the basic ones; the treatment list is saved as a
        // whole list, like the disease list above.
        AppStatus.setIdcard(patient.idCard);
        AppStatus.setEducation(patient.education);
        AppStatus.setOccupation(patient.occupation);
        AppStatus.setHomeIncome(patient.homeIncome);
        AppStatus.setCareCost(patient.careCost);
        AppStatus.setTreatStatus(patient.treatStatus);
        AppStatus.saveTreatRecordList(patient.treatRecords);
        AppStatus.setPatientDiagnosisTime(patient.diagnosisTime);
    }


    /**
     * 从AppStatus读出基本资料
     * @return 基本资料
     */
    public static PatientProfile fromPreferences() {
        // Builds a fresh object on each call; every field comes from AppStatus, none from the
        // network.
        PatientProfile patient = new PatientProfile();

        // 基本资料
        patient.patientId = AppStatus.getUserId();
        patient.name = AppStatus.getUserName();
        patient.mobile = AppStatus.getPhoneNo();
        patient.sex = AppStatus.getGender();
        patient.birthday = AppStatus.getBirthdate();
        patient.onJob = AppStatus.getIsOnJob();
        patient.location = AppStatus.getLocation();
        patient.locationName = AppStatus.getLocationName();
        patient.userMode = AppStatus.getUserMode();
        patient.headImage = AppStatus.getUserHeadImg();

        // 患病情况
        patient.diseases = AppStatus.getUserDiseaseList();

        // Reads the extended fields in the same order that saveToPreferences writes them.
        patient.idCard = AppStatus.getIdcard();
        patient.education = AppStatus.getEducation();
        patient.occupation = AppStatus.getOccupation();
        patient.homeIncome = AppStatus.getHomeIncome();
        patient.careCost = AppStatus.getCareCost();
        patient.treatStatus = AppStatus.getTreatStatus();
        patient.treatRecords = AppStatus.getTreatRecordList();
        patient.diagnosisTime = AppStatus.getPatientDiagnosisTime();

        return patient;
	}


    /**
     * 从Json对象生成PatientProfile对象
     * @param jsonObject Json对象
     * @return PatientProfile对象
     * @throws org.json.JSONException
     */
    public static PatientProfile fromJson(JSONObject jsonObject) throws JSONException {
		PatientProfile patient = new PatientProfile();

        // Every scalar key read below is required, even the ones with defaults, because getString
        // on a missing key throws JSONException.
        patient.patientId = jsonObject.getInt("id");
        patient.name = jsonObject.getString("name");
        patient.mobile = jsonObject.getString("mpno");
        // An empty sex string falls back to 1; a non-empty one is read again with getInt, so "2"
        // gives 2, while a non-numeric string such as "x" throws JSONException.
        if (!TextUtils.isEmpty(jsonObject.getString("sex"))) {
            patient.sex = jsonObject.getInt("sex");
        }
        else {
            patient.sex = 1;
        }
        patient.birthday = jsonObject.getString("birthday");
        // Same empty-string fallback as sex, but the default here is 0.
        if (!TextUtils.isEmpty(jsonObject.getString("isonjob"))) {
            patient.onJob = jsonObject.getInt("isonjob");
        }
        else {
            patient.onJob = 0;
        }
        patient.location = jsonObject.getString("location");
        patient.locationName = jsonObject.getString("location_name");
        // user_mode also defaults to 0 when its string is empty.
        if (!TextUtils.isEmpty(jsonObject.getString("user_mode"))) {
            patient.userMode = jsonObject.getInt("user_mode");
        }
        else {
            patient.userMode = 0;
        }

        patient.headImage = jsonObject.getString("user_headimg");

        // 疾病
        patient.diseases = new ArrayList<Disease>();
        // Disease entries come from disease_simple_list through Disease.fromJson; the list is
        // empty, not null, when the key is absent.
        if (jsonObject.has("disease_simple_list")) {
            JSONArray array = jsonObject.getJSONArray("disease_simple_list");
            int length = array.length();
            for (int i = 0; i < length; i ++) {
                JSONObject obj = array.getJSONObject(i);
                Disease disease = Disease.fromJson(obj);
                patient.diseases.add(disease);
            }
        }

        // The key is spelled IDCard with that capitalization; the other extended keys are
        // lower-case with underscores.
        patient.idCard = jsonObject.getString("IDCard");
        patient.education = jsonObject.getString("education");
        patient.occupation = jsonObject.getString("occupation");
        patient.homeIncome = jsonObject.getString("home_income");
        patient.careCost = jsonObject.getString("care_cost");
        patient.treatStatus = jsonObject.getString("treat_status");

        // 医院医生
        patient.treatRecords = new ArrayList<HospitalDoctor>();
        // Treatment records come from treat_record through HospitalDoctor.fromJson and keep the
        // array order.
        if (jsonObject.has("treat_record")) {
            JSONArray array = jsonObject.getJSONArray("treat_record");
            int length = array.length();
            for (int i = 0; i < length; i ++) {
                JSONObject obj = array.getJSONObject(i);
                HospitalDoctor hospitalDoctor = HospitalDoctor.fromJson(obj);
                patient.treatRecords.add(hospitalDoctor);
            }
        }

        patient.diagnosisTime = jsonObject.getString("patient_diagnosis_time");


		return patient;
	}

    /**
     * Serializes a disease list to a JSON array string with disease_id, disease_name, disease_type
     * and other_disease_name for each element; null input gives "[]". The parameter is raw, so
     * every element must be a Disease, or the cast in the loop throws ClassCastException.
     */
    public static String diseasesToJson(ArrayList diseases) {
        JSONArray array = new JSONArray();
        if (diseases != null) {
            for (Disease disease : (ArrayList<Disease>) diseases) {
                JSONObject obj = new JSONObject();
                try {
                    // putOpt skips a key whose value is null, so a null field leaves its key out
                    // of that element's object.
                    obj.putOpt("disease_id", disease.diseaseId);
                    obj.putOpt("disease_name", disease.diseaseName);
                    obj.putOpt("disease_type", disease.diseaseType);
                    obj.putOpt("other_disease_name", disease.otherDiseaseName);
                }
                catch (JSONException e) {
                    // A failure while filling one object is only printed, and that object is still
                    // appended, so the array keeps one entry per input element.
                    e.printStackTrace();
                }
                array.put(obj);
            }
        }
        return array.toString();
    }

    /**
     * Same shape as diseasesToJson but for HospitalDoctor lists, writing the four keys hosp_id,
     * other_hosp_name, dr_id and other_dr_name; null input gives "[]".
     */
    public static String hospitalsToJson(ArrayList hospitals) {
        JSONArray array = new JSONArray();
        if (hospitals != null) {
            for (HospitalDoctor doctor : (ArrayList<HospitalDoctor>) hospitals) {
                JSONObject obj = new JSONObject();
                try {
                    obj.putOpt("hosp_id", doctor.hospitalId);
                    // putOpt omits the key of a null name, while HospitalDoctor.fromJson requires
                    // all four keys when it reads them.
                    obj.putOpt("other_hosp_name", doctor.otherHospitalName);
                    obj.putOpt("dr_id", doctor.doctorId);
                    obj.putOpt("other_dr_name", doctor.otherDoctorName);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(obj);
            }
        }
        return array.toString();
    }

}
