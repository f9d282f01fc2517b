/*
 * Gathers app-wide constants: intent extra keys, shared-preference keys, activity request codes,
 * page sizes, directory names and route paths, plus one mutable list of routes. The only code is
 * initRoutList, which MyApplication.onCreate calls at startup to fill that list. SP_SHARETYPE is
 * not a compile-time constant, so it is computed from AppConfigs.MERCHANT_CODE when Constants is
 * first initialized, and that loads AppConfigs too.
 */
package com.seltaza.igas.app;

import java.util.ArrayList;
import java.util.List;

/**
 * @see-数据常量
 */
public class Constants {
    /**
     * Null until initRoutList runs; it then holds the 21 route paths in insertion order. Each call
     * builds a fresh list instead of appending, so repeated calls never duplicate entries.
     */
    public static List<String> routList;

    //初始化默认充值模块路由
    public static void initRoutList() {
        routList = new ArrayList<>();
        routList.add(Constants.R_WEB_WEBVIEW);
        routList.add(Constants.R_GAS_SELECT_METER);
        routList.add(Constants.R_GAS_QUERY_METER);
        routList.add(Constants.R_GAS_METER_MANAGER);
        routList.add(Constants.R_TRANS_IOT_CHARGE);
        routList.add(Constants.R_TRANS_EIC_BUY);
        routList.add(Constants.R_TRANS_BILL_CHARGE);
        routList.add(Constants.R_USER_USERINFO);
        routList.add(Constants.R_COMMON_NOTICE_LIST);
        routList.add(Constants.R_COMMON_MESSAGE_LIST);
        routList.add(Constants.R_COMMON_SERVICENET_LIST);
        routList.add(Constants.R_TRANS_ORDER_DETAIL);
        routList.add(Constants.R_COMMON_EMPLOYEEINFO);
        routList.add(Constants.R_COMMON_PAYMENT_HISTORY);
        routList.add(Constants.R_GAS_METER_READING);
        routList.add(Constants.R_WORK_ORDER);
        routList.add(Constants.R_CODE_BUY);
        routList.add(R_SERVICE_TEL);
        routList.add(R_QUOTA_CHECK);
        routList.add(R_WANZHOU_LEAVE_MSG_LIST);
        routList.add(R_WANZHOU_NEWS_LIST);
    }

    public static final String UPLOADIMG_URL = "add";//上传图片
    /**
     * Boxed Boolean; MyApplication unboxes it in onCreate to decide whether ARouter logging and
     * debug mode are switched on.
     */
    public static final Boolean isDebug = true;//Log开关

    /**
     * Two separate page sizes, 15 and 20; changing one leaves code that uses the other unaffected.
     */
    public static final int REQ_PAGE_SIZE = 15;
    public static final int PAGE_SIZE = 20;

    public static final String SHARE_TYPE_STR = "00,01,02,03,04";//微信02,朋友圈01,微博03，QQ00,qq空间04
    public static final int MAX_CHARGE_MONEY = 999999;

    /**
     * 阿里云访问地址
     */
    public static final String PIC_URL = "http://meterread-pictures.example";
    public static final String SUCCESS_CODE = "100000";        // 接口成功返回码

    public static final String EXTRA_KEY_BUY_AMOUNT = "buy_amount";
    public static final String EXTRA_KEY_ACCOUNT_TYPE = "bind_account_type";
    public static final String EXTRA_KEY_READ_CARD_RESULT = "read_card_result";
    public static final String EXTRA_KEY_ORDER_RESULT = "order_result";
    public static final String EXTRA_KEY_WRITE_CARD_INFO = "write_page_info";
    public static final String EXTRA_KEY_RESULT_PAGE_BLACK = "text_black";
    public static final String EXTRA_KEY_RESULT_PAGE_GRAY = "text_gray";
    public static final String EXTRA_KEY_RESULT_PAGE_TITLE = "text_title";
    public static final String EXTRA_KEY_IS_GAS_METER = "is_gas";
    public static final String EXTRA_KEY_IS_BIND = "isbind";
    public static final String EXTRA_KEY_METER = "UserInfoEntity";//单表情况表具信息
    public static final String EXTRA_KEY_METER_LIST = "UserInfoEntity_list";//多表情况表具信息
    public static final String EXTRA_KEY_CODE = "codeForMeter";
    public static final String EXTRA_KEY_ORDER_BILL_PARAMS = "orderBillParams";
    public static final String EXTRA_KEY_BIZ_TYPE = "business_type";
    public static final String EXTRA_KEY_BIZ_FROM_SUCCESS = "isFromSuccess";//是否从抄表完成菜单测营业点跳转到营业操作界面
    public static final String EXTRA_KEY_IS_CODE_METER = "isCodeMeter";//扫码充值根据code查询表号集合
    public static final String IS_FROM_UPLOAD_METER_READING = "isFromMeterReading";

    //正式环境文件目录
    public static final String EXTRA_APK_PATH = "apk";
    public static final String EXTRA_FILE_PATH = "pic";

    //临时文件目录
    public static final String EXTRA_TEMP_PATH = "temp";

    /**
     * Shared-preference keys; renaming any of these strings leaves values already saved under the
     * old key unreachable.
     */
    public static final String SP_OFFLINE_FLAG = "offline_flag";   // 是否离线
    public static final String SP_USERID = "userid";
    public static final String SP_SYSUSERID = "sys_userid";
    public static final String SP_TENANTID = "tenantid";
    public static final String SP_ACCOUNT_NO = "account_no";

    /**
     * Request codes are matched by value when a result comes back, so they must stay distinct.
     * Here 16 to 25 and 257 to 261 do not overlap, and 23 fills the gap between REQ_SCAN_CODE (22)
     * and REQ_SELECT_METER (24).
     */
    public static final int REQUEST_CODE_SCAN_GALLERY = 23;  //扫描二维码图库选择返回码
    public static final int REQUEST_CODE_LOCATION = 522;

    /*
     * 选择广告文件返回的requestCode
     */
    public final static int REQUEST_CODE_FILE_PHONE = 588;

    public static final int REQ_HEADVIEW_PERMISSION = 16;
    public static final int REQ_CAMERA_REQUEST_CODE = 17;
    public static final int REQ_ALBUM_REQUEST_CODE = 18;
    public static final int REQ_CROP_SMALL_PICTURE = 19;
    public static final int REQ_STORAGE_PERMISSION = 20;
    public static final int REQ_LOCATION_PERMISSION = 21;
    public static final int REQ_SCAN_CODE = 22;
    public static final int REQ_SELECT_METER = 24;
    public static final int REQ_HTML_PAY_RESULT = 25;
    public static final int REQ_ORDER_OPTION = 257;
    public static final int REQ_USER_SIGNATURE = 258;
    public static final int REQ_USER_FEEDBACK = 259;
    public static final int REQ_ADD_QUOTACHECK = 260;
    public static final int REQ_ADD_LEAVE_MSG = 261;

    public static final String SP_CANCEL_UPDATE_VERSION_STR = "cancel_update";
    /**
     * Computed when the class is initialized, not inlined, because MERCHANT_CODE is not final. The
     * key embeds the merchant code, so a code X gives share_type_X and each merchant's share type
     * is stored separately.
     */
    public static final String SP_SHARETYPE = "share_type_" + AppConfigs.MERCHANT_CODE;//分享类型存储Key

    /**
     * 路由前缀
     */
    public final static String R_GAS_SELECT_METER = "/gas/select-meter"; //选择客户
    /**
     * Each route here is also added to routList by initRoutList; a new route must be added there
     * as well to be part of that default list.
     */
    public final static String R_GAS_QUERY_METER = "/gas/query-meter"; //我的燃气
    public final static String R_TRANS_BILL_CHARGE = "/trans/bill-charge"; //账户充值
    public final static String R_TRANS_EIC_BUY = "/trans/eic-buy"; //IC卡充值
    public final static String R_TRANS_IOT_CHARGE = "/trans/iot-charge"; //远传表充值
    public final static String R_WEB_WEBVIEW = "/web/webview"; // webview
    public final static String R_USER_USERINFO = "/user/userinfo"; //用户信息
    public final static String R_COMMON_NOTICE_LIST = "/common/noticeListPage"; //通知公告
    public final static String R_COMMON_MESSAGE_LIST = "/common/messageListPage"; // 消息列表
    public final static String R_COMMON_SERVICENET_LIST = "/serviceNetwork/serviceList"; // 服务网点
    public final static String R_COMMON_EMPLOYEEINFO = "/common/employeeInfoPage"; // 员工信息
    public final static String R_COMMON_PAYMENT_HISTORY = "/common/paymentHistory"; //缴费历史
    public final static String R_TRANS_ORDER_DETAIL = "/trans/order-detail"; // 订单详情
    public final static String R_GAS_METER_READING = "/gas/meter-reading"; // 居民抄表
    public final static String R_WORK_ORDER = "/workorder/work-order-new";//抄表易业务注册
    public final static String R_GAS_METER_MANAGER = "/gas/gas-meter-manager";//燃气表管理
    public final static String R_CODE_BUY = "/trans/code-buy";//扫码充值
    public final static String R_SERVICE_TEL = "/common/service-tel";//客服电话
    public final static String R_QUOTA_CHECK = "/common/quotaCheck";//定值申请
    public final static String R_WANZHOU_LEAVE_MSG_LIST = "/wanzhou/leaveMsg";//消息反馈列表
    public final static String R_WANZHOU_NEWS_LIST = "/wanzhou/newsList";//新闻列表

    //数据库
    public static final String DATABASE_NAME = "igas_databse";   //数据库名字

    public final static String WORK_ORDER_TYPE = "workOrderType";

    /*
     * 登陆后的菜单跳转方式
     */
    public static final String EXTRA_KEY_MENU_TYPE = "menuType"; //菜单跳转类型
    /**
     * Extra keys for passing ids between screens; the sending and receiving sides have to use the
     * same constant.
     */
    public static final String EXTRA_KEY_APP_METER_ID = "appMeterId";//id
    public static final String EXTRA_KEY_WORK_ORDER_ID = "workOrderId";//工单id
    public static final String EXTRA_KEY_TRANSACTIION_BATCH_NUM = "transactionBatchNum";//流水号

    /**
     * 卡状态常量
     */
    public static final String CARD_CONFIG = "cardConfig";

    /**
     * 我的燃气Fragment 三个Fragment 区分类型
     */
    public static final int FGM_LIST_TYPE_EXEC = 0; // 未执行(查找未执行抄表列表)
    /**
     * Values do not follow declaration order: upload is 3 and search is 2, so code should rely on
     * the names. 0 and 1 both mean unexecuted lists, one for meter reading and one for business.
     */
    public static final int FGM_LIST_TYPE_NOT_EXEC = 1; //未执行(查找未执行营业列表)
    public static final int FGM_LIST_TYPE_UPLOAD = 3; // 待上传(查找离线数据列表)
    public static final int FGM_LIST_TYPE_SEARCH = 2; //搜索
}
