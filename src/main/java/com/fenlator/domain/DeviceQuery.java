/*
 * Query parameter naming only the user whose device record is wanted.
 */
package com.fenlator.domain;

/**
 * 设备查询参数
 */
public class DeviceQuery {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
