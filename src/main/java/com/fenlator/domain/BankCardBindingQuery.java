/*
 * Selects bank card bindings by user id and card number; the list call in the tests sets only
 * userId and leaves cardNo null.
 */
package com.fenlator.domain;

/**
 * 绑卡查询参数
 */
public class BankCardBindingQuery {

    private String userId;
    private String cardNo;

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
}
