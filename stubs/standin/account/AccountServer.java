// Stand-in for the account server (a sign-in service these machines lack): see the class comment below.
package standin.account;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the account server, a sign-in service these machines lack: plain HTTP on 127.0.0.1 answering
 * the requests of com.priretia.mvvmhabit.data.MyRepository, with accounts, captchas and sessions kept in memory.
 * Every answer is {"code", "msg", "data"}: code "200" on success, else one of the business codes below.
 * Captchas go nowhere: {@link #lastCaptcha(String)} reads the last one issued to an account, as its phone
 * or mailbox would show it.
 */
public final class AccountServer implements Closeable {
    public static final String OK = "200";
    public static final String BAD_REQUEST = "400100000";
    public static final String TOKEN_INVALID = "400100001";
    public static final String WRONG_CAPTCHA = "400100102";
    public static final String NO_ACCOUNT = "400100103";
    public static final String ACCOUNT_EXISTS = "400100218";
    public static final String PHONE_BOUND = "400100219";
    public static final String WRONG_PASSWORD = "400100401";
    public static final String NO_PASSWORD = "400105101";

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** By phone ("+86 13800000000") or email. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    /** WeChat sign-ins waiting for a phone: temporary token to WeChat user. */
    private final Map<String, String> wechatWaiting = new HashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private int nextUserId = 10001;

    private static final class Account {
        final String appUserId;
        final long regTime = System.currentTimeMillis();
        String password;
        String wechat;

        Account(String appUserId) {
            this.appUserId = appUserId;
        }
    }

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's account client at this server (NPC's settings, test and release alike). */
    public AccountServer pointAppHere() {
        System.setProperty("account.url", url());
        System.setProperty("account.release.url", url());
        return this;
    }

    /** Adds an account with a password, as if it had registered. */
    public synchronized void addAccount(String account, String password) {
        create(account).password = password;
    }

    public synchronized String lastCaptcha(String account) {
        return captchas.get(account);
    }

    /** The event reports received, oldest first. */
    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    @Override
    public void close() {
        server.stop(0);
        for (String key : new String[] {"account.url", "account.release.url"}) {
            if (url().equals(System.getProperty(key))) {
                System.clearProperty(key);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                body = json.getAsJsonObject();
            }
        }
        Map<String, Object> answer;
        synchronized (this) {
            answer = route(exchange.getRequestURI().getPath(), body, exchange.getRequestHeaders().getFirst("token"));
        }
        byte[] bytes = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> route(String path, JsonObject body, String token) {
        String account = text(body, "phone") != null ? text(body, "phone") : text(body, "email");
        if (path.startsWith("/captcha/")) {
            if (account == null) {
                return error(BAD_REQUEST, "phone or email is required");
            }
            if (path.equals("/captcha/bind/phone")) {
                if (!wechatWaiting.containsKey(text(body, "tmpToken"))) {
                    return error(TOKEN_INVALID, "sign-in expired");
                }
                if (accounts.containsKey(account) && accounts.get(account).wechat != null) {
                    return error(PHONE_BOUND, "this phone is bound to another account");
                }
            }
            captchas.put(account, String.format("%06d", random.nextInt(1_000_000)));
            return ok(null);
        }
        switch (path) {
            case "/login/phone/captcha":
            case "/login/email/captcha":
                if (!takeCaptcha(account, text(body, "captcha"))) {
                    return error(WRONG_CAPTCHA, "wrong verification code");
                }
                return ok(session(accounts.containsKey(account) ? accounts.get(account) : create(account)));
            case "/login/phone/password":
            case "/login/email/password": {
                Account a = accounts.get(account);
                if (a == null) {
                    return error(NO_ACCOUNT, "account not found");
                }
                if (a.password == null) {
                    return error(NO_PASSWORD, "no password set for this account");
                }
                return a.password.equals(text(body, "password")) ? ok(session(a)) : error(WRONG_PASSWORD, "wrong account or password");
            }
            case "/password/captcha": {
                Account a = accounts.get(text(body, "account"));
                if (a == null) {
                    return error(NO_ACCOUNT, "account not found");
                }
                if (text(body, "password") == null) {
                    return error(BAD_REQUEST, "password is required");
                }
                if (!takeCaptcha(text(body, "account"), text(body, "captcha"))) {
                    return error(WRONG_CAPTCHA, "wrong verification code");
                }
                a.password = text(body, "password");
                return ok(session(a));
            }
            case "/password/set": {
                Account a = token == null ? null : sessions.get(token);
                if (a == null) {
                    return error(TOKEN_INVALID, "please sign in again");
                }
                if (text(body, "password") == null) {
                    return error(BAD_REQUEST, "password is required");
                }
                a.password = text(body, "password");
                return ok(null);
            }
            case "/register":
                if (account == null || text(body, "password") == null) {
                    return error(BAD_REQUEST, "account and password are required");
                }
                if (accounts.containsKey(account)) {
                    return error(ACCOUNT_EXISTS, "account already registered");
                }
                if (!takeCaptcha(account, text(body, "captcha"))) {
                    return error(WRONG_CAPTCHA, "wrong verification code");
                }
                Account created = create(account);
                created.password = text(body, "password");
                return ok(session(created));
            case "/login/wechat":
                return wechatLogin(text(body, "code"));
            case "/bind/phone": {
                String wechat = wechatWaiting.get(text(body, "tmpToken"));
                if (wechat == null) {
                    return error(TOKEN_INVALID, "sign-in expired");
                }
                Account a = accounts.get(account);
                if (a != null && a.wechat != null) {
                    return error(PHONE_BOUND, "this phone is bound to another account");
                }
                if (!takeCaptcha(account, text(body, "verifyCode"))) {
                    return error(WRONG_CAPTCHA, "wrong verification code");
                }
                a = a != null ? a : create(account);
                a.wechat = wechat;
                wechatWaiting.remove(text(body, "tmpToken"));
                return ok(session(a));
            }
            case "/user/info":
            case "/user/token-login": {
                Account a = token == null ? null : sessions.get(token);
                return a == null ? error(TOKEN_INVALID, "please sign in again") : ok(userInfo(a));
            }
            case "/event/report":
                events.add(new LinkedHashMap<String, Object>(GSON.fromJson(body, Map.class)));
                return ok(null);
            default:
                return null;
        }
    }

    private Map<String, Object> wechatLogin(String code) {
        if (code == null) {
            return error(BAD_REQUEST, "code is required");
        }
        String wechat = "wechat:" + code;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loginType", 1);
        for (Account a : accounts.values()) {
            if (wechat.equals(a.wechat)) {
                data.put("tokenType", 0);
                data.put("sessionResponseDTO", session(a));
                return ok(data);
            }
        }
        String tmpToken = UUID.randomUUID().toString();
        wechatWaiting.put(tmpToken, wechat);
        data.put("tokenType", 1);
        data.put("tmpToken", tmpToken);
        return ok(data);
    }

    private Account create(String account) {
        Account a = new Account(String.valueOf(nextUserId++));
        accounts.put(account, a);
        return a;
    }

    private boolean takeCaptcha(String account, String code) {
        if (account == null || code == null || !code.equals(captchas.get(account))) {
            return false;
        }
        captchas.remove(account);
        return true;
    }

    private Map<String, Object> session(Account a) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("hasPassword", a.password != null ? 1 : 0);
        return data;
    }

    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appUserID", a.appUserId);
        data.put("unionUserID", "U" + a.appUserId);
        data.put("nickName", "user" + a.appUserId);
        data.put("avatar", "");
        data.put("sex", 0);
        data.put("birthday", "");
        data.put("regTime", a.regTime);
        return data;
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", OK);
        answer.put("msg", "success");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> error(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }
}
