/*
 * Keeps the app's persisted settings and user profile in one private preferences store, through
 * static getters and setters that each map a fixed key onto PrefsStore. Strings are written
 * through putString, which stores null or empty as "", and the lists of resource versions,
 * treatment records and diseases are kept as JSON array text under one key each and rebuilt on
 * read. Every getter passes its own default to PrefsStore. resetAppStatus reads a fixed set of
 * values, clears the store, then writes that set back: the term id, resource versions, the two
 * modes, the fourteen string guide flags and the refresh prompt.
 */
package com.valtenex.rmd.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.App;
import com.valtenex.rmd.model.Disease;
import com.valtenex.rmd.model.HospitalDoctor;
import com.valtenex.rmd.model.UpdateStatus;

/**
 * Holds no instance state; every member is static and works on the shared prefs field, so callers
 * use the class directly.
 */
public class AppStatus {

	/**
	 * Built once, when the class is first initialised, from App.getAppContext(); every accessor
	 * below reads and writes this one store, so the key strings are its whole schema and two
	 * methods that used the same key would share one value.
	 */
	private final static PrefsStore prefs = new PrefsStore(App.getAppContext(), "SP_AppStatus", Context.MODE_PRIVATE);
	
	/**
	 * The generic accessors; the typed ones below go through them rather than through prefs, so
	 * every string write takes the empty-to-"" rule in putString.
	 */
	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		prefs.putInt(key, value);
	}

	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void putString(String key, String value) {
		// TextUtils.isEmpty is true for null and for a zero-length value, so setUserName(null) and
		// setUserName("") both store "". Because the string getters also default to "", a cleared
		// value and one never set read back the same.
		if (TextUtils.isEmpty(value)) {
			value = "";
		}
		prefs.putString(key, value);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs.putBoolean(key, value);
	}

	/**
	 * 将TermID存储到Preference中
	 */
	public static void setTermId(String termId) {
		// The term id is one of the values resetAppStatus reads first and writes back, so it
		// survives a reset.
		putString("term_id", termId);
	}
	
	/**
	 * 从Preference中获取TermID
	 */
	public static String getTermId() {
		return getString("term_id", "");
	}
	
	/**
	 * 将需要获取更新资源版本存储到Preference中
	 */
	public static void saveResourceVersionList(ArrayList<UpdateStatus> resourceVersionList) {
		// Each save replaces the whole previous list under resource_version_list; an empty input
		// list stores "[]".
		try {
			JSONArray resourceVersionArray = new JSONArray();
            for (UpdateStatus resourceVersion : resourceVersionList) {
                JSONObject jsonObject = new JSONObject();
                // putOpt leaves a key out when its value is null, so an entry whose lastUpdateTime
                // is null is saved without last_update_time.
                jsonObject.putOpt("type", resourceVersion.type);
                jsonObject.putOpt("last_update_time", resourceVersion.lastUpdateTime);
                
                resourceVersionArray.put(jsonObject);
            }
	        // The text is written only after every entry has been built, so a JSONException skips
	        // the write and the list saved before stays in place.
	        putString("resource_version_list", resourceVersionArray.toString());
        } catch (JSONException e) {
	        e.printStackTrace();
        }
	}

	/**
	 * 从Preference中获取需要获取更新资源版本列表
	 */
	public static ArrayList<UpdateStatus> getResourceVersionList() {
		ArrayList<UpdateStatus> resourceVersionList = new ArrayList<UpdateStatus>();
		
		try {
			// If the stored text does not parse as a JSON array, including when nothing was saved
			// and the default is used, the constructor throws and the empty list is returned.
			JSONArray resourceVersionArray = new JSONArray(getString("resource_version_list", ""));
        	int count = resourceVersionArray.length();
        	for (int i = 0; i < count; i++) {
	            JSONObject resourceVerionJson = resourceVersionArray.getJSONObject(i);
	            
	            UpdateStatus resourceVersion = new UpdateStatus();
	            // getInt and getString throw JSONException when their key is absent; the catch
	            // then ends reading, and the list keeps only the entries added before that point.
	            resourceVersion.type = resourceVerionJson.getInt("type");
	            resourceVersion.lastUpdateTime = resourceVerionJson.getString("last_update_time");
	            
	            resourceVersionList.add(resourceVersion);
            }
        } catch (JSONException e) {
	        e.printStackTrace();
        }
		
		// Never null; callers get an empty list when nothing could be read.
		return resourceVersionList;
	}
	
	/**
	 * 将数据上传方式存储到Preference中
	 */
	public static void setDataUploadMode(int dataUploadMode) {
		// Carried over by resetAppStatus, like the show-evaluate mode below.
		putInt("dataupload_mode", dataUploadMode);
	}
	
	/**
	 * 从Preference中获取数据上传方式
	 */
	public static int getDataUploadMode() {
		return getInt("dataupload_mode", 0);
	}
	
	/**
	 * 将评估显示方式存储到Preference中
	 */
	public static void setShowEvaluateMode(int showEvaluateMode) {
		putInt("showevaluate_mode", showEvaluateMode);
	}
	
	/**
	 * 从Preference中获取评估显示方式
	 */
	public static int getShowEvaluateMode() {
		// Defaults to 1, unlike the other int getters here, which default to 0; an unset mode
		// reads 1.
		return getInt("showevaluate_mode", 1);
	}
	
	/**
	 * 将用户ID存储到Preference中
	 */
	public static void setUserId(int userId) {
		putInt("user_id", userId);
	}
	
	/**
	 * 从Preference中获取用户ID
	 */
	public static int getUserId() {
		// The user id is not carried over by resetAppStatus, so after a reset this returns its
		// default 0.
		return getInt("user_id", 0);
	}
	
	/**
	 * 将用户模式存储到Preference中
	 */
	public static void setUserMode(int userMode) {
		putInt("user_mode", userMode);
	}
	
	/**
	 * 从Preference中获取用户模式
	 */
	public static int getUserMode() {
		return getInt("user_mode", 0);
	}
	
	/**
	 * 将用户名称存储到Preference中
	 */
	public static void setUserName(String userName) {
		putString("user_name", userName);
	}
	
	/**
	 * 从Preference中获取用户名称
	 */
	public static String getUserName() {
		return getString("user_name", "");
	}
	
	/**
	 * 将头像url存储到Preference中
	 */
	public static void setUserHeadImg(String userHeadimg) {
		putString("user_headimg", userHeadimg);
	}
	
	/**
	 * 从Preference中获取头像URL
	 */
	public static String getUserHeadImg() {
		return getString("user_headimg", "");
	}
	
	/**
	 * 将手机号码存储到Preference中
	 */
	public static void setPhoneNo(String phoneNo) {
		putString("phoneno", phoneNo);
	}
	
	/**
	 * 从Preference中获取手机号码
	 */
	public static String getPhoneNo() {
		return getString("phoneno", "");
	}
	
	/**
	 * 将身份证号码存储到Preference中
	 */
	public static void setIdcard(String idCard) {
		putString("idcard", idCard);
	}
	
	/**
	 * 从Preference中获取身份证号码
	 */
	public static String getIdcard() {
		return getString("idcard", "");
	}
	
	/**
	 * 将性别存储到Preference中
	 */
	public static void setGender(int gender) {
		putInt("gender", gender);
	}
	
	/**
	 * 从Preference中获取性别
	 */
	public static int getGender() {
		return getInt("gender", 0);
	}
	
	/**
	 * 将出生日期存储到Preference中
	 */
	public static void setBirthdate(String birthDate) {
		putString("birthdate", birthDate);
	}
	
	/**
	 * 从Preference中获取出生日期
	 */
	public static String getBirthdate() {
		return getString("birthdate", "");
	}
	
	/**
	 * 将文化程度存储到Preference中
	 */
	public static void setEducation(String education) {
		putString("education", education);
	}
	
	/**
	 * 从Preference中获取文化程度
	 */
	public static String getEducation() {
		return getString("education", "");
	}
	
	/**
	 * 将退休标志存入Preference中
	 */
	public static void setIsOnJob(int isOnJob) {
		putInt("isonjob", isOnJob);
	}
	
	/**
	 * 从Preference中获取退休标志
	 */
	public static int getIsOnJob() {
		return getInt("isonjob", 0);
	}
	
	/**
	 * 将现居住地存储到Preference中
	 */
	public static void setLocation(String location) {
		putString("location", location);
	}
	
	/**
	 * 从Preference中获取现居住地
	 */
	public static String getLocation() {
		return getString("location", "");
	}
	
	/**
	 * 将现居住地的名称存储到Preference中
	 */
	public static void setLocationName(String locationName) {
		putString("location_name", locationName);
	}
	
	/**
	 * 从Preference中获取现居住地的名称
	 */
	public static String getLocationName() {
		return getString("location_name", "");
	}
	
	/**
	 * 将确诊时间存储到Preference中
	 */
	public static void setPatientDiagnosisTime(String patientDiagnosisTime) {
		putString("patient_diagnosis_time", patientDiagnosisTime);
	}
	
	/**
	 * 从Preference中获取确诊时间
	 */
	public static String getPatientDiagnosisTime() {
		return getString("patient_diagnosis_time", "");
	}
	
	/**
	 * 将职业存储到Preference中
	 */
	public static void setOccupation(String occupation) {
		putString("occupation", occupation);
	}
	
	/**
	 * 从Preference中获取职业
	 */
	public static String getOccupation() {
		return getString("occupation", "");
	}
	
	/**
	 * 将家庭收入存储到Preference中
	 */
	public static void setHomeIncome(String homeIncome) {
		putString("home_income", homeIncome);
	}
	
	/**
	 * 从Preference中获取家庭收入
	 */
	public static String getHomeIncome() {
		return getString("home_income", "");
	}
	
	/**
	 * 将用药支出费用存储到Preference中
	 */
	public static void setCareCost(String careCost) {
		putString("care_cost", careCost);
	}
	
	/**
	 * 从Preference中获取用药支出费用
	 */
	public static String getCareCost() {
		return getString("care_cost", "");
	}
	
	/**
	 * 将治疗情况存储到Preference中
	 */
	public static void setTreatStatus(String treatStatus) {
		putString("treat_status", treatStatus);
	}
	
	/**
	 * 从Preference中获取治疗情况
	 */
	public static String getTreatStatus() {
		return getString("treat_status", "");
	}
	
	/**
	 * 将就诊记录存入Preference中
	 */
	public static void saveTreatRecordList(ArrayList<HospitalDoctor> treatRecordList) {
		try {
			JSONArray treatRecordArray = new JSONArray();
            for (HospitalDoctor hospitalDoctor : treatRecordList) {
                JSONObject jsonObject = new JSONObject();
                // These four keys are what HospitalDoctor.fromJson receives when the list is read,
                // so renaming one here changes what a saved record rebuilds into. putOpt drops
                // null fields, e.g. a record with no otherHospitalName is stored without
                // other_hosp_name.
                jsonObject.putOpt("hosp_id", hospitalDoctor.hospitalId);
                jsonObject.putOpt("other_hosp_name", hospitalDoctor.otherHospitalName);
                jsonObject.putOpt("dr_id", hospitalDoctor.doctorId);
                jsonObject.putOpt("other_dr_name", hospitalDoctor.otherDoctorName);
                
                treatRecordArray.put(jsonObject);
            }
	        // Replaces the whole saved list; a JSONException while building skips the write and
	        // keeps the old list.
	        putString("treat_record_list", treatRecordArray.toString());
        } catch (JSONException e) {
	        e.printStackTrace();
        }
	}
	
	/**
	 * 从Preference中获取就诊记录
	 */
	public static ArrayList<HospitalDoctor> getTreatRecordList() {
		ArrayList<HospitalDoctor> treatRecordList = new ArrayList<HospitalDoctor>();
		
		try {
			// Text that does not parse as an array, including the default when nothing was saved,
			// makes the constructor throw and yields the empty list.
			JSONArray treatRecordArray = new JSONArray(getString("treat_record_list", ""));
        	int count = treatRecordArray.length();
        	for (int i = 0; i < count; i++) {
	            // getJSONObject throws if an element is not an object; the catch then returns the
	            // records added so far.
	            JSONObject treatRecordJson = treatRecordArray.getJSONObject(i);
	            
	            treatRecordList.add(HospitalDoctor.fromJson(treatRecordJson));
            }
        } catch (JSONException e) {
	        e.printStackTrace();
        }
		
		return treatRecordList;
	}
	
	/**
	 * 将需要重置标志存入到Preference中
	 */
	public static void setNeedRefresh(boolean needRefresh) {
		// need_refresh and must_refresh are cleared by resetAppStatus and then read false, while
		// prompt_refresh is written back and survives.
		putBoolean("need_refresh", needRefresh);
	}
	
	/**
	 * 从Preference中获取需要重置标志
	 */
	public static boolean isNeedRefresh() {
		return getBoolean("need_refresh", false);
	}
	
	/**
	 * 将强制重置标志存入Preference中
	 */
	public static void setMustRefresh(boolean mustRefresh) {
		putBoolean("must_refresh", mustRefresh);
	}
	
	/**
	 * 从Preference中获取强制重置标志
	 */
	public static boolean isMustRefresh() {
		return getBoolean("must_refresh", false);
	}
	
	/**
	 * 将重置提醒存入Preference中
	 */
	public static void setPromptRefresh(String promptRefresh) {
		putString("prompt_refresh", promptRefresh);
	}
	
	/**
	 * 从Preference中获取重置提醒
	 */
	public static String getPromptRefresh() {
		return getString("prompt_refresh", "");
	}

	/**
	 * 将用药的最后更新时间存入Preference中
	 */
	public static void setLastUpdateMedicineDate(String lastUpdateMedicineDate) {
		putString("lastupdate_medicine_date", lastUpdateMedicineDate);
	}
	
	/**
	 * 从Preference中获取用药的最后更新时间
	 */
	public static String getLastUpdateMedicineDate() {
		return getString("lastupdate_medicine_date", "");
	}
	
	/**
	 * 将不良反应最后更新时间存入Preference中
	 */
	public static void setLastUpdateUntowardEffectDate(String lastUpdateUntowardEffectDate) {
		putString("lastupdate_untowardeffect_date", lastUpdateUntowardEffectDate);
	}
	
	/**
	 * 从Preference中获取不良反应的最后更新时间
	 */
	public static String getLastUpdateUntowardEffectDate() {
		return getString("lastupdate_untowardeffect_date", "");
	}
	
	/**
	 * 将复查报告最后更新时间存入Preference中
	 */
	public static void setLastUpdateCheckReportDate(String lastUpdateCheckReportDate) {
		putString("lastupdate_checkreport_date", lastUpdateCheckReportDate);
	}
	
	/**
	 * 从Preference中获取复查报告的最后更新时间
	 */
	public static String getLastUpdateCheckReportDate() {
		return getString("lastupdate_checkreport_date", "");
	}
	
	/**
	 * 将评估报告的最后更新时间存入Preference中
	 */
	public static void setLastUpdateEvaluateReportDate(String lastUpdateEvaluateReportDate) {
		putString("lastupdate_evaluatereport_date", lastUpdateEvaluateReportDate);
	}
	
	/**
	 * 从Preference中获取评估报告的最后更新时间
	 */
	public static String getLastUpdateEvaluateReportDate() {
		return getString("lastupdate_evaluatereport_date", "");
	}
	
	/**
	 * 将用户参与活动的最后弹出时间存入Preference中
	 */
	public static void setLastShowDateUserActivity(String lastShowDateUserActivity) {
		putString("lastshowdate_useractivity_date", lastShowDateUserActivity);
	}
	
	/**
	 * 从Preference中获取用户参与活动的最后弹出时间
	 */
	public static String getLastShowDateUserActivity() {
		return getString("lastshowdate_useractivity_date", "");
	}
	
	/**
	 * 将包含的疾病存入到Preference中
	 */
	public static void saveUserDiseaseList(ArrayList<Disease> userDiseaseList) {
		try {
			JSONArray userDiseaseArray = new JSONArray();
            for (Disease disease : userDiseaseList) {
                JSONObject jsonObject = new JSONObject();
                // Same layout as the treatment records: these keys are what Disease.fromJson
                // receives on read, and a null field is left out of its object by putOpt.
                jsonObject.putOpt("disease_id", disease.diseaseId);
                jsonObject.putOpt("disease_name", disease.diseaseName);
                jsonObject.putOpt("disease_type", disease.diseaseType);
                jsonObject.putOpt("other_disease_name", disease.otherDiseaseName);
                
                userDiseaseArray.put(jsonObject);
            }
	        putString("user_disease_list", userDiseaseArray.toString());
        } catch (JSONException e) {
	        e.printStackTrace();
        }
	}
	
	/**
	 * 从Preference中获取包含的疾病
	 */
	public static ArrayList<Disease> getUserDiseaseList() {
		ArrayList<Disease> userDiseaseList = new ArrayList<Disease>();
		
		try {
			// Unparseable or missing text gives an empty list; an element that is not an object
			// ends reading with the diseases added before it.
			JSONArray userDiseaseArray = new JSONArray(getString("user_disease_list", ""));
        	int count = userDiseaseArray.length();
        	for (int i = 0; i < count; i++) {
	            JSONObject userDiseaseJson = userDiseaseArray.getJSONObject(i);
	            
	            userDiseaseList.add(Disease.fromJson(userDiseaseJson));
            }
        } catch (JSONException e) {
	        e.printStackTrace();
        }
		
		return userDiseaseList;
	}

	/**
	 * 将最新版本号存入Preference中
	 */
	public static void setLastVersion(String lastVersion) {
		// last_version is not among the values resetAppStatus writes back, so it reads "" after a
		// reset.
		putString("last_version", lastVersion);
	}
	
	/**
	 * 从Preference中获取最新版本号
	 */
	public static String getLastVersion() {
		return getString("last_version", "");
	}
	
	/**
	 * 将引导标志存入Preference中
	 */
	public static void setShowGuideMain(String showGuide) {
		putString("isshowguide_main", showGuide);
	}
	
	/**
	 * 从Preference中获取引导标志
	 */
	public static String getShowGuideMain() {
		return getString("isshowguide_main", "");
	}
	
	/**
	 * 将切换医生引导标志存入Preference中
	 */
	public static void setShowGuideSwitchDoctor(String showGuide) {
		putString("isshowguide_switch_doctor", showGuide);
	}
	
	/**
	 * 从Preference中获取切换医生引导标志
	 */
	public static String getShowGuideSwitchDoctor() {
		return getString("isshowguide_switch_doctor", "");
	}
	
	/**
	 * 将搜索首次就诊医生引导标志存入Preference中
	 */
	public static void setShowGuideSearchDoctor(String showGuide) {
		putString("isshowguide_search_doctor", showGuide);
	}
	
	/**
	 * 从Preference中获取搜索首次就诊医生引导标志
	 */
	public static String getShowGuideSearchDoctor() {
		return getString("isshowguide_search_doctor", "");
	}
	
	/**
	 * 将关节引导标志存入Preference中
	 */
	public static void setShowGuideJoint(String showGuide) {
		putString("isshowguide_joint", showGuide);
	}
	
	/**
	 * 从Preference中获取关节引导标志
	 */
	public static String getShowGuideJoint() {
		return getString("isshowguide_joint", "");
	}
	
	/**
	 * 将数字引导标志存入Preference中
	 */
	public static void setShowGuideNumber(String showGuide) {
		putString("isshowguide_number", showGuide);
	}
	
	/**
	 * 从Preference中获取数字引导标志
	 */
	public static String getShowGuideNumber() {
		return getString("isshowguide_number", "");
	}
	
	/**
	 * 将DAS28自评引导标志存入Preference中
	 */
	public static void setShowGuideDas28SelfScore(String showGuide) {
		putString("isshowguide_das28_selfscore", showGuide);
	}
	
	/**
	 * 从Preference中获取DAS28自评引导标志
	 */
	public static String getShowGuideDas28SelfScore() {
		return getString("isshowguide_das28_selfscore", "");
	}
	
	/**
	 * 将评估报告引导标志存入Preference中
	 */
	public static void setShowGuideReport(String showGuide) {
		putString("isshowguide_report", showGuide);
	}
	
	/**
	 * 从Preference中获取评估报告引导标志
	 */
	public static String getShowGuideReport() {
		return getString("isshowguide_report", "");
	}
	
	/**
	 * 将指导建议引导标志存入Preference中
	 */
	public static void setShowGuideAdvice(String showGuide) {
		putString("isshowguide_advice", showGuide);
	}
	
	/**
	 * 从Preference中获取指导建议引导标志
	 */
	public static String getShowGuideAdvice() {
		return getString("isshowguide_advice", "");
	}
	
	/**
	 * 将专家咨询引导标志存入Preference中
	 */
	public static void setShowGuideConsult(String showGuide) {
		putString("isshowguide_consult", showGuide);
	}
	
	/**
	 * 从Preference中获取专家咨询引导标志
	 */
	public static String getShowGuideConsult() {
		return getString("isshowguide_consult", "");
	}
	
	/**
	 * 将发展动态引导标志存入Preference中
	 */
	public static void setShowGuideAction(String showGuide) {
		putString("isshowguide_action", showGuide);
	}
	
	/**
	 * 从Preference中获取发展动态引导标志
	 */
	public static String getShowGuideAction() {
		return getString("isshowguide_action", "");
	}
	
	/**
	 * 将新发展趋势引导标志存入Preference中
	 */
	public static void setShowGuideTrend(String showGuide) {
		putString("isshowguide_trend", showGuide);
	}
	
	/**
	 * 从Preference中获取新发展趋势引导标志
	 */
	public static String getShowGuideTrend() {
		return getString("isshowguide_trend", "");
	}
	
	/**
	 * 将ASDAS评分引导标志存入Preference中
	 */
	public static void setShowGuideAsdasRating(String showGuide) {
		putString("isshowguide_asdas_rating", showGuide);
	}
	
	/**
	 * 从Preference中获取ASDAS评分引导标志
	 */
	public static String getShowGuideAsdasRating() {
		return getString("isshowguide_asdas_rating", "");
	}
	
	/**
	 * 将MS滑动引导标志存入Preference中
	 */
	public static void setShowGuideMsSlider(String showGuide) {
		putString("isshowguide_ms_slider", showGuide);
	}
	
	/**
	 * 从Preference中获取MS滑动引导标志
	 */
	public static String getShowGuideMsSlider() {
		return getString("isshowguide_ms_slider", "");
	}
	
	/**
	 * 将ASDAS结果引导标志存入Preference中
	 */
	public static void setShowGuideAsdasResult(String showGuide) {
		putString("isshowguide_asdas_result", showGuide);
	}
	
	/**
	 * 从Preference中获取ASDAS结果引导标志
	 */
	public static String getShowGuideAsdasResult() {
		return getString("isshowguide_asdas_result", "");
	}
	
	/**
	 * 将参与活动引导标志存入Preference中
	 */
	public static void setShowGuideUserActivity(boolean showGuide) {
		// This guide flag is boolean, unlike the string guide flags above, and resetAppStatus does
		// not write it back, so it reads false after a reset.
		putBoolean("isshowguide_useractivity", showGuide);
	}
	
	/**
	 * 从Preference中获取参与活动引导标志
	 */
	public static boolean isShowGuideUserActivity() {
		return getBoolean("isshowguide_useractivity", false);
	}
	
	/**
	 * 将需要获取推送数据标志存入Preference中
	 */
	public static void setNeedGetPushData(boolean needGetPushData) {
		// None of the needgetpushdata keys, neither this flag nor its type, id, title or content,
		// are written back by resetAppStatus.
		putBoolean("needgetpushdata", needGetPushData);
	}
	
	/**
	 * 从Preference中获取推送数据标志
	 */
	public static boolean isNeedGetPushData() {
		return getBoolean("needgetpushdata", false);
	}
	
	/**
	 * 将需要获取推送数据类型存入Preference中
	 */
	public static void setNeedGetPushDataType(int needGetPushDataType) {
		putInt("needgetpushdata_type", needGetPushDataType);
	}
	
	/**
	 * 从Preference中获取推送数据类型
	 */
	public static int getNeedGetPushDataType() {
		return getInt("needgetpushdata_type", 0);
	}
	
	/**
	 * 将需要获取推送数据ID存入Preference中
	 */
	public static void setNeedGetPushDataId(int needGetPushDataId) {
		putInt("needgetpushdata_id", needGetPushDataId);
	}
	
	/**
	 * 从Preference中获取推送数据ID
	 */
	public static int getNeedGetPushDataId() {
		return getInt("needgetpushdata_id", 0);
	}
	
	/**
	 * 将需要获取推送数据标题存入Preference中
	 */
	public static void setNeedGetPushDataTitle(String needGetPushDataTitle) {
		putString("needgetpushdata_title", needGetPushDataTitle);
	}
	
	/**
	 * 从Preference中获取推送数据标题
	 */
	public static String getNeedGetPushDataTitle() {
		return getString("needgetpushdata_title", "");
	}
	
	/**
	 * 将需要获取推送数据内容存入Preference中
	 */
	public static void setNeedGetPushDataContent(String needGetPushDataContent) {
		putString("needgetpushdata_content", needGetPushDataContent);
	}
	
	/**
	 * 从Preference中获取推送数据内容
	 */
	public static String getNeedGetPushDataContent() {
		return getString("needgetpushdata_content", "");
	}
	
	/**
	 * 将下载路径存入Preference中
	 */
	public static void setDownloadPath(String downloadPath) {
		putString("download_path", downloadPath);
	}
	
	/**
	 * 从Preference中获取下载路径
	 */
	public static String getDownloadPath() {
		return getString("download_path", "");
	}
	
	/**
	 * 标识是否正在下载
	 */
	public static void setDownloding(boolean isDownloding) {
		// Not written back by resetAppStatus, so isDownloding reads its default false after a
		// reset.
		putBoolean("downloding", isDownloding);
	}
	
	/**
	 * 是否正在下载
	 */
	public static boolean isDownloding() {
		return getBoolean("downloding", false);
	}
	
	/**
	 * 将拍照路径存入Preference中
	 */
	public static void setPhotographPath(String photographPath) {
		putString("photograph_path", photographPath);
	}
	
	/**
	 * 从Preference中获取拍照路径
	 */
	public static String getPhotographPath() {
		return getString("photograph_path", "");
	}
	
	/**
	 * 重置APPStatus数据
	 */
	public static void resetAppStatus() {
		// Every value to keep is read before clearAll; a read moved below that call would get the
		// getter's default, and that default would then be written back in place of the real
		// value.
		String currTermId = getTermId();
		// The saved list is parsed and serialised again: text that fails to parse comes back as
		// the empty list and is then stored as "[]".
		ArrayList<UpdateStatus> resourceVersionList = getResourceVersionList();
		int dataUploadMode = getDataUploadMode();
		// A mode never set reads 1 here and is then stored as 1, so after a reset the key holds a
		// value even if it held none before.
		int showEvaluateMode = getShowEvaluateMode();
		
		// Only the fourteen string guide flags are kept; the boolean isshowguide_useractivity is
		// left out.
		String showGuideMain = getShowGuideMain();
		String showGuideSwitchDoctor = getShowGuideSwitchDoctor();
		String showGuideSearchDoctor = getShowGuideSearchDoctor();
		String showGuideJoint = getShowGuideJoint();
		String showGuideNumber = getShowGuideNumber();
		String showGuideDas28SelfScore = getShowGuideDas28SelfScore();
		String showGuideReport = getShowGuideReport();
		String showGuideAdvice = getShowGuideAdvice();
		String showGuideConsult = getShowGuideConsult();
		String showGuideAction = getShowGuideAction();
		String showGuideTrend = getShowGuideTrend();
		String showGuideAsdasRating = getShowGuideAsdasRating();
		String showGuideMsSlider = getShowGuideMsSlider();
		String showGuideAsdasResult = getShowGuideAsdasResult();
		
		
		// The refresh prompt is kept while the need and must refresh flags are not.
		String promptRefresh = getPromptRefresh();
		
		// Besides the values written back below, nothing is restored: the user profile, treatment
		// records, diseases, push data, download and photo paths, the last version and the
		// last-update dates are left cleared, and their getters return defaults such as 0 from
		// getUserId.
		prefs.clearAll();
		
		// Writes go back through the same setters, so each string passes through putString again
		// and a value that was absent is now stored as "".
		setTermId(currTermId);
		saveResourceVersionList(resourceVersionList);
		setDataUploadMode(dataUploadMode);
		setShowEvaluateMode(showEvaluateMode);
		
		setShowGuideMain(showGuideMain);
		setShowGuideSwitchDoctor(showGuideSwitchDoctor);
		setShowGuideSearchDoctor(showGuideSearchDoctor);
		setShowGuideJoint(showGuideJoint);
		setShowGuideNumber(showGuideNumber);
		setShowGuideDas28SelfScore(showGuideDas28SelfScore);
		setShowGuideReport(showGuideReport);
		setShowGuideAdvice(showGuideAdvice);
		setShowGuideConsult(showGuideConsult);
		setShowGuideAction(showGuideAction);
		setShowGuideTrend(showGuideTrend);
		setShowGuideAsdasRating(showGuideAsdasRating);
		setShowGuideMsSlider(showGuideMsSlider);
		setShowGuideAsdasResult(showGuideAsdasResult);
		
		setPromptRefresh(promptRefresh);
	}
}
