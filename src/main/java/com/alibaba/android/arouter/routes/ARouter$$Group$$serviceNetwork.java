/*
 * Adds the single service-network list route to a route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltaza.igas.ui.activity.ServiceNetListActivity;

import java.util.Map;

public class ARouter$$Group$$serviceNetwork implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Stored under the mixed-case key, while both the path and the group name inside the metadata
    // are lower case.
    atlas.put("/serviceNetwork/serviceList", RouteMeta.build(RouteType.ACTIVITY, ServiceNetListActivity.class, "/servicenetwork/servicelist", "servicenetwork", null, -1, Integer.MIN_VALUE));
  }
}
