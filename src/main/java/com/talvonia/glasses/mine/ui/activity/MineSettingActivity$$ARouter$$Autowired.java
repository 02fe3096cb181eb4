/*
 * Fills the @Autowired field of MineSettingActivity: inject looks up ARouter's
 * SerializationService, casts the target to the activity and assigns deviceController from the
 * service registered at the DeviceController path, so the field stays unset until inject runs.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class MineSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineSettingActivity substitute = (MineSettingActivity)target;
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
