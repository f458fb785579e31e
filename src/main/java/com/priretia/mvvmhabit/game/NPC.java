package com.priretia.mvvmhabit.game;

import com.priretia.mvvmhabit.utils.SettingsKt;

/** The account module's constants and the addresses of its servers. */
public final class NPC {
    /** "Phone" signs in by phone number; any other value by email. */
    public static String LOGIN_TYPE = "Phone";
    /** Shown after the environment's name on the login screen's switch. */
    public static String ENV = "(local)";
    public static String CHANNEL_CODE = "official";
    /** The push socket: the setting "account.ws.url", this machine by default. */
    public static String WS_URL = System.getProperty("account.ws.url", "ws://localhost:8601/ws");

    /**
     * Used when the setting is absent.
     */
    private static final String DEFAULT_URL = "http://localhost:8600/";

    private NPC() {
    }

    /**
     * The account server: the setting "account.url", or "account.release.url" once the login screen's switch
     * stored "is_release"; this machine by default. The second address (model2's) is "account.url2" or
     * "account.release.url2", the first one by default.
     */
    public static String serverUrl(boolean second) {
        // is_release is read on every call. A switch therefore reaches only view models created
        // after it.
        String prefix = SettingsKt.getManager().getBoolean("is_release", false) ? "account.release." : "account.";
        String url = System.getProperty(prefix + "url", DEFAULT_URL);
        // For example, with is_release set and only account.release.url given, both addresses are
        // that URL.
        return second ? System.getProperty(prefix + "url2", url) : url;
    }
}
