/*
 * Keeps the current user's session data in static fields: account, company, contact, location,
 * publishing and investment details, plus a few screen flags. Every field is static, so all
 * callers and all BaseBean instances share one copy; constructors create no separate data, and the
 * int constructor only overwrites the shared project tag. Most string getters check the value with
 * OtherUtils.isBlank and, when it reports blank, write an empty string back into the field before
 * returning it. initOriginalData puts nearly every field back to a reset value, which for several
 * ints differs from the value the class starts with.
 */
package cn.ralvovel.org.bean;

import cn.ralvovel.org.utils.OtherUtils;

/**
 * 数据传输的Bean实体类
 */

public class BaseBean {
    /**
     * Starts false; initOriginalData never resets it, so its value outlives a reset of the other
     * session fields until setIsUpdateUserinfor is called.
     */
    private static boolean isUpdateUserinfor = false;
    /**
     * Starts at 0 with the class; the int constructor, setProjectTag and initOriginalData, which
     * sets 99, all write this same shared slot.
     */
    private static int ProjectTag;
    /**
     * The only string field here without an initialiser, so it is null until a setter or
     * initOriginalData runs.
     */
    private static String UpdataOrForget;
    private static String nickName = "";
    /**
     * Holds a counter without bounds or overflow checks; setChangenum stores any int and
     * initOriginalData puts it back to 0.
     */
    private static int Changenum = 0;
    public static int getChangenum() {
        return Changenum;
    }

    public static void setChangenum(int changenum) {
        Changenum = changenum;
    }

    /**
     * Instances hold no state of their own; creating one neither copies nor resets the shared
     * static values.
     */
    public BaseBean(){}

    /**
     * 用户信息是否已更新的标志
     */
    public static boolean isUpdateUserinfor() {
        return isUpdateUserinfor;
    }
    /**
     * 设置用户信息是否已更新的标志
     */
    public static void setIsUpdateUserinfor(boolean isUpdateUserinfor) {
        BaseBean.isUpdateUserinfor = isUpdateUserinfor;
    }

    /**
     * 项目标志类型
     */
    public BaseBean(int projectTag) {
        // Overwrites the static tag for everyone: new BaseBean(2) followed by new BaseBean(5)
        // leaves getProjectTag returning 5 for all callers.
        ProjectTag = projectTag;
    }

    private static String UserIconCodeData = "";
    /**
     * 企业类型
     */
    private static int EnterpriseType = 0;
    /**
     * 基础账户类的信息
     */
    private static String ID = "";
    private static String UserPhone = "";
    private static String UserAccount = "";
    private static String UserPassword = "";
    /**
     * UserRole and UserType start at 0 here, but initOriginalData sets them to 3 and 99, so a
     * reset session does not read the same as a freshly loaded class.
     */
    private static int UserRole = 0;
    private static int UserType = 0;

    /**
     * 企业基础信息类的信息
     */
    private static String CompanyName = "";
    private static String CompanyProfile = "";
    private static String Receipts = "";
    private static String Industry = "";
    private static int Capital = 0;
    private static String IsProfit = "";
    private static String Asset = "";
    private static String RegDate = "";
    /**地址*/
    private static String RegionID = "";
    private static String RegionName = "";
    private static String Address = "";

    /**
     * 联系人信息
     */
    private static String Linkman = "";
    /**
     * Starts at 0 but initOriginalData sets it to 3.
     */
    private static int Sex = 0;
    private static String Duties = "";
    private static String Department = "";
    private static String UserIcon = "";

    /**
     * 联系方式
     */
    private static String Tel = "";
    private static String QQ = "";
    private static String Email = "";

    /**用户位置信息*/
    private static String UserRegionID = "";
    private static String UserRegionName = "";
    private static String UserAddress = "";

    /**
     * 发布信息的对象
     */
    private static int InfoCategory = 0;
    /**
     * InfoCategory above starts at 0 and is reset to 99; Title, like the other strings, starts and
     * resets to empty.
     */
    private static String Title = "";

    /**
     * 项目投资实体类
     */
    private static int CapitalSubject = 0;
    /**
     * The investment fields are all reset by initOriginalData to the same 0 or empty values they
     * start with.
     */
    private static String InvestmentIndustry = "";
    private static String InvestmentRegion = "";
    private static int InvestmentAmount = 0;
    private static int InvestmentCategory = 0;
    private static int InvestmentStep = 0;
    private static String InvestmentTerm = "";
    private static int Information = 0;
    private static String InvestmentSummary = "";
    private static String InvestmentCase = "";

    /**
     * 账户静态数据类的数据信息
     */
    private static String IicenceCode = "";
    /**
     * Like the investment fields, the account record fields reset to the same empty values they
     * start with.
     */
    private static String Administer = "";
    private static String CreateDate = "";
    private static String ModifyDate = "";

    /***用户昵称*/
    public static String getNickName() {
        // Normalises on read: if OtherUtils.isBlank reports the stored name blank, the field
        // itself is overwritten with an empty string, so this getter changes shared state as well
        // as returning it. The other string getters below repeat this write-back, except
        // getUserPassword.
        if (OtherUtils.isBlank(nickName)) {
            nickName = "";
        }
        return nickName;
    }

    /**
     * Setters store the argument as given, blank or not; only the matching getter swaps a blank
     * value for an empty string.
     */
    public static void setNickName(String nickName) {
        BaseBean.nickName = nickName;
    }

    /***改密码和修改登陆对象赋值的静态变量*****/

    public static String getUpdataOrForget() {
        // Because the field starts unset, a read before any setter hands null to
        // OtherUtils.isBlank.
        if (OtherUtils.isBlank(UpdataOrForget)) {
            UpdataOrForget = "";
        }
        return UpdataOrForget;
    }

    public static void setUpdataOrForget(String updataOrForget) {
        UpdataOrForget = updataOrForget;
    }


    /**
     * 项目的标志
     */
    public static int getProjectTag() {
        // Returns the last value written by a constructor, setter or reset, with no check, so it
        // reads 0 before anything sets it.
        return ProjectTag;
    }

    public static void setProjectTag(int projectTag) {
        ProjectTag = projectTag;
    }

    public static String getUserIconCodeData() {
        if (OtherUtils.isBlank(UserIconCodeData)) {
            UserIconCodeData = "";
        }
        return UserIconCodeData;
    }

    public static void setUserIconCodeData(String userIconCodeData) {
        UserIconCodeData = userIconCodeData;
    }
    /**
     * 企业类型
     */

    public static int getEnterpriseType() {
        // Int getters such as this return the raw value: 0 at class load, 99 after
        // initOriginalData.
        return EnterpriseType;
    }
    public static void setEnterpriseType(int enterpriseType) {
        EnterpriseType = enterpriseType;
    }

    /**
     * 基础账户类的信息
     */
    public static String getID() {
        // Same write-back as getNickName: after setID with a value isBlank reports blank, the
        // first read replaces it in the field with an empty string.
        if (OtherUtils.isBlank(ID)) {
            ID = "";
        }
        return ID;
    }

    public static void setID(String ID) {
        BaseBean.ID = ID;
    }

    public static String getUserPhone() {
        // Same write-back for the account fields; what a setter stored is kept only while isBlank
        // does not report it blank.
        if(OtherUtils.isBlank(UserPhone)){
            UserPhone = "";
        }
        return UserPhone;
    }

    public static void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public static String getUserAccount() {
        if(OtherUtils.isBlank(UserAccount)){
            UserAccount = "";
        }
        return UserAccount;
    }

    public static void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public static String getUserPassword() {
        // Has no blank check, unlike the other string getters: whatever setUserPassword stored,
        // null or blank, comes back unchanged.
        return UserPassword;
    }

    public static void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    public static int getUserRole() {
        // Returns 0 before any reset and 3 after initOriginalData, with no range check on what
        // setUserRole stores.
        return UserRole;
    }

    public static void setUserRole(int userRole) {
        UserRole = userRole;
    }

    public static int getUserType() {
        return UserType;
    }

    public static void setUserType(int userType) {
        UserType = userType;
    }


    /**
     * 企业基础信息类的信息
     */

    public static String getCompanyName() {
        // Company, address and contact getters below all follow the same read-time write-back as
        // getNickName.
        if (OtherUtils.isBlank(CompanyName)) {
            CompanyName = "";
        }
        return CompanyName;
    }

    public static void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public static String getCompanyProfile() {
        if (OtherUtils.isBlank(CompanyProfile)) {
            CompanyProfile = "";
        }
        return CompanyProfile;
    }

    public static void setCompanyProfile(String companyProfile) {
        CompanyProfile = companyProfile;
    }

    public static String getReceipts() {
        if (OtherUtils.isBlank(Receipts)) {
            Receipts = "";
        }
        return Receipts;
    }

    public static void setReceipts(String receipts) {
        Receipts = receipts;
    }

    public static String getIndustry() {
        if (OtherUtils.isBlank(Industry)) {
            Industry = "";
        }
        return Industry;
    }

    public static void setIndustry(String industry) {
        Industry = industry;
    }

    /**
     * Stored as an int, so there is no blank handling; setCapital accepts any value, including
     * negatives.
     */
    public static int getCapital() {
        return Capital;
    }

    public static void setCapital(int capital) {
        Capital = capital;
    }

    public static String getIsProfit() {
        if (OtherUtils.isBlank(IsProfit)) {
            IsProfit = "";
        }
        return IsProfit;
    }

    public static void setIsProfit(String isProfit) {
        IsProfit = isProfit;
    }

    public static String getAsset() {
        if (OtherUtils.isBlank(Asset)) {
            Asset = "";
        }
        return Asset;
    }

    public static void setAsset(String asset) {
        Asset = asset;
    }

    public static String getRegDate() {
        if (OtherUtils.isBlank(RegDate)) {
            RegDate = "";
        }
        return RegDate;
    }

    public static void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public static String getRegionID() {
        if (OtherUtils.isBlank(RegionID)) {
            RegionID = "";
        }
        return RegionID;
    }

    public static void setRegionID(String regionID) {
        RegionID = regionID;
    }

    public static String getRegionName() {
        if (OtherUtils.isBlank(RegionName)) {
            RegionName = "";
        }
        return RegionName;
    }

    public static void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public static String getAddress() {
        if (OtherUtils.isBlank(Address)) {
            Address = "";
        }
        return Address;
    }

    public static void setAddress(String address) {
        Address = address;
    }

    /**
     * 联系人信息
     */
    public static String getLinkman() {
        if (OtherUtils.isBlank(Linkman)) {
            Linkman = "";
        }
        return Linkman;
    }

    public static void setLinkman(String linkman) {
        Linkman = linkman;
    }

    public static int getSex() {
        // Returns 0 before any reset and 3 after initOriginalData; setSex stores any int.
        return Sex;
    }

    public static void setSex(int sex) {
        Sex = sex;
    }

    public static String getDuties() {
        if (OtherUtils.isBlank(Duties)) {
            Duties = "";
        }
        return Duties;
    }

    public static void setDuties(String duties) {
        Duties = duties;
    }

    public static String getDepartment() {
        if (OtherUtils.isBlank(Department)) {
            Department = "";
        }
        return Department;
    }

    public static void setDepartment(String department) {
        Department = department;
    }

    public static String getUserIcon() {
        if (OtherUtils.isBlank(UserIcon)) {
            UserIcon = "";
        }
        return UserIcon;
    }

    public static void setUserIcon(String userIcon) {
        UserIcon = userIcon;
    }

    /**
     * 联系方式
     */
    public static String getTel() {
        if (OtherUtils.isBlank(Tel)) {
            Tel = "";
        }
        return Tel;
    }

    public static void setTel(String tel) {
        Tel = tel;
    }

    public static String getQQ() {
        if (OtherUtils.isBlank(QQ)) {
            QQ = "";
        }
        return QQ;
    }

    public static void setQQ(String QQ) {
        BaseBean.QQ = QQ;
    }

    public static String getEmail() {
        if (OtherUtils.isBlank(Email)) {
            Email = "";
        }
        return Email;
    }

    public static void setEmail(String email) {
        Email = email;
    }

    /**用户位置信息*/

    public static String getUserRegionID() {
        if (OtherUtils.isBlank(UserRegionID)) {
            UserRegionID = "";
        }
        return UserRegionID;
    }

    public static void setUserRegionID(String userRegionID) {
        UserRegionID = userRegionID;
    }

    public static String getUserRegionName() {
        if (OtherUtils.isBlank(UserRegionName)) {
            UserRegionName = "";
        }
        return UserRegionName;
    }

    public static void setUserRegionName(String userRegionName) {
        UserRegionName = userRegionName;
    }

    public static String getUserAddress() {
        if (OtherUtils.isBlank(UserAddress)) {
            UserAddress = "";
        }
        return UserAddress;
    }

    public static void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    /**
     * 发布信息的对象
     */
    public static int getInfoCategory() {
        // 0 at class load, 99 after initOriginalData; no check on what setInfoCategory stores.
        return InfoCategory;
    }

    public static void setInfoCategory(int infoCategory) {
        InfoCategory = infoCategory;
    }

    public static String getTitle() {
        if (OtherUtils.isBlank(Title)) {
            Title = "";
        }
        return Title;
    }

    public static void setTitle(String title) {
        Title = title;
    }

    /**
     * 项目投资实体类
     */
    public static int getCapitalSubject() {
        return CapitalSubject;
    }

    public static void setCapitalSubject(int capitalSubject) {
        CapitalSubject = capitalSubject;
    }

    public static String getInvestmentIndustry() {
        // Investment string getters use the same write-back; the int getters beside them return
        // raw values.
        if (OtherUtils.isBlank(InvestmentIndustry)) {
            InvestmentIndustry = "";
        }
        return InvestmentIndustry;
    }

    public static void setInvestmentIndustry(String investmentIndustry) {
        InvestmentIndustry = investmentIndustry;
    }

    public static String getInvestmentRegion() {
        if (OtherUtils.isBlank(InvestmentRegion)) {
            InvestmentRegion = "";
        }
        return InvestmentRegion;
    }

    public static void setInvestmentRegion(String investmentRegion) {
        InvestmentRegion = investmentRegion;
    }

    /**
     * An int amount with no range or overflow check; it resets to 0.
     */
    public static int getInvestmentAmount() {
        return InvestmentAmount;
    }

    public static void setInvestmentAmount(int investmentAmount) {
        InvestmentAmount = investmentAmount;
    }

    public static int getInvestmentCategory() {
        return InvestmentCategory;
    }

    public static void setInvestmentCategory(int investmentCategory) {
        InvestmentCategory = investmentCategory;
    }

    public static int getInvestmentStep() {
        return InvestmentStep;
    }

    public static void setInvestmentStep(int investmentStep) {
        InvestmentStep = investmentStep;
    }

    public static String getInvestmentTerm() {
        if (OtherUtils.isBlank(InvestmentTerm)) {
            InvestmentTerm = "";
        }
        return InvestmentTerm;
    }

    public static void setInvestmentTerm(String investmentTerm) {
        InvestmentTerm = investmentTerm;
    }

    public static int getInformation() {
        return Information;
    }

    public static void setInformation(int information) {
        Information = information;
    }

    public static String getInvestmentSummary() {
        if (OtherUtils.isBlank(InvestmentSummary)) {
            InvestmentSummary = "";
        }
        return InvestmentSummary;
    }

    public static void setInvestmentSummary(String investmentSummary) {
        InvestmentSummary = investmentSummary;
    }

    public static String getInvestmentCase() {
        if (OtherUtils.isBlank(InvestmentCase)) {
            InvestmentCase = "";
        }
        return InvestmentCase;
    }

    public static void setInvestmentCase(String investmentCase) {
        InvestmentCase = investmentCase;
    }

    /**
     * 账户静态数据类的数据信息
     */
    public static String getIicenceCode() {
        // Account record getters end the write-back pattern, each returning an empty string when
        // isBlank reports the stored value blank.
        if (OtherUtils.isBlank(IicenceCode)) {
            IicenceCode = "";
        }
        return IicenceCode;
    }

    public static void setIicenceCode(String iicenceCode) {
        IicenceCode = iicenceCode;
    }

    public static String getAdminister() {
        if (OtherUtils.isBlank(Administer)) {
            Administer = "";
        }
        return Administer;
    }

    public static void setAdminister(String administer) {
        Administer = administer;
    }

    public static String getCreateDate() {
        if (OtherUtils.isBlank(CreateDate)) {
            CreateDate = "";
        }
        return CreateDate;
    }

    public static void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public static String getModifyDate() {
        if (OtherUtils.isBlank(ModifyDate)) {
            ModifyDate = "";
        }
        return ModifyDate;
    }

    public static void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    /**
     * Resets the shared session by calling each setter rather than writing fields directly.
     * Strings become empty and most ints 0, but ProjectTag, UserType, EnterpriseType and
     * InfoCategory become 99 and UserRole and Sex become 3, which differ from the 0 they hold at
     * class load. isUpdateUserinfor is not touched, so a caller that needs it cleared must call
     * setIsUpdateUserinfor as well.
     */
    public static void initOriginalData(){
        setProjectTag(99);
        setUserIconCodeData("");


        setID("");
        setUserPhone("");
        setUserAccount("");
        setUserPassword("");
        setUserRole(3);
        setUserType(99);

        setEnterpriseType(99);
        /**
         * 企业基础信息类的信息
         */
        setCompanyName("");
        setCompanyProfile("");
        setReceipts("");
        setIndustry("");
        setCapital(0);
        setIsProfit("");
        setAsset("");
        setRegDate("");
        setRegionID("");
        setRegionName("");
        setAddress("");

        /**
         * 联系人信息
         */
        setLinkman("");
        // Sex resets to 3 here, and since setSex imposes no range, any int the app sets is kept
        // until the next reset.
        setSex(3);
        setDuties("");
        setDepartment("");
        setUserIcon("");

        setUserIconCodeData("");

        /**
         * 联系方式
         */
        setTel("");
        setQQ("");
        setEmail("");

        /**用户位置信息*/
        setUserRegionID("");
        setUserRegionName("");
        setUserAddress("");


        /**
         * 发布信息的对象
         */
        setInfoCategory(99);
        setTitle("");

        /**
         * 项目投资实体类
         */
        setCapitalSubject(0);
        setInvestmentIndustry("");
        setInvestmentRegion("");
        setInvestmentAmount(0);
        setInvestmentCategory(0);
        setInvestmentStep(0);
        setInvestmentTerm("");
        setInformation(0);
        setInvestmentSummary("");
        setInvestmentCase("");

        /**
         * 账户静态数据类的数据信息
         */
        setIicenceCode("");
        setAdminister("");
        setCreateDate("");
        setModifyDate("");
        // Changenum, nickName and UpdataOrForget are cleared last; UpdataOrForget goes from null
        // at class load to empty after a reset.
        setChangenum(0);
        setNickName("");
        setUpdataOrForget("");

    }

}
