/*
 * Checks that a token code in a response body makes ReloginInterceptor start the login screen.
 * This is tested both through the app's request layer and through a bare OkHttp client whose body
 * has not been read yet. Started activities are read from Robolectric's record, and each
 * assertLoginOpened call consumes one entry. The @After hook logs out so that each test starts
 * without a session.
 */
package com.talvonia.common.interceptor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.talvonia.common.http.reponse.BaseResponse;
import com.talvonia.common.http.request.RequestModel;
import com.talvonia.common.system.DataCenter;
import com.talvonia.glasses.home.ui.activity.HomeLoginActivity;
import com.talvonia.glasses.testing.AppTestRunner;
import com.talvonia.glasses.testing.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A body code in AppConstant.TOKEN_CODES opens the login screen that ReloginHelper names.
 */
@RunWith(AppTestRunner.class)
public class ReloginInterceptorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        DataCenter.get().logOut();
    }

    @Test
    public void tokenCodesOpenTheLoginScreen() throws Exception {
        Session.login("13100000041", "secret41", "Ola");
        // A valid session answers 200 and must start no activity, which shows that the interceptor
        // leaves other codes alone.
        assertEquals(200, code(RequestModel.get().listStudent()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Logging the admin out on the server leaves the local token stale, so the next call
        // answers 402.
        code(RequestModel.get().adminLogout("13100000041"));
        assertEquals(402, code(RequestModel.get().listStudent()));
        assertLoginOpened();

        // With no local session at all the answer is 405, the second code that must open login.
        DataCenter.get().logOut();
        assertEquals(405, code(RequestModel.get().listStudent()));
        assertLoginOpened();
    }

    @Test
    public void aTokenCodeInABodyNotReadYetOpensTheLoginScreen() throws Exception {
        // the body still waits in its stream, as a network's answer does while its headers are read
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReloginInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), -1,
                                Okio.buffer(Okio.source(new ByteArrayInputStream("{\"code\":402}".getBytes())))))
                        .build())
                .build();
        // The call is executed synchronously, so the interceptor sees a 200 status whose body
        // stream has not been consumed yet.
        Response response = client.newCall(new Request.Builder().url("http://localhost/glassApi/v2/student/list").build()).execute();
        assertLoginOpened();
        // The interceptor must read the code without taking the body away from the caller, so the
        // whole JSON text must still arrive here.
        assertEquals("the caller still reads the whole body", "{\"code\":402}", response.body().string());
    }

    private void assertLoginOpened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The body code of a call, answered on the main thread. */
    private static int code(Observable<? extends BaseResponse> call) throws InterruptedException {
        // Waits up to 150 steps of 20 ms (3 s), idling the main looper at each step so that
        // answers delivered on the main thread arrive. If none arrives, answer.get() stays null
        // and reading its code throws.
        AtomicReference<BaseResponse> answer = new AtomicReference<>();
        call.subscribe(answer::set);
        for (int i = 0; i < 150 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get().code;
    }
}
