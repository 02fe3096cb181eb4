/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the transaction's natives that puts and queries reach.
 */
package objectboxcore;

import objectboxcore.ObjectBoxCore.Tx;

import io.objectbox.Transaction;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric routes Transaction's natives here, where each handle names an in-memory
 * ObjectBoxCore Tx: abort and renew reset its tables to the store's, and destroying a write
 * transaction calls release on the store's writer.
 */
@Implements(Transaction.class)
public class ShadowTransaction {

    @Implementation
    protected long nativeCreateCursor(long tx, String entityName, Class<?> entityClass) {
        return ObjectBoxCore.register(new ObjectBoxCore.Cursor(ObjectBoxCore.get(tx), entityName));
    }

    @Implementation
    protected int[] nativeCommit(long tx) {
        return ObjectBoxCore.<Tx>get(tx).commit();
    }

    @Implementation
    protected void nativeAbort(long tx) {
        Tx transaction = ObjectBoxCore.get(tx);
        transaction.tables = transaction.store.tables;
        transaction.written.clear();
    }

    @Implementation
    protected void nativeDestroy(long tx) {
        Tx transaction = (Tx) ObjectBoxCore.release(tx);
        if (transaction != null && !transaction.readOnly) transaction.store.writer.release();
    }

    @Implementation
    protected void nativeRecycle(long tx) {
        ObjectBoxCore.<Tx>get(tx).recycled = true;
    }

    @Implementation
    protected void nativeRenew(long tx) {
        Tx transaction = ObjectBoxCore.get(tx);
        transaction.recycled = false;
        transaction.tables = transaction.store.tables;
    }

    @Implementation
    protected boolean nativeIsReadOnly(long tx) {
        return ObjectBoxCore.<Tx>get(tx).readOnly;
    }

    @Implementation
    protected boolean nativeIsRecycled(long tx) {
        return ObjectBoxCore.<Tx>get(tx).recycled;
    }

    @Implementation
    protected boolean nativeIsActive(long tx) {
        Tx transaction = ObjectBoxCore.get(tx);
        return transaction != null && !transaction.recycled;
    }

    @Implementation
    protected boolean nativeIsOwnerThread(long tx) {
        Tx transaction = ObjectBoxCore.get(tx);
        return transaction != null && transaction.owner == Thread.currentThread();
    }
}
