// Stand-in for the Alibaba Baichuan SDK's Taobao sign-in callback, which no registry serves.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int loginResult, String openId, String nickName);

    void onFailure(int code, String msg);
}
