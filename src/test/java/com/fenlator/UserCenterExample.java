/*
 * Runs every UserCenterService call once against a local UserCenterStub on a loopback port and
 * prints each reply as JSON. main makes a fresh RSA key pair. The public half goes to the server
 * so it can check signatures, and the private half goes to the service that signs requests. Both
 * sides use the app id "demo", and a mismatch makes the server refuse the request. The calls run
 * in a fixed order because later ones read what earlier ones stored.
 */
package com.fenlator;

import com.alibaba.fastjson.JSON;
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

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

/**
 * 示例: 对本地替身服务端(stubs/)依次调用sdk的每个接口
 */
public class UserCenterExample {

    public static void main(String[] args) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        // getEncoded gives PKCS#8 bytes for an RSA private key and X.509 bytes for the public key,
        // the formats that RSAUtils.sign and the server's key decoding expect.
        String privateKey = Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded());
        String publicKey = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());

        // Port 0 lets the operating system pick a free port, which getPort reads back to build the
        // base URL.
        UserCenterStub stub = new UserCenterStub(0, "demo", publicKey);
        UserCenterService service = new UserCenterServiceImpl(privateKey, "http://127.0.0.1:" + stub.getPort(), "demo");

        BankCardBindingBO bankCard = new BankCardBindingBO();
        bankCard.setUserId("u1001");
        bankCard.setCardNo("6222020000000001");
        bankCard.setBankName("工商银行");
        bankCard.setMobile("13900000001");
        BankCardBindingQuery bindingQuery = new BankCardBindingQuery();
        bindingQuery.setUserId("u1001");
        bindingQuery.setCardNo("6222020000000001");
        RealNameBO realName = new RealNameBO();
        realName.setUserId("u1001");
        realName.setRealName("张三");
        realName.setIdCardNo("110101199001010011");
        RealNameQuery realNameQuery = new RealNameQuery();
        realNameQuery.setUserId("u1001");
        RealNameBaseQuery realNameBaseQuery = new RealNameBaseQuery();
        realNameBaseQuery.setIdCardNo("110101199001010011");
        DeviceQuery deviceQuery = new DeviceQuery();
        deviceQuery.setUserId("u1001");
        OperatorQuery operatorQuery = new OperatorQuery();
        operatorQuery.setUserId("u1001");

        print("storeBankCardBinding", service.storeBankCardBinding(bankCard));
        print("getBankcardBindingList", service.getBankcardBindingList(bindingQuery));
        print("getBankcardBinding", service.getBankcardBinding(bindingQuery));
        print("saveRealName", service.saveRealName(realName));
        print("getBorrowerInfo", service.getBorrowerInfo(realNameQuery));
        print("getUserContacts", service.getUserContacts(realNameQuery));
        print("getDevice", service.getDevice(deviceQuery));
        print("getOperatorInfo", service.getOperatorInfo(operatorQuery));
        print("getUserOrderStat", service.getUserOrderStat(realNameQuery));
        // Changing the name before updateRealName makes the update show up in the real-name
        // queries that follow.
        realName.setRealName("张三丰");
        print("updateRealName", service.updateRealName(realName));
        print("getRealNameList", service.getRealNameList(realNameQuery));
        print("getRealNameByUserId", service.getRealNameByUserId(realNameQuery));
        print("getRealNameBase", service.getRealNameBase(realNameBaseQuery));
        // Stopping the server frees its port; this line is reached only if every call above
        // returned, since main lets exceptions escape.
        stub.stop();
    }

    private static void print(String name, Object response) {
        System.out.println(name + ": " + JSON.toJSONString(response));
    }
}
