/*
 * Holds one project's details in static fields, so there is a single copy for the whole process
 * and whatever was set last is what every reader sees. Getters return the stored values unchanged,
 * null or 0 until set, unlike ProjectBaen, whose region and venue getters substitute a
 * placeholder. It lacks ProjectBaen's Industry, StartDate and EndDate, so copying an item across
 * carries only the fields both share.
 */
package cn.ralvovel.org.bean;

public class ProjectBeanStatic  {

    /**
     * No initialisers and no reset method, so values from one round of setter calls stay until
     * overwritten.
     */
    private static String CreateTime;
    private static String RegionName;
    private static String ID;
    private static String InfoContent;
    private static String Tittle;
    private static int InfoType;
    private static int InfoTypeClassify;
    private static String ImageURL;
    private static String Abstract;
    private static String Venue;

    public static String getVenue() {
        return Venue;
    }

    public static void setVenue(String venue) {
        Venue = venue;
    }

    /**
     * No blank check, so a blank region is returned as stored.
     */
    public static String getRegionName() {
        return RegionName;
    }

    public static void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public static String getCreateTime() {
        return CreateTime;
    }

    public static void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public static String getInfoContent() {
        return InfoContent;
    }

    public static void setInfoContent(String infoContent) {
        InfoContent = infoContent;
    }

    public static String getImageURL() {
        return ImageURL;
    }

    public static void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public static String getID() {
        return ID;
    }

    public static void setID(String ID) {
        ProjectBeanStatic.ID = ID;
    }

    public static int getInfoTypeClassify() {
        return InfoTypeClassify;
    }

    public static void setInfoTypeClassify(int infoTypeClassify) {
        InfoTypeClassify = infoTypeClassify;
    }

    public static int getInfoType() {
        return InfoType;
    }

    public static void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public static String getTittle() {
        return Tittle;
    }

    public static void setTittle(String tittle) {
        Tittle = tittle;
    }

    public static String getAbstract() {
        return Abstract;
    }

    public static void setAbstract(String aAbstract) {
        Abstract = aAbstract;
    }
}
