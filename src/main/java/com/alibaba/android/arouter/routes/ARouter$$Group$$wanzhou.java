/*
 * Registers two pages in the wanzhou group: a message page without parameters and a news list that
 * declares two.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seltaza.igas.ui.activity.MyMessagesActivity;
import com.seltaza.igas.ui.activity.NewsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$wanzhou implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wanzhou/leaveMsg", RouteMeta.build(RouteType.ACTIVITY, MyMessagesActivity.class, "/wanzhou/leavemsg", "wanzhou", null, -1, Integer.MIN_VALUE));
    // menuId and title share type code 8; as in the entry above, the stored path is the lower-case
    // form of the key.
    atlas.put("/wanzhou/newsList", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/wanzhou/newslist", "wanzhou", new HashMap<String, Integer>() {{put("menuId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
