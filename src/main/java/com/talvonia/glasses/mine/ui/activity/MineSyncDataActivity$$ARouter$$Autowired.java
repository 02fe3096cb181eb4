/*
 * Fills MineSyncDataActivity's deviceController by building the device controller's ARouter path,
 * navigating to it and casting the result. The SerializationService lookup is stored in a field.
 * inject casts its argument, so a target of any other class throws ClassCastException.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class MineSyncDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineSyncDataActivity substitute = (MineSyncDataActivity)target;
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
    
  }
}
