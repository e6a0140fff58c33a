/*
 * Process-wide static holder for the token, session id and device id. Any caller can read or
 * replace them through the accessors, and the static block sets each to a non-null string before
 * first use.
 */
package com.elnedex.yuebaobao.net;

public class SessionInfo {
	
	private static String token;
	private static String sessionId;
	private static String deviceId;

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		SessionInfo.token = token;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		SessionInfo.sessionId = sessionId;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setDeviceId(String deviceId) {
		SessionInfo.deviceId = deviceId;
	}

	static {
		token = "";
		sessionId = "";
		deviceId = "";
	}
	
}
