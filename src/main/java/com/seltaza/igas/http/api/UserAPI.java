/*
 * Declares, as a Retrofit service interface, the account-side requests: SMS code sending, code and
 * password login, registration, password reset, profile and meter/account loading, messages,
 * feedback, WeChat and Alipay user data, logout and quota-check applications. As in the other
 * service interfaces, each method only builds a Call whose body is parsed into the shared Result
 * envelope. The request is sent when the caller executes or enqueues that Call. The two login
 * methods and bindMobile all return LoginResp, so one response type covers each way of signing in.
 */
package com.seltaza.igas.http.api;

import com.seltaza.igas.entity.FeedbackBean;
import com.seltaza.igas.entity.FeedbackResp;
import com.seltaza.igas.entity.LoginResp;
import com.seltaza.igas.entity.QueryUserMsgInfoResp;
import com.seltaza.igas.entity.QuotaCheckBean;
import com.seltaza.igas.entity.QuotaCheckListResp;
import com.seltaza.igas.entity.WXUserInfo;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.Result;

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

public interface UserAPI {
    /**
     * 短信验证码快捷登录
     */
    @GET("/user/registerUserByCheckCode")
    Call<Result<LoginResp, Object>> loginByPhone(@Query("mobileNo") String mobileNo,
                                                 @Query("validateCode") String checkCode,
                                                 @Query("merchantCode") String merchantCode);

    /**
     * 用户名/密码登录
     */
    @GET("/user/login")
    Call<Result<LoginResp, Object>> loginByAccount(@Query("mobileNo") String mobileName,
                                                   @Query("password") String password,
                                                   @Query("merchantCode") String merchantCode);

    /**
     * 验证码获取
     */
    @GET("/sms/sendShortMessage")
    Call<Result<String, Object>> sendAuthCode(@Query("mobileNo") String mobile,
                                              @Query("checkFlag") String flag);

    /**
     * 注册
     */
    @GET("/user/registerByPassword")
    Call<Result<String, Object>> registerByPassword(@Query("mobileNo") String mobileNo,
                                                    @Query("validateCode") String validateCode,
                                                    @Query("password") String password,
                                                    @Query("name") String name,
                                                    @Query("gender") String gender);

    /**
     * 获取用户表具及账户信息
     */
    @POST("/user/getMeterAndAccountOfUserNew")
    Call<Result<UserInfoEntity, Object>> getUserInfo(@Query("userId") String userId,
                                                     @Query("merchantCode") String merchantCode);

    /**
     * 获取消息列表
     */
    @POST("/user/queryUserMsgInfo")
    Call<Result<QueryUserMsgInfoResp, Object>> queryUserMsgInfo(@Query("pageNo") int pageNo,
                                                                @Query("pageNum") int pageNum);

    /**
     * 根据 消息ID 阅读消息
     */
    @GET("/user/readMsg")
    Call<Result<String, Object>> readMsg(@Query("msgId") String msgId);

    /**
     * 查询用户建议
     */
    @GET("/user/queryUserOpinion")
    Call<Result<FeedbackResp, Object>> queryUserOpinion(@Query("pageNo") int pageNo,
                                                        @Query("count") int count);

    /**
     * 查询用户建议详情
     */
    @GET("/user/queryUserOpinionDetail")
    Call<Result<FeedbackBean, Object>> queryUserOpinionDetail(@Query("opinionId") String opinionId);

    /**
     * 添加用户建议
     */
    @FormUrlEncoded
    @POST("/user/addOpinion")
    Call<Result<String, Object>> addOpinion(@Field("userId") String userId,
                                            @Field("content") String content,
                                            @Field("title") String title,
                                            @Field("userName") String userName,
                                            @Field("mobile") String mobile,
                                            @Field("pics") String pics);

    /**
     * 用户信息更新编辑
     */
    @Multipart
    @POST("/user/modifyUserNew")
    Call<Result<String, Object>> modifyUserNew(@Part List<MultipartBody.Part> parts);

    /**
     * 忘记密码
     */
    @GET("/user/resetPassword")
    Call<Result<String, Object>> resetPassword(@Query("mobileNo") String mobileNo,
                                               @Query("password") String password,
                                               @Query("repeatPassword") String repeatPassword);

    /**
     * 获取微信userinfo信息
     */
    @GET("/user/getWxUserInfo")
    Call<Result<WXUserInfo, Object>> getWxUserInfo(@Query("merchantCode") String merchantCode,
                                                   @Query("code") String code);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/user/bindMobile")
    Call<Result<LoginResp, Object>> bindMobile(@Field("merchantCode") String merchantCode,
                                               @Field("mobileNo") String mobileNo,
                                               @Field("validateCode") String validateCode,
                                               @Field("openid") String openid,
                                               @Field("nickname") String nickname,
                                               @Field("sex") String sex,
                                               @Field("province") String province,
                                               @Field("city") String city,
                                               @Field("country") String country,
                                               @Field("headimgurl") String headimgurl,
                                               @Field("unionid") String unionid,
                                               @Field("type") String type);

    /**
     * 获取支付宝用户信息
     */
    @GET("/user/getAlipayInfo")
    Call<Result<WXUserInfo, Object>> getAlipayInfo(@Query("merchantCode") String merchantCode,
                                                   @Query("authCode") String authCode);

    /**
     * 获取支付宝签名
     */
    @GET("/user/getAlipaySign")
    Call<Result<String, Object>> getAlipaySign(@Query("merchantCode") String merchantCode);

    /**
     * Sends only merchantCode, as a query parameter of a GET; no user id or token is passed as an
     * argument. If merchantCode is null, Retrofit omits it and the request reaches the endpoint
     * with no parameters at all. The reply is read as a String payload in Result.
     */
    @GET("/user/log-out-registrationId")
    Call<Result<String, Object>> logout(@Query("merchantCode") String merchantCode);

    /**
     * 核额申请
     */
    @FormUrlEncoded
    @POST("/user/addVerifyGasNumber")
    Call<Result<String, Object>> addVerifyGasNumber(@Field("title") String title,
                                                    @Field("content") String content,
                                                    @Field("pic") String pic,
                                                    @Field("mobile") String mobile,
                                                    @Field("appMeterId") String appMeterId);

    /**
     * 查询核额申请列表
     */
    @GET("/user/queryUserVerifyGasNumberList")
    Call<Result<QuotaCheckListResp, Object>> queryUserVerifyGasNumberList(@Query("pageNo") int pageNo,
                                                                          @Query("pageNum") int pageNum,
                                                                          @Query("cStatus") String cStatus);

    /**
     * 查询核额申请details
     */
    @GET("/user/queryGasVerifyDetail")
    Call<Result<QuotaCheckBean, Object>> queryGasVerifyDetail(@Query("detailId") String detailId);
}
