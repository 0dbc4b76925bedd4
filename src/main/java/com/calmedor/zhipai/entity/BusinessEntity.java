/*
 * Holds one node of an id-and-parent tree: id, name, parent id and depth, the business table's
 * columns minus sequence.
 */
package com.calmedor.zhipai.entity;

public class BusinessEntity {

    private int id; // 职位的id
    private String businessName; // 职位的名称
    private int parentId;// 父职位id
    private int deep;// 层级

    public int getBusinessId() {
        return id;
    }


    /**
     * Accessor names differ from the fields: this pair reads and writes parentId, and the
     * PreBusiness pair reads and writes deep.
     */
    public int getParentAreaId() {
        return parentId;
    }

    public void setParentAreaId(int parentAreaId) {
        this.parentId = parentAreaId;
    }

    public void setBusinessId(int businessId) {
        this.id = businessId;
    }

    public int getPreBusiness() {
        return deep;
    }

    public void setPreBusiness(int preBusiness) {
        this.deep = preBusiness;
    }


    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }


}
