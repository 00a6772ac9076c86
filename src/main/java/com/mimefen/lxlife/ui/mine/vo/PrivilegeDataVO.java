/*
 * Holds ten public values: four String, five Integer and one list of CommodityArticlesDataVO.
 * Every field except the list starts null. The accessors read and write the fields directly, with
 * no checks.
 */
package com.mimefen.lxlife.ui.mine.vo;

import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesDataVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrivilegeDataVO implements Serializable {

    public String headImg;
    /**
     * The two counts are boxed, so summing or comparing them needs a null check first, since
     * unboxing null throws NullPointerException.
     */
    public Integer invalidInvitationCount;
    public Integer inviterCount;
    public String nickName;
    public String userId;
    public Integer userLevel;
    /**
     * vipOrder and vipOrigin are Integer codes with no meaning defined in this class.
     */
    public Integer vipOrder;
    public Integer vipOrigin;
    /**
     * vipValidTime is unparsed text, so any date comparison needs conversion by the caller.
     */
    public String vipValidTime;
    /**
     * Starts empty so iteration is safe until setVipQAList stores null. It has the same element
     * type as PrivilegeCommodityDetailImgVO.articles, so either list can be passed to the other's
     * setter.
     */
    public List<CommodityArticlesDataVO> vipQAList = new ArrayList<>();

    public String getHeadImg() {
        return headImg;
    }

    public Integer getInvalidInvitationCount() {
        return invalidInvitationCount;
    }

    public Integer getInviterCount() {
        return inviterCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public Integer getVipOrder() {
        return vipOrder;
    }

    public Integer getVipOrigin() {
        return vipOrigin;
    }

    public List<CommodityArticlesDataVO> getVipQAList() {
        return vipQAList;
    }

    public String getVipValidTime() {
        return vipValidTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInvalidInvitationCount(Integer invalidInvitationCount) {
        this.invalidInvitationCount = invalidInvitationCount;
    }

    public void setInviterCount(Integer inviterCount) {
        this.inviterCount = inviterCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public void setVipOrder(Integer vipOrder) {
        this.vipOrder = vipOrder;
    }

    public void setVipOrigin(Integer vipOrigin) {
        this.vipOrigin = vipOrigin;
    }

    public void setVipQAList(List<CommodityArticlesDataVO> vipQAList) {
        this.vipQAList = vipQAList;
    }

    public void setVipValidTime(String vipValidTime) {
        this.vipValidTime = vipValidTime;
    }
}
