/*
 * Sends user-center requests to a remote HTTP API. The constructor stores the key, domain and
 * appId and then calls init, which creates one RestfulUtils and builds every endpoint URL under
 * apiDomain + "/user". Each public method flattens its request object into a string map with
 * object2Map, which adds appId and drops null fields. It then passes the private key, its URL and
 * that map to doPost and returns the ApiResponse unchanged. No field is reassigned after
 * construction.
 */
package com.fenlator.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenlator.domain.ApiResponse;
import com.fenlator.domain.BankCardBindingBO;
import com.fenlator.domain.BankCardBindingQuery;
import com.fenlator.domain.DeviceQuery;
import com.fenlator.domain.OperatorQuery;
import com.fenlator.domain.RealNameBO;
import com.fenlator.domain.RealNameBaseQuery;
import com.fenlator.domain.RealNameQuery;
import com.fenlator.utils.RestfulUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用户中台sdk
 */
public class UserCenterServiceImpl implements UserCenterService {

	private static final Logger log = LoggerFactory.getLogger(UserCenterServiceImpl.class);
	/**
	 * Passed unchanged as the first argument of every doPost call.
	 */
	private String privateKey;
	private String apiDomain;
	/**
	 * Placed under the key "appId" in every request map.
	 */
	private String appId;
	private RestfulUtils restfulUtils;
	private String storeBankCardBindingUrl;
	private String getBankcardBindingListUrl;
	private String getBankcardBindingUrl;

	private String getBorrowerInfoUrl;
	private String getUserContactsUrl;
	private String getDeviceUrl;
	private String getOperatorInfoUrl;
	private String getUserOrderStatUrl;

	private String saveRealNameUrl;
	private String updateRealNameUrl;
	private String getRealNameListUrl;
	private String getRealNameByUserIdUrl;
	private String getRealNameBaseUrl;


	public UserCenterServiceImpl(String privateKey, String apiDomain, String appId){
		this.privateKey = privateKey;
		this.apiDomain = apiDomain;
		this.appId = appId;
		// init reads apiDomain, so it has to run after the assignments above.
		init();
	}

	private void init() {
		this.restfulUtils = new RestfulUtils();
		String urlPrefix = apiDomain + "/user";
		this.storeBankCardBindingUrl = urlPrefix + "/bankcards/update";
		this.getBankcardBindingListUrl = urlPrefix + "/bankcards";
		this.getBankcardBindingUrl = urlPrefix + "/bankcards/single";

		this.getBorrowerInfoUrl = urlPrefix + "/borrowers";
		this.getUserContactsUrl = urlPrefix + "/contacts";
		this.getDeviceUrl = urlPrefix + "/devices/single";
		this.getOperatorInfoUrl = urlPrefix + "/operators/single";
		this.getUserOrderStatUrl = urlPrefix + "/orders";

		this.saveRealNameUrl = urlPrefix + "/realNames/add";
		this.updateRealNameUrl= urlPrefix + "/realNames/update";
		this.getRealNameListUrl = urlPrefix + "/realNames";
		this.getRealNameByUserIdUrl = urlPrefix + "/realNames/single";

		this.getRealNameBaseUrl = urlPrefix + "/realNameBases/single";

	}

	/**
	 * 对象转map(去除null值)
	 */
	private Map<String,String> object2Map(Object object){
		// fastjson turns the bean's properties into a JSONObject, and the cast relies on the
		// argument serializing as a JSON object.
		JSONObject jsonObject  =  (JSONObject)JSON.toJSON(object);
		Map<String,String> map = new HashMap<>(16);
		//需要添加appId
		map.put("appId",appId);
		for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
			//字段值为null时过滤掉
			Object value = entry.getValue();
			// Null fields are left out of the request entirely instead of being sent as empty
			// values.
			if(null == value ){
				continue;
			}
			// Values are stringified with toString, so the number 12 is sent as "12" and a nested
			// JSONObject as its JSON text.
			map.put(entry.getKey(), value.toString());
		}
		return map;
	}


	/**
	 * 绑定&更新银行卡
	 */
	@Override
	public ApiResponse storeBankCardBinding(BankCardBindingBO bankCardBindingBO) {
		Map<String,String> map = object2Map(bankCardBindingBO);
		// Every endpoint, including read-only queries, is called through doPost.
		return restfulUtils.doPost(privateKey , storeBankCardBindingUrl,map);
	}

	/**
	 * 获取用户授权绑卡列表(不包含银行卡ID)
	 */
	@Override
	public ApiResponse getBankcardBindingList(BankCardBindingQuery bindingQuery) {
		Map<String,String> map = object2Map(bindingQuery);
		// Differs from getBankcardBinding only in its target URL, since both send the same query
		// type.
		return restfulUtils.doPost(privateKey , getBankcardBindingListUrl,map);
	}

	/**
	 * 获取用户授权绑卡信息(包含银行卡ID)
	 */
	@Override
	public ApiResponse getBankcardBinding(BankCardBindingQuery bindingQuery) {
		Map<String,String> map = object2Map(bindingQuery);
		return restfulUtils.doPost(privateKey , getBankcardBindingUrl,map);
	}

	/**
	 * 获取借款人基本信息
	 */
	@Override
	public ApiResponse getBorrowerInfo(RealNameQuery realNameQuery) {
		Map<String,String> map = object2Map(realNameQuery);
		// Borrower info, contacts, order stats and the real-name lookups all send a RealNameQuery,
		// and only the URL decides which record the server returns.
		return restfulUtils.doPost(privateKey , getBorrowerInfoUrl,map);
	}

	/**
	 * 获取用户的通讯录信息
	 */
	@Override
	public ApiResponse getUserContacts(RealNameQuery realNameQuery) {
		Map<String,String> map = object2Map(realNameQuery);
		return restfulUtils.doPost(privateKey , getUserContactsUrl,map);
	}

	/**
	 * 获取用户授权设备信息
	 */
	@Override
	public ApiResponse getDevice(DeviceQuery deviceQuery) {
		Map<String,String> map = object2Map(deviceQuery);
		return restfulUtils.doPost(privateKey , getDeviceUrl,map);
	}

	/**
	 * 获取用户的运营商信息
	 */
	@Override
	public ApiResponse getOperatorInfo(OperatorQuery operatorQuery) {
		Map<String,String> map = object2Map(operatorQuery);
		return restfulUtils.doPost(privateKey , getOperatorInfoUrl,map);
	}

	/**
	 * 查询用户订单统计数据
	 */
	@Override
	public ApiResponse getUserOrderStat(RealNameQuery realNameQuery) {
		Map<String,String> map = object2Map(realNameQuery);
		return restfulUtils.doPost(privateKey , getUserOrderStatUrl,map);
	}

	/**
	 * 实名授权保存
	 */
	@Override
	public ApiResponse saveRealName(RealNameBO realNameBO) {
		Map<String,String> map = object2Map(realNameBO);
		// Save and update send identical maps built from a RealNameBO, and only the endpoint
		// distinguishes adding from modifying.
		return restfulUtils.doPost(privateKey , saveRealNameUrl,map);
	}

	/**
	 * 实名授权修改
	 */
	@Override
	public ApiResponse updateRealName(RealNameBO realNameBO) {
		Map<String,String> map = object2Map(realNameBO);
		return restfulUtils.doPost(privateKey , updateRealNameUrl,map);
	}

	/**
	 * 获取用户实名列表
	 */
	@Override
	public ApiResponse getRealNameList(RealNameQuery realNameQuery) {
		Map<String,String> map = object2Map(realNameQuery);
		return restfulUtils.doPost(privateKey , getRealNameListUrl,map);
	}

	/**
	 * 根据用户ID获取用户实名
	 */
	@Override
	public ApiResponse getRealNameByUserId(RealNameQuery realNameQuery) {
		Map<String,String> map = object2Map(realNameQuery);
		return restfulUtils.doPost(privateKey , getRealNameByUserIdUrl,map);
	}

	/**
	 * 获取实名基本信息
	 */
	@Override
	public ApiResponse getRealNameBase(RealNameBaseQuery realNameBaseQuery) {
		Map<String,String> map = object2Map(realNameBaseQuery);
		// Uses its own query type and the realNameBases endpoint, but is flattened and posted the
		// same way as the other methods.
		return restfulUtils.doPost(privateKey , getRealNameBaseUrl,map);
	}

}
