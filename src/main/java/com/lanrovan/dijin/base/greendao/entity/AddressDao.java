package com.lanrovan.dijin.base.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS"; the table has no key column.
 */
public class AddressDao extends AbstractDao<Address, Void> {

    public static final String TABLENAME = "ADDRESS";

    /**
     * Properties of entity Address, for QueryBuilder.
     */
    public static class Properties {
        public final static Property CityId = new Property(0, Integer.class, "cityId", false, "CITY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Parent = new Property(2, Integer.class, "parent", false, "PARENT");
        public final static Property Level = new Property(3, Integer.class, "level", false, "LEVEL");
    }

    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" +
                "\"CITY_ID\" INTEGER," + // 0: cityId
                "\"NAME\" TEXT," + // 1: name
                "\"PARENT\" INTEGER," + // 2: parent
                "\"LEVEL\" INTEGER);"); // 3: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        stmt.clearBindings();
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Integer parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(3, parent);
        }
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Address readEntity(Cursor cursor, int offset) {
        return new Address(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // cityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // parent
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // level
        );
    }

    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        entity.setCityId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParent(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(Address entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(Address entity) {
        return null;
    }

    @Override
    public boolean hasKey(Address entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
