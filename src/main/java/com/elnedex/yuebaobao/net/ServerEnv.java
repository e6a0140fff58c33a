/*
 * Names the three server environments that BaseApi switches the API host between.
 */
package com.elnedex.yuebaobao.net;

public enum ServerEnv {
	/**
	 * 正式
	 */
	ONLINE(0),
	/**
	 * 测试
	 */
	TEST(1),
	/**
	 * 本地
	 */
	LOCAL(2);

	ServerEnv(int value) {
	}
}
