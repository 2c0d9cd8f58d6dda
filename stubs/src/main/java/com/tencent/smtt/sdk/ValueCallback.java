// Stand-in for the Tencent X5 web SDK (com.tencent.smtt), which loads its own browser core: hands on to android.webkit.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
