package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

/** Stand-in for ActiveAndroid's UPDATE query (com.activeandroid, served by no registry): sets columns on the rows of a model's table that match. */
public class Update {
    private final Class<? extends Model> type;

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Set set(String set) {
        return new Set(set);
    }

    public class Set {
        private final String set;
        private String where = "";

        Set(String set) {
            this.set = set;
        }

        public Set where(String clause) {
            this.where = " WHERE " + clause;
            return this;
        }

        public void execute() {
            ActiveAndroid.execSQL(type, "UPDATE %s SET " + set + where, new Object[0]);
        }
    }
}
