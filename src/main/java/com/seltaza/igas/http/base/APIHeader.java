/*
 * Builds the OkHttp Headers attached to API requests through a lazily created singleton. Each
 * headers() call stamps the current time, derives a sign from name, pwd and that timestamp through
 * TokenUtils.token, and re-reads userId and accountNo so values saved after the singleton was
 * created are still sent. App version, project and merchant codes, client type and client user
 * info complete the set. A copy of the map without pwd and sign is logged before the headers are
 * returned.
 */
package com.seltaza.igas.http.base;

import android.util.Log;

import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.utils.DateUtils;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.SystemUtils;
import com.seltaza.igas.utils.TokenUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.VersionUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * HTTP请求头信息
 */

//简单工厂（单例）
public class APIHeader {

    /**
     * Created lazily by getInstance(); accountNo is read in the constructor and read again in
     * every headers() call.
     */
    private static APIHeader instance;
    private String name = "admin";
    private String pwd = "admin";

    private String UserAgent = "IResource";
    /**
     * Read once, when the singleton is constructed, and reused by every later headers() call.
     */
    private String version = VersionUtils.getAppVersionName(MyApplication.getInstance());
    private String userId = "";
    private String accountNo="";

    private APIHeader(){
        userId = ToolUtils.getUserId();
        accountNo = (String) SharePUtils.getData(MyApplication.getInstance(), "account_no", "");
    }

    public static APIHeader getInstance() {
        if(instance == null) {
            instance = new APIHeader();
        }
        return instance;
    }



    public Headers headers() {
        Map<String, String> map = new HashMap<String, String>();
        // Fourteen digits from year to second; the same string is sent as timeStap and used to
        // compute sign, so the two always match.
        String timeStap = DateUtils.dateToStr(new Date(), "yyyyMMddHHmmss");
        userId = ToolUtils.getUserId();
        accountNo = (String) SharePUtils.getData(MyApplication.getInstance(), "account_no", "");
        map.put("name", name);
        map.put("pwd", pwd);
        map.put("timeStap", timeStap);
        map.put("sign", TokenUtils.token(name,pwd,timeStap));

        map.put("User-Agent", UserAgent);
        map.put("version", version);
        map.put("clientType", "1");
        map.put("projectType", AppConfigs.PROJECT_TYPE);
        map.put("merchantCode", AppConfigs.MERCHANT_CODE);
        // ToolUtils.getUserId() may yield null here, and null is sent as an empty string.
        map.put("userId", userId == null ? "" : userId);
        map.put("accountNo", accountNo);
        map.put("clientUserInfo", SystemUtils.getClientUserInfo());
        // 日志中不输出密码和签名
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("pwd");
        logMap.remove("sign");
        Log.d(APIHeader.class.getName(), "请求头信息：" + logMap.toString());

        return Headers.of(map);
    }
}
