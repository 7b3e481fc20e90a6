/*
 * Query parameter naming only the user whose operator record is wanted.
 */
package com.fenlator.domain;

/**
 * 运营商查询参数
 */
public class OperatorQuery {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
