/*
 * Fills the activity's serviceController and deviceController fields by resolving each one through
 * ARouter under its route path; the activity's onResume and onDestroy null-check both fields
 * before using them. The target passed to inject must be a HomeContainerActivity, or the cast
 * throws ClassCastException.
 */
package com.talvonia.glasses.home.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;
import com.talvonia.componentservie.deviceapi.ServiceController;

public class HomeContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeContainerActivity substitute = (HomeContainerActivity)target;
    substitute.serviceController = (ServiceController) ARouter.getInstance().build("/device/service/controller/ServiceController").navigation();
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
