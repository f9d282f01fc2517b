/*
 * Registers five transaction pages under /trans paths; every one declares at least one parameter,
 * so each call to loadInto builds five new parameter maps.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltaza.igas.ui.activity.CodeMeterChargeActivity;
import com.seltaza.igas.ui.activity.IOTChargeActivity;
import com.seltaza.igas.ui.activity.MecPayActivity;
import com.seltaza.igas.ui.activity.OrderDetailActivity;
import com.seltaza.igas.ui.activity.ReadCardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Map.put replaces any route already stored under the same path, so a later loadInto into the same
 * map wins.
 */
public class ARouter$$Group$$trans implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The four payment routes here and below all declare only appMeterId, with type code 8.
    atlas.put("/trans/bill-charge", RouteMeta.build(RouteType.ACTIVITY, MecPayActivity.class, "/trans/bill-charge", "trans", new HashMap<String, Integer>() {{put("appMeterId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/trans/code-buy", RouteMeta.build(RouteType.ACTIVITY, CodeMeterChargeActivity.class, "/trans/code-buy", "trans", new HashMap<String, Integer>() {{put("appMeterId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/trans/eic-buy", RouteMeta.build(RouteType.ACTIVITY, ReadCardActivity.class, "/trans/eic-buy", "trans", new HashMap<String, Integer>() {{put("appMeterId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/trans/iot-charge", RouteMeta.build(RouteType.ACTIVITY, IOTChargeActivity.class, "/trans/iot-charge", "trans", new HashMap<String, Integer>() {{put("appMeterId", 8); }}, -1, Integer.MIN_VALUE));
    // The order detail page takes four parameters: transId and busiCode share code 8, while
    // isFromSuccess and is2Write share code 0, so the two pairs carry different type codes.
    atlas.put("/trans/order-detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/trans/order-detail", "trans", new HashMap<String, Integer>() {{put("transId", 8); put("busiCode", 8); put("isFromSuccess", 0); put("is2Write", 0); }}, -1, Integer.MIN_VALUE));
  }
}
