/*
 * Plain holder for a baby's name and image URL, with one getter and setter per field. Both fields
 * start null.
 */
package com.talvonia.glasses.mine.entity;

public class BabyBean {
    private String babyName;
    private String imgUrl;


    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
