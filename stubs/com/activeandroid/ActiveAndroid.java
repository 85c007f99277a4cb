package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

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
        if (database == null) {
            return;
        }
        StringBuilder columns = new StringBuilder("Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> t = field.getType();
            String sqlType = t == int.class || t == long.class || t == boolean.class || t == Integer.class
                    || t == Long.class || t == Boolean.class ? "INTEGER"
                    : t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL" : "TEXT";
            columns.append(", ").append(field.getName()).append(' ').append(sqlType);
        }
        String table = type.getSimpleName();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        database.execSQL(sql.replaceFirst("%s", table), args);
    }
}
