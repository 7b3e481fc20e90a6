package com.fenlator.contants;

/**
 * sdk配置
 */
public class SdkContants {

    /**
     * 接口正式的跟域名地址
     */
    public static String API_DOMAIN = "https://sharedata.example";

    /**
     * 公钥
     */
    public static String PUBLIC_KEY = "+Bw2N/VYf0MHgF9ECtKS9NcH5RnF9Uk8IwpD5nXmHFfRPr6mHWRy0I1aKj693QIDAQAB";
}
