/*
 * Member record that travels between Android components as a Parcelable: writeToParcel writes
 * twelve strings, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in the same order. Getters and setters turn null into an empty string, while toString and the
 * parcel code use the raw fields, so a field never set shows as null there. boxState is kept only
 * in memory and is not parceled.
 */
package com.velverex.app_base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MermberInfo implements Parcelable {

    private static final long serialVersionUID = 1L;

    private String re_headpic;      //头像
    private String re_alarm;
    private String re_office;       //职位
    private String re_name;          // 姓名
    private String re_nickname;
    private String re_phone;
    private String re_department;   //部门
    private String re_ptime;        //发布时间
    private String re_status;       //密级
    private String re_post;         //职务

    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR always starts with false.
     */
    public boolean boxState = false;
    /**
     * Public like boxState, so direct assignment skips the setter and can leave null, which the
     * getter still reports as an empty string.
     */
    public String gps_h;
    public String gps_w;

    /**
     * Leaves every string field null; getters still return empty strings until a setter runs.
     */
    public MermberInfo() {
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getRe_headpic() {
        return re_headpic == null ? "" : re_headpic;
    }

    /**
     * Stores an empty string instead of null; the other setters follow the same rule.
     */
    public void setRe_headpic(String re_headpic) {
        this.re_headpic = re_headpic == null ? "" : re_headpic;
    }

    public String getRe_alarm() {
        return re_alarm == null ? "" : re_alarm;
    }

    public void setRe_alarm(String re_alarm) {
        this.re_alarm = re_alarm == null ? "" : re_alarm;
    }

    public String getRe_office() {
        return re_office == null ? "" : re_office;
    }

    public void setRe_office(String re_office) {
        this.re_office = re_office == null ? "" : re_office;
    }

    public String getRe_name() {
        return re_name == null ? "" : re_name;
    }

    public void setRe_name(String re_name) {
        this.re_name = re_name == null ? "" : re_name;
    }

    public String getRe_nickname() {
        return re_nickname == null ? "" : re_nickname;
    }

    public void setRe_nickname(String re_nickname) {
        this.re_nickname = re_nickname == null ? "" : re_nickname;
    }

    public String getRe_phone() {
        return re_phone == null ? "" : re_phone;
    }

    public void setRe_phone(String re_phone) {
        this.re_phone = re_phone == null ? "" : re_phone;
    }

    public String getRe_department() {
        return re_department == null ? "" : re_department;
    }

    public void setRe_department(String re_department) {
        this.re_department = re_department == null ? "" : re_department;
    }

    public String getRe_ptime() {
        return re_ptime == null ? "" : re_ptime;
    }

    public void setRe_ptime(String re_ptime) {
        this.re_ptime = re_ptime == null ? "" : re_ptime;
    }

    public String getRe_status() {
        return re_status == null ? "" : re_status;
    }

    public void setRe_status(String re_status) {
        this.re_status = re_status == null ? "" : re_status;
    }

    public String getRe_post() {
        return re_post == null ? "" : re_post;
    }

    public void setRe_post(String re_post) {
        this.re_post = re_post == null ? "" : re_post;
    }

    public boolean isBoxState() {
        return boxState;
    }

    public void setBoxState(boolean boxState) {
        this.boxState = boxState;
    }

    public String getGps_h() {
        return gps_h == null ? "" : gps_h;
    }

    public void setGps_h(String gps_h) {
        this.gps_h = gps_h == null ? "" : gps_h;
    }

    public String getGps_w() {
        return gps_w == null ? "" : gps_w;
    }

    public void setGps_w(String gps_w) {
        this.gps_w = gps_w == null ? "" : gps_w;
    }

    /**
     * Must read in exactly the order writeToParcel writes: inserting a write after re_alarm
     * without a matching read here would put that value into re_office and shift every later field
     * by one.
     */
    protected MermberInfo(Parcel in) {
        re_headpic = in.readString();
        re_alarm = in.readString();
        re_office = in.readString();
        re_name = in.readString();
        re_nickname = in.readString();
        re_phone = in.readString();
        re_department = in.readString();
        re_ptime = in.readString();
        re_status = in.readString();
        re_post = in.readString();
        gps_h = in.readString();
        gps_w = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances, and arrays of them, from a Parcel;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<MermberInfo> CREATOR = new Creator<MermberInfo>() {
        @Override
        public MermberInfo createFromParcel(Parcel source) {
            return new MermberInfo(source);
        }

        @Override
        public MermberInfo[] newArray(int size) {
            return new MermberInfo[size];
        }
    };

    public static Creator<MermberInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero: no file descriptors are among the parceled values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes raw fields, so a null written here comes back as null from readString, not as an
     * empty string; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(re_headpic);
        dest.writeString(re_alarm);
        dest.writeString(re_office);
        dest.writeString(re_name);
        dest.writeString(re_nickname);
        dest.writeString(re_phone);
        dest.writeString(re_department);
        dest.writeString(re_ptime);
        dest.writeString(re_status);
        dest.writeString(re_post);
        dest.writeString(gps_h);
        dest.writeString(gps_w);
    }

    /**
     * Prints raw fields, so unset values show as null even though their getters return empty
     * strings.
     */
    @Override
    public String toString() {
        return "MermberInfo{" +
                "re_headpic='" + re_headpic + '\'' +
                ", re_alarm='" + re_alarm + '\'' +
                ", re_office='" + re_office + '\'' +
                ", re_name='" + re_name + '\'' +
                ", re_nickname='" + re_nickname + '\'' +
                ", re_phone='" + re_phone + '\'' +
                ", re_department='" + re_department + '\'' +
                ", re_ptime='" + re_ptime + '\'' +
                ", re_status='" + re_status + '\'' +
                ", re_post='" + re_post + '\'' +
                ", boxState=" + boxState +
                ", gps_h='" + gps_h + '\'' +
                ", gps_w='" + gps_w + '\'' +
                '}';
    }
}
