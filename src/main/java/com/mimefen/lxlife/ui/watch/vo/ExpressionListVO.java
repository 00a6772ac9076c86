/*
 * Holds a serializable list of ExpressionVO entries in the public field videoTags, read and
 * replaced through a plain getter and setter.
 */
package com.mimefen.lxlife.ui.watch.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpressionListVO implements Serializable {

    /**
     * Starts as an empty list, so a fresh object returns an empty list rather than null until
     * setVideoTags replaces it.
     */
    public List<ExpressionVO> videoTags = new ArrayList<>();

    public List<ExpressionVO> getVideoTags() {
        return videoTags;
    }

    public void setVideoTags(List<ExpressionVO> videoTags) {
        this.videoTags = videoTags;
    }
}
