/*
 * Wraps four Retrofit service interfaces behind a singleton and turns each server call into one of
 * two forms: an asynchronous request reported through a ReqHandler, or a blocking call that
 * returns a Result. getInstance builds the helper for the current server address, and all four
 * services share one OkHttpClient and its interceptor chain. Asynchronous calls pass through
 * enqueue, which fires onStart at once. Retrofit posts the response to the main thread, where
 * finish may open the re-login page and then calls onSuccess or onFail, then onDone. Blocking
 * calls pass through execute, which folds exceptions into a failure Result, and downloadApk
 * streams a file into the cache directory with a separate bare client.
 */
package com.seltaza.igas.http.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.stream.MalformedJsonException;
import com.seltaza.igas.app.EnvironmentConstants;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.AlipayOrderResult;
import com.seltaza.igas.entity.BillInfoBean;
import com.seltaza.igas.entity.BuyGasResult;
import com.seltaza.igas.entity.ComanyInfoBean;
import com.seltaza.igas.entity.DeductResult;
import com.seltaza.igas.entity.FeeRecordResult;
import com.seltaza.igas.entity.FeedbackBean;
import com.seltaza.igas.entity.FeedbackResp;
import com.seltaza.igas.entity.HomeDataResp;
import com.seltaza.igas.entity.HomeMenuBean;
import com.seltaza.igas.entity.IOTGasUse;
import com.seltaza.igas.entity.IOTMeter;
import com.seltaza.igas.entity.LoginResp;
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
import com.seltaza.igas.entity.QueryUserMsgInfoResp;
import com.seltaza.igas.entity.QuestionResp;
import com.seltaza.igas.entity.QuotaCheckBean;
import com.seltaza.igas.entity.QuotaCheckListResp;
import com.seltaza.igas.entity.ServiceNetBean;
import com.seltaza.igas.entity.ServiceTelResp;
import com.seltaza.igas.entity.StaffInfoBean;
import com.seltaza.igas.entity.SwiftpasPayOrderResult;
import com.seltaza.igas.entity.ThirdLoginResp;
import com.seltaza.igas.entity.TranStatusBean;
import com.seltaza.igas.entity.TransactionPayStateResult;
import com.seltaza.igas.entity.UnWriteInfo;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.entity.WXUserInfo;
import com.seltaza.igas.entity.WXpayOrderResult;
import com.seltaza.igas.entity.WorkOrderDetail;
import com.seltaza.igas.entity.WorkOrderPojo;
import com.seltaza.igas.entity.WorkOrderType;
import com.seltaza.igas.entity.wz.NewsArticle;
import com.seltaza.igas.entity.wz.WZMessageResp;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.api.CardAPI;
import com.seltaza.igas.http.api.CommonAPI;
import com.seltaza.igas.http.api.UserAPI;
import com.seltaza.igas.http.api.WanZhouAPI;
import com.seltaza.igas.iccard.Entity.CardConfigBean;
import com.seltaza.igas.iccard.Entity.GetCardPwdRespModel;
import com.seltaza.igas.iccard.Entity.GetIcConfig;
import com.seltaza.igas.iccard.Entity.GetPwdBind;
import com.seltaza.igas.iccard.Entity.ReadCardMessResult;
import com.seltaza.igas.iccard.Entity.WriteCardInfo;
import com.seltaza.igas.ui.activity.LogoutActivity;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口请求入口（单例）：CommonAPI、UserAPI、CardAPI、WanZhouAPI 的包装。
 * 异步方法：onStart 在调用线程立即回调，之后在主线程回调 onSuccess（isSucc）或 onFail，最后 onDone。
 * 同步方法（读写卡线程用）：返回 Result，不返回 null。
 */
public class APIHelper {
    private static final String TAG = "APIHelper";

    /**
     * 接口地址，MyApplication.initServerAddress 按环境设置
     */
    public static String BASE_SAFECHECK_URL = EnvironmentConstants.PRODUCT_SERVICEURL;

    /**
     * 系统属性：设置后代替 BASE_SAFECHECK_URL（运行和测试时指向本机的服务端），以 "/" 结尾
     */
    public static final String SERVER_PROPERTY = "igas.server";

    /**
     * 万州接口的路径是相对的，挂在服务地址的这个目录下
     */
    private static final String WANZHOU_PATH = "wanzhou/";

    /**
     * Response code for every failure built on the device from an exception, whether network or
     * parsing. Failures that come from an HTTP status carry that status number instead, so callers
     * can tell the two kinds apart by the code.
     */
    private static final String ERROR_CODE = "-1";

    /**
     * 服务端不再认可登录时的返回码：打开重新登录页（同时返回的多个请求只打开一次）
     */
    private static final String NO_LOGIN_CODE = "100401";

    /**
     * Read and replaced only inside the synchronized getInstance, so two threads cannot build
     * helpers at the same time. A caller that kept an older instance keeps using that instance's
     * address and clients.
     */
    private static APIHelper instance;

    /**
     * Address this instance was built for. getInstance compares it with the current address to
     * decide whether to rebuild.
     */
    private final String serverUrl;
    /**
     * All four service proxies share the one OkHttpClient built in the constructor, so every
     * request they make passes through the same three interceptors.
     */
    private final CommonAPI commonAPI;
    private final UserAPI userAPI;
    private final CardAPI cardAPI;
    private final WanZhouAPI wanZhouAPI;
    /**
     * Used only by downloadApk. It has none of the interceptors, so downloads go out without the
     * generated headers.
     */
    private final OkHttpClient downloadClient = new OkHttpClient();

    private APIHelper(String serverUrl) {
        this.serverUrl = serverUrl;
        // OkHttp runs application interceptors in the order they are added, so the headers are
        // already on the request when the other two interceptors see it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new NetAvailableInterceptor())
                .build();
        // Retrofit rejects a base URL that does not end with '/', so serverUrl must keep its
        // trailing slash; both Retrofit instances built here depend on it.
        Retrofit retrofit = buildRetrofit(client, serverUrl);
        commonAPI = retrofit.create(CommonAPI.class);
        userAPI = retrofit.create(UserAPI.class);
        cardAPI = retrofit.create(CardAPI.class);
        wanZhouAPI = buildRetrofit(client, serverUrl + WANZHOU_PATH).create(WanZhouAPI.class);
    }

    /**
     * 服务地址变化时（例如 MyApplication 设置了 BASE_SAFECHECK_URL 或换了系统属性）重新创建
     */
    public static synchronized APIHelper getInstance() {
        // The property is read on every call and wins when set. Otherwise the current value of
        // BASE_SAFECHECK_URL is used, so a later change to that field is picked up here.
        String url = System.getProperty(SERVER_PROPERTY, BASE_SAFECHECK_URL);
        // Rebuilds only when the address changed, comparing by string equality. For example, if
        // the first instance was built for the product address and the property is then set to a
        // local server, the next call builds a new helper and the old one is no longer returned.
        if (instance == null || !instance.serverUrl.equals(url)) {
            // The constructor creates a fresh OkHttpClient and two Retrofit instances, so each
            // rebuild is a full client setup.
            instance = new APIHelper(url);
        }
        return instance;
    }

    /**
     * Both service bases use this builder, so they differ only in base URL. Gson converts every
     * response body into the declared Result type.
     */
    private static Retrofit buildRetrofit(OkHttpClient client, String baseUrl) {
        // 回调统一投递到主线程（Robolectric 下 Retrofit 识别不到 Android 平台，不会自己投递）
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // A new Handler is made for each callback. Because the callback is posted,
                        // onResponse and onFailure run on a later main-loop turn and never on the
                        // network thread. Blocking calls made through execute never use this
                        // executor.
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }

    /**
     * 每个请求重新生成请求头（时间戳和签名）
     */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Starts from the incoming request, so its method, URL, body and any headers that are
            // not regenerated are kept.
            Request.Builder builder = chain.request().newBuilder();
            // Fetched again for every request rather than kept in the interceptor, so each call
            // carries freshly generated values.
            Headers headers = APIHeader.getInstance().headers();
            for (int i = 0; i < headers.size(); i++) {
                // header() replaces any value already set under the same name, so a same-named
                // header declared on a service method is overwritten by the generated one.
                builder.header(headers.name(i), headers.value(i));
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * 本地生成的失败结果（网络、解析或 HTTP 错误），带提示信息
     */
    private static <T> Result<T, Object> failResult(String code, String message) {
        // Only the code and message are set here; the data field is left untouched.
        Result<T, Object> result = new Result<>();
        result.setResponseCode(code);
        result.setMessage(message);
        return result;
    }

    private static <T> Result<T, Object> failResult(Throwable t) {
        // Every exception path ends here, so this log line is the only place the real exception is
        // recorded. Callers see only the fixed message.
        LogUtil.e(TAG, "请求失败：" + t);
        // 格式错误的 json 由 Gson 以 IOException 的子类抛出，按解析失败处理
        if (t instanceof IOException && !(t instanceof MalformedJsonException)) {
            return failResult(ERROR_CODE, "网络连接失败，请检查网络后重试");
        }
        return failResult(ERROR_CODE, "数据解析失败");
    }

    private static <T> Result<T, Object> bodyOf(Response<Result<T, Object>> response) {
        // Retrofit leaves body() null for a non-2xx status, and also for a 204 or 205 reply, so
        // those cases take the branch below.
        if (response.body() != null) {
            return response.body();
        }
        LogUtil.e(TAG, "服务器返回：" + response.code() + " " + response.raw().request().url());
        // The HTTP status becomes the response code: a 502 reply gives code '502' and message
        // '服务器异常(502)'. finish then compares that code against NO_LOGIN_CODE like any server code.
        return failResult(String.valueOf(response.code()), "服务器异常(" + response.code() + ")");
    }

    /**
     * 异步请求：onStart 立即回调，其余回调在主线程
     */
    private static <T> void enqueue(final ReqHandler<Result<T, Object>> handler, Call<Result<T, Object>> call) {
        // Runs on whatever thread called the wrapper, before any network work starts; only the
        // later callbacks are moved to the main thread.
        handler.onStart();
        // A Retrofit Call can be enqueued only once. Every public wrapper passes a Call it has
        // just created, so this holds.
        call.enqueue(new Callback<Result<T, Object>>() {
            @Override
            public void onResponse(Call<Result<T, Object>> call, Response<Result<T, Object>> response) {
                // Both outcomes arrive on the main thread through the callback executor and meet
                // in finish, so handlers see a single dispatch path.
                finish(handler, bodyOf(response));
            }

            @Override
            public void onFailure(Call<Result<T, Object>> call, Throwable t) {
                // The explicit type argument makes failResult produce a Result of the same T that
                // the handler expects.
                finish(handler, APIHelper.<T>failResult(t));
            }
        });
    }

    private static <T> void finish(ReqHandler<Result<T, Object>> handler, Result<T, Object> result) {
        // finish is reached only from the posted Retrofit callbacks, so among these callbacks the
        // reads and writes of reLoginOpened happen one after another on the main thread.
        MyApplication app = MyApplication.getInstance();
        // The flag is set before startActivity, so when several requests come back with the
        // login-expired code only the first opens LogoutActivity. Nothing in this class clears the
        // flag.
        if (NO_LOGIN_CODE.equals(result.getResponseCode()) && !app.reLoginOpened) {
            app.reLoginOpened = true;
            // The Application is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from a non-Activity context.
            app.startActivity(new Intent(app, LogoutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // The re-login check runs before the handler is told, so onFail for a login-expired result
        // runs after LogoutActivity has already been started.
        if (result.isSucc()) {
            handler.onSuccess(result);
        } else {
            handler.onFail(result);
        }
        // Called after either branch, which makes onDone the place to undo what onStart did. If
        // onSuccess or onFail throws, onDone is skipped.
        handler.onDone();
    }

    /**
     * 同步请求：失败时返回带提示信息的 Result
     */
    private static <T> Result<T, Object> execute(Call<Result<T, Object>> call) {
        // Blocks the calling thread until the reply arrives, so it belongs on a worker thread such
        // as the card thread. It bypasses finish: no ReqHandler callbacks run, and a login-expired
        // code does not open the re-login page. The caller must inspect the returned Result
        // itself.
        try {
            return bodyOf(call.execute());
        } catch (IOException | RuntimeException e) {
            return failResult(e);
        }
    }

    private static RequestBody fileBody(File file) {
        // OkHttp reads the file when it writes the body, not here, so the file must still exist
        // when the request is sent.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }

    private static MultipartBody.Part textPart(String name, String value) {
        // A null value becomes an empty string so the field is always sent; for example, a null
        // signature still produces a 'signature' part with an empty value.
        return MultipartBody.Part.createFormData(name, value == null ? "" : value);
    }

    // ---------------------------------------------------------------- CommonAPI

    public void aliPayOrder(ReqHandler<Result<AlipayOrderResult, Object>> handler, String transactionBatchNum,
                            String couponId, String couponType, String channelCode) {
        // Each asynchronous wrapper creates a fresh Call from its service proxy and hands it to
        // enqueue. The handler's result type must match the Call's, which the compiler checks
        // through T.
        enqueue(handler, commonAPI.aliPayOrder(transactionBatchNum, couponId, couponType, channelCode));
    }

    public void wxPayOrder(ReqHandler<Result<WXpayOrderResult, Object>> handler, String transactionBatchNum,
                           String couponId, String couponType, String channelCode, String terminalIp,
                           String tranType) {
        enqueue(handler, commonAPI.wxPayOrder(transactionBatchNum, couponId, couponType, channelCode,
                terminalIp, tranType));
    }

    public void swiftPassPayOrder(ReqHandler<Result<SwiftpasPayOrderResult, Object>> handler,
                                  String transactionBatchNum, String couponId, String couponType,
                                  String channelCode, String terminalIp, String bizType, String userId) {
        enqueue(handler, commonAPI.swiftPassPayOrder(transactionBatchNum, couponId, couponType, channelCode,
                terminalIp, bizType, userId));
    }

    public void buyGasOrder(ReqHandler<Result<BuyGasResult, Object>> handler, String companyCode, String amount,
                            String userId, String buyGasAmount, String businessCode, String archivesCode,
                            String payAgency, String seltazaOrderId, String subOrgCode, String appMeterId,
                            String cardNo, String deductionFlag, String computationRule) {
        // All thirteen arguments are forwarded by position, so their order must match the service
        // declaration; swapping two Strings would still compile.
        enqueue(handler, commonAPI.buyGasOrder(companyCode, amount, userId, buyGasAmount, businessCode,
                archivesCode, payAgency, seltazaOrderId, subOrgCode, appMeterId, cardNo, deductionFlag,
                computationRule));
    }

    public void deduct(ReqHandler<Result<DeductResult, Object>> handler, String transactionBatchNum) {
        enqueue(handler, commonAPI.deduct(transactionBatchNum));
    }

    public void seltazaBillQuery(ReqHandler<Result<FeeRecordResult, Object>> handler, String userNo,
                                String feeDate) {
        enqueue(handler, commonAPI.seltazaBillQuery(userNo, feeDate));
    }

    /**
     * 缴费下单（seltazaBillOrder）
     */
    public void orderBill(ReqHandler<Result<BuyGasResult, Object>> handler, String userNo, String userTypeNo,
                          String organizationNo, String accountBalance, String payMoney, String feeIdCount,
                          String feeIds, String companyCode, String appMeterId, String businessCode,
                          String userId, String subOrgCode, String deductionFlag) {
        // The thirteen String arguments are forwarded in declaration order, so a swapped pair
        // would compile and reach the server unnoticed.
        enqueue(handler, commonAPI.seltazaBillOrder(userNo, userTypeNo, organizationNo, accountBalance, payMoney,
                feeIdCount, feeIds, companyCode, appMeterId, businessCode, userId, subOrgCode, deductionFlag));
    }

    public void queryBillInfo(ReqHandler<Result<BillInfoBean, Object>> handler, String userNo,
                              String companyCode) {
        enqueue(handler, commonAPI.queryBillInfo(userNo, companyCode));
    }

    public void readMeterByUser(ReqHandler<Result<FeeRecordResult, Object>> handler, String appMeterId,
                                String meterLastReading, String meterNowReading, String pics) {
        enqueue(handler, commonAPI.readMeterByUser(appMeterId, meterLastReading, meterNowReading, pics));
    }

    public void getTransactionAndPayStatus(ReqHandler<Result<TransactionPayStateResult, Object>> handler,
                                           String payBatchNum, String transactionBatchNum) {
        enqueue(handler, commonAPI.getTransactionAndPayStatus(payBatchNum, transactionBatchNum));
    }

    public void queryTranStatusList(ReqHandler<Result<ArrayList<TranStatusBean>, Object>> handler) {
        enqueue(handler, commonAPI.queryTranStatusList());
    }

    public void getMctICConfig(ReqHandler<Result<List<CardConfigBean>, Object>> handler) {
        enqueue(handler, commonAPI.getMctICConfig());
    }

    public void queryCodeMeterInfo(ReqHandler<Result<MeterReadingResult, Object>> handler, String appMeterId,
                                   String merchantCode) {
        enqueue(handler, commonAPI.queryCodeMeterInfo(appMeterId, merchantCode));
    }

    public void codeOrderSeltazaMeter(ReqHandler<Result<OrderResult, Object>> handler, String appMeterId,
                                      String purchaseGas) {
        enqueue(handler, commonAPI.codeOrderSeltazaMeter(appMeterId, purchaseGas));
    }

    public void queryMctBaseConfigList(ReqHandler<Result<List<ComanyInfoBean>, Object>> handler) {
        enqueue(handler, commonAPI.queryMctBaseConfigList());
    }

    public void queryUserTranstion(ReqHandler<Result<QueryTranstionResp, Object>> handler, String businessCode,
                                   String startDate, String endDate, String tranStatus, String userNo,
                                   String userName, int pageNo, int pageNum) {
        // pageNo and pageNum are ints here, while workOrderList takes its paging values as
        // Strings. Each wrapper forwards them unchanged.
        enqueue(handler, commonAPI.queryUserTranstion(businessCode, startDate, endDate, tranStatus, userNo,
                userName, pageNo, pageNum));
    }

    public void queryMctMenuConfigByType(ReqHandler<Result<ArrayList<HomeMenuBean>, Object>> handler,
                                         String typeCode) {
        enqueue(handler, commonAPI.queryMctMenuConfigByType(typeCode));
    }

    public void queryMctMenuTypeList(ReqHandler<Result<ArrayList<MctMenuTypeBean>, Object>> handler) {
        enqueue(handler, commonAPI.queryMctMenuTypeList());
    }

    public void getMctNoticeList(ReqHandler<Result<QueryMctNoticeResp, Object>> handler, String startTime,
                                 String endTime, String noticeTypeCode, int pageNo, int pageNum) {
        enqueue(handler, commonAPI.getMctNoticeList(startTime, endTime, noticeTypeCode, pageNo, pageNum));
    }

    public void queryHomeData(ReqHandler<Result<HomeDataResp, Object>> handler) {
        enqueue(handler, commonAPI.queryHomeData());
    }

    public void queryIotInfo(ReqHandler<Result<IOTMeter, Object>> handler, String appMeterId) {
        enqueue(handler, commonAPI.queryIotInfo(appMeterId));
    }

    public void getNoticeTypeNameList(ReqHandler<Result<ArrayList<MctNoticeTypeBean>, Object>> handler) {
        enqueue(handler, commonAPI.getNoticeTypeNameList());
    }

    public void bindMeter(ReqHandler<Result<String, Object>> handler, String appMeterId, String userId,
                          String nickName, String merchantCode) {
        enqueue(handler, commonAPI.bindMeter(appMeterId, userId, nickName, merchantCode));
    }

    public void queryIotUsage(ReqHandler<Result<List<IOTGasUse>, Object>> handler, String appMeterId,
                              String type) {
        enqueue(handler, commonAPI.queryIotUsage(appMeterId, type));
    }

    public void unBindMeter(ReqHandler<Result<String, Object>> handler, String appMeterId, String userId,
                            String merchantCode) {
        enqueue(handler, commonAPI.unBindMeter(appMeterId, userId, merchantCode));
    }

    public void updateNickname(ReqHandler<Result<String, Object>> handler, String appMeterId, String userId,
                               String nickName) {
        enqueue(handler, commonAPI.updateNickname(appMeterId, userId, nickName));
    }

    public void getIcMeterInfo(ReqHandler<Result<List<MeterInfoEntity>, Object>> handler, String cardNo,
                               String mctIcConfigId) {
        enqueue(handler, commonAPI.getIcMeterInfo(cardNo, mctIcConfigId));
    }

    public void getIotMeterInfo(ReqHandler<Result<List<MeterInfoEntity>, Object>> handler, String meterNo,
                                String userName) {
        enqueue(handler, commonAPI.getIotMeterInfo(meterNo, userName));
    }

    public void getMecMeterInfo(ReqHandler<Result<List<MeterInfoEntity>, Object>> handler, String companyCode,
                                String searchType, String newIcType, String no, String meterType,
                                String userName) {
        enqueue(handler, commonAPI.getMecMeterInfo(companyCode, searchType, newIcType, no, meterType, userName));
    }

    public void getPayTypes(ReqHandler<Result<ArrayList<PayTypeInfo>, Object>> handler, String userId,
                            String companyCode, String terminalType, String bizType) {
        enqueue(handler, commonAPI.getPayTypes(userId, companyCode, terminalType, bizType));
    }

    public void queryThirdPartyLoginConfig(ReqHandler<Result<ArrayList<ThirdLoginResp>, Object>> handler) {
        enqueue(handler, commonAPI.queryThirdPartyLoginConfig());
    }

    /**
     * 上次使用的缴费方式（getLastPayType）
     */
    public void getLstPayType(ReqHandler<Result<PayTypeInfo, Object>> handler, String userId, String companyCode,
                              String bizType) {
        enqueue(handler, commonAPI.getLastPayType(userId, companyCode, bizType));
    }

    public void queryServiceSite(ReqHandler<Result<ArrayList<ServiceNetBean>, Object>> handler) {
        enqueue(handler, commonAPI.queryServiceSite());
    }

    public void queryCustomerTelConfigList(ReqHandler<Result<ServiceTelResp, Object>> handler, int pageNo,
                                           int pageNum) {
        enqueue(handler, commonAPI.queryCustomerTelConfigList(pageNo, pageNum));
    }

    public void queryEmployeeInfo(ReqHandler<Result<StaffInfoBean, Object>> handler, String ownership,
                                  String systemCode, String merchantCode) {
        enqueue(handler, commonAPI.queryEmployeeInfo(ownership, systemCode, merchantCode));
    }

    public void queryQuestions(ReqHandler<Result<QuestionResp, Object>> handler, int pageNo, int count) {
        enqueue(handler, commonAPI.queryQuestions(pageNo, count));
    }

    public void createWorkorder(ReqHandler<Result<String, Object>> handler, String appMeterId, String userName,
                                String phone, String address, String content, String photos, String userId,
                                String merchantCode, String typeName) {
        enqueue(handler, commonAPI.createWorkorder(appMeterId, userName, phone, address, content, photos, userId,
                merchantCode, typeName));
    }

    public void workOrderList(ReqHandler<Result<WorkOrderPojo, Object>> handler, String orderStatus,
                              String pageNum, String count, String userId, String merchantCode,
                              String projectType) {
        enqueue(handler, commonAPI.workOrderList(orderStatus, pageNum, count, userId, merchantCode, projectType));
    }

    public void workorderDetail(ReqHandler<Result<WorkOrderDetail, Object>> handler, String workOrderId,
                                String userId, String merchantCode) {
        enqueue(handler, commonAPI.workorderDetail(workOrderId, userId, merchantCode));
    }

    public void workorderTypes(ReqHandler<Result<List<WorkOrderType>, Object>> handler, String userId,
                               String merchantCode) {
        enqueue(handler, commonAPI.workorderTypes(userId, merchantCode));
    }

    /**
     * 查询最新版本：type 为客户端类型 "1"（Android，同请求头 clientType），appVersion 为当前版本
     */
    public void getAppVersion(ReqHandler<Result<VersionResp, Object>> handler) {
        Context context = MyApplication.getInstance();
        // The version name is read from the installed package on each call, so the request always
        // reports the running build.
        enqueue(handler, commonAPI.getAppVersion("1", VersionUtils.getAppVersionName(context)));
    }

    /**
     * 上传图片，结果为含 imageUrl 的 json 字符串
     */
    public void upload(ReqHandler<Result<String, Object>> handler, File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The multipart field is named 'file', and the uploaded filename is the local file's name.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody(file)));
        enqueue(handler, commonAPI.upload(parts));
    }

    public void urlAuth(ReqHandler<Result<String, Object>> handler, String url) {
        enqueue(handler, commonAPI.urlAuth(url));
    }

    public void transactionDetail(ReqHandler<Result<OrderDetailResp, Object>> handler,
                                  String transactionBatchNum, String businessCode) {
        enqueue(handler, commonAPI.transactionDetail(transactionBatchNum, businessCode));
    }

    public void queryShareConfig(ReqHandler<Result<String, Object>> handler) {
        enqueue(handler, commonAPI.queryShareConfig());
    }

    /**
     * 未写卡的交易，带写卡参数（needWriteParams = "1"）
     */
    public void getUnWriteICTrans(ReqHandler<Result<List<UnWriteInfo>, Object>> handler, String userId) {
        enqueue(handler, commonAPI.getUnWriteICTrans(userId, "1"));
    }

    public void epayPaymentCheckSms(ReqHandler<Result<String, Object>> handler, String mobileNo,
                                    String validateCode, String merchantCode) {
        enqueue(handler, commonAPI.epayPaymentCheckSms(mobileNo, validateCode, merchantCode));
    }

    public void queryMctOnLineShopConfig(ReqHandler<Result<ArrayList<OnLineShopBean>, Object>> handler) {
        enqueue(handler, commonAPI.queryMctOnLineShopConfig());
    }

    public void queryMctProductConfig(ReqHandler<Result<MctProductConfigResp, Object>> handler) {
        enqueue(handler, commonAPI.queryMctProductConfig());
    }

    // ---------------------------------------------------------------- UserAPI

    public void loginByPhone(ReqHandler<Result<LoginResp, Object>> handler, String mobileNo, String checkCode,
                             String merchantCode) {
        enqueue(handler, userAPI.loginByPhone(mobileNo, checkCode, merchantCode));
    }

    public void loginByAccount(ReqHandler<Result<LoginResp, Object>> handler, String mobileName,
                               String password, String merchantCode) {
        enqueue(handler, userAPI.loginByAccount(mobileName, password, merchantCode));
    }

    public void sendAuthCode(ReqHandler<Result<String, Object>> handler, String mobile, String flag) {
        enqueue(handler, userAPI.sendAuthCode(mobile, flag));
    }

    public void registerByPassword(ReqHandler<Result<String, Object>> handler, String mobileNo,
                                   String validateCode, String password, String name, String gender) {
        enqueue(handler, userAPI.registerByPassword(mobileNo, validateCode, password, name, gender));
    }

    public void getUserInfo(ReqHandler<Result<UserInfoEntity, Object>> handler, String userId,
                            String merchantCode) {
        enqueue(handler, userAPI.getUserInfo(userId, merchantCode));
    }

    public void queryUserMsgInfo(ReqHandler<Result<QueryUserMsgInfoResp, Object>> handler, int pageNo,
                                 int pageNum) {
        enqueue(handler, userAPI.queryUserMsgInfo(pageNo, pageNum));
    }

    public void readMsg(ReqHandler<Result<String, Object>> handler, String msgId) {
        enqueue(handler, userAPI.readMsg(msgId));
    }

    public void queryUserOpinion(ReqHandler<Result<FeedbackResp, Object>> handler, int pageNo, int count) {
        enqueue(handler, userAPI.queryUserOpinion(pageNo, count));
    }

    public void queryUserOpinionDetail(ReqHandler<Result<FeedbackBean, Object>> handler, String opinionId) {
        enqueue(handler, userAPI.queryUserOpinionDetail(opinionId));
    }

    public void addOpinion(ReqHandler<Result<String, Object>> handler, String userId, String content,
                           String title, String userName, String mobile, String pics) {
        enqueue(handler, userAPI.addOpinion(userId, content, title, userName, mobile, pics));
    }

    /**
     * 修改用户信息，headImg 为空时不改头像；结果为新头像地址（未改时为空）
     */
    public void modifyUserNew(ReqHandler<Result<String, Object>> handler, String userId, String sex,
                              String userName, String signature, String merchantCode, File headImg) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The five text fields are always sent, in this order; null values arrive as empty strings
        // through textPart.
        parts.add(textPart("userId", userId));
        parts.add(textPart("sex", sex));
        parts.add(textPart("userName", userName));
        parts.add(textPart("signature", signature));
        parts.add(textPart("merchantCode", merchantCode));
        // Only a non-null file adds the headImg part, so passing null sends no image part at all.
        if (headImg != null) {
            parts.add(MultipartBody.Part.createFormData("headImg", headImg.getName(), fileBody(headImg)));
        }
        enqueue(handler, userAPI.modifyUserNew(parts));
    }

    public void resetPassword(ReqHandler<Result<String, Object>> handler, String mobileNo, String password,
                              String repeatPassword) {
        enqueue(handler, userAPI.resetPassword(mobileNo, password, repeatPassword));
    }

    public void getWxUserInfo(ReqHandler<Result<WXUserInfo, Object>> handler, String merchantCode, String code) {
        enqueue(handler, userAPI.getWxUserInfo(merchantCode, code));
    }

    public void bindMobile(ReqHandler<Result<LoginResp, Object>> handler, String merchantCode, String mobileNo,
                           String validateCode, String openid, String nickname, String sex, String province,
                           String city, String country, String headimgurl, String unionid, String type) {
        enqueue(handler, userAPI.bindMobile(merchantCode, mobileNo, validateCode, openid, nickname, sex,
                province, city, country, headimgurl, unionid, type));
    }

    public void getAlipayInfo(ReqHandler<Result<WXUserInfo, Object>> handler, String merchantCode,
                              String authCode) {
        enqueue(handler, userAPI.getAlipayInfo(merchantCode, authCode));
    }

    public void getAlipaySign(ReqHandler<Result<String, Object>> handler, String merchantCode) {
        enqueue(handler, userAPI.getAlipaySign(merchantCode));
    }

    public void logout(ReqHandler<Result<String, Object>> handler, String merchantCode) {
        // Goes through enqueue like every other asynchronous call, so a login-expired code here
        // also passes through the re-login check in finish.
        enqueue(handler, userAPI.logout(merchantCode));
    }

    public void addVerifyGasNumber(ReqHandler<Result<String, Object>> handler, String title, String content,
                                   String pic, String mobile, String appMeterId) {
        enqueue(handler, userAPI.addVerifyGasNumber(title, content, pic, mobile, appMeterId));
    }

    public void queryUserVerifyGasNumberList(ReqHandler<Result<QuotaCheckListResp, Object>> handler, int pageNo,
                                             int pageNum, String cStatus) {
        enqueue(handler, userAPI.queryUserVerifyGasNumberList(pageNo, pageNum, cStatus));
    }

    public void queryGasVerifyDetail(ReqHandler<Result<QuotaCheckBean, Object>> handler, String detailId) {
        enqueue(handler, userAPI.queryGasVerifyDetail(detailId));
    }

    // ---------------------------------------------------------------- CardAPI（同步方法在读写卡线程调用）

    public Result<ReadCardMessResult, Object> getCardDataBind(String data, String mctIcConfigId, String deviceId) {
        // Methods in this group that return a Result block through execute. Only orderBuyGas and
        // recordIcStep here are asynchronous and take a ReqHandler.
        return execute(cardAPI.getCardDataBind(data, mctIcConfigId, deviceId));
    }

    public Result<GetPwdBind, Object> getPwdBind(String data, String mctIcConfigId) {
        return execute(cardAPI.getPwdBind(data, mctIcConfigId));
    }

    public Result<ReadCardMessResult, Object> getTaiNengReadData(String data) {
        return execute(cardAPI.getTaiNengReadData(data));
    }

    public Result<ReadCardMessResult, Object> getCardInfo(String cardData, String userNo, String orgCode,
                                                          String appMeterId, String deviceId,
                                                          String merchantCode) {
        return execute(cardAPI.getCardInfo(cardData, userNo, orgCode, appMeterId, deviceId, merchantCode));
    }

    public Result<GetCardPwdRespModel, Object> getCardPassword(String data, String appMeterId,
                                                               String merchantCode) {
        return execute(cardAPI.getCardPassword(data, appMeterId, merchantCode));
    }

    /**
     * 写卡信息提交（writeCardMess）
     */
    public Result<WriteCardInfo, Object> getWriteCard(String transactionBatchNum, String readCardData,
                                                      String deviceId, String appMeterId, String merchantCode) {
        // Returns whatever execute gives, so a network error yields a Result with code '-1' rather
        // than an exception.
        return execute(cardAPI.writeCardMess(transactionBatchNum, readCardData, deviceId, appMeterId,
                merchantCode));
    }

    public void orderBuyGas(ReqHandler<Result<OrderResult, Object>> handler, String appuserId, String readCardId,
                            String appMeterId, String purchaseGas) {
        // Asynchronous, unlike most of its neighbours: even when called from the card thread, the
        // outcome arrives later on the main thread through the handler.
        enqueue(handler, cardAPI.orderBuyGas(appuserId, readCardId, appMeterId, purchaseGas));
    }

    public Result<GetIcConfig, Object> getIcConfig(String projectType, String factoryCode, String merchantCode) {
        return execute(cardAPI.getIcConfig(projectType, factoryCode, merchantCode));
    }

    public void recordIcStep(ReqHandler<Result<String, Object>> handler, String transactionBatchNum,
                             String cardType, String step, String status, String message) {
        enqueue(handler, cardAPI.recordIcStep(transactionBatchNum, cardType, step, status, message));
    }

    public Result<String, Object> syncWriteResult(String transactionBatchNum) {
        return execute(cardAPI.syncWriteResult(transactionBatchNum));
    }

    // ---------------------------------------------------------------- WanZhouAPI

    public void getOwnerMessageByMobilePhone(ReqHandler<Result<NewsArticle, Object>> handler, String ownership,
                                             String type, String mobilePhone, String pageNum, String pageSize) {
        // Uses the wanzhou base built in the constructor, over the same client and interceptors as
        // the other services.
        enqueue(handler, wanZhouAPI.getOwnerMessageByMobilePhone(ownership, type, mobilePhone, pageNum, pageSize));
    }

    public void pagedata(ReqHandler<Result<WZMessageResp, Object>> handler, String ownership, String id,
                         String pageNo, String pageSize) {
        enqueue(handler, wanZhouAPI.pagedata(ownership, id, pageNo, pageSize));
    }

    public void leaveMsg(ReqHandler<Result<String, Object>> handler, String ownership, String name,
                         String mobilePhone, String email, String type, String sex, String professional,
                         String address, String title, String content, String company) {
        enqueue(handler, wanZhouAPI.leaveMsg(ownership, name, mobilePhone, email, type, sex, professional,
                address, title, content, company));
    }

    // ---------------------------------------------------------------- 下载

    /**
     * 下载文件（安装包、图片）到缓存目录；回调在下载线程
     */
    public void downloadApk(final DownloadCallBack callBack, String url) {
        // onStart runs on the calling thread, and so does onFail for a bad URL. Every later
        // callback runs on OkHttp's download thread.
        callBack.onStart();
        // A null url becomes an empty string. HttpUrl.parse returns null for it, just as it does
        // for any text that is not an http or https URL.
        HttpUrl httpUrl = HttpUrl.parse(url == null ? "" : url);
        if (httpUrl == null) {
            callBack.onFail("下载地址错误");
            return;
        }
        List<String> segments = httpUrl.pathSegments();
        // Segments come back decoded, so wrapping the segment in a File and taking getName keeps
        // only the last component. A segment 'a%2Fb.apk' decodes to 'a/b.apk' and the name becomes
        // 'b.apk'.
        String name = new File(segments.get(segments.size() - 1)).getName();
        Context context = MyApplication.getInstance();
        // Prefers the external cache and falls back to the internal one when Android reports no
        // external cache directory, for example when shared storage is unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // An empty name, '.' or '..' would not name a file, so 'download' is used instead. A later
        // download with the same name overwrites the earlier file.
        final File file = new File(dir, name.isEmpty() || name.equals(".") || name.equals("..") ? "download" : name);
        // The bare client adds no app headers, so the URL must be fetchable without them.
        downloadClient.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.e(TAG, "下载失败：" + e);
                callBack.onFail("下载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body closes the response and reports the status; a
                // 404, for example, gives '下载失败(404)'.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callBack.onFail("下载失败(" + response.code() + ")");
                    return;
                }
                // contentLength is -1 when the server sends no length, in which case onProgress is
                // never called.
                long total = body.contentLength();
                // try-with-resources closes both streams before onDone or onFail runs.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    // read returns -1 only at end of stream, and each chunk of up to 8192 bytes is
                    // written before progress is computed.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // done is a long, so done * 100 does not overflow for large files;
                            // 4096 bytes received out of 8192 gives 50.
                            callBack.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    LogUtil.e(TAG, "下载失败：" + e);
                    // The partial file is removed, so a failed transfer does not leave a truncated
                    // file at the returned location.
                    file.delete();
                    callBack.onFail("下载失败，请重试");
                    return;
                }
                // Reached only after the streams have closed, so the file at this path has been
                // fully written.
                callBack.onDone(file.getAbsolutePath());
            }
        });
    }
}
