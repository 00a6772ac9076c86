/*
 * Wraps the list of DeliverDataVO entries for an order as one serializable object.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliverListVO implements Serializable {
    /**
     * Starts empty, so getDeliverInfo returns a non-null list unless setDeliverInfo is given null.
     */
    public List<DeliverDataVO> deliverInfo = new ArrayList<>();

    public List<DeliverDataVO> getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(List<DeliverDataVO> deliverInfo) {
        this.deliverInfo = deliverInfo;
    }
}
