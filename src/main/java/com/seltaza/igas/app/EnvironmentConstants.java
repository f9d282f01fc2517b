package com.seltaza.igas.app;

/**
 * description:环境
 */

public class EnvironmentConstants {
    /**
     * 正式环境域名
     */
    public static final String PRODUCT_SERVICEURL = "https://app-server.example/";
    /**
     * 测试环境域名
     */
    public static final String DEVELOP_SERVICEURL = "http://app-web-qa.example/";

}
