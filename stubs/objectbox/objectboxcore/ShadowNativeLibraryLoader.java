/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the library is not loaded, ObjectBoxCore does its work.
 */
package objectboxcore;

import io.objectbox.internal.NativeLibraryLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeLibraryLoader.class)
public class ShadowNativeLibraryLoader {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
