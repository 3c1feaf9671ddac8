// Stand-in for Tencent XG push (com.tencent.android.tpush) XGPushClickedResult: a tapped
// notification and its custom content (JSON text).
package com.tencent.android.tpush;

public class XGPushClickedResult {

    /** Intent extra carrying the custom content of a tapped notification. */
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";

    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
