// Stand-in for LitePal's record base class (org.litepal.crud): save() stores the record's simple
// fields as a row of the table named after the class (lower case), made on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Declared non-static, non-transient fields of simple types, one column each (name in lower case). */
    public boolean save() {
        String table = getClass().getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder columns = new StringBuilder("id integer primary key autoincrement");
        ContentValues values = new ContentValues();
        for (Class<?> type = getClass(); type != LitePalSupport.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                String sqlType = sqlType(field.getType());
                int modifiers = field.getModifiers();
                if (sqlType == null || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                String column = field.getName().toLowerCase(Locale.ROOT);
                columns.append(", ").append(column).append(' ').append(sqlType);
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String s) {
                    values.put(column, s);
                } else if (value instanceof Boolean b) {
                    values.put(column, b);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, ((Number) value).longValue());
                }
            }
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        return db.insert(table, null, values) != -1;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "text";
        }
        if (type == int.class || type == long.class || type == short.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Boolean.class) {
            return "integer";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "real";
        }
        return null;
    }
}
