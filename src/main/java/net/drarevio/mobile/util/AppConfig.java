/*
 * Keeps app-wide constants for the API and resource roots and the default encoding, plus one
 * static logged-in member shared by every caller.
 */
package net.drarevio.mobile.util;

import net.drarevio.mobile.vmodels.MemberApiModel;

public class AppConfig {

	public static final String API_ROOT_URL = "http://api2.poetry-app.example";
	public static final String RES_ROOT = "http://www.poetry-app.example";
	public static final String API_ENCODING_DEFAULT = "utf-8";
	public static final String APP_KEY = "YOUR_APP_KEY";

	/**
	 * 当前登录会员
	 */
	private static MemberApiModel loginMember;

	/**
	 * Returns null until setLoginMember is first called, or after it is passed null.
	 */
	public static MemberApiModel getLoginMember() {
		return loginMember;
	}

	public static void setLoginMember(MemberApiModel loginMember) {
		AppConfig.loginMember = loginMember;
	}
}
