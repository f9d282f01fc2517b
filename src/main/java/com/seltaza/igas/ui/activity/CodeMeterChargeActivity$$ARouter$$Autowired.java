/*
 * Copies the "appMeterId" string extra of the launching intent into CodeMeterChargeActivity's
 * appMeterId field when ARouter.inject is called with that activity.
 */
package com.seltaza.igas.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CodeMeterChargeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a CodeMeterChargeActivity, and any other object throws
    // ClassCastException.
    CodeMeterChargeActivity substitute = (CodeMeterChargeActivity)target;
    // A missing extra leaves appMeterId null.
    substitute.appMeterId = substitute.getIntent().getStringExtra("appMeterId");
  }
}
