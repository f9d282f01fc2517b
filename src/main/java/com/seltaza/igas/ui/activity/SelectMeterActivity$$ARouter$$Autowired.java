/*
 * Fills SelectMeterActivity's injected fields from its launch Intent: menuTypeEnum from the
 * Serializable extra "menuTypeEnum" and targetUrl from the string extra "targetUrl". It runs when
 * the activity calls ARouter's inject. A missing extra leaves the field null.
 */
package com.seltaza.igas.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.enums.MenuTypeEnum;

public class SelectMeterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectMeterActivity substitute = (SelectMeterActivity)target;
    substitute.menuTypeEnum = (MenuTypeEnum) substitute.getIntent().getSerializableExtra("menuTypeEnum");
    substitute.targetUrl = substitute.getIntent().getStringExtra("targetUrl");
  }
}
