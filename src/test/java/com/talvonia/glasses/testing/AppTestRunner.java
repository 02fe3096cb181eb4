package com.talvonia.glasses.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ApiServer;

/**
 * The runner of every test class. Starts the server stand-in once per JVM on loopback and points
 * the app's domain setting at it. io.objectbox (where its JNI library is used), the server
 * stand-in and this class are loaded once, outside Robolectric's per-sandbox class loaders:
 * ObjectBox's JNI library loads only once per JVM, and the tests read the server's state through
 * this class.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static final Pattern CODE = Pattern.compile("validation code (\\d+) for (\\S+)");
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    public static final ApiServer SERVER = startServer();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * The last validation code the server "sent" to this phone.
     */
    public static String lastCode(String phone) {
        return CODES.get(phone);
    }

    private static ApiServer startServer() {
        try {
            ApiServer server = new ApiServer(0, new PrintStream(new OutputStream() {
                private final ByteArrayOutputStream line = new ByteArrayOutputStream();

                @Override
                public synchronized void write(int b) {
                    System.out.write(b);
                    if (b != '\n') {
                        line.write(b);
                        return;
                    }
                    Matcher m = CODE.matcher(line.toString());
                    if (m.find()) CODES.put(m.group(2), m.group(1));
                    line.reset();
                }
            }, true));
            server.start();
            System.setProperty("glasses.api.domain", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a fresh start of the app's process: Robolectric keeps one sandbox for many
     * tests, so the singletons the last test's application left behind go first (its store is
     * closed; ARouter with its routes and providers, the cached preferences, DataCenter,
     * DeviceManager, FastBle, RxBus, KeepLive and ButterKnife's click guard start anew).
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Field store = staticField(loader, "com.talvonia.common.database.BoxStoreManager", "instance");
        if (store.get(null) != null) {
            ((java.io.Closeable) store.get(null)).close();
            store.set(null, null);
        }
        Constructor<?> dataCenter = Class.forName("com.talvonia.common.system.DataCenter", true, loader).getDeclaredConstructor();
        dataCenter.setAccessible(true);
        staticField(loader, "com.talvonia.common.system.DataCenter", "mDataCenter").set(null, dataCenter.newInstance());
        staticField(loader, "com.alibaba.android.arouter.launcher.ARouter", "hasInit").set(null, false);
        Method clearRoutes = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, loader).getDeclaredMethod("clear");
        clearRoutes.setAccessible(true);
        clearRoutes.invoke(null);
        ((Map<?, ?>) staticField(loader, "com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP").get(null)).clear();
        staticField(loader, "com.clj.fastble.BleManager", "instance").set(null, null);
        staticField(loader, "com.talvonia.deviceapi.controller.DeviceManager", "instance").set(null, null);
        staticField(loader, "com.talvonia.common.base.mvp.RxBus", "mRxBusInstance").set(null, null);
        staticField(loader, "com.fanjun.keeplive.KeepLive", "workingService").set(null, null);
        // re-armed by a main-looper task that a test ending right after a click never runs
        staticField(loader, "butterknife.internal.DebouncingOnClickListener", "enabled").set(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static Field staticField(ClassLoader loader, String className, String name) throws Exception {
        Field field = Class.forName(className, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Where ObjectBox has no JNI library for this machine (it has one for x86-64 Linux only), or
     * with -Dobjectbox.javaCore=true, io.objectbox is loaded in each sandbox, where the shadows in
     * stubs/objectbox (listed in robolectric.properties) stand in for its native core.
     */
    private static final boolean OBJECTBOX_JAVA_CORE = Boolean.getBoolean("objectbox.javaCore")
            || !System.getProperty("os.arch").matches("amd64|x86_64");

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        if (!OBJECTBOX_JAVA_CORE) builder.doNotAcquirePackage("io.objectbox");
        return builder
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
