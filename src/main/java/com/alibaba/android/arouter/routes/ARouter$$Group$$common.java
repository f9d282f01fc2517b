/*
 * Fills a route table with six page routes, each keyed by a path under /common and mapped to the
 * activity class that opens for it. Every entry is built the same way: activity type, group
 * common, no declared parameters, priority -1 and the extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltaza.igas.ui.activity.ChargeRecordsActivity;
import com.seltaza.igas.ui.activity.MctNoticeActivity;
import com.seltaza.igas.ui.activity.QuotaCheckListActivity;
import com.seltaza.igas.ui.activity.ServiceTelActivity;
import com.seltaza.igas.ui.activity.StaffRecognitionActivity;
import com.seltaza.igas.ui.activity.UserMsgListActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the path stored in the metadata is all lower case; the
    // same holds for the next four entries.
    atlas.put("/common/employeeInfoPage", RouteMeta.build(RouteType.ACTIVITY, StaffRecognitionActivity.class, "/common/employeeinfopage", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/messageListPage", RouteMeta.build(RouteType.ACTIVITY, UserMsgListActivity.class, "/common/messagelistpage", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/noticeListPage", RouteMeta.build(RouteType.ACTIVITY, MctNoticeActivity.class, "/common/noticelistpage", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/paymentHistory", RouteMeta.build(RouteType.ACTIVITY, ChargeRecordsActivity.class, "/common/paymenthistory", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/quotaCheck", RouteMeta.build(RouteType.ACTIVITY, QuotaCheckListActivity.class, "/common/quotacheck", "common", null, -1, Integer.MIN_VALUE));
    // Here key and stored path match, as the path is already lower case.
    atlas.put("/common/service-tel", RouteMeta.build(RouteType.ACTIVITY, ServiceTelActivity.class, "/common/service-tel", "common", null, -1, Integer.MIN_VALUE));
  }
}
