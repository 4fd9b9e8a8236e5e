/*
 * Describes one region entry by id, name, parent id and type. Each longer constructor fills more
 * of these fields, and any field a constructor omits stays 0 or null until its setter is called.
 */
package cn.ralvovel.org.bean;

public class SelectCityBean {

    private int ParentID;
    private int RegionID;
    private String RegionName;
    private int RegionType;

    public SelectCityBean() {
    }

    /**
     * ParentID and RegionType stay 0 here, the same value an entry explicitly given parent 0 or
     * type 0 would hold.
     */
    public SelectCityBean(int regionID, String regionName) {
        RegionID = regionID;
        RegionName = regionName;
    }

    public SelectCityBean(int parentID, int regionID, String regionName) {
        ParentID = parentID;
        RegionID = regionID;
        RegionName = regionName;
    }

    public SelectCityBean(int parentID, int regionID, String regionName, int regionType) {
        ParentID = parentID;
        RegionID = regionID;
        RegionName = regionName;
        RegionType = regionType;
    }

    public int getParentID() {
        return ParentID;
    }

    /**
     * The setter parameters reuse the field names, so this. is what makes them write the field
     * rather than the parameter.
     */
    public void setParentID(int ParentID) {
        this.ParentID = ParentID;
    }

    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int RegionID) {
        this.RegionID = RegionID;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String RegionName) {
        this.RegionName = RegionName;
    }

    public int getRegionType() {
        return RegionType;
    }

    public void setRegionType(int RegionType) {
        this.RegionType = RegionType;
    }
}
