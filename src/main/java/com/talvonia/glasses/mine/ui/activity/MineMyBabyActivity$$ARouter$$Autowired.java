/*
 * Fills the activity's device controller field on injection: it fetches a serialization service
 * through the router, casts the target to the activity and assigns whatever the router returns for
 * the device controller path.
 */
package com.talvonia.glasses.mine.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class MineMyBabyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if the injected target is any other type.
    MineMyBabyActivity substitute = (MineMyBabyActivity)target;
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
