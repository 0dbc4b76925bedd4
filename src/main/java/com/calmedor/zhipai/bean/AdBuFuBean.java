package com.calmedor.zhipai.bean;

/**
 * One node of the area, business or function tree: the address, business and func tables share these columns (see DBConfigBean).
 */
public class AdBuFuBean {
    /**
     * Ints, like the other columns here; a field never set reads 0.
     */
    private int id;
    /**
     * parentId holds the id of another node in the same tree.
     */
    private int parentId;
    private int deep;
    private String name;
    /**
     * Nothing here keeps sequence unique, so two nodes may hold the same value.
     */
    private int sequence;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
