/*
 * Loads the merchant code and project type from string resources when the class is first
 * initialized, which needs MyApplication's instance already set; only project type P0008 turns on
 * showing the IC-card balance.
 */
package com.seltaza.igas.app;

import com.seltaza.igas.R;

public class AppConfigs {

    /**
     * 商户编码
     */
    public static String MERCHANT_CODE = MyApplication.getInstance().getString(R.string.company_code);

   /*
    * 项目code
    */
    public static String PROJECT_TYPE = MyApplication.getInstance().getString(R.string.project_type);



    /**
     * 是否显示IC卡余额
     */
    public static boolean showIcBalance() {
        switch (AppConfigs.PROJECT_TYPE) {
            case "P0008":
                return true;
            default:
                return false;
        }
    }

}
