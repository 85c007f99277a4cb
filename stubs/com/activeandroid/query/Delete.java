package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

/** Stand-in for ActiveAndroid's DELETE query (com.activeandroid, served by no registry): deletes the rows of a model's table that match. */
public class Delete {
    public From from(Class<? extends Model> type) {
        return new From(type);
    }

    public static class From {
        private final Class<? extends Model> type;
        private String where = "";
        private Object[] args = new Object[0];

        From(Class<? extends Model> type) {
            this.type = type;
        }

        public From where(String clause, Object... args) {
            this.where = " WHERE " + clause;
            this.args = args;
            return this;
        }

        public void execute() {
            ActiveAndroid.execSQL(type, "DELETE FROM %s" + where, args);
        }
    }
}
