package com.activeandroid;

import com.activeandroid.query.Delete;

/** Stand-in for ActiveAndroid's stored record (com.activeandroid, served by no registry); see {@link ActiveAndroid}. */
public abstract class Model {
    public static void delete(Class<? extends Model> type, long id) {
        new Delete().from(type).where("Id = ?", id).execute();
    }
}
