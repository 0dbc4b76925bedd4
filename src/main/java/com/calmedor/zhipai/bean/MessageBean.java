/*
 * Holds one message as plain properties that a list screen fills and reads; no value is checked or
 * derived here.
 */
package com.calmedor.zhipai.bean;

/**
 * A system message as the message screens list it.
 */
public class MessageBean {
    /**
     * messageId is a long and reads 0 until set.
     */
    private long messageId;
    private String messageName;
    private String messageContent;
    private String messageLogoUrl;
    /**
     * createTime is a raw long kept as given; the bean does no formatting.
     */
    private long createTime;
    private int messageState;    // 0 未读, 1 已读

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageLogoUrl() {
        return messageLogoUrl;
    }

    public void setMessageLogoUrl(String messageLogoUrl) {
        this.messageLogoUrl = messageLogoUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMessageState() {
        return messageState;
    }

    /**
     * Any int is stored, so a value outside the two codes noted on messageState is kept unchanged.
     */
    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }
}
