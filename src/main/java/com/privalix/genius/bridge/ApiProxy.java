/*
 * Sends GET and JSON POST requests through one shared OkHttp client and returns the response body
 * as a string. Both methods add device-model and app-version headers to the caller's map, turn off
 * caching, and run the call synchronously. An HTTP 200 returns the body unchanged. Any other
 * status or any exception returns a JSON error string with code 500 instead.
 */
package com.privalix.genius.bridge;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.privalix.genius.lib.Utils;

import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiProxy {

    /**
     * Created lazily by getInstance, so every caller shares one instance and its client.
     */
    private static ApiProxy instance;
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    OkHttpClient client = new OkHttpClient();

    public static ApiProxy getInstance() {

        if (instance == null) instance = new ApiProxy();

        return instance;
    }

    String get(Activity activity, String url, Map<String, String> headers) {

        Log.w("ApiProxy", "get: " + url + " => " + headers.toString());

        // These headers are added after the log line, so the log shows only the caller's headers.
        // They are written into the caller's map, so that map must be mutable and keeps both
        // entries after the call.
        headers.put("X-DEVICE-TYPE", Build.MODEL);
        headers.put("X-APP-VERSION", Utils.get_version(activity));

        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .cacheControl(new CacheControl.Builder().noCache().build())
                .build();
        // execute() blocks the calling thread, and try-with-resources closes the response.
        try (Response response = client.newCall(request).execute()) {

            int code = response.code();
            String body = response.body().string();

            Log.e("ApiProxy", "get: " + code + " => " + body);

            // Only 200 counts as success; a 201 or 404, for example, falls through to the SERVER
            // ERROR reply.
            if (code == 200) return body;

        } catch (Exception error) {

            // Uses the same code/msg/data shape as the server-error reply below.
            return "{\"code\":500,\"msg\":\"" + escapeJson(error.getMessage()) + "\",\"data\":\"\"}";
        }

        return "{\"code\":500,\"msg\":\"SERVER ERROR\",\"data\":\"\"}";
    }

    String post(Activity activity, String url, String json, Map<String, String> headers) {

        Log.w("ApiProxy", "post: " + url + " => " + json + " => " + headers.toString());

        headers.put("X-DEVICE-TYPE", Build.MODEL);
        headers.put("X-APP-VERSION", Utils.get_version(activity));

        RequestBody body = RequestBody.create(JSON, json);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(Headers.of(headers))
                .cacheControl(new CacheControl.Builder().noCache().build())
                .build();

        try (Response response = client.newCall(request).execute()) {

            int code = response.code();
            String res = response.body().string();

            Log.e("ApiProxy", "post: " + code + " => " + res);

            if (code == 200) return res;

        } catch (Exception error) {

            return "{\"code\":500,\"msg\":\"" + escapeJson(error.getMessage()) + "\",\"data\":\"\"}";
        }

        return "{\"code\":500,\"msg\":\"SERVER ERROR\",\"data\":\"\"}";
    }

    // Keeps exception messages containing quotes or backslashes from breaking the JSON reply
    private static String escapeJson(String text) {

        // Backslashes are escaped first so the ones added for quotes aren't doubled: a"b becomes
        // a\"b. A null message becomes "null".
        return String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
