/*
 * Sets MineEqBindStepTwoActivity's deviceController from the ARouter device-controller service
 * path. Both init and refreshList call that field directly, so inject must run before either of
 * them.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class MineEqBindStepTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineEqBindStepTwoActivity substitute = (MineEqBindStepTwoActivity)target;
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
