/*
 * Mutable holder of two int amounts and a selection flag, with direct getters and setters and no
 * checks.
 */
package com.calmedor.zhipai.bean;

public class MoneyTypeBean {
    private int jobMoney;
    private int trueMoney;
    private boolean isSelect;

    public int getJobMoney() {
        return jobMoney;
    }

    public void setJobMoney(int jobMoney) {
        this.jobMoney = jobMoney;
    }

    public int getTrueMoney() {
        return trueMoney;
    }

    public void setTrueMoney(int trueMoney) {
        this.trueMoney = trueMoney;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Under JavaBean naming, isSelect and setSelect expose this flag as a property named select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
