// Stand-in for LitePal's record base class (org.litepal.crud): save() stores the record's String
// fields (the only kind the saved records have) as a row of the table named after the class (lower
// case), made on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.Locale;

import org.litepal.LitePal;

public class LitePalSupport {

    /** The class's own String fields, one text column each (name in lower case). */
    public boolean save() {
        String table = getClass().getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder columns = new StringBuilder("id integer primary key autoincrement");
        ContentValues values = new ContentValues();
        for (Field field : getClass().getDeclaredFields()) {
            // Only String fields are stored; LitePal also maps numbers, booleans and dates.
            if (field.getType() != String.class) {
                continue;
            }
            String column = field.getName().toLowerCase(Locale.ROOT);
            columns.append(", ").append(column).append(" text");
            field.setAccessible(true);
            try {
                values.put(column, (String) field.get(this));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        return db.insert(table, null, values) != -1;
    }
}
