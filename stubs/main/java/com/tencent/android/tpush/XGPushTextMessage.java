// Stands in for the Tencent XG push SDK (com.tencent.android.tpush): a pass-through text message
// with its content and custom content (JSON).
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String content;
    private final String customContent;

    public XGPushTextMessage(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
