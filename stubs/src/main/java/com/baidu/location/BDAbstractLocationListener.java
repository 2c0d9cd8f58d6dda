// Stand-in for the Baidu Location SDK (com.baidu.location), which is not served and needs its native engine.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
