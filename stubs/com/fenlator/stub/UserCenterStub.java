/*
 * 替身(stand-in): 本地的用户中台服务端, 代替无法访问的真实服务端 SdkContants.API_DOMAIN, 仅供测试和示例使用.
 */
package com.fenlator.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenlator.contants.ResponseCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 用户中台替身服务端: 只服务一个appId, 用其公钥验签; 银行卡和实名保存在内存, 通讯录、设备、运营商和订单读自 stubs/data.json.
 */
public class UserCenterStub {

    private final String appId;
    private final PublicKey publicKey;
    private final JSONObject users;
    private final List<JSONObject> bankcards = new ArrayList<>();
    private final Map<String, JSONObject> realNames = new LinkedHashMap<>();
    private int lastBankcardId;
    private final HttpServer server;

    /**
     * 在127.0.0.1的port端口启动(0为任一空闲端口)
     */
    public UserCenterStub(int port, String appId, String publicKey) throws Exception {
        this.appId = appId;
        this.publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
        this.users = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String path = exchange.getRequestURI().getPath().substring("/user".length());
        JSONObject reply = answer(path, exchange.getRequestHeaders().getFirst("appId"),
                exchange.getRequestHeaders().getFirst("sign"), body.toByteArray());
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, String appId, String sign, byte[] body) {
        if (appId == null || appId.isEmpty()) {
            return reply(ResponseCode._1000006, null);
        }
        if (!appId.equals(this.appId) || !verify(body, sign)) {
            return reply(ResponseCode._100026, null);
        }
        JSONObject params = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        params.remove("appId");
        String userId = params.getString("userId");
        JSONObject user = userId == null ? null : users.getJSONObject(userId);
        switch (path) {
            case "/bankcards/update":
                JSONObject binding = findBankcard(userId, params.getString("cardNo"));
                if (binding == null) {
                    binding = params;
                    binding.put("bankcardId", String.valueOf(++lastBankcardId));
                    bankcards.add(binding);
                } else {
                    binding.putAll(params);
                }
                return reply(ResponseCode._1000000, binding);
            case "/bankcards":
                return reply(ResponseCode._1000000, bankcardsWithoutId(userId));
            case "/bankcards/single":
                return reply(ResponseCode._1000000, findBankcard(userId, params.getString("cardNo")));
            case "/borrowers":
                JSONObject borrower = realNames.get(userId);
                if (borrower != null) {
                    borrower = (JSONObject) borrower.clone();
                    borrower.put("bankcards", bankcardsWithoutId(userId));
                }
                return reply(ResponseCode._1000000, borrower);
            case "/contacts":
                return reply(ResponseCode._1000000, user == null ? null : user.get("contacts"));
            case "/devices/single":
                return reply(ResponseCode._1000000, user == null ? null : user.get("device"));
            case "/operators/single":
                return reply(ResponseCode._1000000, user == null ? null : user.get("operator"));
            case "/orders":
                return reply(ResponseCode._1000000, user == null ? null : orderStat(user.getJSONArray("orders")));
            case "/realNames/add":
                if (realNames.containsKey(userId)) {
                    return reply(ResponseCode._1000003, null);
                }
                realNames.put(userId, params);
                return reply(ResponseCode._1000000, params);
            case "/realNames/update":
                if (!realNames.containsKey(userId)) {
                    return reply(ResponseCode._1000002, null);
                }
                realNames.put(userId, params);
                return reply(ResponseCode._1000000, params);
            case "/realNames":
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject realName : realNames.values()) {
                    if (userId == null || userId.equals(realName.getString("userId"))) {
                        list.add(realName);
                    }
                }
                return reply(ResponseCode._1000000, list);
            case "/realNames/single":
                return reply(ResponseCode._1000000, realNames.get(userId));
            case "/realNameBases/single":
                for (JSONObject realName : realNames.values()) {
                    if (Objects.equals(realName.getString("idCardNo"), params.getString("idCardNo"))) {
                        return reply(ResponseCode._1000000, realName);
                    }
                }
                return reply(ResponseCode._1000000, null);
            default:
                return null;
        }
    }

    private boolean verify(byte[] body, String sign) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(publicKey);
            signature.update(body);
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    private JSONObject findBankcard(String userId, String cardNo) {
        for (JSONObject binding : bankcards) {
            if (Objects.equals(binding.getString("userId"), userId) && Objects.equals(binding.getString("cardNo"), cardNo)) {
                return binding;
            }
        }
        return null;
    }

    private List<JSONObject> bankcardsWithoutId(String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject binding : bankcards) {
            if (Objects.equals(binding.getString("userId"), userId)) {
                JSONObject copy = (JSONObject) binding.clone();
                copy.remove("bankcardId");
                list.add(copy);
            }
        }
        return list;
    }

    private JSONObject orderStat(JSONArray orders) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        for (int i = 0; i < orders.size(); i++) {
            totalAmount = totalAmount.add(orders.getJSONObject(i).getBigDecimal("amount"));
        }
        JSONObject stat = new JSONObject();
        stat.put("orderCount", orders.size());
        stat.put("totalAmount", totalAmount);
        return stat;
    }

    private JSONObject reply(ResponseCode responseCode, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("code", responseCode.getCode());
        reply.put("msg", responseCode.getMsg());
        reply.put("data", data);
        return reply;
    }
}
