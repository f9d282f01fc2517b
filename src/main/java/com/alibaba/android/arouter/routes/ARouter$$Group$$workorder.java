/*
 * Adds one route to a route table: /workorder/work-order-new, opening WorkOrderListActivity with
 * no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltaza.igas.ui.activity.WorkOrderListActivity;

import java.util.Map;

public class ARouter$$Group$$workorder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and stored path are the same string, and the group name matches this class's entry in
    // the root table.
    atlas.put("/workorder/work-order-new", RouteMeta.build(RouteType.ACTIVITY, WorkOrderListActivity.class, "/workorder/work-order-new", "workorder", null, -1, Integer.MIN_VALUE));
  }
}
