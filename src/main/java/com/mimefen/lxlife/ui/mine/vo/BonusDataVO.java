/*
 * Gson-mapped record of one bonus entry: when it happened, its source and state codes, the amount,
 * and the name and avatar of the user it came from.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 一条红包明细: bonusState 1 = received (+), origin the bonus source, and the user it came from.
 */
public class BonusDataVO implements Serializable {

    public String createTime;
    /**
     * Both codes are boxed Integers and are null when the response omits them.
     */
    public Integer origin;
    public Integer bonusState;
    /**
     * The amount is a String exactly as received, so sign and decimals come from the server and
     * any arithmetic needs parsing first.
     */
    public String bonus;
    public String originUserName;
    public String originUserHeadImg;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getOrigin() {
        return origin;
    }

    public Integer getBonusState() {
        return bonusState;
    }

    public String getBonus() {
        return bonus;
    }

    public String getOriginUserName() {
        return originUserName;
    }

    public String getOriginUserHeadImg() {
        return originUserHeadImg;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    public void setBonusState(Integer bonusState) {
        this.bonusState = bonusState;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setOriginUserName(String originUserName) {
        this.originUserName = originUserName;
    }

    public void setOriginUserHeadImg(String originUserHeadImg) {
        this.originUserHeadImg = originUserHeadImg;
    }
}
