// Stand-in for io.realm.internal.TableQuery (Realm Java): "field = value" conditions over one
// table; the app adds them through realmAnyNativeFunctions and reads the first match with find().
package io.realm.internal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.realm.RealmModel;
import io.realm.RealmAny;
import io.realm.internal.objectstore.OsKeyPathMapping;

public final class TableQuery {
    public final RealmAnyNativeFunctions realmAnyNativeFunctions = new RealmAnyNativeFunctions();
    /** False once a condition is added, until the next search checks them. */
    public boolean queryValidated = true;
    private final Table table;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Field> fields = new ArrayList<>();

    public TableQuery(Table table) {
        this.table = table;
    }

    /** The row index of the first match, -1 when nothing matches. */
    public long find() {
        List<RealmModel> rows = table.rows();
        for (int i = 0; i < rows.size(); i++) {
            if (matches(rows.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public List<RealmModel> findAll() {
        List<RealmModel> found = new ArrayList<>();
        for (RealmModel row : table.rows()) {
            if (matches(row)) {
                found.add(row);
            }
        }
        return found;
    }

    private boolean matches(RealmModel row) {
        validate();
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!Objects.equals(fields.get(i).get(row), values.get(i))) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Each condition must name a field of the model class. */
    private void validate() {
        if (queryValidated) {
            return;
        }
        fields.clear();
        for (String name : fieldNames) {
            fields.add(fieldOf(table.modelClass, name));
        }
        queryValidated = true;
    }

    private static Field fieldOf(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    /** Realm's RealmAnyNativeFunctions: the raw predicates a query is built from. */
    public static final class RealmAnyNativeFunctions {
        /** Adds the condition "field = $0" with the value as $0; spaces in the name come escaped. */
        public void callRawPredicate(TableQuery query, OsKeyPathMapping mapping, String predicate, RealmAny value) {
            // Only "field = $0" is read here, and the mapping is ignored; Realm's raw predicates
            // take any query-language predicate.
            if (!predicate.endsWith(" = $0")) {
                throw new IllegalArgumentException("Unsupported query: " + predicate);
            }
            String name = predicate.substring(0, predicate.length() - " = $0".length()).replace("\\ ", " ");
            query.fieldNames.add(name);
            query.values.add(value.operator.value);
            query.queryValidated = false;
        }
    }
}
