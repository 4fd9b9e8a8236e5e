/*
 * Describes one project as an ordinary instance, so many projects can exist side by side, unlike
 * the single static copy in ProjectDetail. The no-argument constructor leaves every field at its
 * default, for later setter calls. The fourteen-argument constructor fills fourteen fields and
 * leaves CheckType, ID, ModifyDate, Position, PublishUserID, RegionID and Remark at their
 * defaults. Apart from getProjectSchedule, every getter returns the stored value unchanged, nulls
 * included.
 */
package cn.ralvovel.org.bean;

import cn.ralvovel.org.utils.OtherUtils;

public class Projects {
    //累计投资额
    private double AttractInvestmentAmount;
    //审核状态
    private int CheckType;
    //公司
    private String CompanyName;
    //合作类型
    private int Cooperation;
    //创建时间
    private String CreateDate;
    //所属环境
    private String Environment;
    //主键
    private String ID;
    //所属行业
    private String Industry;
    //项目负责人
    private String LinkMan;
    //修改时间
    private String ModifyDate;
    //电话
    private String Phone;
    /**
     * Position has no label and is reachable only through getPosition and setPosition; neither
     * constructor sets it.
     */
    private String Position;
    //投资金额
    private double ProjectAmount;
    //项目简介
    private String ProjectInformation;
    //项目名称
    private String ProjectName;
    //项目进度
    private String ProjectSchedule;
    //发布者的id
    private String PublishUserID;
    //最低月收益
    private String ROI;
    //项目所在地
    private int RegionID;
    //项目所在地
    private String RegionName;
    //备注
    private String Remark;

    /**
     * After this constructor, string getters return null, CheckType, Cooperation and RegionID
     * return 0, and both amounts return 0.0 until set.
     */
    public Projects() {
    }

    /**
     * Arguments follow neither field order nor type grouping. Adjacent Strings such as phone and
     * ROI, or the two doubles (fifth and tenth), can be swapped without a compile error, and the
     * values would silently land in the wrong fields.
     */
    public Projects(String linkMan, String industry, String phone, String ROI, double attractInvestmentAmount, String createDate, String projectName, String regionName, int cooperation, double projectAmount, String projectSchedule, String projectInformation, String environment, String companyName) {
        LinkMan = linkMan;
        Industry = industry;
        Phone = phone;
        // The parameter ROI shadows the field, so this. is required; without it the parameter
        // would be assigned to itself and the field would stay null. setID and setROI rely on the
        // same rule.
        this.ROI = ROI;
        AttractInvestmentAmount = attractInvestmentAmount;
        CreateDate = createDate;
        ProjectName = projectName;
        RegionName = regionName;
        // Cooperation is an int here but a String in ProjectDetail, so moving a value between the
        // two classes needs a conversion.
        Cooperation = cooperation;
        ProjectAmount = projectAmount;
        ProjectSchedule = projectSchedule;
        ProjectInformation = projectInformation;
        Environment = environment;
        CompanyName = companyName;
    }

    public double getAttractInvestmentAmount() {
        return AttractInvestmentAmount;
    }

    public void setAttractInvestmentAmount(double attractInvestmentAmount) {
        AttractInvestmentAmount = attractInvestmentAmount;
    }

    public int getCheckType() {
        return CheckType;
    }

    public void setCheckType(int checkType) {
        CheckType = checkType;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public int getCooperation() {
        return Cooperation;
    }

    public void setCooperation(int cooperation) {
        Cooperation = cooperation;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getEnvironment() {
        return Environment;
    }

    public void setEnvironment(String environment) {
        Environment = environment;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public double getProjectAmount() {
        return ProjectAmount;
    }

    public void setProjectAmount(double projectAmount) {
        ProjectAmount = projectAmount;
    }

    public String getProjectInformation() {
        return ProjectInformation;
    }

    public void setProjectInformation(String projectInformation) {
        ProjectInformation = projectInformation;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectSchedule() {
        // The blank check writes "暂无" into this object's field, so the getter changes the object.
        // A later get, or any code reading the field afterwards, sees "暂无" rather than the
        // original blank value.
        if (OtherUtils.isBlank(ProjectSchedule)){
            ProjectSchedule = "暂无";
        }
        return ProjectSchedule;
    }

    public void setProjectSchedule(String projectSchedule) {
        ProjectSchedule = projectSchedule;
    }

    public String getPublishUserID() {
        return PublishUserID;
    }

    public void setPublishUserID(String publishUserID) {
        PublishUserID = publishUserID;
    }

    public String getROI() {
        return ROI;
    }

    public void setROI(String ROI) {
        this.ROI = ROI;
    }

    /**
     * The big constructor sets RegionName but not RegionID, so objects built with it report
     * RegionID 0.
     */
    public int getRegionID() {
        return RegionID;
    }

    public void setRegionID(int regionID) {
        RegionID = regionID;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

}
