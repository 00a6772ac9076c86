package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 助力任务请求数据: taskId for a task's demands, orderId (the free order) with images (a JSON
 * array of the uploaded proof URLs) for the other boost calls.
 */
public class BoostSendVO implements Serializable {

    public Integer taskId;
    public Long orderId;
    public String images;

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
