package com.calmedor.zhipai.bean;

/**
 * One recharge record: the amount and when it was made.
 */
public class RechargeRecordsBean {
    /**
     * jobyuanDetail is an int, unlike the String value in RechargeConsumeGivingBean; unset it
     * reads 0.
     */
    private int jobyuanDetail;
    private long createTime;

    public int getJobyuanDetail() {
        return jobyuanDetail;
    }

    public void setJobyuanDetail(int jobyuanDetail) {
        this.jobyuanDetail = jobyuanDetail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
