/*
 * Builds OkHttp requests for the account server and wraps each one in an RxJava Observable. Every
 * public method names a path relative to the base and hands it to post or get. post turns a body
 * into JSON, and get adds a ts query parameter. Both pass a Request.Builder to call, which runs
 * the request synchronously inside fromCallable and maps the JSON reply into a CommonResponse of
 * the requested type. One OkHttpClient, built in the constructor, serves every call, and its
 * second interceptor reads the token and authorization from GM for each request.
 */
package com.priretia.mvvmhabit.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priretia.mvvmhabit.entity.TokenEntity;
import com.priretia.mvvmhabit.entity.TokenTmpEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.store.CommonResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account server's HTTP API at one address. Each method returns the request unsent: it goes out when
 * subscribed to (BaseVM.addRequest does), with the signed-in token. Bodies are JSON; every answer is
 * {"code", "msg", "data"}, and an answer that does not come (no connection, an HTTP error) is an error.
 */
public class MyRepository {
    /**
     * Every POST body goes out with this type, UTF-8 encoded.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * A Gson instance is thread-safe, so this one serves both body serialization and data mapping.
     */
    private static final Gson GSON = new Gson();

    private final HttpUrl base;
    private final OkHttpClient client;

    public MyRepository(String baseUrl) {
        // HttpUrl.resolve drops a last path segment that does not end in a slash. With a base path
        // of "/api", "user/info" would resolve to "/user/info"; adding the slash gives
        // "/api/user/info". A malformed URL throws IllegalArgumentException here.
        base = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        // A connect or read timeout ends the call with an IOException, which the Observable emits
        // as an error.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new BaseInterceptor())
                .addInterceptor(chain -> {
                    // Application interceptors run in the order they are added, so BaseInterceptor
                    // sees each request before these headers are set.
                    Request.Builder request = chain.request().newBuilder();
                    // Read on every request, so a changed token applies to the next call without
                    // rebuilding the client; a null value leaves the header out.
                    String token = GM.getToken();
                    if (token != null) {
                        request.header("token", token);
                    }
                    String authorization = GM.getAuthorization();
                    if (authorization != null) {
                        request.header("Authorization", authorization);
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }

    /**
     * With Object.class, Gson turns any data into maps, lists, strings, doubles or booleans.
     */
    public Observable<CommonResponse<Object>> sendLoginCaptcha(String phone) {
        return post("captcha/login/phone", Collections.singletonMap("phone", phone), Object.class);
    }

    public Observable<CommonResponse<Object>> sendEmailLoginCaptcha(String email) {
        return post("captcha/login/email", Collections.singletonMap("email", email), Object.class);
    }

    public Observable<CommonResponse<TokenEntity>> phoneLoginByCaptcha(Map<String, Object> params) {
        return post("login/phone/captcha", params, TokenEntity.class);
    }

    public Observable<CommonResponse<TokenEntity>> emailLoginByCaptcha(Map<String, Object> params) {
        return post("login/email/captcha", params, TokenEntity.class);
    }

    public Observable<CommonResponse<TokenEntity>> phoneLoginByPassword(Map<String, Object> params) {
        return post("login/phone/password", params, TokenEntity.class);
    }

    public Observable<CommonResponse<TokenEntity>> emailLoginByPassword(Map<String, Object> params) {
        return post("login/email/password", params, TokenEntity.class);
    }

    /**
     * Sent as GET user/info?ts=123 for a timestamp of 123.
     */
    public Observable<CommonResponse<UserInfoEntity>> getUserInfoByToken(long timestamp) {
        return get("user/info", timestamp, UserInfoEntity.class);
    }

    /** Signs in again with a saved account's token: the profile, as getUserInfoByToken. */
    public Observable<CommonResponse<UserInfoEntity>> getUserInfoByTokenLogin(long timestamp) {
        return get("user/token-login", timestamp, UserInfoEntity.class);
    }

    public Observable<CommonResponse<TokenTmpEntity>> loginWxCode(String code) {
        return post("login/wechat", Collections.singletonMap("code", code), TokenTmpEntity.class);
    }

    public Observable<CommonResponse<Object>> sendPhoneChagePWCaptcha(String phone) {
        return post("captcha/password/phone", Collections.singletonMap("phone", phone), Object.class);
    }

    public Observable<CommonResponse<Object>> sendEmailChangePWCaptcha(String email) {
        return post("captcha/password/email", Collections.singletonMap("email", email), Object.class);
    }

    /** account (phone or email), captcha, password. */
    public Observable<CommonResponse<TokenEntity>> updatePasswordByCaptcha(Map<String, Object> params) {
        return post("password/captcha", params, TokenEntity.class);
    }

    /** tmpToken, phone, loginType: sends a code to the phone that a WeChat sign-in binds. */
    public Observable<CommonResponse<Object>> sendPhoneBindAcc(Map<String, Object> params) {
        return post("captcha/bind/phone", params, Object.class);
    }

    /** tmpToken, loginType, phone, verifyCode. */
    public Observable<CommonResponse<TokenEntity>> registerPhoneBind(Map<String, Object> params) {
        return post("bind/phone", params, TokenEntity.class);
    }

    public Observable<CommonResponse<Object>> sendRegisterCaptcha(String phone) {
        return post("captcha/register/phone", Collections.singletonMap("phone", phone), Object.class);
    }

    public Observable<CommonResponse<Object>> sendEmailRegisterCaptcha(String email) {
        return post("captcha/register/email", Collections.singletonMap("email", email), Object.class);
    }

    /** phone or email, captcha, password: a new account, signed in. */
    public Observable<CommonResponse<TokenEntity>> register(Map<String, Object> params) {
        return post("register", params, TokenEntity.class);
    }

    /** password: sets the signed-in account's password. */
    public Observable<CommonResponse<Object>> setPassword(Map<String, Object> params) {
        return post("password/set", params, Object.class);
    }

    public Observable<CommonResponse<Object>> eventReport(Map<String, Object> params) {
        return post("event/report", params, Object.class);
    }

    private <T> Observable<CommonResponse<T>> post(String path, Object body, Class<T> type) {
        // Gson serializes the body, so singletonMap("phone", "x") goes out as {"phone":"x"} and a
        // params map as one JSON object.
        return call(new Request.Builder().url(base.resolve(path)).post(RequestBody.create(GSON.toJson(body), JSON)), type);
    }

    private <T> Observable<CommonResponse<T>> get(String path, long timestamp, Class<T> type) {
        HttpUrl url = base.resolve(path).newBuilder().addQueryParameter("ts", String.valueOf(timestamp)).build();
        return call(new Request.Builder().url(url), type);
    }

    private <T> Observable<CommonResponse<T>> call(Request.Builder request, Class<T> type) {
        // fromCallable defers the blocking execute until subscription and runs it on the
        // subscribing thread. Subscribing twice sends the request twice, and the builder is built
        // anew each time.
        return Observable.fromCallable(() -> {
            // try-with-resources closes the response and its body on every path, including the
            // throws below.
            try (Response response = client.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status is an error and the body is not read; a 404, for example,
                    // becomes IOException("HTTP 404").
                    throw new IOException("HTTP " + response.code());
                }
                // A reply that is not a JSON object makes parsing or getAsJsonObject throw, and
                // that also reaches the subscriber as an error.
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                JsonElement data = json.get("data");
                // A missing or null "data" leaves data null without calling Gson, so answers
                // without data still parse.
                return new CommonResponse<>(text(json, "code"), text(json, "msg"),
                        data == null || data.isJsonNull() ? null : GSON.fromJson(data, type));
            }
        });
    }

    /**
     * Reads a field as text. An absent field or JSON null gives null, a number such as 0 gives
     * "0", and an object or array throws.
     */
    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
