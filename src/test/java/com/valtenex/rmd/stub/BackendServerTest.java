// Test of the stand-in for the app's backend: a user registers, logs in and gets a stored medicine back.
package com.valtenex.rmd.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendServerTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String post(String action, String params) throws Exception {
        return AppTestBase.post(server, action, params);
    }

    private String send(String action, String body) throws Exception {
        return AppTestBase.send(server, action, body);
    }

    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(json);
        assertTrue(key + " in " + json, m.find());
        return m.group(1);
    }

    @Test
    public void registerLoginAndListAStoredMedicine() throws Exception {
        String phone = "13800138000";
        assertEquals("0", field(post("sendverifycode", "mpno=" + AppTestBase.secret(phone, "CHANGEME") + "&type=1"), "code"));
        String code = server.verifyCode(phone);
        assertNotNull(code);

        String wrong = post("register", "mpno=" + AppTestBase.secret(phone, "changeme") + "&name=张三&birthday=19800101000000&sex=1"
            + "&isonjob=0&password=" + AppTestBase.secret("secret1", "changeme") + "&verifycode=000000x&location=110100&device_type=2&device_code=");
        assertEquals("2003", field(wrong, "code"));
        String registered = post("register", "mpno=" + AppTestBase.secret(phone, "changeme") + "&name=张三&birthday=19800101000000&sex=1"
            + "&isonjob=0&password=" + AppTestBase.secret("secret1", "changeme") + "&verifycode=" + code + "&location=110100&device_type=2&device_code=");
        assertEquals("0", field(registered, "code"));

        String login = "mpno=" + AppTestBase.secret(phone, "YOUR_ENCRYPTION_KEY") + "&device_type=2&device_code=&password=";
        assertEquals("2002", field(post("userlogin", login + AppTestBase.secret("nope", "YOUR_ENCRYPTION_KEY")), "code"));
        String user = post("userlogin", login + AppTestBase.secret("secret1", "YOUR_ENCRYPTION_KEY"));
        assertEquals("0", field(user, "code"));
        assertEquals("张三", field(user, "name"));
        assertTrue(user.contains("\"useractionlist\":[]"));
        String userId = field(user, "id");

        String ts = AppUtils.currentTimestamp();
        String saved = post("setusermedicine", "user_id=" + userId + "&usermedicine_id=0&medicine_id=11&begindate=20240101000000"
            + "&enddate=&specifications_id=111&rate_id=1&rate_others=&rateonce_id=5&rateonce_others=&takeway=1&takewayname="
            + "&drug_batches=&check_mode=2&actid=ACT_ID_PLACEHOLDER&version=1.0&ts=" + ts + "&vkey=" + AppUtils.md5Sign(ts));
        String medicineId = field(saved, "usermedicine_id");

        String list = post("getusermedicinelist", "user_id=" + userId + "&name=&begindate=&enddate=&pageindex=1&pagesize=20"
            + "&pre_date=&rec_create_date=");
        assertEquals("1", field(list, "count"));
        assertEquals(medicineId, field(list, "id"));
        assertEquals("甲氨蝶呤片", field(list, "name"));
        assertEquals("每周一次", field(list, "useratename"));
        assertEquals("1001", field(send("getusermedicinelist", "user_id=" + userId + "&actid=EXAMPLE_ACTID&version=1.0&ts=" + ts
            + "&vkey=0"), "code"));
    }
}
