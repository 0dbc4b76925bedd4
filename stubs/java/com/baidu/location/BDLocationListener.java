// Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener): the callback that
// receives a location from LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
