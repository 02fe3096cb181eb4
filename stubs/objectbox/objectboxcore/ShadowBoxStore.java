/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the store's natives that opening it and beginning transactions reach.
 */
package objectboxcore;

import io.objectbox.BoxStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BoxStore.class)
public class ShadowBoxStore {

    @Implementation
    protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
        return ObjectBoxCore.register(new ObjectBoxCore.Store(model));
    }

    @Implementation
    protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
        return ObjectBoxCore.<ObjectBoxCore.Store>get(store).entities.get(entityName).id;
    }

    @Implementation
    protected static long nativeBeginTx(long store) {
        return ObjectBoxCore.register(new ObjectBoxCore.Tx(ObjectBoxCore.get(store), false));
    }

    @Implementation
    protected static long nativeBeginReadTx(long store) {
        return ObjectBoxCore.register(new ObjectBoxCore.Tx(ObjectBoxCore.get(store), true));
    }

    @Implementation
    protected static void nativeDelete(long store) {
        ObjectBoxCore.release(store);
    }
}
