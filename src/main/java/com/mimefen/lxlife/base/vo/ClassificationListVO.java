/*
 * Holds one category listing: two category lists, a video tag list and a deploy object, each
 * reachable both as a public field and through a getter and setter pair.
 */
package com.mimefen.lxlife.base.vo;

import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.watch.vo.ExpressionVO;

import java.util.ArrayList;
import java.util.List;

public class ClassificationListVO {

    /**
     * The three lists start as empty ArrayLists, so a new instance returns non-null empty lists
     * until a setter replaces them, possibly with null.
     */
    public List<ClassificationVO> category = new ArrayList<>();
    /**
     * deploy has no initializer and stays null until it is set.
     */
    public DeployDataVO deploy;
    public List<ClassificationVO> dtkCategory = new ArrayList<>();
    public List<ExpressionVO> videoTags = new ArrayList<>();

    public List<ClassificationVO> getCategory() {
        return category;
    }

    public DeployDataVO getDeploy() {
        return deploy;
    }

    public List<ClassificationVO> getDtkCategory() {
        return dtkCategory;
    }

    public List<ExpressionVO> getVideoTags() {
        return videoTags;
    }

    public void setCategory(List<ClassificationVO> category) {
        this.category = category;
    }

    public void setDeploy(DeployDataVO deploy) {
        this.deploy = deploy;
    }

    public void setDtkCategory(List<ClassificationVO> dtkCategory) {
        this.dtkCategory = dtkCategory;
    }

    public void setVideoTags(List<ExpressionVO> videoTags) {
        this.videoTags = videoTags;
    }
}
