package com.calmedor.zhipai.bean;

/**
 * One search history entry; the fields are the columns of the search table.
 */
public class SearchInfoBean {
    /**
     * timeId and cmId are longs that read 0 until set; info is free text.
     */
    private long timeId;
    private long cmId;
    private String info;

    public long getTimeId() {
        return timeId;
    }

    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }

    public long getCmId() {
        return cmId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
