/*
 * Serializable holder for three text settings, two copywriter strings and a share title, read and
 * written through plain getters and setters with no checks. Any field may stay null.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;

public class ShopDeployVO implements Serializable {

    public String copywriterA;
    public String copywriterB;

    public String shareTitle;

    public String getCopywriterA() {
        return copywriterA;
    }

    public String getCopywriterB() {
        return copywriterB;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setCopywriterA(String copywriterA) {
        this.copywriterA = copywriterA;
    }

    public void setCopywriterB(String copywriterB) {
        this.copywriterB = copywriterB;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
