/*
 * Holds a two-level choice as two id-and-name pairs, such as a province and one of its cities;
 * unset ids read 0 and unset names read null.
 */
package com.calmedor.zhipai.entity;

public class IdAndNameEntity {
    /**
     * The fields are independent: nothing here checks that secondId lies under topId or that each
     * name matches its id.
     */
    private int topId;           // 顶部的Id  如地点中的省份Id、省份名
    private int secondId;        // 次级顶部的id 如城市Id、城市名
    private String topName;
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
