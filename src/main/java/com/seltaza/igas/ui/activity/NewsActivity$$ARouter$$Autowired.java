/*
 * Copies NewsActivity's menuId and title from the launching intent's string extras of the same
 * names; a missing extra leaves the field null.
 */
package com.seltaza.igas.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a NewsActivity, or this cast throws ClassCastException.
    NewsActivity substitute = (NewsActivity)target;
    substitute.menuId = substitute.getIntent().getStringExtra("menuId");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
