/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the query's natives that the DAOs' find, findFirst, findUnique and count reach.
 */
package objectboxcore;

import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.query.Query;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Robolectric puts these methods in place of Query's natives, and each one answers from the
 * in-memory ObjectBoxCore query registered under the given handle rather than from the native
 * library.
 */
@Implements(Query.class)
public class ShadowQuery {

    @Implementation
    protected List<Object> nativeFind(long query, long cursor, long offset, long limit) {
        return ObjectBoxCore.<ObjectBoxCore.Query>get(query).objects(cursor, offset, limit);
    }

    @Implementation
    protected Object nativeFindFirst(long query, long cursor) {
        List<Object> found = ObjectBoxCore.<ObjectBoxCore.Query>get(query).objects(cursor, 0, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    @Implementation
    protected Object nativeFindUnique(long query, long cursor) {
        List<Object> found = ObjectBoxCore.<ObjectBoxCore.Query>get(query).objects(cursor, 0, 0);
        if (found.size() > 1) {
            throw new NonUniqueResultException("Query does not have a unique result (more than one result): " + found.size());
        }
        return found.isEmpty() ? null : found.get(0);
    }

    @Implementation
    protected long nativeCount(long query, long cursor) {
        return ObjectBoxCore.<ObjectBoxCore.Query>get(query).rows(cursor).size();
    }

    @Implementation
    protected void nativeDestroy(long query) {
        ObjectBoxCore.release(query);
    }
}
