/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes for payment orders,
 * bills, meter lookup and binding, meter readings, notices, menus, service contacts, work orders,
 * uploads and app configuration. A Retrofit instance turns the interface into a working
 * implementation. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Every response is parsed into the shared Result envelope, whose first type argument
 * is the expected payload. Several transaction methods take the same transactionBatchNum, which
 * links the order, deduction polling, status and detail requests for one transaction.
 */
package com.seltaza.igas.http.api;

import com.seltaza.igas.entity.AlipayOrderResult;
import com.seltaza.igas.entity.BillInfoBean;
import com.seltaza.igas.entity.BuyGasResult;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.DeductResult;
import com.seltaza.igas.entity.FeeRecordResult;
import com.seltaza.igas.entity.HomeDataResp;
import com.seltaza.igas.entity.HomeMenuBean;
import com.seltaza.igas.entity.IOTGasUse;
import com.seltaza.igas.entity.IOTMeter;
import com.seltaza.igas.entity.MctMenuTypeBean;
import com.seltaza.igas.entity.MctNoticeTypeBean;
import com.seltaza.igas.entity.MctProductConfigResp;
import com.seltaza.igas.entity.MeterReadingResult;
import com.seltaza.igas.entity.OnLineShopBean;
import com.seltaza.igas.entity.OrderDetailResp;
import com.seltaza.igas.entity.OrderResult;
import com.seltaza.igas.entity.PayTypeInfo;
import com.seltaza.igas.entity.QueryMctNoticeResp;
import com.seltaza.igas.entity.QueryTranstionResp;
import com.seltaza.igas.entity.QuestionResp;
import com.seltaza.igas.entity.ServiceNetBean;
import com.seltaza.igas.entity.ServiceTelResp;
import com.seltaza.igas.entity.StaffInfoBean;
import com.seltaza.igas.entity.SwiftpasPayOrderResult;
import com.seltaza.igas.entity.ThirdLoginResp;
import com.seltaza.igas.entity.TranStatusBean;
import com.seltaza.igas.entity.TransactionPayStateResult;
import com.seltaza.igas.entity.UnWriteInfo;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.entity.WXpayOrderResult;
import com.seltaza.igas.entity.WorkOrderDetail;
import com.seltaza.igas.entity.WorkOrderPojo;
import com.seltaza.igas.entity.WorkOrderType;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Entity.CardConfigBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every endpoint path here starts with a slash, so Retrofit resolves it from the host root of the
 * base URL and drops any path the base URL carries. Query and field values are sent exactly as the
 * caller gives them. Amounts, readings and flags are plain Strings, so any formatting must happen
 * before the call. A null String argument makes Retrofit leave that parameter out entirely. That
 * is how getTransactionAndPayStatus is given only one of payBatchNum or transactionBatchNum. Each
 * returned Call can run only once, so a retry needs clone().
 */
public interface CommonAPI {
    /**
     * 支付宝充值下单
     */
    @GET("/transaction/aliPayOrder")
    Call<Result<AlipayOrderResult, Object>> aliPayOrder(@Query("transactionBatchNum") String transactionBatchNum,
                                                        @Query("couponId") String couponId,
                                                        @Query("couponType") String couponType,
                                                        @Query("channelCode") String channelCode);

    /**
     * 微信充值下单
     */
    @GET("/transaction/wxPayOrder")
    Call<Result<WXpayOrderResult, Object>> wxPayOrder(@Query("transactionBatchNum") String transactionBatchNum,
                                                      @Query("couponId") String couponId,
                                                      @Query("couponType") String couponType,
                                                      @Query("channelCode") String channelCode,
                                                      @Query("terminalIp") String terminalIp,
                                                      @Query("tranType") String tranType);

    /**
     * swiftpass充值下单
     */
    @GET("/transaction/swiftpassPayOrder")
    Call<Result<SwiftpasPayOrderResult, Object>> swiftPassPayOrder(@Query("transactionBatchNum") String transactionBatchNum,
                                                                   @Query("couponId") String couponId,
                                                                   @Query("couponType") String couponType,
                                                                   @Query("channelCode") String channelCode,
                                                                   @Query("terminalIp") String terminalIp,
                                                                   @Query("bizType") String bizType,
                                                                   @Query("userId") String userId);

    /**
     * 缴费购气下单扣减[自助购气/缴费]
     */
    @GET("/transaction/buyGasOrder")
    Call<Result<BuyGasResult, Object>> buyGasOrder(@Query("companyCode") String companyCode,
                                                   @Query("amount") String amount,
                                                   @Query("userId") String userId,
                                                   @Query("buyGasAmount") String buyGasAmount,
                                                   @Query("businessCode") String businessCode,
                                                   @Query("archivesCode") String archivesCode,
                                                   @Query("payAgency") String payAgency,
                                                   @Query("seltazaOrderId") String seltazaOrderId,
                                                   @Query("subOrgCode") String subOrgCode,
                                                   @Query("appMeterId") String appMeterId,
                                                   @Query("cardNo") String cardNo,
                                                   @Query("deductionFlag") String deductionFlag,
                                                   @Query("computationRule") String computationRule);

    /**
     * 轮询抵扣接口
     */
    @GET("/transaction/deduction")
    Call<Result<DeductResult, Object>> deduct(@Query("transactionBatchNum") String transactionBatchNum);

    /**
     * 缴费记录
     */
    @GET("/transaction/seltazaBillQuery")
    Call<Result<FeeRecordResult, Object>> seltazaBillQuery(@Query("userNo") String userNo,
                                                          @Query("feeDate") String feeDate);

    /**
     * 缴费
     */
    @POST("/transaction/seltazaBillOrder")
    Call<Result<BuyGasResult, Object>> seltazaBillOrder(@Query("userNo") String userNo,
                                                       @Query("userTypeNo") String userTypeNo,
                                                       @Query("organizationNo") String organizationNo,
                                                       @Query("accountBalance") String accountBalance,
                                                       @Query("payMoney") String payMoney,
                                                       @Query("feeIdCount") String feeIdCount,
                                                       @Query("feeIds") String feeIds,
                                                       @Query("companyCode") String companyCode,
                                                       @Query("appMeterId") String appMeterId,
                                                       @Query("businessCode") String businessCode,
                                                       @Query("userId") String userId,
                                                       @Query("subOrgCode") String subOrgCode,
                                                       @Query("deductionFlag") String deductionFlag);

    /**
     * 查询账单信息
     */
    @GET("/esmeter/queryBillInfo")
    Call<Result<BillInfoBean, Object>> queryBillInfo(@Query("userNo") String userNo,
                                                     @Query("companyCode") String companyCode);

    /**
     * 抄表上传接口
     */
    @GET("/esmeter/readMeterByUser")
    Call<Result<FeeRecordResult, Object>> readMeterByUser(@Query("appMeterId") String appMeterId,
                                                          @Query("meterLastReading") String meterLastReading,
                                                          @Query("meterNowReading") String meterNowReading,
                                                          @Query("pics") String pics);

    /**
     * 交易状态查询接口 payBatchNum , transactionBatchNum  传一个即可
     */
    @GET("/transaction/getTransactionAndPayStatus")
    Call<Result<TransactionPayStateResult, Object>> getTransactionAndPayStatus(@Query("payBatchNum") String payBatchNum,
                                                                               @Query("transactionBatchNum") String transactionBatchNum);

    /**
     * 获取交易状态多语言图片
     */
    @GET("/common/queryTranStatusList")
    Call<Result<ArrayList<TranStatusBean>, Object>> queryTranStatusList();

    /**
     * 获取灌装IC卡配置list
     */
    @GET("/esmeter/getMctICConfig")
    Call<Result<List<CardConfigBean>, Object>> getMctICConfig();

    /**
     * 用户编码表登记查询接口
     *
     * @param appMeterId
     * @param merchantCode
     * @return
     */
    @GET("/meter/queryCodeTableInfo")
    Call<Result<MeterReadingResult, Object>> queryCodeMeterInfo(
            @Query("appMeterId") String appMeterId,
            @Query("merchantCode") String merchantCode);

    /**
     * 电子购气卡购气领气接口
     *
     * @param appMeterId    表ID
     * @param purchaseGas   购气金额
     * @return
     */
    @GET("/esmeter/codeOrderSeltazaMeter")
    Call<Result<OrderResult, Object>> codeOrderSeltazaMeter(
            @Query("appMeterId") String appMeterId,
            @Query("purchaseGas") String purchaseGas);

    /**
     * 查询商户基础配置 无登录
     *
     * @return
     */
    @GET("/common/queryMctBaseConfigList")
    Call<Result<List<ComanyInfoBean>, Object>> queryMctBaseConfigList();

    /**
     * Unlike most methods here, this one sends its criteria in an
     * application/x-www-form-urlencoded POST body rather than in the URL. The two paging values
     * are primitive ints, so they are always sent: pageNo=1 and pageNum=10 become
     * "pageNo=1&pageNum=10" in the body. Any String filter passed as null, such as tranStatus, is
     * dropped from the body, so the server receives no value for it at all.
     */
    @FormUrlEncoded
    @POST("/transaction/queryUserTranstion")
    Call<Result<QueryTranstionResp, Object>> queryUserTranstion(@Field("businessCode") String businessCode,
                                                                @Field("startDate") String startDate,
                                                                @Field("endDate") String endDate,
                                                                @Field("tranStatus") String tranStatus,
                                                                @Field("userNo") String userNo,
                                                                @Field("userName") String userName,
                                                                @Field("pageNo") int pageNo,
                                                                @Field("pageNum") int pageNum);

    /**
     * 菜单配置接口
     *
     * @param typeCode
     * @return
     */
    @GET("/common/queryMctMenuConfigByType")
    Call<Result<ArrayList<HomeMenuBean>, Object>> queryMctMenuConfigByType(@Query("typeCode") String typeCode);

    /**
     * 菜单类型查询
     */
    @GET("/common/queryMctMenuTypeList")
    Call<Result<ArrayList<MctMenuTypeBean>, Object>> queryMctMenuTypeList();

    /**
     * 报警记录
     */
    @GET("/common/getMctNoticeList")
    Call<Result<QueryMctNoticeResp, Object>> getMctNoticeList(@Query("startTime") String startTime,
                                                              @Query("endTime") String endTime,
                                                              @Query("noticeTypeCode") String noticeTypeCode,
                                                              @Query("pageNo") int pageNo,
                                                              @Query("pageNum") int pageNum);

    /**
     * 首页数据
     */
    @GET("/common/queryHomeData")
    Call<Result<HomeDataResp, Object>> queryHomeData();

    /**
     * 物联网表基本信息查询
     */
    @GET("/meter/queryIotInfo")
    Call<Result<IOTMeter, Object>> queryIotInfo(@Query("appMeterId") String appMeterId);

    /**
     * 获取通知类型列表
     */
    @GET("/common/getNoticeTypeNameList")
    Call<Result<ArrayList<MctNoticeTypeBean>, Object>> getNoticeTypeNameList();

    /**
     * 绑定表具
     *
     * @param appMeterId
     * @param userId
     * @param merchantCode
     * @return
     */
    @GET("/meter/bindMeter")
    Call<Result<String, Object>> bindMeter(@Query("appMeterId") String appMeterId,
                                           @Query("userId") String userId,
                                           @Query("nickName") String nickName,
                                           @Query("merchantCode") String merchantCode);

    /**
     * 物联网用气明细
     *
     * @param appMeterId 表ID
     * @param type       类型
     */
    @POST("/meter/queryIotUsage")
    Call<Result<List<IOTGasUse>, Object>> queryIotUsage(@Query("appMeterId") String appMeterId,
                                                        @Query("type") String type);

    /**
     * 解绑表具
     *
     * @param appMeterId
     * @param userId
     * @param merchantCode
     * @return
     */
    @GET("/meter/unbindMeter")
    Call<Result<String, Object>> unBindMeter(@Query("appMeterId") String appMeterId,
                                             @Query("userId") String userId,
                                             @Query("merchantCode") String merchantCode);

    /**
     * 用户对物联网设备进行设置别名操作
     *
     * @param appMeterId
     * @param userId
     * @param nickName
     * @return
     */
    @GET("/meter/updateNickname")
    Call<Result<String, Object>> updateNickname(@Query("appMeterId") String appMeterId,
                                                @Query("userId") String userId,
                                                @Query("nickName") String nickName);

    /**
     * 根据表号查询IC表信息
     *
     * @param cardNo
     * @param mctIcConfigId
     * @return
     */
    @GET("/meter/info/ic/get")
    Call<Result<List<MeterInfoEntity>, Object>> getIcMeterInfo(@Query("cardNo") String cardNo,
                                                               @Query("mctIcConfigId") String mctIcConfigId);

    /**
     * 根据表号查询物联网表信息
     *
     * @param meterNo
     * @return
     */
    @GET("/meter/info/iot/get")
    Call<Result<List<MeterInfoEntity>, Object>> getIotMeterInfo(@Query("meterNo") String meterNo,
                                                                @Query("userName") String userName);

    /**
     * 根据表号和客户类型查询查询物联网表信息
     *
     * @param companyCode
     * @param searchType
     * @param newIcType
     * @param no
     * @param meterType
     * @return
     */
    @GET("/meter/info/get")
    Call<Result<List<MeterInfoEntity>, Object>> getMecMeterInfo(@Query("companyCode") String companyCode,
                                                                @Query("searchType") String searchType,
                                                                @Query("newIcType") String newIcType,
                                                                @Query("no") String no,
                                                                @Query("meterType") String meterType,
                                                                @Query("userName") String userName);

    /**
     * Fetches the payment channels for a user, company, terminal type and business type, parsed as
     * an ArrayList of PayTypeInfo. getLastPayType below uses the same userId, companyCode and
     * bizType keys but returns a single PayTypeInfo. All four values go in the query string, and
     * any that is null is omitted rather than sent empty.
     */
    @GET("/user/selectAllPaymentChannels")
    Call<Result<ArrayList<PayTypeInfo>, Object>> getPayTypes(@Query("userId") String userId,
                                                             @Query("companyCode") String companyCode,
                                                             @Query("terminalType") String terminalType,
                                                             @Query("bizType") String bizType);

    /**
     * 查询第三方登录开关以及类型  无登录
     */
    @GET("/common/queryThirdPartyLoginConfig")
    Call<Result<ArrayList<ThirdLoginResp>, Object>> queryThirdPartyLoginConfig();

    /**
     * 单用户第一次使用回显缴费方式接口
     *
     * @param userId
     * @param companyCode
     * @param bizType     业务类型
     * @return
     */
    @GET("/user/selectPaymentChannel")
    Call<Result<PayTypeInfo, Object>> getLastPayType(@Query("userId") String userId,
                                                     @Query("companyCode") String companyCode,
                                                     @Query("bizType") String bizType);

    /**
     * 查询服务网点
     */
    @GET("/common/queryServiceSite")
    Call<Result<ArrayList<ServiceNetBean>, Object>> queryServiceSite();

    /**
     * 查询客服电话
     */
    @GET("/common/queryCustomerTelConfigList")
    Call<Result<ServiceTelResp, Object>> queryCustomerTelConfigList(@Query("pageNo") int pageNo,
                                                                    @Query("pageNum") int pageNum);

    /**
     * 获取客服信息
     *
     * @param ownership
     * @param systemCode   报修必填
     * @param merchantCode
     * @return
     */
    @GET("/common/queryEmployeeInfo")
    Call<Result<StaffInfoBean, Object>> queryEmployeeInfo(@Query("ownership") String ownership,
                                                          @Query("systemCode") String systemCode,
                                                          @Query("merchantCode") String merchantCode);

    /**
     * 获取常见问题列表
     *
     * @param pageNo
     * @param count
     * @return
     */
    @GET("/common/queryQuestions")
    Call<Result<QuestionResp, Object>> queryQuestions(@Query("pageNo") int pageNo, @Query("count") int count);

    /**
     * 创建燃气报修工单
     *
     * @param appMeterId
     * @param userName
     * @param phone
     * @param address
     * @param content
     * @param photos
     * @param userId
     * @param merchantCode
     * @param typeName
     * @return
     */
    @GET("/workorder/create")
    Call<Result<String, Object>> createWorkorder(@Query("appMeterId") String appMeterId,
                                                 @Query("userName") String userName,
                                                 @Query("phone") String phone,
                                                 @Query("address") String address,
                                                 @Query("content") String content,
                                                 @Query("photos") String photos,
                                                 @Query("userId") String userId,
                                                 @Query("merchantCode") String merchantCode,
                                                 @Query("typeName") String typeName);

    /**
     * 工单列表
     *
     * @param orderStatus
     * @param pageNum
     * @param count
     * @param userId
     * @param projectType
     * @return
     */
    @GET("/workorder/list")
    Call<Result<WorkOrderPojo, Object>> workOrderList(@Query("orderStatus") String orderStatus,
                                                      @Query("pageNum") String pageNum,
                                                      @Query("count") String count,
                                                      @Query("userId") String userId,
                                                      @Query("merchantCode") String merchantCode,
                                                      @Query("projectType") String projectType);

    /**
     * 工单详情
     *
     * @param workOrderId
     * @param userId
     * @param merchantCode
     * @return
     */
    @GET("/workorder/detail")
    Call<Result<WorkOrderDetail, Object>> workorderDetail(@Query("workOrderId") String workOrderId,
                                                          @Query("userId") String userId,
                                                          @Query("merchantCode") String merchantCode);

    /**
     * 查询工单类型
     *
     * @param userId
     * @param merchantCode
     * @return
     */
    @GET("/workorder/types")
    Call<Result<List<WorkOrderType>, Object>> workorderTypes(@Query("userId") String userId,
                                                             @Query("merchantCode") String merchantCode);

    /**
     * 查询版本信息 无登录
     *
     * @param type 类型
     * @return
     */
    @GET("/common/getVersions")
    Call<Result<VersionResp, Object>> getAppVersion(@Query("type") String type,
                                                    @Query("appVersion") String appVersion);

    @Multipart
    @POST("/common/upload")
    Call<Result<String, Object>> upload(@Part List<MultipartBody.Part> files);

    @GET("/common/urlAuth")
    Call<Result<String, Object>> urlAuth(@Query("url") String url);

    /**
     * Loads the detail of one transaction by its batch number and a business code, returning an
     * OrderDetailResp. The batch number is the same key taken by the order, deduction and status
     * methods above. Both values go in the query string of a GET, and a null business code is left
     * out of the request.
     */
    @GET("/transaction/transactionDetail")
    Call<Result<OrderDetailResp, Object>> transactionDetail(@Query("transactionBatchNum") String transactionBatchNum,
                                                            @Query("businessCode") String businessCode);

    /**
     * 查询分享配置
     */
    @GET("/common/queryShareConfig")
    Call<Result<String, Object>> queryShareConfig();

    /**
     * 查询是否有未写卡的充值
     */
    @POST("/transaction/getUnWriteICTrans")
    Call<Result<List<UnWriteInfo>, Object>> getUnWriteICTrans(@Query("userId") String userId,
                                                              @Query("needWriteParams") String needWriteParams);

    /**
     * 易票联验证动态码
     *
     * @param mobileNo
     * @param validateCode
     * @param merchantCode
     * @return
     */
    @GET("/transaction/epayPaymentCheckSms")
    Call<Result<String, Object>> epayPaymentCheckSms(@Query("mobileNo") String mobileNo,
                                                     @Query("validateCode") String validateCode,
                                                     @Query("merchantCode") String merchantCode);

    /**
     * 获取最新商城动态
     */
    @GET("/common/queryMctOnLineShopConfig")
    Call<Result<ArrayList<OnLineShopBean>, Object>> queryMctOnLineShopConfig();

    /**
     * 查询商户产品配置
     */
    @GET("/transaction/queryMctProductConfig")
    Call<Result<MctProductConfigResp, Object>> queryMctProductConfig();
}
