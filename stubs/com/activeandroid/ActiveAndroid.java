package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid (com.activeandroid, served by no registry): the database its queries
 * run on. Each {@link Model} class has a table of its simple name, with an "Id" key and a column
 * per instance field, made when first used. Before {@link #initialize} there is no database, so
 * nothing is stored and the queries have nothing to change.
 */
public final class ActiveAndroid {
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (database == null) {
            database = context.getApplicationContext().openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
        }
    }

    /** Runs {@code sql}, whose first "%s" stands for the table of {@code type}; does nothing before initialize. */
    public static synchronized void execSQL(Class<? extends Model> type, String sql, Object[] args) {
        if (table(type) != null) {
            database.execSQL(sql.replaceFirst("%s", type.getSimpleName()), args);
        }
    }

    /** Inserts or replaces the model's row; its id, or null before initialize. */
    static synchronized Long save(Model model) throws IllegalAccessException {
        if (table(model.getClass()) == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        if (model.getId() != null) {
            values.put("Id", model.getId());
        }
        for (Field field : fields(model.getClass())) {
            Object value = field.get(model);
            if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value != null) {
                values.put(field.getName(), String.valueOf(value));
            } else {
                values.putNull(field.getName());
            }
        }
        return database.replace(model.getClass().getSimpleName(), null, values);
    }

    /** The rows of {@code sql} (a SELECT whose first "%s" is the table) as models; none before initialize. */
    public static synchronized <T extends Model> List<T> query(Class<T> type, String sql, String[] args) throws ReflectiveOperationException {
        List<T> rows = new ArrayList<>();
        if (table(type) == null) {
            return rows;
        }
        Cursor cursor = database.rawQuery(sql.replaceFirst("%s", type.getSimpleName()), args);
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                model.setId(cursor.getLong(cursor.getColumnIndex("Id")));
                for (Field field : fields(type)) {
                    int column = cursor.getColumnIndex(field.getName());
                    Class<?> t = field.getType();
                    if (cursor.isNull(column)) {
                        continue;
                    } else if (t == int.class || t == Integer.class) {
                        field.set(model, cursor.getInt(column));
                    } else if (t == long.class || t == Long.class) {
                        field.set(model, cursor.getLong(column));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(model, cursor.getInt(column) != 0);
                    } else if (t == double.class || t == Double.class) {
                        field.set(model, cursor.getDouble(column));
                    } else if (t == float.class || t == Float.class) {
                        field.set(model, cursor.getFloat(column));
                    } else if (t == String.class) {
                        field.set(model, cursor.getString(column));
                    }
                }
                rows.add(model);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Makes the table of {@code type} when missing; its name, or null before initialize. */
    private static String table(Class<? extends Model> type) {
        if (database == null) {
            return null;
        }
        StringBuilder columns = new StringBuilder("Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            Class<?> t = field.getType();
            String sqlType = t == int.class || t == long.class || t == boolean.class || t == Integer.class
                    || t == Long.class || t == Boolean.class ? "INTEGER"
                    : t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL" : "TEXT";
            columns.append(", ").append(field.getName()).append(' ').append(sqlType);
        }
        String table = type.getSimpleName();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        return table;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
