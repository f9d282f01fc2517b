package com.seltaza.igas;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qhrq.igas";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "DemoCompanyEProduct";
  public static final int VERSION_CODE = 3110;
  public static final String VERSION_NAME = "3.2.0";
  public static final String FLAVOR_company = "DemoCompany";
  public static final String FLAVOR_environment = "EProduct";
  public static final int ENV_TYPE = 2;
}
