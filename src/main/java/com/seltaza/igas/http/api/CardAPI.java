package com.seltaza.igas.http.api;

import com.seltaza.igas.entity.OrderResult;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.iccard.Entity.GetCardPwdRespModel;
import com.seltaza.igas.iccard.Entity.GetIcConfig;
import com.seltaza.igas.iccard.Entity.GetPwdBind;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CardAPI {

    /**
     * 功能描述:绑定ic卡
     * 请求地址:/dll/parseReadData
     * 请求方式:POST
     *
     * @param data         读卡获取的数据
     * @param mctIcConfigId 厂家ID
     * @param deviceId     设备唯一号
     * @return Result
     */
    @FormUrlEncoded
    @POST("/dll/parseReadData")
    Call<Result<ReadCardMessResult, Object>> getCardDataBind(@Field("data") String data,
                                                             @Field("mctIcConfigId") String mctIcConfigId,
                                                             @Field("deviceId") String deviceId);

    /**
     * 功能描述: 获取密码接口
     * 请求地址: /dll/parseCardPwd
     * 请求方式: POST
     *
     * @param data         密码串
     * @param mctIcConfigId 厂家ID
     * @return json 返回
     */
    @FormUrlEncoded
    @POST("/dll/parseCardPwd")
    Call<Result<GetPwdBind, Object>> getPwdBind(@Field("data") String data,
                                                @Field("mctIcConfigId") String mctIcConfigId);

    /**
     * 功能描述:泰能表读卡数据
     * 请求地址:/esmeter/getTaiNengReadData
     * 请求方式:POST
     *
     * @param data 读卡获取的卡信息
     * @return Result
     */
    @FormUrlEncoded
    @POST("/esmeter/getTaiNengReadData")
    Call<Result<ReadCardMessResult, Object>> getTaiNengReadData(@Field("data") String data);

    /**
     * 功能描述: 读卡信息
     * 请求地址:/esmeter/readCardMess
     * 请求方式:POST
     *
     * @param cardData     读卡获取的卡号信息
     * @param userNo       用户ID
     * @param orgCode      公司代码体系
     * @param appMeterId   燃气表Id
     * @param deviceId     设备id
     * @param merchantCode 租户代码
     * @return  Result
     */
    @FormUrlEncoded
    @POST("/esmeter/readCardMess")
    Call<Result<ReadCardMessResult, Object>> getCardInfo(@Field("cardData") String cardData,
                                                         @Field("userNo") String userNo,
                                                         @Field("orgCode") String orgCode,
                                                         @Field("appMeterId") String appMeterId,
                                                         @Field("deviceId") String deviceId,
                                                         @Field("merchantCode") String merchantCode);

    /**
     * 功能描述: 获取卡密码接口
     * 请求地址: /esmeter/getCardPwd
     * 请求方式: POST
     *
     * @param data         加密数据
     * @param appMeterId   燃气表Id
     * @param merchantCode 租户
     * @return json
     */
    @FormUrlEncoded
    @POST("/esmeter/getCardPwd")
    Call<Result<GetCardPwdRespModel, Object>> getCardPassword(@Field("data") String data,
                                                              @Field("appMeterId") String appMeterId,
                                                              @Field("merchantCode") String merchantCode);

    /**
     * 功能描述: 写卡信息提交
     * 请求地址:/esmeter/writeCardMess
     * 请求方式:POST
     *
     * @param transactionBatchNum 订单号
     * @param readCardData        读卡数据
     * @param deviceId            设备id
     * @param appMeterId          客户号
     * @param merchantCode        租户
     * @return json
     */
    @FormUrlEncoded
    @POST("/esmeter/writeCardMess")
    Call<Result<WriteCardInfo, Object>> writeCardMess(@Field("transactionBatchNum") String transactionBatchNum,
                                                      @Field("readCardData") String readCardData,
                                                      @Field("deviceId") String deviceId,
                                                      @Field("appMeterId") String appMeterId,
                                                      @Field("merchantCode") String merchantCode);

    /**
     * 功能描述: 购气接口
     * 请求地址: /esmeter/orderSeltazaMeter
     * 请求方式: POST
     *
     * @param appMeterId   客户号
     * @param readCardId   IC卡编号
     * @param appuserId    用户id
     * @param purchaseGas  购气量
     * @return json
     */
    @FormUrlEncoded
    @POST("/esmeter/orderSeltazaMeter")
    Call<Result<OrderResult, Object>> orderBuyGas(@Field("userNo") String appuserId,
                                                  @Field("readCardId") String readCardId,
                                                  @Field("appMeterId") String appMeterId,
                                                  @Field("purchaseGas") String purchaseGas);

    /**
     * <p>Description:获取icConfig</p>
     *
     * @param projectType  类型
     * @param factoryCode  厂家标志
     * @param merchantCode 租户
     * @return json
     */
    @FormUrlEncoded
    @POST("/esmeter/queryICConfig")
    Call<Result<GetIcConfig, Object>> getIcConfig(@Field("projectType") String projectType,
                                                  @Field("factoryCode") String factoryCode,
                                                  @Field("merchantCode") String merchantCode);


    /**
     * 记录每一步流程
     */
    @FormUrlEncoded
    @POST("/meter/icWriteCard/record")
    Call<Result<String, Object>> recordIcStep(@Field("transactionBatchNum") String transactionBatchNum,
                                              @Field("cardType") String cardType,
                                              @Field("step") String step,
                                              @Field("status") String status,
                                              @Field("message") String message);

    /**
     * 同步写卡结果
     *
     * @param transactionBatchNum 订单号
     */
    @FormUrlEncoded
    @POST("/meter/syncWriteResult")
    Call<Result<String, Object>> syncWriteResult(@Field("transactionBatchNum") String transactionBatchNum);
}
