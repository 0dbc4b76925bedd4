/*
 * A contract for objects that report an integer code and whether they are ready.
 */
package com.calmedor.zhipai.status;

public interface StatusProvider {
    public abstract int getCode();

    public abstract boolean isReady();
}
