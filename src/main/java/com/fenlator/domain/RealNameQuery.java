/*
 * Names a user by id; the tests also send it with no id to list every record.
 */
package com.fenlator.domain;

/**
 * 用户查询参数
 */
public class RealNameQuery {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
