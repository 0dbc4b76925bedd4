/*
 * Holds one named tree node as plain values: its id, its parent's id and its depth. The getters
 * keep their own names: getBusinessId returns id, getParentAreaId returns parentId and
 * getPreBusiness returns deep.
 */
package com.calmedor.zhipai.bean;

public class BusinessBean {
    private int id;
    private int parentId;   // 父id
    private int deep;   // 深度，1-表示一级，2-表示二级....
    private String businessName;

    public int getBusinessId() {
        return id;
    }

    public int getParentAreaId() {
        return parentId;
    }
    
    public void setParentAreaId(int parentId) {
        this.parentId = parentId;
    }

    public void setBusinessId(int id) {
        this.id = id;
    }

    /**
     * Returns deep unchanged, so a level-one entry yields 1. No check ties it to the parent's
     * depth.
     */
    public int getPreBusiness() {
        return deep;
    }

    public void setPreBusiness(int deep) {
        this.deep = deep;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

}
