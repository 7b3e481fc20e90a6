/*
 * Pairs each integer result code with a display message and maps a raw code back to its constant
 * by scanning them in declaration order. Codes differ between constants, while messages can
 * repeat, as 1000001 and 3000000 show.
 */
package com.fenlator.contants;

/**
 * description:返回结果
 */
public enum ResponseCode  {

    _1000000(1000000, "成功"),
    _1000001(1000001, "系统异常"),
    _1000006(1000006, "appId为空"),
    _1000008(1000008, "回调通知url为空"),
    _3000000(3000000, "系统异常"),
    _4000001( 4000001, "账号或密码错误"),
    _4000002( 4000002, "手机号未绑定，请联系管理员绑定"),
    _4000003(4000003, "操作过于频繁，请稍后再试"),
    _4000004( 4000004, "短信验证码已过期，请重新获取"),
    _4000005( 4000005, "短信验证码错误，请重新输入"),
    _4000006( 4000006, "登录状态已过期，请重新登录"),
    _4000007( 4000007, "两次输入的密码不一致，请重新输入"),
    _4000008( 4000008, "原密码错误，请重新输入"),
    _4000009( 4000009, "账户名已存在"),
    _4000010( 4000010, "后台展示名不得重复"),
    _4000011( 4000011, "同一渠道，开户商户名不得重复"),
    _4000012( 4000012, "商户正在使用该渠道，暂时无法停用"),
    _4000013( 4000013, "商户名或展示名不能重复"),

    _1000002(1000002, "修改失败"),
    _1000003(1000003, "添加失败"),
    _1000004(1000004, "操作失败"),
    _1000005(1000005, "修改成功"),
    _1000010( 1000010, "添加成功"),
    _1000007( 1000007, "操作成功"),
    _100026(100026, "当前账号无权限执行此操作"),

    _201709081(201709081, "删除成功"),
    _201709082(201709082, "删除失败"),

    _2000017(2000017, "该渠道预警规则已存在")
    ;


    //================================================================================
    //后台中返回码从1000000开始
    //调用方(app 其他)的返回码从400000x开始
    //3000000开头为系统错误
    //================================================================================

    private int code;

    private String msg;


    private ResponseCode(int code, String msg){
        this.code=code;
        this.msg=msg;
    }

    /**
     * Overloads Enum.valueOf(String) with a lookup by number: it returns the first constant whose
     * current code equals the argument, or null if none does. For example, valueOf(4000003) gives
     * _4000003 and valueOf(0) gives null.
     */
    public static ResponseCode valueOf(int code) {
        ResponseCode result = null;
        for (ResponseCode responseCode : ResponseCode.class.getEnumConstants()) {
            if (responseCode.getCode() == code) {
                result = responseCode;
                break;
            }
        }
        return result;
    }


    public int getCode() {
        return code;
    }

    /**
     * Constants are single shared instances, so this changes the code for every caller, and later
     * valueOf lookups match the new value.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * As with setCode, the new message is seen everywhere the constant is used.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }


    @Override
    public String toString() {
        // For example, _1000000 prints as ResponseCode{code=1000000, msg='成功'}.
        final StringBuilder sb = new StringBuilder("ResponseCode{");
        sb.append("code=").append(code);
        sb.append(", msg='").append(msg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
