// Stands in for the Tencent XG push SDK (com.tencent.android.tpush): a clicked notification and its
// custom content (JSON).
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
