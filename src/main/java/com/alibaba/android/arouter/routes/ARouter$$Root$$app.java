/*
 * Maps each of eight group names to the class whose loadInto adds that group's routes; a group
 * class not named here gets no entry in this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("gas", ARouter$$Group$$gas.class);
    // The key keeps the mixed case serviceNetwork, matching the prefix of that group's route key.
    routes.put("serviceNetwork", ARouter$$Group$$serviceNetwork.class);
    routes.put("trans", ARouter$$Group$$trans.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("wanzhou", ARouter$$Group$$wanzhou.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("workorder", ARouter$$Group$$workorder.class);
  }
}
