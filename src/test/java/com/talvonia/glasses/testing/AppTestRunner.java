package com.talvonia.glasses.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ApiServer;

/**
 * The runner of every test class. Starts the server stand-in once per JVM on loopback and points
 * the app's domain setting at it. io.objectbox, the server stand-in and this class are loaded
 * once, outside Robolectric's per-sandbox class loaders: ObjectBox's JNI library loads only once
 * per JVM, and the tests read the server's state through this class.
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

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AppTestLifecycle.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
