/*
 * Static entry points for SMS codes, login, third-party login, registration, password reset,
 * logout and system config. Each method fills the options of a request bean, creates an
 * AuthService proxy from BaseApi's shared common Retrofit, and returns that call's Observable.
 * With Retrofit's RxJava adapter, no request is sent until something subscribes.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqLogin;
import com.elnedex.yuebaobao.net.bean.req.ReqLoginOut;
import com.elnedex.yuebaobao.net.bean.req.ReqOtherLogin;
import com.elnedex.yuebaobao.net.bean.req.ReqRegister;
import com.elnedex.yuebaobao.net.bean.req.ReqResetPassword;
import com.elnedex.yuebaobao.net.bean.req.ReqSystemConfig;
import com.elnedex.yuebaobao.net.bean.req.ReqValidateCode;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespLoginOut;
import com.elnedex.yuebaobao.net.bean.resp.RespResetPassword;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespValidateCode;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * api，认证
 * 
 */
public class ApiClient extends BaseApi {

	/**
	 * Identical to sendResetCode except for smsCategory, which is 11 here and 12 there; both post
	 * to the same appSms path.
	 */
	public static Observable<RespValidateCode> sendRegisterCode(String phoneNum) {
		ReqValidateCode reqValidateCode = new ReqValidateCode();
		reqValidateCode.options.phone = phoneNum;
		reqValidateCode.options.smsCategory = "11";

		return getCommonRetrofit().create(AuthService.class)
				.sendSms(reqValidateCode);
	}

	public static Observable<RespValidateCode> sendResetCode(String phoneNum) {
		ReqValidateCode reqValidateCode = new ReqValidateCode();
		reqValidateCode.options.phone = phoneNum;
		reqValidateCode.options.smsCategory = "12";

		return getCommonRetrofit().create(AuthService.class)
				.sendSms(reqValidateCode);
	}

	/**
	 * The password goes into options.pwd as given; this method does not transform it.
	 */
	public static Observable<RespLogin> login(String phoneNum, String password) {
		ReqLogin reqLogin = new ReqLogin();
		reqLogin.options.phone = phoneNum;
		reqLogin.options.pwd = password;

		return getCommonRetrofit().create(AuthService.class).login(reqLogin);
	}

	/**
	 * Watch the mapping: pic fills options.pwd and headImg fills headImgHD, while thirdId, type,
	 * nickname, age, sex and udidPhone fill the fields of matching names.
	 */
	public static Observable<RespLogin> thirdPartyLogin(String thirdId,
			String type, String pic, String headImg, String nickname,
			String age, String sex, String udidPhone) {
		ReqOtherLogin reqLogin = new ReqOtherLogin();
		reqLogin.options.thirdId = thirdId;
		reqLogin.options.pwd = pic;
		reqLogin.options.type = type;
		reqLogin.options.headImgHD = headImg;
		reqLogin.options.nickName = nickname;
		reqLogin.options.age = age;
		reqLogin.options.sex = sex;
		reqLogin.options.udidPhone = udidPhone;
		return getCommonRetrofit().create(AuthService.class)
				.thirdLogin(reqLogin);
	}

	/**
	 * regcode becomes authCode; the reply type is RespLogin, the same as for login.
	 */
	public static Observable<RespLogin> register(String phoneNum, String regcode,
			String password) {
		ReqRegister rsp = new ReqRegister();
		rsp.options.phone = phoneNum;
		rsp.options.authCode = regcode;
		rsp.options.pwd = password;
		return getCommonRetrofit().create(AuthService.class).register(rsp);
	}

	/**
	 * Uses the same field mapping as register, but posts to appForgetPwd and returns
	 * RespResetPassword.
	 */
	public static Observable<RespResetPassword> resetPassword(String phoneNum,
			String regcode, String password) {
		ReqResetPassword reqResetPassword = new ReqResetPassword();
		reqResetPassword.options.phone = phoneNum;
		reqResetPassword.options.authCode = regcode;
		reqResetPassword.options.pwd = password;
		return getCommonRetrofit().create(AuthService.class).resetPassword(
				reqResetPassword);
	}

	/**
	 * Posts a ReqLoginOut with no fields set here; this method does not change SessionInfo.
	 */
	public static Observable<RespLoginOut> logout() {
		ReqLoginOut reqLoginOut = new ReqLoginOut();
		return getCommonRetrofit().create(AuthService.class).logout(reqLoginOut);
	}

	/**
	 * Sends a ReqSystemConfig with no fields set here, through the same common Retrofit as the
	 * auth calls.
	 */
	public static Observable<RespSystemConfig> getSystemConfig() {
		ReqSystemConfig reqSystemConfig = new ReqSystemConfig();
		return getCommonRetrofit().create(AuthService.class).systemConfig(reqSystemConfig);
	}
	/**
	 * Each call site makes a fresh proxy of this interface with create; only the Retrofit behind
	 * it is cached in BaseApi.
	 */
	interface AuthService {
		
		@POST("/api/app/appSms")
		Observable<RespValidateCode> sendSms(
				@Body ReqValidateCode reqValidateCode);

		@POST("/api/app/appLogin")
		Observable<RespLogin> login(@Body ReqLogin reqLogin);
		
		@POST("/api/app/appLogout")
		Observable<RespLoginOut> logout(@Body ReqLoginOut loginOut);

		@POST("/api/app/appThirdLogin")
		Observable<RespLogin> thirdLogin(@Body ReqOtherLogin reqLogin);
		
		@POST("/api/app/appRegister")
		Observable<RespLogin> register(@Body ReqRegister req);

		@POST("/api/app/appForgetPwd")
		Observable<RespResetPassword> resetPassword(
				@Body ReqResetPassword reqResetPassword);

		/**
		 * Unlike the other routes, this path has no leading slash, so Retrofit resolves it against
		 * the base URL's path rather than the host root. With a host-only base URL, both forms
		 * reach the same place.
		 */
		@POST("api/config/systemConfig")
		Observable<RespSystemConfig> systemConfig(
				@Body ReqSystemConfig reqSystemConfig);
	}

}
