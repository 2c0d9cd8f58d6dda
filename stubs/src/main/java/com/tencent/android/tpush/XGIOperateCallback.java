// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which is not served and has no push server here.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
