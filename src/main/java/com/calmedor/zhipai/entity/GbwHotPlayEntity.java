/*
 * Carries one user's public profile for display: ids, names, location, images, contact details and
 * timestamps, plus a session token and a score. Most field names match person table columns;
 * tokenId and customerHotHigh have no column there. Each of its twenty fields has a getter and
 * setter that only store or return it, so unset numbers read 0 and unset strings read null.
 */
package com.calmedor.zhipai.entity;

/**
 * 显示在mainActivity的实体
 *
 */
public class GbwHotPlayEntity {

    private long cmId;         // 用户id
    /**
     * The only token field among the types shown; neither the person table nor the other entities
     * here have one.
     */
    private String tokenId;     // token
    /** 用户昵称 **/
    private String nickName;
    private int city;            // 城市id
    private String cityName;   // 城市名字
    private int province;
    private String provinceName;
    /**
     * Because the keys are joined by spaces, splitting on spaces gets them back only if no key
     * contains a space: 'java android' splits into java and android.
     */
    private String cmKeys;      // 用户搜索关键字，用搜索空格全部连接起来
    private String backgroundfile;
    private String headfilename;
    /**
     * Held as a number, while headfilename holds the image's file name; set both together so they
     * refer to the same image.
     */
    private int headfile;
    /**
     * Starts at 0 when unset, so entries never given a score sort together with those scored 0.
     */
    private int customerHotHigh;    // 评分，用于根据此字段对数据库排序
    private long createTime;        // 创建时间
    /**
     * Nothing here enforces the 0/1 range; any int is stored as given, so treat only 1 as bound.
     */
    private int mobileBind;        // 它的值为1或者是0，0表示该用户还没绑定手机，1表示他已经绑定了手机
    private String friendfilename;
    private String signature;        // 这个自定义说明
    private String mobilephone;        // 手机号码
    private int sex;
    /**
     * A raw long like createTime; nothing here keeps it at or after createTime.
     */
    private long updateTime;        // 修改时间
    private String trueName;


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadfilename() {
        return headfilename;
    }

    public void setHeadfilename(String headfilename) {
        this.headfilename = headfilename;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getBackgroundfile() {
        return backgroundfile;
    }

    public void setBackgroundfile(String backgroundfile) {
        this.backgroundfile = backgroundfile;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getFriendfilename() {
        return friendfilename;
    }

    public void setFriendfilename(String friendfilename) {
        this.friendfilename = friendfilename;
    }

    public int getHeadfile() {
        return headfile;
    }

    public void setHeadfile(int headfile) {
        this.headfile = headfile;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCustomerHotHigh() {
        return customerHotHigh;
    }

    public void setCustomerHotHigh(int customerHotHigh) {
        this.customerHotHigh = customerHotHigh;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(int mobileBind) {
        this.mobileBind = mobileBind;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCmKeys() {
        return cmKeys;
    }

    public void setCmKeys(String cmKeys) {
        this.cmKeys = cmKeys;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
