/*
 * Holds one industry choice, its tag, name and ID, in static fields shared by the whole process;
 * industryName starts null and the ints 0, and the getters return values unchanged.
 */
package cn.ralvovel.org.bean;

public class IndustryScreening {
    public IndustryScreening(){}

    /**
     * Writes the static tag, so the new object holds nothing and every caller sees the new tag.
     */
    public IndustryScreening(int Tag){
        industryTag = Tag;
    }
    /**
     * 投资行业中选择的值的Tag
     */
    private static int industryTag;

    private static String industryName;

    private static int industryID;


    public static int getIndustryTag() {
        return industryTag;
    }

    public static void setIndustryTag(int industryTag) {
        IndustryScreening.industryTag = industryTag;
    }

    public static String getIndustryName() {
        return industryName;
    }

    public static void setIndustryName(String industryName) {
        IndustryScreening.industryName = industryName;
    }

    public static int getIndustryID() {
        return industryID;
    }

    public static void setIndustryID(int industryID) {
        IndustryScreening.industryID = industryID;
    }
}
