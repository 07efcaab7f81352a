// Stands in for the Tencent XG push SDK (com.tencent.android.tpush): its settings. No push service
// runs here, so there is nothing to configure.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }
}
