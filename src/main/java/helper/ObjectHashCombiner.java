package helper;

import androidx.room.util.TableInfo;

import java.util.HashSet;
import java.util.Map;

/**
 * Shared step of the schema checks in AppDatabase_Impl: puts a table's last column and starts its
 * (empty) foreign key set.
 */
public final class ObjectHashCombiner {
    private ObjectHashCombiner() {
    }

    public static HashSet putColumnAndNewSet(Map<String, TableInfo.Column> columns, String name, TableInfo.Column column, int capacity) {
        columns.put(name, column);
        return new HashSet<>(capacity);
    }
}
