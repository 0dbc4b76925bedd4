/*
 * Mutable holder for a two-level pair of entries, each kept as an int ID beside its display name.
 * Getters and setters read and write the four fields directly, with no validation and nothing
 * tying an ID to its name.
 */
package com.calmedor.zhipai.bean;

public class IdAndNameBean {
    // 区域ID
    private int topId;
    // 二级ID
    private int secondId;
    // 顶级名称
    private String topName;
    // 二级名称
    private String secondName;

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getSecondId() {
        return secondId;
    }

    public void setSecondId(int secondId) {
        this.secondId = secondId;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }
}
