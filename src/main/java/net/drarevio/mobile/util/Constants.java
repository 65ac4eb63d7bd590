/*
 * Holds app-wide configuration strings and a process-wide logged-in member, which stays null until
 * setLoginMember is called.
 */
package net.drarevio.mobile.util;

import net.drarevio.mobile.vmodels.MemberApiModel;

public class Constants {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final Boolean IS_IN_TEST = true;
    /**
     * Read once at class load from the "api.root.url" system property, falling back to the
     * default; ApiHelper prefixes every action with it.
     */
    public static final String API_ROOT_URL = System.getProperty("api.root.url", "https://api.verse-app.example");
    public static final String API_ENCODING_DEFAULT = "utf-8";

    public static final String RES_ROOT = "https://api.verse-app.example";
    /**
     * Takes one integer through its %d slot.
     */
    public static final String SKIP_TEXT = "点击跳过 %d";

    public static final String APPID = "YOUR_APP_ID";
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";
    public static final String NativePosID = "YOUR_NATIVE_POS_ID";
    public static final String InsertPosID = "YOUR_INSERT_POS_ID";

    public static final String BANNER_ADID = "YOUR_BANNER_AD_ID";
    public static final String SPLASH_ADID = "YOUR_SPLASH_AD_ID";
    public static final String NATIVE_ADID_VERSE = "YOUR_NATIVE_VERSE_AD_ID";
    public static final String NATIVE_ADID_POEM = "YOUR_NATIVE_POEM_AD_ID";

    /**
     * Static, so one value is shared by every caller in the process; null means no member has been
     * set.
     */
    private static MemberApiModel loginMember = null;

    public static MemberApiModel getLoginMember() {
        return loginMember;
    }

    public static void setLoginMember(MemberApiModel loginMember) {
        Constants.loginMember = loginMember;
    }
}
