// Stand-in for the Umeng push SDK (com.umeng.message.IUmengRegisterCallback): told the device
// token once PushAgent has registered the device.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String deviceToken);
}
