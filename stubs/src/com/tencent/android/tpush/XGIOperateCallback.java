// Stand-in for the Tencent XG push SDK's operation callback, which no registry serves.
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
