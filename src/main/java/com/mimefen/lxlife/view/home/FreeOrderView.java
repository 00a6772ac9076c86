/*
 * A successful check returns an order id and code, and order success carries nothing.
 */
package com.mimefen.lxlife.view.home;

public interface FreeOrderView {

    void checkSuccess(Long orderId, String orderCode);

    void orderSuccess();

    void requestFailed(String message);
}
