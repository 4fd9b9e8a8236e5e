/*
 * Server endpoint addresses kept as string constants, each formed by appending an api/ path to the
 * shared HOST prefix.
 */
package cn.ralvovel.org.app;

public class AppContext {
    /**
     * Ends with a slash because each endpoint path below is appended directly with no separator of
     * its own, so changing this one value retargets every constant in the class.
     */
    public static final String HOST = "http://api.portal.example/";

    //登陆接口
    public static final String LOGIN = HOST + "api/UserInfo/Login";
    //个人信息获取
    public static final String GETUSERINFOR = HOST + "api/UserInfo/GetUserInfo";
    //注册接口
    public static final String REGISTER = HOST + "api/UserInfo/Register";
    //发布项目接口
    public static final String ADDPROJECT = HOST + "api/ProjectInfo/AddProject";
    //验证能否发布项目
    public static final String CHECKPUBLISHTYPE = HOST + "api/ProjectInfo/GetCheckType";
    //验证用户名是否存在
    public static final String CHECKUSER = HOST + "api/UserInfo/CheckAccount";
    //订阅信息的接口
    public static final String SUBSCRIPTION = HOST + "api/UserInfo/SubscriptionInfo";
    //修改或者忘记密码的接口
    public static final String UPDATAORFORGETPWD = HOST + "api/UserInfo/Forget";
    //首页接口获取
    public static final String MAINLISTMSG = HOST + "api/InfoShow/GetInfoShow";
    //更新用户信息接口
    public static final String UPDATAUSERMESSAGE = HOST + "api/UserInfo/UpdateUserInfo";
    //获取项目列表的接口
    public static final String SHOWPROJECT = HOST + "api/ProjectInfo/GetProjects";
    //展商注册的接口
    public static final String EX_REGISTER = HOST + "api/Exhibitor/AddExhibitor";
    //新增用户账户表的接口
    public static final String ADDUSERINFO = HOST + "api/UserInfo/AddUserInfo";

}
