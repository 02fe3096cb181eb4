/*
 * A stand-in for ObjectBox's native core on hosts without its JNI library (see AppTestRunner):
 * the store, its transactions, cursors and queries kept in memory, behind the native handles that
 * ObjectBox Java passes around.
 */
package objectboxcore;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.PropertyFlags;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Objects are stored per entity type as property id -> value maps keyed by their id. A write
 * transaction works on its own copies of the tables it changes and commit makes them the store's;
 * a read transaction sees the tables as they were when it began or was renewed.
 */
public final class ObjectBoxCore {

    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong LAST_HANDLE = new AtomicLong();
    private static final int PUT_FLAG_FIRST = 1;
    private static final int PUT_FLAG_COMPLETE = 2;

    private ObjectBoxCore() {
    }

    static long register(Object state) {
        long handle = LAST_HANDLE.incrementAndGet();
        HANDLES.put(handle, state);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <S> S get(long handle) {
        return (S) HANDLES.get(handle);
    }

    static Object release(long handle) {
        return HANDLES.remove(handle);
    }

    /**
     * An entity type of the model: its id, its property ids by name, and its id property.
     */
    static final class Entity {
        final int id;
        final Map<String, Integer> propertyIds = new HashMap<>();
        int idPropertyId;
        boolean selfAssignableIds;

        Entity(int id) {
            this.id = id;
        }
    }

    static final class Store {
        final Map<String, Entity> entities = new HashMap<>();
        /** The committed objects by entity name; a committed table is never changed again. */
        volatile Map<String, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
        /** The last id given out per entity name; like the core's id sequence, no abort takes it back. */
        final Map<String, Long> lastIds = new HashMap<>();
        final Semaphore writer = new Semaphore(1);

        Store(byte[] model) {
            Model m = Model.getRootAsModel(ByteBuffer.wrap(model));
            for (int i = 0; i < m.entitiesLength(); i++) {
                ModelEntity e = m.entities(i);
                Entity entity = new Entity((int) e.id().id());
                for (int j = 0; j < e.propertiesLength(); j++) {
                    ModelProperty p = e.properties(j);
                    entity.propertyIds.put(p.name(), (int) p.id().id());
                    if ((p.flags() & PropertyFlags.ID) != 0) {
                        entity.idPropertyId = (int) p.id().id();
                        entity.selfAssignableIds = (p.flags() & PropertyFlags.ID_SELF_ASSIGNABLE) != 0;
                    }
                }
                entities.put(e.name(), entity);
            }
        }
    }

    static final class Tx {
        final Store store;
        final boolean readOnly;
        final Thread owner = Thread.currentThread();
        Map<String, TreeMap<Long, Map<Integer, Object>>> tables;
        final Set<String> written = new HashSet<>();
        boolean recycled;

        Tx(Store store, boolean readOnly) {
            if (!readOnly) store.writer.acquireUninterruptibly();
            this.store = store;
            this.readOnly = readOnly;
            this.tables = store.tables;
        }

        TreeMap<Long, Map<Integer, Object>> table(String entity) {
            return tables.getOrDefault(entity, new TreeMap<>());
        }

        TreeMap<Long, Map<Integer, Object>> writable(String entity) {
            if (written.add(entity)) {
                TreeMap<Long, Map<Integer, Object>> table = new TreeMap<>(table(entity));
                if (written.size() == 1) tables = new HashMap<>(tables);
                tables.put(entity, table);
            }
            return tables.get(entity);
        }

        int[] commit() {
            store.tables = tables;
            int[] entityIds = written.stream().mapToInt(name -> store.entities.get(name).id).toArray();
            written.clear();
            return entityIds;
        }
    }

    static final class Cursor {
        final Tx tx;
        final String entity;
        EntityInfo<?> info;
        Map<Integer, Object> pending;

        Cursor(Tx tx, String entity) {
            this.tx = tx;
            this.entity = entity;
        }

        Entity model() {
            return tx.store.entities.get(entity);
        }
    }

    /**
     * Puts one object in parts: the first part starts it, the completing one stores it under its
     * id (a new one when 0) and returns that id. Values whose property id is 0 are left out.
     */
    static long collect(long cursorHandle, long key, int flags, Object... idsAndValues) {
        Cursor cursor = get(cursorHandle);
        if ((flags & PUT_FLAG_FIRST) != 0) cursor.pending = new HashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            if (propertyId != 0) cursor.pending.put(propertyId, idsAndValues[i + 1]);
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Entity entity = cursor.model();
        long lastId = cursor.tx.store.lastIds.getOrDefault(cursor.entity, 0L);
        long id = key != 0 ? key : lastId + 1;
        if (key != 0 && !entity.selfAssignableIds && key > lastId) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                    + " (vs. " + (lastId + 1) + "). Use ID 0 (zero) to insert new entities.");
        }
        cursor.tx.store.lastIds.put(cursor.entity, Math.max(lastId, id));
        cursor.pending.put(entity.idPropertyId, id);
        cursor.tx.writable(cursor.entity).put(id, cursor.pending);
        cursor.pending = null;
        return id;
    }

    /**
     * A query: all of its conditions must hold (a missing value meets none); the orders apply in
     * the sequence given, ties keep the id order.
     */
    static final class Query {
        final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
        Comparator<Map<Integer, Object>> order = (a, b) -> 0;

        void condition(int propertyId, Predicate<Object> test) {
            conditions.add(row -> row.get(propertyId) != null && test.test(row.get(propertyId)));
        }

        void order(int propertyId, int flags) {
            boolean caseSensitive = (flags & 2) != 0;
            Comparator<Map<Integer, Object>> by = Comparator.comparing(row -> row.get(propertyId),
                    Comparator.nullsFirst((a, b) -> compare(a, b, caseSensitive)));
            order = order.thenComparing((flags & 1) != 0 ? by.reversed() : by);
        }

        List<Map<Integer, Object>> rows(long cursorHandle) {
            Cursor cursor = get(cursorHandle);
            List<Map<Integer, Object>> rows = new ArrayList<>();
            for (Map<Integer, Object> row : cursor.tx.table(cursor.entity).values()) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) rows.add(row);
            }
            rows.sort(order);
            return rows;
        }

        List<Object> objects(long cursorHandle, long offset, long limit) {
            List<Map<Integer, Object>> rows = rows(cursorHandle);
            List<Object> objects = new ArrayList<>();
            for (long i = offset; i < rows.size() && (limit == 0 || i < offset + limit); i++) {
                objects.add(read(ObjectBoxCore.<Cursor>get(cursorHandle).info, rows.get((int) i)));
            }
            return objects;
        }
    }

    static int compare(Object a, Object b, boolean caseSensitive) {
        if (a instanceof String) {
            return caseSensitive ? ((String) a).compareTo((String) b) : ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Double || a instanceof Float || b instanceof Double) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
    }

    /**
     * Makes the object through its no-arg constructor and sets the fields of the stored
     * properties.
     */
    static Object read(EntityInfo<?> info, Map<Integer, Object> row) {
        try {
            Object object = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property<?> property : info.getAllProperties()) {
                Object value = row.get(property.id);
                if (value == null) continue;
                Field field = info.getEntityClass().getDeclaredField(property.name);
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (value instanceof Number) {
                    // one branch a type: a conditional expression would widen them all to double
                    Number n = (Number) value;
                    if (type == int.class) value = n.intValue();
                    else if (type == byte.class) value = n.byteValue();
                    else if (type == short.class) value = n.shortValue();
                    else if (type == boolean.class) value = n.longValue() != 0;
                    else if (type == double.class) value = n.doubleValue();
                    else if (type == float.class) value = n.floatValue();
                    else value = n.longValue();
                }
                field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName(), e);
        }
    }
}
