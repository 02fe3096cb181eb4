/*
 * Mutable record of one real-time status package, filled through setters. angle1, distance and
 * light have getters, while time, angle2 and angle3 are read back only through toString, which
 * lists all six fields for logging.
 */
package com.talvonia.common.system.bleentity;

/**
 * 实时状态数据（8002）：angles in degrees, distance and light as the device reports them
 */
public class TimelyStatusEntity {

    private String time;
    private int angle1;
    private int angle2;
    private int angle3;
    private int distance;
    private int light;

    public void setTime(String time) {
        this.time = time;
    }

    public int getAngle1() {
        return angle1;
    }

    public void setAngle1(int angle1) {
        this.angle1 = angle1;
    }

    public void setAngle2(int angle2) {
        this.angle2 = angle2;
    }

    public void setAngle3(int angle3) {
        this.angle3 = angle3;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    @Override
    public String toString() {
        return "TimelyStatusEntity{time='" + time + "', angle1=" + angle1 + ", angle2=" + angle2 +
                ", angle3=" + angle3 + ", distance=" + distance + ", light=" + light + '}';
    }
}
