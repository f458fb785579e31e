package com.priretia.mvvmhabit.game;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;
import com.priretia.mvvmhabit.utils.SettingsKt;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The signed-in account: token, profile and the accounts signed in on this device, kept in the settings
 * store so that they outlive the app; {@link #init()} reads the profile back at start.
 */
public final class GM {
    private static final String KEY_TOKEN = "gm_token";
    private static final String KEY_AUTHORIZATION = "gm_authorization";
    private static final String KEY_USER_INFO = "gm_user_info";
    private static final String KEY_USER_LIST = "gm_user_list";
    private static final Gson GSON = new Gson();

    public static boolean IS_TEST_DATA_MODE_OPEN = false;
    /** The signed-in user's profile, null when signed out. */
    public static UserInfoEntity userInfo;

    private GM() {
    }

    public static void init() {
        // With no stored profile, Gson turns the null string into null, so userInfo stays null and
        // the user counts as signed out.
        userInfo = GSON.fromJson(store().decodeString(KEY_USER_INFO, null), UserInfoEntity.class);
    }

    public static String getToken() {
        return store().decodeString(KEY_TOKEN, null);
    }

    public static void setToken(String token) {
        store().encode(KEY_TOKEN, token);
    }

    /** The Authorization header the requests carry ("type token"), null if none. */
    public static String getAuthorization() {
        return store().decodeString(KEY_AUTHORIZATION, null);
    }

    public static void setAuthorization(String authorization) {
        store().encode(KEY_AUTHORIZATION, authorization);
    }

    public static UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public static void saveUserInfo(UserInfoEntity info) {
        userInfo = info;
        store().encode(KEY_USER_INFO, GSON.toJson(info));
    }

    /** The accounts signed in on this device, the latest first. */
    public static List<LocalUserInfoEntity> getLastUserInfoList() {
        // Gson gives null for a missing list. Otherwise it gives a mutable ArrayList, which
        // removeIf and add below rely on.
        List<LocalUserInfoEntity> list = GSON.fromJson(store().decodeString(KEY_USER_LIST, null),
                new TypeToken<List<LocalUserInfoEntity>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /** Puts the account first, in place of an earlier entry of the same user. */
    public static void addUserInfo(LocalUserInfoEntity account) {
        // Matching is by appUserID. Entries without a profile all have a null id, so they count as
        // one user.
        List<LocalUserInfoEntity> list = without(account);
        list.add(0, account);
        store().encode(KEY_USER_LIST, GSON.toJson(list));
    }

    public static void removeUserInfo(LocalUserInfoEntity account) {
        if (account != null) {
            store().encode(KEY_USER_LIST, GSON.toJson(without(account)));
        }
    }

    /** Signs out: token, authorization and profile are dropped; the saved accounts stay. */
    public static void logout() {
        userInfo = null;
        // The cast picks encode's String overload. A bare null would be ambiguous among the
        // overloads.
        store().encode(KEY_TOKEN, (String) null);
        store().encode(KEY_AUTHORIZATION, (String) null);
        store().encode(KEY_USER_INFO, (String) null);
    }

    public static String getUnityVersion() {
        return AppUtils.getAppVersionName();
    }

    private static List<LocalUserInfoEntity> without(LocalUserInfoEntity account) {
        List<LocalUserInfoEntity> list = getLastUserInfoList();
        // Drops every saved entry of the same user, not just the first.
        list.removeIf(saved -> Objects.equals(userId(saved), userId(account)));
        return list;
    }

    private static String userId(LocalUserInfoEntity account) {
        // An entry with no profile gives a null id.
        return account.getUserInfo() == null ? null : account.getUserInfo().getAppUserID();
    }

    private static MMKV store() {
        // Each call fetches the default instance. MMKV must be initialized before any GM method
        // runs.
        return MMKV.defaultMMKV();
    }

    /** App settings written by the screens. */
    public static final class Asp {
        private Asp() {
        }

        public static void put(String key, Object value) {
            // The key and value go to the shared settings store.
            SettingsKt.set(key, value);
        }
    }
}
