/*
 * Pairs a boxed count with a nested MyInvuteListVO page.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class MyInvuteResultVO implements Serializable {

    public Integer todayCount;
    /**
     * Both fields start null, so check invitations before reading its records.
     */
    public MyInvuteListVO invitations;

    public MyInvuteListVO getInvitations() {
        return invitations;
    }

    public Integer getTodayCount() {
        return todayCount;
    }

    public void setInvitations(MyInvuteListVO invitations) {
        this.invitations = invitations;
    }

    public void setTodayCount(Integer todayCount) {
        this.todayCount = todayCount;
    }
}
