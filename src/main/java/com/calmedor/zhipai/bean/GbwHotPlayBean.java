/*
 * Mutable record for one user on a ranked list: identity and token, location ids and names, phone
 * binding, sex, image file names, signature, a rank and a heat score. Each field has a plain
 * getter and setter that store and return the value unchanged, and unset numbers read 0. Most
 * field names match columns of the person table in DBConfigBean, but tokenId, rank and
 * customerHotHigh have no such column.
 */
package com.calmedor.zhipai.bean;

public class GbwHotPlayBean {
    private long cmId;
    private String nickName;
    private String tokenId;
    private long createTime;
    private long updateTime;
    private int city; // 城市id
    private int province; // 省份id
    private String cityName; // 城市名字
    private String provinceName; // 省份名字
    private int mobileBind; // 手机是否绑定
    private String mobilephone;
    private int rank; // 排名
    private int sex; // 性别,1：男 2：女
    private String headfilename;
    private String trueName;// 真实姓名
    private int customerHotHigh;// 伯乐热度
    private String backgroundfile;
    private String friendfilename;
    private int headfile;
    private String signature;
    private String cmKeys; // 用户角色

    /**
     * Stored as given. Nothing here checks that ranks are unique or start at 1, and an unset bean
     * reads 0.
     */
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * An unset bean reads 0, which is neither of the two codes in the field comment.
     */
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

    /**
     * updateTime is a long, like createTime. The class does not check the order of the two.
     */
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

    /**
     * headfile is an int, while headfilename is a String. They are separate fields with separate
     * setters and are not kept in step.
     */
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

    /**
     * Returns the heat score as an int with no range or sign check.
     */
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

    /**
     * mobileBind is an int flag. Nothing restricts it to two values.
     */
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
