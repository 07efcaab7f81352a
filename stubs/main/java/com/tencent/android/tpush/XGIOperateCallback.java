// Stands in for the Tencent XG push SDK (com.tencent.android.tpush): the answer to an operation
// such as registerPush.
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
