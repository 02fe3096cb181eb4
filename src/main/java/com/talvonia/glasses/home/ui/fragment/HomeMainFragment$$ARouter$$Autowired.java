/*
 * Fills HomeMainFragment's dependencies through ARouter: inject looks up the serialization
 * service, then assigns deviceController from the service registered at the controller route.
 */
package com.talvonia.glasses.home.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class HomeMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeMainFragment substitute = (HomeMainFragment)target;
    // The route result is cast, so the path must resolve to a DeviceController implementation.
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
