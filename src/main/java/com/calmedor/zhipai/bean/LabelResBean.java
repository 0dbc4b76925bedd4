package com.calmedor.zhipai.bean;

/**
 * A label offered for a resume or visiting card.
 */
public class LabelResBean {
    /**
     * The only field; a label never set has a null name.
     */
    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
