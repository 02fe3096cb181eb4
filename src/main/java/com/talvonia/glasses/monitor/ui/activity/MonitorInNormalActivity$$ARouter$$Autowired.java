/*
 * Injects dependencies into a MonitorInNormalActivity for ARouter. inject casts the target and
 * sets its deviceController from the DeviceController service route, so it must run before that
 * field is read.
 */
package com.talvonia.glasses.monitor.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class MonitorInNormalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MonitorInNormalActivity substitute = (MonitorInNormalActivity)target;
    // The route's navigation result is cast straight to DeviceController and assigned to the
    // activity's package-visible field.
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
