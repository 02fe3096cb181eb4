package com.talvonia.glasses.testing;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.reponse.StudentData;
import com.talvonia.common.http.request.Api;
import com.talvonia.common.http.request.ApiService;
import com.talvonia.common.system.DataCenter;
import com.talvonia.deviceapi.controller.DeviceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What surrounds a screen in the tests: the host's part (permissions the user grants, the content
 * providers and the bound DeviceService that Robolectric does not create by itself) and an account that is logged
 * in as the login screen leaves it.
 */
public final class Session {

    private Session() {
    }

    public static void host() {
        Application app = RuntimeEnvironment.getApplication();
        // a phone creates the manifest's content providers at start; Robolectric leaves it to the test
        Robolectric.setupContentProvider(InitializationProvider.class, "com.talvonia.glasses.androidx-startup");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        DeviceService service = Robolectric.setupService(DeviceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceService.class),
                service.onBind(new Intent(app, DeviceService.class)));
    }

    /**
     * Registers an account and its first child on the server and stores the login as
     * HomeLoginActivity does.
     */
    public static UserInfo login(String phone, String password, String childName) {
        ApiService api = Api.getApiService();
        api.getValidationCode("v2", 2, phone).blockingFirst();
        BaseResponse<StudentData> response = api.register("v2", childName, AppTestRunner.lastCode(phone), password, phone).blockingFirst();
        DataCenter.get().updateUserInfo(response.data, phone, password);
        return DataCenter.get().getUserInfo();
    }

    /**
     * Runs the main looper until the condition holds: the server's answers arrive on io threads and
     * are observed on the main thread. Fails after about five seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }
}
