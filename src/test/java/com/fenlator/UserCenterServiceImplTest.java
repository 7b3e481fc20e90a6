/*
 * JUnit 4 tests that drive UserCenterServiceImpl against a local UserCenterStub and check the
 * code, message and payload of each call. setUp makes a new key pair and starts a new server
 * holding the public key and app id "demo". It then builds the service with the matching private
 * key, so every test starts with no bank cards or real names stored. Payloads arrive as fastjson
 * objects or arrays, which success and data unwrap after asserting the success code.
 */
package com.fenlator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenlator.contants.ResponseCode;
import com.fenlator.domain.ApiResponse;
import com.fenlator.domain.BankCardBindingBO;
import com.fenlator.domain.BankCardBindingQuery;
import com.fenlator.domain.DeviceQuery;
import com.fenlator.domain.OperatorQuery;
import com.fenlator.domain.RealNameBO;
import com.fenlator.domain.RealNameBaseQuery;
import com.fenlator.domain.RealNameQuery;
import com.fenlator.service.UserCenterService;
import com.fenlator.service.UserCenterServiceImpl;
import com.fenlator.stub.UserCenterStub;
import com.fenlator.utils.RestfulUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * 通过sdk调用本地替身服务端(stubs/)的测试
 */
public class UserCenterServiceImplTest {

    private UserCenterStub stub;
    private String apiDomain;
    private String privateKey;
    private UserCenterService service;

    @Before
    public void setUp() throws Exception {
        KeyPair keyPair = keyPair();
        privateKey = Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded());
        // Port 0 asks for any free port, so runs never collide on a fixed one; apiDomain is built
        // from the port read back afterwards.
        stub = new UserCenterStub(0, "demo", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        apiDomain = "http://127.0.0.1:" + stub.getPort();
        service = new UserCenterServiceImpl(privateKey, apiDomain, "demo");
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void bankCards() {
        BankCardBindingBO bankCard = new BankCardBindingBO();
        bankCard.setUserId("u1001");
        bankCard.setCardNo("6222020000000001");
        bankCard.setBankName("工商银行");
        // Storing the same user and card number twice yields bankcardId "1" both times, so the
        // second call updates the binding instead of adding one.
        assertEquals("1", data(service.storeBankCardBinding(bankCard)).getString("bankcardId"));
        bankCard.setBankName("建设银行");
        assertEquals("1", data(service.storeBankCardBinding(bankCard)).getString("bankcardId"));

        BankCardBindingQuery query = new BankCardBindingQuery();
        query.setUserId("u1001");
        // Only userId is set, cardNo is still null, yet the list holds that user's single binding.
        // Its entries omit bankcardId, while the single lookup below returns it.
        JSONArray list = (JSONArray) success(service.getBankcardBindingList(query));
        assertEquals(1, list.size());
        assertEquals("建设银行", list.getJSONObject(0).getString("bankName"));
        assertFalse(list.getJSONObject(0).containsKey("bankcardId"));
        query.setCardNo("6222020000000001");
        assertEquals("1", data(service.getBankcardBinding(query)).getString("bankcardId"));
    }

    @Test
    public void realNames() {
        RealNameBO realName = new RealNameBO();
        realName.setUserId("u1001");
        realName.setRealName("张三");
        realName.setIdCardNo("110101199001010011");
        success(service.saveRealName(realName));
        // A second save for the same user returns _1000003 instead of success.
        assertEquals(ResponseCode._1000003.getCode(), service.saveRealName(realName).getCode());
        realName.setRealName("张三丰");
        assertEquals("张三丰", data(service.updateRealName(realName)).getString("realName"));
        realName.setUserId("u1002");
        // u1002 has no saved record yet, so the update returns _1000002; the save after it creates
        // the record, giving two in total.
        assertEquals(ResponseCode._1000002.getCode(), service.updateRealName(realName).getCode());
        success(service.saveRealName(realName));

        RealNameQuery query = new RealNameQuery();
        assertEquals(2, ((JSONArray) success(service.getRealNameList(query))).size());
        query.setUserId("u1001");
        assertEquals(1, ((JSONArray) success(service.getRealNameList(query))).size());
        assertEquals("张三丰", data(service.getRealNameByUserId(query)).getString("realName"));
        // This test stored no cards, so the borrower's bankcards array is empty.
        assertEquals(0, data(service.getBorrowerInfo(query)).getJSONArray("bankcards").size());
        RealNameBaseQuery baseQuery = new RealNameBaseQuery();
        baseQuery.setIdCardNo("110101199001010011");
        assertEquals("u1001", data(service.getRealNameBase(baseQuery)).getString("userId"));
    }

    @Test
    public void userData() {
        RealNameQuery query = new RealNameQuery();
        query.setUserId("u1001");
        // The contacts, device, operator and order figures come from stubs/data.json, which the
        // server reads, not from earlier calls, so these asserts follow that file.
        assertEquals(2, ((JSONArray) success(service.getUserContacts(query))).size());
        JSONObject stat = data(service.getUserOrderStat(query));
        assertEquals(2, stat.getIntValue("orderCount"));
        assertEquals("1500.50", stat.getBigDecimal("totalAmount").toPlainString());
        DeviceQuery deviceQuery = new DeviceQuery();
        deviceQuery.setUserId("u1002");
        assertEquals("b2e4-0002", data(service.getDevice(deviceQuery)).getString("deviceId"));
        OperatorQuery operatorQuery = new OperatorQuery();
        operatorQuery.setUserId("u1002");
        assertEquals("中国联通", data(service.getOperatorInfo(operatorQuery)).getString("carrier"));
    }

    @Test
    public void failures() throws Exception {
        RealNameQuery query = new RealNameQuery();
        query.setUserId("u1001");
        // An empty app id is refused with _1000006 before any signature check.
        assertEquals(ResponseCode._1000006.getCode(), new UserCenterServiceImpl(privateKey, apiDomain, "").getRealNameList(query).getCode());
        // A private key from a second pair fails verification against the server's public key,
        // giving _100026.
        String otherKey = Base64.getEncoder().encodeToString(keyPair().getPrivate().getEncoded());
        assertEquals(ResponseCode._100026.getCode(), new UserCenterServiceImpl(otherKey, apiDomain, "demo").getRealNameList(query).getCode());
        // Once the server is stopped the request cannot connect, and the service returns _3000000
        // with "api请求失败" rather than throwing.
        stub.stop();
        ApiResponse response = service.getRealNameList(query);
        assertEquals(ResponseCode._3000000.getCode(), response.getCode());
        assertEquals("api请求失败", response.getMsg());
    }

    @Test
    public void responseCodeValueOf() {
        assertEquals(ResponseCode._100026, ResponseCode.valueOf(100026));
        // valueOf gives null, not an exception, for a number with no matching constant.
        assertNull(ResponseCode.valueOf(42));
    }

    @Test
    public void restfulUtilsMainPrintsSortedKeys() {
        // System.out is swapped for a buffer to capture what main prints. The finally block
        // restores it so that a failure cannot leave later output going into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            RestfulUtils.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The values run 2, 1, 3 while the keys run a, b, c, so the output is checked for key
        // order, not value order.
        assertEquals("{\"a\":\"2\",\"b\":\"1\",\"c\":\"3\"}", printed.toString().trim());
    }

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits, half the example's key size; smaller RSA keys generate faster, and setUp runs
        // before every test.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static Object success(ApiResponse response) {
        // A successful call must carry both _1000000 and the message "成功"; any other reply fails
        // the test here, before data is read.
        assertEquals(ResponseCode._1000000.getCode(), response.getCode());
        assertEquals("成功", response.getMsg());
        return response.getData();
    }

    private static JSONObject data(ApiResponse response) {
        // The cast fails on an array payload, while a null payload passes through as null.
        return (JSONObject) success(response);
    }
}
