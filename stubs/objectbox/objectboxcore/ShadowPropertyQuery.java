/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the property query's natives for the sums and averages that the DAOs use.
 */
package objectboxcore;

import io.objectbox.query.PropertyQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Objects;
import java.util.stream.Stream;

@Implements(PropertyQuery.class)
public class ShadowPropertyQuery {

    @Implementation
    protected long nativeSum(long query, long cursor, int propertyId) {
        return values(query, cursor, propertyId).mapToLong(Number::longValue).sum();
    }

    @Implementation
    protected double nativeSumDouble(long query, long cursor, int propertyId) {
        return values(query, cursor, propertyId).mapToDouble(Number::doubleValue).sum();
    }

    @Implementation
    protected double nativeAvg(long query, long cursor, int propertyId) {
        return values(query, cursor, propertyId).mapToDouble(Number::doubleValue).average().orElse(Double.NaN);
    }

    private static Stream<Number> values(long query, long cursor, int propertyId) {
        return ObjectBoxCore.<ObjectBoxCore.Query>get(query).rows(cursor).stream()
                .map(row -> (Number) row.get(propertyId)).filter(Objects::nonNull);
    }
}
