/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the cursor's natives that the generated cursors' put and the cursor's creation reach.
 */
package objectboxcore;

import io.objectbox.Cursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Cursor.class)
public class ShadowCursor {
    @RealObject
    private Cursor<?> realCursor;

    @Implementation
    protected int nativePropertyId(long cursor, String propertyName) {
        Integer id = ObjectBoxCore.<ObjectBoxCore.Cursor>get(cursor).model().propertyIds.get(propertyName);
        return id != null ? id : 0;
    }

    @Implementation
    protected void nativeSetBoxStoreForEntities(long cursor, Object boxStore) {
        // Unlike the native core, which puts the store into read objects for their relations, this
        // ignores the boxStore argument and only records the entity info that reading rows needs.
        ObjectBoxCore.<ObjectBoxCore.Cursor>get(cursor).info = realCursor.getEntityInfo();
    }

    @Implementation
    protected void nativeDestroy(long cursor) {
        ObjectBoxCore.release(cursor);
    }

    @Implementation
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return ObjectBoxCore.collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2,
                idStr3, valueStr3, idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
    }

    @Implementation
    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return ObjectBoxCore.collect(cursor, keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2,
                idStr3, valueStr3, idStr4, valueStr4);
    }
}
