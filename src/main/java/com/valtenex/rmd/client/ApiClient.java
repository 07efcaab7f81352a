package com.valtenex.rmd.client;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valtenex.rmd.cache.CacheDbHelper;
import com.valtenex.rmd.model.Option;

import frame.base.net.exception.NetworkException;
import frame.base.net.exception.RequestException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends one request and parses the answer with the Option the client was built with. A plain
 * request POSTs the query that BaseUrlRequest builds (params and signing, as they are) as an
 * application/x-www-form-urlencoded body to the action URL. A request with files POSTs
 * multipart/form-data to the action URL with the signing in its query. When the system property
 * rmd.server is set (e.g. "http://127.0.0.1:41234"), it replaces the scheme and host of the URL.
 */
public class ApiClient extends BaseUrlRequest {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String BOUNDARY = "----RmdFormBoundary7MA4YWxkTrZu0gW";

    public ApiClient(Option config) {
        super(config);
    }

    /**
     * With cache, an answer stored under the display URL less than config.getId() seconds ago is
     * parsed without a request, and a new answer that parses is stored. A negative getId() (the
     * dictionaries' -1) keeps a stored answer in use at any age, also with no network, until
     * ResourceLoader drops the cache. The last flag is unused.
     */
    public Option request(Map params, boolean cache, boolean flag) throws NetworkException, RequestException {
        String key;
        String query;
        synchronized (this) {
            buildUrl(new HashMap(params));
            key = displayUrl;
            query = fullUrl.substring(baseUrl.length());
        }
        if (cache) {
            String cached = readCache(key);
            if (cached != null) {
                return config.setLabel(cached);
            }
        }
        String body = send(baseUrl, "application/x-www-form-urlencoded; charset=UTF-8", query.getBytes(UTF8));
        Option result = config.setLabel(body);
        if (cache) {
            writeCache(key, body);
        }
        return result;
    }

    /**
     * Each field is a form part; each file is a part named by its key, with the file's name. A
     * network failure is reported as a RequestException.
     */
    public Option postWithFiles(Map fields, Map files) throws RequestException {
        String url;
        synchronized (this) {
            buildUrl(null);
            url = fullUrl;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Iterator it = fields.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry field = (Map.Entry) it.next();
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes(UTF8));
            }
            for (Iterator it = files.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry file = (Map.Entry) it.next();
                File f = new File((String) file.getValue());
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
                InputStream in = new FileInputStream(f);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(UTF8));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(UTF8));
            return config.setLabel(send(url, "multipart/form-data; boundary=" + BOUNDARY, out.toByteArray()));
        } catch (IOException e) {
            throw (RequestException) new RequestException(e.toString()).initCause(e);
        } catch (NetworkException e) {
            throw (RequestException) new RequestException(e.getCause().toString()).initCause(e);
        }
    }

    /**
     * POSTs the body and returns the answer as UTF-8 text. An answer other than 200 is a
     * RequestException.
     */
    private String send(String url, String contentType, byte[] body) throws NetworkException, RequestException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            if (timeoutMs > 0) {
                conn.setConnectTimeout((int) timeoutMs);
                conn.setReadTimeout((int) timeoutMs);
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new RequestException("HTTP " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try {
                copy(in, answer);
            } finally {
                in.close();
            }
            return new String(answer.toByteArray(), UTF8);
        } catch (IOException e) {
            throw new NetworkException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Replaces the scheme and host with the rmd.server property, when set (also for the pages the
     * app opens in a web view).
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("rmd.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        return server + url.substring(url.indexOf('/', url.indexOf("://") + 3));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private String readCache(String key) {
        CacheDbHelper helper = new CacheDbHelper();
        try {
            Cursor cursor = helper.getReadableDatabase().query("tb_cache", new String[]{"value", "create_time"},
                    "key = ?", new String[]{key}, null, null, "create_time DESC", "1");
            try {
                if (cursor.moveToFirst() && (config.getId() < 0 || System.currentTimeMillis() - cursor.getLong(1) < config.getId() * 1000L)) {
                    return new String(cursor.getBlob(0), UTF8);
                }
                return null;
            } finally {
                cursor.close();
            }
        } finally {
            helper.close();
        }
    }

    private void writeCache(String key, String value) {
        CacheDbHelper helper = new CacheDbHelper();
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete("tb_cache", "key = ?", new String[]{key});
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("create_time", System.currentTimeMillis());
            values.put("value", value.getBytes(UTF8));
            db.insert("tb_cache", null, values);
        } finally {
            helper.close();
        }
    }
}
