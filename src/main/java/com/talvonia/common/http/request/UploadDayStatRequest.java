/*
 * Carries one student's daily statistics as public fields. It is both the body sent by
 * RequestModel.uploadDayStat and the payload read back by getDayStat and getDayStatList, and
 * toString prints every field for logging.
 */
package com.talvonia.common.http.request;

public class UploadDayStatRequest {
    public int abnormalreadAverageilluminationvalue;
    public int abnormalreadTime;
    public double cervicalVertebra;
    public int closeEyeTime;
    public int modetimeComputer;
    public int modetimeRead;
    public int modetimeTv;
    public int normalreadAverageilluminationvalue;
    public int normalreadTime;
    public long studentId;
    public int userTime;
    /**
     * A boxed Double, unlike cervicalVertebra, so it can be null when unset, and toString then
     * prints sport=null.
     */
    public Double sport;
    public long sunLight;
    public long steps;
    /**
     * Kept as text and printed in single quotes by toString, while getDayStat takes its date as a
     * long.
     */
    public String date;

    @Override
    public String toString() {
        return "UploadDayStatRequest{" +
                "abnormalreadAverageilluminationvalue=" + abnormalreadAverageilluminationvalue +
                ", abnormalreadTime=" + abnormalreadTime +
                ", cervicalVertebra=" + cervicalVertebra +
                ", closeEyeTime=" + closeEyeTime +
                ", modetimeComputer=" + modetimeComputer +
                ", modetimeRead=" + modetimeRead +
                ", modetimeTv=" + modetimeTv +
                ", normalreadAverageilluminationvalue=" + normalreadAverageilluminationvalue +
                ", normalreadTime=" + normalreadTime +
                ", studentId=" + studentId +
                ", userTime=" + userTime +
                ", sport=" + sport +
                ", sunLight=" + sunLight +
                ", steps=" + steps +
                ", date='" + date + '\'' +
                '}';
    }
}
