/*
 * Declares, as a Retrofit service interface, three form-encoded POST requests for a message board
 * and articles: listing messages for a mobile number, reading a page of articles, and saving a new
 * message. Paging values are passed as Strings and sent as given. Every value travels in the form
 * body, where a null argument is left out rather than sent empty.
 */
package com.seltaza.igas.http.api;

import com.seltaza.igas.entity.wz.NewsArticle;
import com.seltaza.igas.entity.wz.WZMessageResp;
import com.seltaza.igas.http.base.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Unlike the other service interfaces, these paths have no leading slash, so Retrofit resolves
 * them relative to the base URL's path. With a base path ending in api/, message/save becomes
 * api/message/save on the same host, while a leading slash would drop the api/ segment. Retrofit
 * rejects a base URL that does not end with a slash. The base URL must therefore include whatever
 * prefix these endpoints sit under.
 */
public interface WanZhouAPI {
    /**
     * 按手机号查询留言
     */
    @FormUrlEncoded
    @POST("message/getOwnerMessageByMobilePhone")
    Call<Result<NewsArticle, Object>> getOwnerMessageByMobilePhone(@Field("ownership") String ownership,
                                                                   @Field("type") String type,
                                                                   @Field("mobilePhone") String mobilePhone,
                                                                   @Field("pageNum") String pageNum,
                                                                   @Field("pageSize") String pageSize);

    /**
     * 分页获取文章
     *
     * @param ownership
     * @param id
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("article/pagedata")
    Call<Result<WZMessageResp, Object>> pagedata(@Field("ownership") String ownership,
                                                 @Field("id") String id,
                                                 @Field("pageNo") String pageNo,
                                                 @Field("pageSize") String pageSize);

    /**
     * 留言添加
     *
     * @param ownership
     * @param name
     * @param mobilePhone
     * @param email
     * @param type
     * @param sex
     * @param professional
     * @param address
     * @param title
     * @param content
     * @param company
     * @return
     */
    @FormUrlEncoded
    @POST("message/save")
    Call<Result<String, Object>> leaveMsg(@Field("ownership") String ownership,
                                          @Field("name") String name,
                                          @Field("mobilePhone") String mobilePhone,
                                          @Field("email") String email,
                                          @Field("type") String type,
                                          @Field("sex") String sex,
                                          @Field("professional") String professional,
                                          @Field("address") String address,
                                          @Field("title") String title,
                                          @Field("content") String content,
                                          @Field("company") String company);
}
