/*
 * Fills the WebviewActivity passed to inject with values from its launching intent: the "url"
 * extra goes to targetUrl, "shareType" to shareType, and the parcelable "sysNoticeBean" to
 * sysNoticeBean. It also looks up ARouter's SerializationService and keeps it in a field.
 */
package com.seltaza.igas.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.entity.SysNoticeBean;

public class WebviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebviewActivity substitute = (WebviewActivity)target;
    substitute.targetUrl = substitute.getIntent().getStringExtra("url");
    substitute.shareType = substitute.getIntent().getStringExtra("shareType");
    // getParcelableExtra returns null when the extra is absent, so sysNoticeBean can be null
    // afterwards.
    substitute.sysNoticeBean = (SysNoticeBean) substitute.getIntent().getParcelableExtra("sysNoticeBean");
  }
}
