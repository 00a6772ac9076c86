/*
 * Carries one article about a product: the author's head portrait and nick name, the title, a
 * create time, the content and a type code. All of these are public fields with getter and setter
 * pairs. It is Serializable, so a whole article can be handed to another screen in an Intent
 * extra.
 */
package com.mimefen.lxlife.ui.buy.vo;

import java.io.Serializable;

/**
 * One "why buy" article of a product. content is HTML.
 */
public class CommodityArticlesDataVO implements Serializable {

    public String headPortrait;
    public String title;
    public String nickName;
    /**
     * Kept as a plain string, exactly as it was set; nothing in this class parses it or checks its
     * format.
     */
    public String createTime;
    public String content;
    /**
     * 3: the recommend reason of a privilege commodity.
     */
    public Integer type;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns a boxed Integer that may be null, so a check such as type == 3 needs a null check
     * before it unboxes.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
