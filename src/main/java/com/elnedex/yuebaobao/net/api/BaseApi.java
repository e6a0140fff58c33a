/*
 * Builds and caches the Retrofit instances used by the API classes, and chooses their host URLs.
 * domainIndex picks the primary or backup hosts, and when the yuebaobao.backend system property is
 * set it replaces every URL passed through local(). Each getter builds its instance on first use
 * and then returns the cached one, so the base URL in force at that moment stays fixed. Only
 * getScalarRetrofit rebuilds, and only when asked for a different URL.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.ServerEnv;
import com.elnedex.yuebaobao.net.converter.GsonConverterFactory2;
import com.elnedex.yuebaobao.net.http.ClientType;
import com.elnedex.yuebaobao.net.http.HttpClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * api接口
 * 
 */
public abstract class BaseApi {
	/**
	 * Public and mutable; getApiBaseUrl writes it before reading it.
	 */
	public static ServerEnv mode = ServerEnv.ONLINE;

	/**
	 * Replaced by getApiBaseUrl with the chosen host before it is used.
	 */
	private static String baseUrl = "https://api.primary.example:20140";

	/**
	 * Built lazily by getCommonRetrofit and reused for every later call.
	 */
	private static Retrofit commonRetrofit;

	/**
	 * Holds only the most recent scalar instance; a call with another URL replaces it.
	 */
	private static Retrofit scalarRetrofit;
	private static Retrofit imageRetrofit;
	private static Retrofit uploadRetrofit;
	/**
	 * 域名转换 0 主域 其他 备用域名
	 */
	public static int domainIndex = 0;

	/**
	 * 本地后端：系统属性 yuebaobao.backend（如 http://127.0.0.1:8089）设置后，接口、上传、图片、音频、视频地址都指向它
	 */
	private static final String LOCAL_BACKEND = System.getProperty("yuebaobao.backend");

	/**
	 * The property is read once when the class loads. When it is set, every caller gets that value
	 * whatever host it asked for; for example, getImageBaseUrl then returns the property value.
	 */
	private static String local(String url) {
		return LOCAL_BACKEND == null ? url : LOCAL_BACKEND;
	}

	/**
	 * domainIndex 0 gives the primary host; any other value, negatives included, gives the backup
	 * host.
	 */
	private static String getUploadBaseUrl() {
		return local(domainIndex == 0 ? "http://upload.primary.example:8080"
				: "http://upload.backup.example:8080");
	}

	public static String getImageBaseUrl() {
		return local(domainIndex == 0 ? "http://image.primary.example"
				: "http://image.backup.example");
	}

	public static String getAudioBaseUrl() {
		return local(domainIndex == 0 ? "http://audio.primary.example"
				: "http://audio.backup.example");
	}

	public static String getVideoBaseUrl() {
		return local(domainIndex == 0 ? "http://video.primary.example"
				: "http://video.backup.example");
	}

	private static String getApiBaseUrl() {

		mode = ServerEnv.ONLINE;
		switch (mode) {
		case TEST:
			baseUrl = "http://testapi.primary.example:20010";
			break;
		case ONLINE:
			baseUrl = domainIndex == 0 ? "https://api.primary.example:20140"
					: "https://api.backup.example:20140";
			break;
		case LOCAL:
			baseUrl = "http://192.168.10.237:20140";
			break;

		}

		// The chosen URL still passes through local(), so the system property overrides every
		// mode.
		return local(baseUrl);
	}

	/**
	 * The base URL is taken from getApiBaseUrl only on the first call; changing domainIndex
	 * afterwards leaves this cached instance on its old host.
	 */
	protected static Retrofit getCommonRetrofit() {
		if (commonRetrofit == null) {
			GsonConverterFactory2 gsonConverterFactory = GsonConverterFactory2
					.create();
			commonRetrofit = new Retrofit.Builder()
					.baseUrl(getApiBaseUrl())
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(HttpClientFactory.createClient(ClientType.COMMON))
					.build();
		}

		return commonRetrofit;
	}

	/**
	 * 非https 图片
	 **/
	protected static Retrofit getImageRetrofit() {
		// Built on a fixed primary image host rather than through getImageBaseUrl, so neither
		// domainIndex nor the backend property affects it.
		if (imageRetrofit == null) {
			String tempUrl = "http://image.primary.example";
			GsonConverterFactory2 gsonConverterFactory = GsonConverterFactory2
					.create();
			imageRetrofit = new Retrofit.Builder()
					.baseUrl(tempUrl)
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(HttpClientFactory.createClient(ClientType.NO_CER))
					.build();
		}

		return imageRetrofit;
	}

	/**
	 * 上传接口
	 **/
	protected static Retrofit getUploadRetrofit() {
		if (uploadRetrofit == null) {
			// Uses the stock GsonConverterFactory, not the GsonConverterFactory2 used by the
			// common and image instances.
			GsonConverterFactory gsonConverterFactory = GsonConverterFactory
					.create();
			uploadRetrofit = new Retrofit.Builder()
					.baseUrl(BaseApi.getUploadBaseUrl())
					.addConverterFactory(gsonConverterFactory)
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(HttpClientFactory.createClient(ClientType.COMMON))
					.build();
		}

		return uploadRetrofit;
	}

	/**
	 * Keeps one instance and compares its base URL with the requested one. For example, calls with
	 * host A, then B, then A build three instances, each replacing the last.
	 */
	protected static Retrofit getScalarRetrofit(String url) {
		String baseUrl = local(url);
		if (scalarRetrofit == null || !scalarRetrofit.baseUrl().toString().equals(baseUrl)) {
			ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory
					.create();

			scalarRetrofit = new Retrofit.Builder().baseUrl(baseUrl)
					.addConverterFactory(scalarsConverterFactory)
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.client(HttpClientFactory.createClient(ClientType.NO_CER))
					.build();
		}

		return scalarRetrofit;
	}

}
