/*
 * Collects the server endpoints as static strings, each built once at class initialization by
 * appending a path to BASE_URL or to CONNECT_API, which is BASE_URL plus "yt_api/". Most constants
 * are API calls grouped by feature, from login and rewards through jobs, gifts, questions and
 * lottery to the overtime and pay screens. PIC_API and SHARE_API give separate roots. Callers read
 * the fields directly, and nothing here issues a request.
 */
package cn.pririmex.suiyitui.http;

/**
 * 接口地址
 */
public class ConnectionIP {

   /**
    * BASE_URL is public and not final, yet every other field copies its value once when the class
    * is initialized, so assigning a new BASE_URL afterwards changes none of the endpoints already
    * built. Its trailing slash is what separates it from the "yt_api/" and "yt_server/" segments
    * appended below.
    */
   public static String BASE_URL = "https://www.app-server.example/";
    /**
     * Static fields initialize in textual order, so this line must stay after BASE_URL and before
     * every endpoint that uses it. Moved above BASE_URL, it would read null and every endpoint
     * would begin with "nullyt_api/". For example, LOGIN_URL becomes BASE_URL + "yt_api/" +
     * "login/doLogin". Being private, it is reachable only through the endpoint fields.
     */
    private static String CONNECT_API = BASE_URL + "yt_api/";
    /**
     * Same string as BASE_URL, kept as its own field; like the others, it does not follow later
     * changes to BASE_URL.
     */
    public static String PIC_API = BASE_URL;
    /**
     * Uses the "yt_server/" segment rather than "yt_api/", so this root sits beside the API root,
     * not under it.
     */
    public static String SHARE_API = BASE_URL + "yt_server/";
    //个人中心
    //登录
    public static String LOGIN_URL = CONNECT_API + "login/doLogin";
    //我的赏金
    public static String MY_REWARDS_URL = CONNECT_API + "amount/mine";
    //我的积分
    public static String MY_INTEGRATION_URL = CONNECT_API + "point/mine";
    //职位
    public static String JOB_URL = CONNECT_API + "job";
    //职位详情
    public static String JOB_DETAIL_URL = CONNECT_API + "job/content";
    //推荐
    public static String RECOMMEND_URL = CONNECT_API + "candidate";
    //推荐详情
    public static String RECOMMEND_DETAIL_URL = CONNECT_API + "candidate/detail";
    //抽奖
    public static String PRIZE_URL = CONNECT_API + "gift/reward";
    //兑换
    public static String EXCHANGE_URL = CONNECT_API + "gift";
    //兑换详情
    public static String COMMODIFY_DETAIL_URL = CONNECT_API + "gift/detail";
    //公告
    public static String NOTICE_URL = CONNECT_API + "message/list";
    //公告详情
    public static String NOTICE_DETAIL_URL = CONNECT_API + "announce/detail";
    //推送
    public static String PUSH_URL = CONNECT_API + "push";
    //即时推荐
    public static String IMMEDIATE_RECOMMEND_URL = CONNECT_API + "candidate/add";
    //图像上传
    public static String IMAGE_UPLOAD = CONNECT_API + "candidate/imageUpload";
    //修改密码
    public static String UPDATE_PASSWORD_URL = CONNECT_API + "login/updatePwd";
    //首页
    public static String HOMEPAGE_DATA_URL = CONNECT_API + "appIndex/getIndexInfo";
    //礼品兑换
    public static String GIFT_EXCHANGE_URL = CONNECT_API + "gift/exchange";
    //问题
    public static String QUESTION_ADD_URL = CONNECT_API + "question/add";
    //问题列表
    public static String QUESTION_URL = CONNECT_API + "question";
    //最新问题
    public static String QUESTION_NEW_URL = CONNECT_API + "question/list";
    //抽奖
    public static String LOTTERY_URL = CONNECT_API + "lottery/getLotteryInfo";
    //抽奖信息
    public static String LOTTERY_INFO_URL = CONNECT_API + "lottery/getLotteryInfo";
    //抽奖结果
    public static String LOTTERY_RESULT_URL = CONNECT_API + "lottery/getGameResult";
    //公司信息
    public static String COMPANY_INFO_URL = CONNECT_API + "login/findComInfo";
    //更新
    public static String UPDATE_URL = CONNECT_API + "version/getVersionInfo";
    //分享积分
    public static String SHARE_POINTS_URL = CONNECT_API + "login/addSharePoint";
    //获取部门
    public static String GET_DEPARTMENT_URL = CONNECT_API + "job/candidateDept";

    //推荐参数
    public static String GETRECOMMENDPARAM = CONNECT_API + "index/getRecommendParam";

    //截取加班时的数据
    public static String GETOVERTIME = CONNECT_API + "jjbovertime/getovertime";
    //保存加班信息数据
    public static String ADDOVERTIME = CONNECT_API + "jjbovertime/addovertime";
    //删除数据
    public static String DELOVERTIME = CONNECT_API + "jjbovertime/delovertime";

    //加班宝首页
    public static String INDEX = CONNECT_API + "jjbIndex/index";

    //得到发薪数据
    public static String PAYGET = CONNECT_API + "jjbget/payget";
    //提交基本工资信息
    public static String PAYSET = CONNECT_API + "jjbset/payset";
    //得到上班数据
    public static String WORKDAYGET = CONNECT_API + "jjbget/workdayget";
    //提交上班信息
    public static String WORKDAYSET = CONNECT_API + "jjbset/workdayset";
    //得到考勤数据
    public static String ATTENDANCEGET = CONNECT_API + "jjbget/attendanceget";
    //提交考勤数据
    public static String ATTENDANCESET = CONNECT_API + "jjbset/attendanceset";
    //截取日历里面内容信息
    public static String GETDATA = CONNECT_API + "jjbcalendar/getdata";
    //根据日期截取统计的数据
    public static String GETDETAIL = CONNECT_API + "jjbcalendar/getDetail";
    //加班宝报表-月份数据集合
    public static String MONTHDATASET = CONNECT_API + "jjbreport/monthDataSet";
    //加班宝报表-月份数据
    public static String MONTHDATA = CONNECT_API + "jjbreport/monthData";
    //加班宝报表-加班数据计算
    public static String OVERTIMEDATA = CONNECT_API + "jjbreport/overtimeData";
    //加班宝报表-上月数据
    public static String MONTHBEFOREDATA = CONNECT_API + "jjbreport/monthBeforeData";

    //剩余赏金明细
    public static String BONUSDETAILS = CONNECT_API + "index/getRemainBonusList";

    //系统消息已读
    public static String UPDATENOTICEFEEDBACK = CONNECT_API + "announce/updateNoticeFeedBack";


}
