/*
 * Holds one project's details in static fields, so every caller reads and writes one shared copy
 * through static getters and setters instead of separate instances. Setters store values exactly
 * as given. The getters for Environment, Industry, ProjectInformation, ProjectSchedule and ROI
 * replace a value that OtherUtils.isBlank flags with the placeholder "暂无". The two amount getters
 * replace NaN with 0. Each of these getters writes its substitute back into the field, so later
 * reads return it until a setter stores a new value.
 */
package cn.ralvovel.org.bean;

import android.text.TextUtils;

import cn.ralvovel.org.utils.OtherUtils;

public class ProjectDetail {
    //累计投资额
    private static double AttractInvestmentAmount;
    //合作类型
    private static String Cooperation;
    //项目所在地
    private static String RegionName;
    //投资金额
    private static double ProjectAmount;
    //所属行业
    private static String Industry;
    //联系人
    private static String LinkMan;
    //最低月收益
    private static String ROI;
    //项目名称
    private static String ProjectName;
    //电话
    private static String Phone;
    /**
     * These four fields have no label. ProjectInformation, ProjectSchedule and Environment get the
     * "暂无" fallback in their getters; CompanyName does not.
     */
    private static String ProjectInformation;
    private static String ProjectSchedule;
    private static String Environment;
    private static String CompanyName;

    public static double getAttractInvestmentAmount() {
        // String.valueOf(double) gives "NaN" only for a NaN value, so only NaN is reset. For
        // example, an amount set from 0.0/0.0 reads back as 0.0, while infinities and negative
        // amounts pass through unchanged.
        if (TextUtils.equals(String.valueOf(AttractInvestmentAmount),"NaN")){
            AttractInvestmentAmount = 0d;
        }
        return AttractInvestmentAmount;
    }

    public static void setAttractInvestmentAmount(double attractInvestmentAmount) {
        AttractInvestmentAmount = attractInvestmentAmount;
    }

    public static String getCompanyName() {
        return CompanyName;
    }

    public static void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public static String getCooperation() {
        return Cooperation;
    }

    public static void setCooperation(String cooperation) {
        Cooperation = cooperation;
    }

    public static String getEnvironment() {
        // A value flagged by isBlank is overwritten in the shared field, not just in the return
        // value, so every later caller sees "暂无". getIndustry, getProjectInformation,
        // getProjectSchedule and getROI repeat this pattern.
        if (OtherUtils.isBlank(Environment)){
            Environment = "暂无";
        }
        return Environment;
    }

    public static void setEnvironment(String environment) {
        Environment = environment;
    }

    public static String getIndustry() {
        if (OtherUtils.isBlank(Industry)){
            Industry = "暂无";
        }
        return Industry;
    }

    public static void setIndustry(String industry) {
        Industry = industry;
    }

    public static String getLinkMan() {
        return LinkMan;
    }

    public static void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public static double getProjectAmount() {

        // This is the same NaN-to-zero reset as getAttractInvestmentAmount, and it also persists
        // into the static field.
        if (TextUtils.equals(String.valueOf(ProjectAmount),"NaN")){
            ProjectAmount = 0d;
        }
        return ProjectAmount;
    }

    public static void setProjectAmount(double projectAmount) {
        ProjectAmount = projectAmount;
    }

    public static String getProjectInformation() {
        if (OtherUtils.isBlank(ProjectInformation)){
            ProjectInformation = "暂无";
        }
        return ProjectInformation;
    }

    public static void setProjectInformation(String projectInformation) {
        ProjectInformation = projectInformation;
    }

    public static String getProjectName() {
        return ProjectName;
    }

    public static void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public static String getProjectSchedule() {
        if (OtherUtils.isBlank(ProjectSchedule)){
            ProjectSchedule = "暂无";
        }
        return ProjectSchedule;
    }

    public static void setProjectSchedule(String projectSchedule) {
        ProjectSchedule = projectSchedule;
    }

    public static String getROI() {
        if (OtherUtils.isBlank(ROI)){
            ROI = "暂无";
        }
        return ROI;
    }

    public static void setROI(String ROI) {
        ProjectDetail.ROI = ROI;
    }

    public static String getRegionName() {
        return RegionName;
    }

    public static void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public static String getPhone() {
        return Phone;
    }

    public static void setPhone(String phone) {
        Phone = phone;
    }
}
