/*
 * Carries the fields for binding a bank card: user id, card number, bank name and mobile number.
 * All are plain strings that this class never checks or fills, so unset fields stay null.
 */
package com.fenlator.domain;

/**
 * 绑定银行卡参数
 */
public class BankCardBindingBO {

    private String userId;
    private String cardNo;
    private String bankName;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
