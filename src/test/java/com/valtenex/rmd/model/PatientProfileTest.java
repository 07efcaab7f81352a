package com.valtenex.rmd.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientProfileTest {

    @Test
    public void loginProfileIsKeptInPreferences() throws Exception {
        JSONObject user = new JSONObject("{\"id\":7,\"name\":\"张三\",\"mpno\":\"13800000000\",\"sex\":1,"
                + "\"birthday\":\"19800101\",\"isonjob\":1,\"location\":\"110101\",\"location_name\":\"北京市东城区\","
                + "\"user_mode\":1,\"user_headimg\":\"\",\"IDCard\":\"\",\"education\":\"1\",\"occupation\":\"2\","
                + "\"home_income\":\"3\",\"care_cost\":\"4\",\"treat_status\":\"1\",\"patient_diagnosis_time\":\"201001\","
                + "\"disease_simple_list\":[{\"disease_id\":2,\"disease_name\":\"类风湿关节炎\",\"disease_type\":\"1\","
                + "\"other_disease_name\":\"\"}],\"treat_record\":[]}");
        PatientProfile.saveToPreferences(PatientProfile.fromJson(user));

        PatientProfile back = PatientProfile.fromPreferences();
        assertEquals(7, back.patientId);
        assertEquals("张三", back.name);
        assertEquals("110101", back.location);
        assertEquals("1", back.treatStatus);
        ArrayList diseases = back.diseases;
        assertEquals(1, diseases.size());
        assertEquals("类风湿关节炎", ((Disease) diseases.get(0)).diseaseName);
    }
}
