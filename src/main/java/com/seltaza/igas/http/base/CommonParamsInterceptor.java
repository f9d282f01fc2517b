/*
 * Adds one shared set of client parameters to each outgoing OkHttp request: network type, client
 * info, app version, a millisecond timestamp, the stored sysUserId and accountNo, and the account,
 * client and channel types. A POST form body is re-serialized as one url-encoded string. A POST
 * multipart body gets extra form-data parts. Any other POST body passes through unchanged, and
 * each non-POST request carries the values as query parameters instead. All requests then receive
 * Accept, Accept-Language and Connection headers before the chain proceeds. Stored identifiers are
 * read from shared preferences on every request.
 */
package com.seltaza.igas.http.base;

import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.NetUtil;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.SystemUtils;
import com.seltaza.igas.utils.VersionUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

//公共参数增加
public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest;

        Request oldRequest = chain.request();
        // Only POST is checked here, so a PUT or PATCH request keeps its body and gets the
        // parameters in its query string below.
        if ("POST".equals(oldRequest.method())) {
            RequestBody oldBody = oldRequest.body();
            if (oldBody instanceof FormBody) {
                LogUtil.d("aaaa","===========oldBody instanceof FormBody=============");
                //表单请求参数
                FormBody.Builder formBuilder = new FormBody.Builder();
                // channelType is 0 only when the reported system model equals the one model name
                // tested here, otherwise 1; the same rule repeats in the other two branches.
                formBuilder.add("networkType", NetUtil.isConnected(MyApplication.getInstance()).getName())
                .add("clientInfo", SystemUtils.getClientInfo())
                .add("version", VersionUtils.getAppVersionName(MyApplication.getInstance()))
                .add("timestamp",System.currentTimeMillis() + "")
                .add("sysUserId", (String) SharePUtils.getData(MyApplication.getInstance(), "sys_userid", ""))
                .add("accountNo", (String) SharePUtils.getData(MyApplication.getInstance(), "account_no", ""))
        .add("accountType","2")
                .add("clientType","1")
                .add("channelType", "WPOS-3".equals(SystemUtils.getSystemModel()) ? "0" : "1");

                Request.Builder requesBuilder = oldRequest.newBuilder();
                //构造新的参数
                FormBody commParptam = formBuilder.build();

                //bodyToString：将RequestBody转换成字符串
                String oldParamsStr = bodyToString(oldRequest.body())+(bodyToString(oldRequest.body()).length()>0?"&":"")+ bodyToString(commParptam);

                // The rebuilt body is plain text with an explicit url-encoded content type, which
                // takes the place of the FormBody's own type.
                requesBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),oldParamsStr));

                newRequest = requesBuilder.build();

            } else if (oldBody instanceof MultipartBody) {
                LogUtil.d("aaaa", "===========oldBody instanceof MultipartBody=============");
                //multipart表单:构建一个新的请求参数
                List<MultipartBody.Part> parts = ((MultipartBody) oldBody).parts();
                // A fresh builder gets its own boundary; every original part is copied first, so
                // the common fields follow them.
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                // Sends the rebuilt body as multipart/form-data.
                bodyBuilder.setType(MultipartBody.FORM);

                for (MultipartBody.Part part : parts){
                    bodyBuilder.addPart(part);
                }

                bodyBuilder.addFormDataPart("networkType", NetUtil.isConnected(MyApplication.getInstance()).getName())
                        .addFormDataPart("clientInfo", SystemUtils.getClientInfo())
                        .addFormDataPart("version", VersionUtils.getAppVersionName(MyApplication.getInstance()))
                        .addFormDataPart("timestamp",System.currentTimeMillis() + "")
                        .addFormDataPart("sysUserId", (String) SharePUtils.getData(MyApplication.getInstance(), "sys_userid", ""))
                        .addFormDataPart("accountNo", (String) SharePUtils.getData(MyApplication.getInstance(), "account_no", ""))
                        .addFormDataPart("accountType","2")
                        .addFormDataPart("clientType","1")
                        .addFormDataPart("channelType", "WPOS-3".equals(SystemUtils.getSystemModel()) ? "0" : "1");
                Request.Builder requesBuilder = oldRequest.newBuilder();
                requesBuilder.post(bodyBuilder.build());

                newRequest = requesBuilder.build();
                LogUtil.d("MultipartBody,"+newRequest.url());
            }else {
                LogUtil.d("aaaa", "===========oldBody instanceof else=============");
                // A body that is neither form nor multipart, or a missing body, is forwarded
                // without the common parameters.
                newRequest = oldRequest.newBuilder().build();
            }
        } else {
            // HttpUrl percent-encodes each query value except clientInfo, which URLEncoder encodes
            // first and which is then added as already encoded, so it is encoded only once.
            HttpUrl.Builder builder = oldRequest.url()
                    .newBuilder()
                    .scheme(oldRequest.url().scheme())
                    .host(oldRequest.url().host())
                    .addQueryParameter("networkType", NetUtil.isConnected(MyApplication.getInstance()).getName())
                    .addEncodedQueryParameter("clientInfo", URLEncoder.encode(SystemUtils.getClientInfo(),"utf-8"))
                    .addQueryParameter("version", VersionUtils.getAppVersionName(MyApplication.getInstance()))
                    .addQueryParameter("timestamp", System.currentTimeMillis() + "")
    .addQueryParameter("accountType","2")
                    .addQueryParameter("sysUserId", (String) SharePUtils.getData(MyApplication.getInstance(), "sys_userid", ""))
                    .addQueryParameter("accountNo", (String) SharePUtils.getData(MyApplication.getInstance(), "account_no", ""))
                    .addQueryParameter("clientType","1")
                    .addQueryParameter("channelType", "WPOS-3".equals(SystemUtils.getSystemModel()) ? "0" : "1");


            // Keeps the original method and body and replaces only the URL with the extended one.
            newRequest = oldRequest.newBuilder()
                    .method(oldRequest.method(),oldRequest.body())
                    .url(builder.build()).build();
        }
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names sends both values.
        return chain.proceed(newRequest.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Accept-Language", "zh")
                .addHeader("Connection", "close")
                .build());


    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives an empty
     * string, and an IOException gives a fixed text in place of the body.
     */
    private static String bodyToString(final RequestBody request){
        try {

            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if(copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
