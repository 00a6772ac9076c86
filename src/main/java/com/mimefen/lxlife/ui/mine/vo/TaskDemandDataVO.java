package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 任务要求: one proof screenshot the task asks for, with its sample image.
 */
public class TaskDemandDataVO implements Serializable {

    public String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
