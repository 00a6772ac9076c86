package com.mimefen.lxlife.ui.watch.vo;

import java.io.Serializable;

/**
 * 视频标签: one entry of "videoTags" in app/getConfig. checked is only the selection state of the
 * tag grid and is not sent by the server.
 */
public class ExpressionVO implements Serializable {
    public String id;
    public String videoTag;
    public boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
