/*
 * Gson holder for the invite leaderboard response: two boxed counts for the current user and a
 * list of InviteLeaderboardDataVO rows.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请排行: own counts for today and in total, and the ranks.
 */
public class InviteLeaderboardListVO implements Serializable {

    public Integer todayCount;
    public Integer totalCount;
    /**
     * Empty by default so a response without ranks still yields a list; its order is the order of
     * the JSON array, as nothing here sorts it.
     */
    public List<InviteLeaderboardDataVO> ranks = new ArrayList<>();

    public Integer getTodayCount() {
        return todayCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public List<InviteLeaderboardDataVO> getRanks() {
        return ranks;
    }

    public void setTodayCount(Integer todayCount) {
        this.todayCount = todayCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setRanks(List<InviteLeaderboardDataVO> ranks) {
        this.ranks = ranks;
    }
}
