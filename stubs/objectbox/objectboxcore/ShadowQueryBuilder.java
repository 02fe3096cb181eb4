/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the query builder's natives for the conditions and orders that the DAOs use.
 */
package objectboxcore;

import io.objectbox.query.QueryBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.function.Predicate;

@Implements(QueryBuilder.class)
public class ShadowQueryBuilder {

    @Implementation
    protected long nativeCreate(long store, String entityName) {
        // The store and entity name are ignored here.
        return ObjectBoxCore.register(new ObjectBoxCore.Query());
    }

    @Implementation
    protected long nativeBuild(long builder) {
        // The query and the builder share one object, so later builder calls still change the
        // built query.
        return ObjectBoxCore.register(ObjectBoxCore.get(builder));
    }

    @Implementation
    protected void nativeDestroy(long builder) {
        ObjectBoxCore.release(builder);
    }

    @Implementation
    protected void nativeOrder(long builder, int propertyId, int flags) {
        // Only the descending (1) and case-sensitive (2) flags are read; other order flags are
        // ignored.
        ObjectBoxCore.<ObjectBoxCore.Query>get(builder).order(propertyId, flags);
    }

    @Implementation
    protected long nativeEqual(long builder, int propertyId, long value) {
        return condition(builder, propertyId, v -> ((Number) v).longValue() == value);
    }

    @Implementation
    protected long nativeNotEqual(long builder, int propertyId, long value) {
        return condition(builder, propertyId, v -> ((Number) v).longValue() != value);
    }

    @Implementation
    protected long nativeLess(long builder, int propertyId, long value, boolean withEqual) {
        return condition(builder, propertyId, v -> ((Number) v).longValue() < value
                || withEqual && ((Number) v).longValue() == value);
    }

    @Implementation
    protected long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
        return condition(builder, propertyId, v -> ObjectBoxCore.compare(v, value, caseSensitive) == 0);
    }

    @Implementation
    protected long nativeGreater(long builder, int propertyId, String value, boolean caseSensitive, boolean withEqual) {
        return condition(builder, propertyId, v -> ObjectBoxCore.compare(v, value, caseSensitive) > (withEqual ? -1 : 0));
    }

    private static long condition(long builder, int propertyId, Predicate<Object> test) {
        ObjectBoxCore.Query query = ObjectBoxCore.get(builder);
        query.condition(propertyId, test);
        return query.conditions.size();
    }
}
