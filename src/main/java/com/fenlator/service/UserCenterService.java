package com.fenlator.service;

import com.fenlator.domain.ApiResponse;
import com.fenlator.domain.BankCardBindingBO;
import com.fenlator.domain.BankCardBindingQuery;
import com.fenlator.domain.DeviceQuery;
import com.fenlator.domain.OperatorQuery;
import com.fenlator.domain.RealNameBO;
import com.fenlator.domain.RealNameBaseQuery;
import com.fenlator.domain.RealNameQuery;

/**
 * 用户中台sdk
 */
public interface UserCenterService {

	/**
	 * 绑定&更新银行卡
	 */
	public ApiResponse storeBankCardBinding(BankCardBindingBO bankCardBindingBO);

	/**
	 * 获取用户授权绑卡列表(不包含银行卡ID)
	 */
	public ApiResponse getBankcardBindingList(BankCardBindingQuery bindingQuery);

	/**
	 * 获取用户授权绑卡信息(包含银行卡ID)
	 */
	public ApiResponse getBankcardBinding(BankCardBindingQuery bindingQuery);

	/**
	 * 获取借款人基本信息
	 */
	public ApiResponse getBorrowerInfo(RealNameQuery realNameQuery);

	/**
	 * 获取用户的通讯录信息
	 */
	public ApiResponse getUserContacts(RealNameQuery realNameQuery);

	/**
	 * 获取用户授权设备信息
	 */
	public ApiResponse getDevice(DeviceQuery deviceQuery);

	/**
	 * 获取用户的运营商信息
	 */
	public ApiResponse getOperatorInfo(OperatorQuery operatorQuery);

	/**
	 * 查询用户订单统计数据
	 */
	public ApiResponse getUserOrderStat(RealNameQuery realNameQuery);

	/**
	 * 实名授权保存
	 */
	public ApiResponse saveRealName(RealNameBO realNameBO);

	/**
	 * 实名授权修改
	 */
	public ApiResponse updateRealName(RealNameBO realNameBO);

	/**
	 * 获取用户实名列表
	 */
	public ApiResponse getRealNameList(RealNameQuery realNameQuery);

	/**
	 * 根据用户ID获取用户实名
	 */
	public ApiResponse getRealNameByUserId(RealNameQuery realNameQuery);

	/**
	 * 获取实名基本信息
	 */
	public ApiResponse getRealNameBase(RealNameBaseQuery realNameBaseQuery);




}
