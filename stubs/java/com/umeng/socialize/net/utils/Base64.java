// Stand-in for the Umeng share SDK's bundled Base64 (com.umeng.socialize.net.utils.Base64):
// hands on to java.util.Base64.
package com.umeng.socialize.net.utils;

public class Base64 {
    public static String encodeBase64String(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
