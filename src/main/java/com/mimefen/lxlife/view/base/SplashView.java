/*
 * One callback signals success with no data, and the other reports failure with both a code and a
 * message string.
 */
package com.mimefen.lxlife.view.base;

public interface SplashView {

    void selectCommodityClassSuccess();

    void requestFailed(String code, String message);

}
