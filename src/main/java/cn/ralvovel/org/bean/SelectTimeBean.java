/*
 * Holds one selectable time entry: a month label, an int id and type, and start and end times kept
 * as text. The only constructor takes all five values, and toString prints every field.
 */
package cn.ralvovel.org.bean;

public class SelectTimeBean {

    private String MonthName;
    private int ReginID;
    private int ParentType;
    private String StartTime;
    private String EndTime;

    /**
     * With no no-argument constructor, every instance starts with all five fields taken from these
     * arguments. The time strings are stored without parsing or any start-before-end check.
     */
    public SelectTimeBean(String monthName, int reginID, int parentType, String startTime, String endTime) {
        MonthName = monthName;
        ReginID = reginID;
        ParentType = parentType;
        StartTime = startTime;
        EndTime = endTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getMonthName() {
        return MonthName;
    }

    public void setMonthName(String MonthName) {
        this.MonthName = MonthName;
    }

    public int getParentType() {
        return ParentType;
    }

    public void setParentType(int ParentType) {
        this.ParentType = ParentType;
    }

    public int getReginID() {
        return ReginID;
    }

    public void setReginID(int ReginID) {
        this.ReginID = ReginID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints printed bare, e.g. SelectTimeBean{MonthName='m', ReginID=3,
        // ParentType=1, StartTime='a', EndTime='b'}; a null string appears as 'null'.
        return "SelectTimeBean{" +
                "MonthName='" + MonthName + '\'' +
                ", ReginID=" + ReginID +
                ", ParentType=" + ParentType +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                '}';
    }
}
