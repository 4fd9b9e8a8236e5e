/*
 * Holds one list item's display data as an ordinary per-object record: title, content, image URL,
 * abstract, industry, region, venue, dates, ID, creation time and two int type codes. Six
 * constructors fill different subsets, and any field a constructor skips stays null or 0 until a
 * setter runs. Only getRegionName and getVenue substitute a placeholder for blank values, writing
 * it back into the field; every other getter returns the raw value.
 */
package cn.ralvovel.org.bean;

import cn.ralvovel.org.utils.OtherUtils;

public class ProjectBaen {

    private String CreateTime;
    private String ID;
    private String InfoContent;
    private String Tittle;
    private int InfoType;

    private int InfoTypeClassify;
    private String ImageURL;
    private String Abstract;
    private String Industry;
    private String RegionName;

    public ProjectBaen(String tittle) {
        Tittle = tittle;
    }

    public ProjectBaen() {
    }

    /**
     * Only constructor that sets Venue, StartDate and EndDate; no constructor sets ID, CreateTime,
     * InfoType or InfoTypeClassify, which need their setters.
     */
    public ProjectBaen(String tittle, String regionName, String venue, String imageURL,String infoContent, String startDate, String endDate) {
        this.Tittle = tittle;
        this.RegionName = regionName;
        Venue = venue;
        ImageURL = imageURL;
        InfoContent = infoContent;
        StartDate = startDate;
        EndDate = endDate;
    }


    /**
     * Like the six-argument form minus the region, so RegionName stays unset and what
     * getRegionName returns depends on its blank check.
     */
    public ProjectBaen(String tittle, String aAbstract, String imageURL, String infoContent, String industry) {
        this.Tittle = tittle;
        this.Abstract = aAbstract;
        ImageURL = imageURL;
        InfoContent = infoContent;
        Industry = industry;
    }

    public ProjectBaen(String tittle, String aAbstract, String imageURL, String infoContent, String industry, String regionName) {
        this.Tittle = tittle;
        this.Abstract = aAbstract;
        this.ImageURL = imageURL;
        this.InfoContent = infoContent;
        this.Industry = industry;
        this.RegionName = regionName;
    }

    /**
     * Leaves Industry and RegionName unset; getIndustry has no fallback and returns null for
     * objects built here.
     */
    public ProjectBaen(String tittle, String aAbstract, String imageURL, String infoContent) {
        this.Tittle = tittle;
        this.Abstract = aAbstract;
        ImageURL = imageURL;
        InfoContent = infoContent;
    }

    public String getRegionName() {
        // Write-back: when the stored region is blank the field itself becomes the placeholder, so
        // setRegionName with a blank string followed by getRegionName yields the placeholder, as
        // does every later read.
        if(OtherUtils.isBlank(RegionName)){
            RegionName = "暂无";
        }
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getTittle() {
        return Tittle;
    }

    /**
     * Ordinary instance fields declared mid-class; only the seven-argument constructor or their
     * setters assign them.
     */
    private String StartDate;
    private String EndDate;
    private String Venue;

    public String getVenue() {
        if (OtherUtils.isBlank(Venue)) {
            Venue = "暂无";
        }
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public void setTittle(String tittle) {
        Tittle = tittle;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public void setInfoContent(String infoContent) {
        InfoContent = infoContent;
    }

    /**
     * No fallback, so objects from the no-argument or one-argument constructor return null here.
     */
    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String aAbstract) {
        Abstract = aAbstract;
    }

    public int getInfoTypeClassify() {
        return InfoTypeClassify;
    }

    public void setInfoTypeClassify(int infoTypeClassify) {
        InfoTypeClassify = infoTypeClassify;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
