package com.talvonia.common.http.reponse;

/**
 * One place of a ranking. useTime holds the ranked value: minutes worn, minutes outdoors or
 * steps, depending on the ranking.
 */
public class TopListEntity {
    private String studentName;
    private int useTime;

    public String getStudentName() {
        return studentName;
    }

    public int getUseTime() {
        return useTime;
    }

    @Override
    public String toString() {
        return "TopListEntity{" +
                "studentName='" + studentName + '\'' +
                ", useTime=" + useTime +
                '}';
    }
}
