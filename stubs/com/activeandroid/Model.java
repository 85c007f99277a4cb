package com.activeandroid;

import com.activeandroid.query.Delete;

/** Stand-in for ActiveAndroid's stored record (com.activeandroid, served by no registry); see {@link ActiveAndroid}. */
public abstract class Model {
    private Long id;

    public static void delete(Class<? extends Model> type, long id) {
        new Delete().from(type).where("Id = ?", id).execute();
    }

    /** The row's id; null until saved. */
    public final Long getId() {
        return id;
    }

    final void setId(Long id) {
        this.id = id;
    }

    /** Stores the record (replacing its row once it has one); its id, or null before initialize. */
    public final Long save() {
        try {
            id = ActiveAndroid.save(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }
}
