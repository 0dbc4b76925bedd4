// Stand-in for the Umeng push SDK (com.umeng.message.entity.UMessage): one push message.
package com.umeng.message.entity;

public class UMessage {
    /** The message's custom payload. */
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
