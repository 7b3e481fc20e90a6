/*
 * Sends a signed JSON POST to a REST endpoint and maps the JSON reply onto ApiResponse. doPost
 * turns the parameter map into key-sorted JSON through convert2Str, signs those exact UTF-8 bytes
 * with RSAUtils using the caller's private key, and sends the signature and the map's appId as
 * request headers along with the body. Any exception along the way is logged and returned as an
 * ApiResponse carrying ResponseCode._3000000 instead of being thrown.
 */
package com.fenlator.utils;

import com.alibaba.fastjson.JSONObject;
import com.fenlator.contants.ResponseCode;
import com.fenlator.domain.ApiResponse;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * rest风格api调用工具
 */
public class RestfulUtils {

    private static final Logger log = LoggerFactory.getLogger(RestfulUtils.class);

    public ApiResponse doPost(String privateKey, String urlStr, Map<String, String> params) {
        try {
            List<Header> headers = new ArrayList<>();
            // The signed string and the posted body are the same bytes, so the receiver can check
            // the signature against the body it gets; sorted keys make the string independent of
            // the map's iteration order.
            String data = this.convert2Str(params);
            String sign = RSAUtils.sign(data.getBytes(StandardCharsets.UTF_8), privateKey);
            headers.add(new BasicHeader("sign", sign));
            headers.add(new BasicHeader("appId", params.get("appId")));
            byte[] postData = data.getBytes(StandardCharsets.UTF_8);
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            for (Header h : headers) {
                conn.setRequestProperty(h.getName(), h.getValue());
            }

            conn.setDoOutput(true);
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestProperty("Content-Length", Integer.toString(postData.length));
            conn.setUseCaches(false);

            try (DataOutputStream wr = new DataOutputStream(conn.getOutputStream())) {
                wr.write(postData);
            }
            // HttpURLConnection throws an IOException here for status codes of 400 or above, so
            // server errors end in the catch block as the failure response.
            InputStream inputStream = conn.getInputStream();
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                StringBuffer stringBuffer = new StringBuffer();
                String str;
                // readLine drops line breaks, so a multi-line reply is joined into one string
                // before parsing.
                while ((str = bufferedReader.readLine()) != null) {
                    stringBuffer.append(str);
                }
                str = stringBuffer.toString();
                log.info("调用结果:" + str);
                // An empty body returns a default ApiResponse instead of being passed to the JSON
                // parser.
                if (str.length() == 0) {
                    return new ApiResponse();
                }
                return JSONObject.parseObject(str, ApiResponse.class);
            }

        } catch (Exception e) {
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setCodeAndMsg(ResponseCode._3000000.getCode(),"api请求失败");
            log.error("调用结果异常:", e);
            return apiResponse;
        }
    }

    /**
     * 把参数转成字符串
     */
    private String convert2Str(Map<String, String> params) {
        // 对key升序排序
        TreeMap<String, String> treeMap = new TreeMap<>();
        // For example, {b=1, c=3, a=2} becomes {"a":"2","b":"1","c":"3"}; a null key would throw
        // here, which doPost catches.
        treeMap.putAll(params);
        return JSONObject.toJSONString(treeMap);
    }

    /**
     * Prints the same key-sorted JSON that convert2Str builds, for a quick manual check of the
     * ordering.
     */
    public static void main(String[] arg) {
        Map<String,String> map = new HashMap<>();
        map.put("b","1");
        map.put("c","3");
        map.put("a","2");
        Map<String,String> tmap = new TreeMap<>();
        tmap.putAll(map);
        System.out.println(JSONObject.toJSONString(tmap));
    }
}
