/*
 * Mixes two roles: each instance carries its own name and checked flag, while static fields hold
 * one shared set of project filter conditions plus a Tag. Constructing with an int overwrites the
 * shared Tag for every caller; constructing with a String leaves it alone. The amount getters fill
 * blanks with "0" and "9999" and store them back, so an unset range reads as 0 to 9999.
 */
package cn.ralvovel.org.bean;

import cn.ralvovel.org.utils.OtherUtils;

/**
 * desc: 项目信息条件保存
 */
public class UserMessageBean {
    private String Name;
    private boolean isCheck;

    /**
     * Tag starts at 0 and changes only through the int constructor; there is no setter.
     */
    private static int Tag = 0;

    /**
     * The filter strings start empty. The region, region id, industry and cooperation getters
     * return them as stored, with no default.
     */
    private static String StartAmount = "";

    private static String EndAmount ="";

    private static String ProjectRegion="";

    private static String ProjectRegionID="";

    private static String ProjectIndustry="";

    private static String ProjectCooperation="";

    public static String getProjectRegionID() {
        return ProjectRegionID;
    }

    public static void setProjectRegionID(String projectRegionID) {
        ProjectRegionID = projectRegionID;
    }

    /**
     * Apart from the static write, this leaves the new instance with a null Name and isCheck
     * false.
     */
    public UserMessageBean(int tag) {
        Tag = tag;
    }

    public UserMessageBean(String name) {
        Name = name;
    }

    public static int getTag() {
        return Tag;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public static String getProjectRegion() {
        return ProjectRegion;
    }

    public static void setProjectRegion(String projectRegion) {
        ProjectRegion = projectRegion;
    }

    public static String getProjectIndustry() {
        return ProjectIndustry;
    }

    public static void setProjectIndustry(String projectIndustry) {
        ProjectIndustry = projectIndustry;
    }

    public static String getStartAmount() {
        // For example, after setStartAmount("") a get returns "0", and the field now holds "0" for
        // all later reads.
        if(OtherUtils.isBlank(StartAmount)){
            StartAmount = "0";
        }
        return StartAmount;
    }

    public static void setStartAmount(String startAmount) {
        StartAmount = startAmount;
    }

    public static String getEndAmount() {
        // Same write-back rule as getStartAmount: a blank end becomes "9999" and stays so until
        // setEndAmount is called.
        if(OtherUtils.isBlank(EndAmount)){
            EndAmount = "9999";
        }
        return EndAmount;
    }

    public static void setEndAmount(String endAmount) {
        EndAmount = endAmount;
    }

    public static String getProjectCooperation() {
        return ProjectCooperation;
    }

    public static void setProjectCooperation(String projectCooperation) {
        ProjectCooperation = projectCooperation;
    }
}
