/*
 * Declares the hub-specific result callbacks that FBKApiHubConfig invokes from its controller
 * listener, each given the decoded value and the API instance that produced it. The connection,
 * battery and version callbacks it also calls are inherited from FBKApiBsaeCallBack.
 */
package com.belnolix.fitblekit.API.HubConfig;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeCallBack;

/**
 * Several results are typed Object because the config class passes the controller's payload on
 * uncast. hubWifiList receives a List of string maps, one per network.
 */
public interface FBKApiHubConfigCallBack extends FBKApiBsaeCallBack {
	/** 登录状态 **/
	void hubLoginStatus(boolean status,FBKApiHubConfig config);

	/** 获取登录密码 **/
	void hubLoginPassword(Object object,FBKApiHubConfig config);

	/** 工作模式 **/
	void hubWifiWorkMode(String workMode,FBKApiHubConfig config);

	/** Wifi STA 信息 **/
	void hubWifiSTAInfo(Object object,FBKApiHubConfig config);

	/** Wifi Socket **/
	void hubWifiSocketInfo(Object object,FBKApiHubConfig config);

	/** 网络工作模式 **/
	void hubNetWorkMode(String workMode,FBKApiHubConfig config);

	/** 备注 **/
	void hubRemarkInfo(String remark,FBKApiHubConfig config);

	/** ip 加密 **/
	void hubIpKeyInfo(Object object,FBKApiHubConfig config);

	/** 附近的wifi 列表信息 **/
	void hubWifiList(Object object,FBKApiHubConfig config);

	/** Wifi 状态 **/
	void hubWifiStatus(Object object,FBKApiHubConfig config);

	/** 4G APN **/
	void hub4GAPN(Object object,FBKApiHubConfig config);

	/** 系统状态 **/
	void hubSystemStatus(Object object,FBKApiHubConfig config);
}
