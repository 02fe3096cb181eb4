/*
 * Fills MineEqBindFinalActivity's deviceController by resolving the device-controller service path
 * through ARouter. The activity calls that field in init, so inject must run before init.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class MineEqBindFinalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineEqBindFinalActivity substitute = (MineEqBindFinalActivity)target;
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
