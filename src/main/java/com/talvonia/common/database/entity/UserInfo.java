/*
 * Holds one user's profile and watch-binding record as an ObjectBox entity that Gson fills from
 * JSON and Android passes between components as a Parcelable. Gson reads the JSON keys name, sex
 * and hardware into babyName, babyGender and deviceMac, while the database keeps the Java field
 * names. writeToParcel and the Parcel constructor move all 21 fields as one fixed sequence of
 * values, so both must list the fields in the same order with matching types.
 */
package com.talvonia.common.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class UserInfo implements Parcelable {
    /**
     * Assignable id: put keeps a non-zero id set by the caller and stores the object under it.
     * With 0 the store picks a new id, which UserInfoCursor.put writes back into this field.
     */
    @Id(assignable = true)
    public long id;
    public long userId;
    public String phone;
    public String password;
    @SerializedName(value = "name")
    public String babyName;//昵称
    public String babyHeadImg;//头像
    @SerializedName(value = "sex")
    public int babyGender;//性别
    public int babyAge;//年龄
    public String deviceName;//手表名字
    @SerializedName(value = "hardware")
    public String deviceMac;//设备id
    /**
     * Set to the current time in milliseconds whenever an instance is built. The Parcel
     * constructor also sets it here, and its body then overwrites it with the parceled value.
     */
    public long loginTime = System.currentTimeMillis();

    public String bindingDate;//绑定时间
    public String bindingStatus;//开启关闭手表绑定
    public String schoolAddress;//学校地址
    public String schoolGrade;//学校年级
    public String schoolName;//学校名字
    public String birthday;
    public String stature; //身高
    public String weight; //体重
    public int rankTimeTop;
    public int totalNum;
    /**
     * Maps 0 to the male label and every other value, such as 1 or -1, to the female label.
     */
    public String getGender() {
        return babyGender == 0 ? "男" : "女";
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "userId=" + userId +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", babyName='" + babyName + '\'' +
                ", babyHeadImg='" + babyHeadImg + '\'' +
                ", babyGender=" + babyGender +
                ", babyAge=" + babyAge +
                ", deviceName='" + deviceName + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", loginTime=" + loginTime +
                ", bindingDate='" + bindingDate + '\'' +
                ", bindingStatus='" + bindingStatus + '\'' +
                ", schoolAddress='" + schoolAddress + '\'' +
                ", schoolGrade='" + schoolGrade + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", stature='" + stature + '\'' +
                ", weight='" + weight + '\'' +
                ", rankTimeTop=" + rankTimeTop +
                ", totalNum=" + totalNum +
                ", id=" + id +
                '}';
    }

    /**
     * Leaves every field at its Java default except loginTime, which its initializer sets.
     */
    public UserInfo() {
    }


    // Reads fields in the same order writeToParcel writes them
    protected UserInfo(Parcel in) {
        this.userId = in.readLong();
        this.phone = in.readString();
        this.password = in.readString();
        this.birthday = in.readString();
        this.stature = in.readString();
        this.weight = in.readString();
        this.bindingDate = in.readString();
        this.bindingStatus = in.readString();
        this.schoolAddress = in.readString();
        this.schoolGrade = in.readString();
        this.schoolName = in.readString();
        this.babyName = in.readString();
        this.babyHeadImg = in.readString();
        this.babyGender = in.readInt();
        this.rankTimeTop = in.readInt();
        this.totalNum = in.readInt();
        this.babyAge = in.readInt();
        this.id = in.readLong();
        this.deviceName = in.readString();
        this.deviceMac = in.readString();
        this.loginTime = in.readLong();
    }

    /**
     * Android rebuilds instances from a Parcel through this public static field. newArray returns
     * an array of the given size holding only nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * 0 means the parceled content carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 values in an order that differs from declaration order, so id goes 18th, after
     * babyAge. A new field needs a write here and a read at the same position in the Parcel
     * constructor, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.phone);
        dest.writeString(this.password);
        dest.writeString(this.birthday);
        dest.writeString(this.stature);
        dest.writeString(this.weight);
        dest.writeString(this.bindingDate);
        dest.writeString(this.bindingStatus);
        dest.writeString(this.schoolAddress);
        dest.writeString(this.schoolGrade);
        dest.writeString(this.schoolName);
        dest.writeString(this.babyName);
        dest.writeString(this.babyHeadImg);
        dest.writeInt(this.babyGender);
        dest.writeInt(this.rankTimeTop);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.babyAge);
        dest.writeLong(this.id);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceMac);
        dest.writeLong(this.loginTime);
    }
}
