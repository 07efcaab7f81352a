// Stands in for the Tencent XG push SDK (com.tencent.android.tpush): registration answers with a
// token through the callback; no messages are ever pushed from a server.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    /**
     * Answers on the main thread with a token made from the package and the account.
     */
    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        final String token = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + account).getBytes())
                .toString().replace("-", "");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token, 0);
                }
            });
        }
    }

    public static void unregisterPush(Context context) {
    }
}
