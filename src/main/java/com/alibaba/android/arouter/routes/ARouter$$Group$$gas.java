/*
 * Registers four gas-meter pages in a route table, keyed by /gas paths; two of them declare
 * parameters, each name paired with a type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltaza.igas.ui.activity.BindMeterActivity;
import com.seltaza.igas.ui.activity.MeterManageActivity;
import com.seltaza.igas.ui.activity.SelectMeterActivity;
import com.seltaza.igas.ui.activity.UploadMeterReadingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$gas implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gas/gas-meter-manager", RouteMeta.build(RouteType.ACTIVITY, MeterManageActivity.class, "/gas/gas-meter-manager", "gas", null, -1, Integer.MIN_VALUE));
    // The anonymous HashMap subclass fills itself in its initializer, so each call builds a new
    // map holding the one parameter appMeterId with type code 8.
    atlas.put("/gas/meter-reading", RouteMeta.build(RouteType.ACTIVITY, UploadMeterReadingActivity.class, "/gas/meter-reading", "gas", new HashMap<String, Integer>() {{put("appMeterId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/gas/query-meter", RouteMeta.build(RouteType.ACTIVITY, BindMeterActivity.class, "/gas/query-meter", "gas", null, -1, Integer.MIN_VALUE));
    // Two parameters with different codes: menuTypeEnum takes 9 and targetUrl 8, the same code as
    // appMeterId above.
    atlas.put("/gas/select-meter", RouteMeta.build(RouteType.ACTIVITY, SelectMeterActivity.class, "/gas/select-meter", "gas", new HashMap<String, Integer>() {{put("menuTypeEnum", 9); put("targetUrl", 8); }}, -1, Integer.MIN_VALUE));
  }
}
