/*
 * Supplies the fragment's dependencies through ARouter: inject fetches the SerializationService,
 * then casts target to HomeMonitorFragment and sets its DeviceController from the controller
 * route. The fragment's init calls isConnect on that controller, so it must be set first.
 */
package com.talvonia.glasses.home.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvonia.componentservie.deviceapi.DeviceController;

public class HomeMonitorFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeMonitorFragment substitute = (HomeMonitorFragment)target;
    // The cast assumes target is a HomeMonitorFragment; any other object throws
    // ClassCastException.
    substitute.deviceController = (DeviceController) ARouter.getInstance().build("/device/service/controller/DeviceController").navigation();
  }
}
