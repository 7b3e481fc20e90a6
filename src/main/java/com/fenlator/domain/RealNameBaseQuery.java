/*
 * Looks up a real-name record by ID card number alone, without a user id.
 */
package com.fenlator.domain;

/**
 * 实名基本信息查询参数
 */
public class RealNameBaseQuery {

    private String idCardNo;

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
