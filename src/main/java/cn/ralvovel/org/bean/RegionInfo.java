/*
 * Holds one region's id and name; the picker text is simply the name.
 */
package cn.ralvovel.org.bean;

/**
 * 地区表(region)的一行：省、市或区县
 */
public class RegionInfo {
    private int id;
    private String name;

    public RegionInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 地区选择器每一列显示的文字
     */
    public String getPickerViewText() {
        return name;
    }
}
