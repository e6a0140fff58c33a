/*
 * Reports a profile edit: type says which UserInfoField changed, alongside the new value fields
 * and the server's update response.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.constant.UserInfoField;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;

public class EventModifyProfile {

	public UserInfoField type;
	public String constellation;
	public String content;
	public int age;
	public RespUpdateProfile state;
	public String isBindPhone;
	public String subtaskId;

}
