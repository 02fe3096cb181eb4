package com.talvonia.common.http.reponse;

import java.util.List;

/**
 * One of today's rankings. userRank is 1 for the first place and 0 when the student has no
 * value today; todayTotalUserCount counts the students ranked today.
 */
public class TimerTopEntity {
    private int userRank;
    private List<TopListEntity> topList;
    private int todayTotalUserCount;

    public int getUserRank() {
        return userRank;
    }

    public List<TopListEntity> getTopList() {
        return topList;
    }

    public int getTodayTotalUserCount() {
        return todayTotalUserCount;
    }

    @Override
    public String toString() {
        return "TimerTopEntity{" +
                "userRank=" + userRank +
                ", topList=" + topList +
                ", todayTotalUserCount=" + todayTotalUserCount +
                '}';
    }
}
