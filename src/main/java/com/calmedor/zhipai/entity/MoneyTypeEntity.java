/*
 * Holds two integer amounts and a selected flag, which start at 0, 0 and false until set.
 */
package com.calmedor.zhipai.entity;

public class MoneyTypeEntity {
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

    /**
     * Follows the bean isX/setX pattern, so bean-based tools see a boolean property named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
