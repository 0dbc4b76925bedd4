/*
 * Gathers the registration form's values as plain properties for a request. The bean only stores
 * them, so the two password fields are not compared and the SMS code is not checked here.
 */
package com.calmedor.zhipai.bean;

/**
 * Request body for registering a member.
 */
public class RegisterReqBean {
    private String loginName;
    private String password;
    private String passwordConfirm;
    /**
     * smsCode is a string, so any leading zeros in a code are kept.
     */
    private String smsCode;
    /**
     * City and province codes are ints held beside their names; an unset code reads 0 and an unset
     * name reads null.
     */
    private int city;
    private String cityName;
    private int province;
    private String provinceName;
    /**
     * terminal is an int code that stays 0 when the caller never sets it.
     */
    private int terminal;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirm() {
        return passwordConfirm;
    }

    public void setPasswordConfirm(String passwordConfirm) {
        this.passwordConfirm = passwordConfirm;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }
}
