// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which is not served and has no push server here.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
