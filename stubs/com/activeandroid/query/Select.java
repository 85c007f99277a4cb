package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

/** Stand-in for ActiveAndroid's SELECT query (com.activeandroid, served by no registry): reads the rows of a model's table that match. */
public class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }

    public static class From<T extends Model> {
        private final Class<T> type;
        private String where = "";
        private String[] args = new String[0];
        private String orderBy = "";

        From(Class<T> type) {
            this.type = type;
        }

        public From<T> where(String clause, Object... args) {
            this.where = " WHERE " + clause;
            this.args = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                this.args[i] = String.valueOf(args[i]);
            }
            return this;
        }

        public From<T> orderBy(String orderBy) {
            this.orderBy = " ORDER BY " + orderBy;
            return this;
        }

        public List<T> execute() {
            try {
                return ActiveAndroid.query(type, "SELECT * FROM %s" + where + orderBy, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
