/*
 * Carries a user's real-name record: user id, real name and ID card number. The example and tests
 * send the same object to both the add call and the update call.
 */
package com.fenlator.domain;

/**
 * 实名授权参数
 */
public class RealNameBO {

    private String userId;
    private String realName;
    private String idCardNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
