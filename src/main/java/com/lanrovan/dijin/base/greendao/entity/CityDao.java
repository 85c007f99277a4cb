/*
 * Maps City objects to rows of the CITY table through greenDAO. createTable and dropTable manage
 * the schema, the two bindValues overloads copy an entity's twelve fields into a statement, and
 * the readEntity methods rebuild the fields from a cursor row. All of them share one column order:
 * Properties ordinal n, SQL column n, cursor column offset + n and statement parameter n + 1 each
 * refer to the same field. The key type is Void, and readKey, getKey, updateKeyAfterInsert and
 * hasKey return null or false, so the DAO has no primary key for lookups by key or for identity
 * tracking.
 */
package com.lanrovan.dijin.base.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CITY".
*/
public class CityDao extends AbstractDao<City, Void> {

    /**
     * Must match the table name in the CREATE and DROP statements below, which write "CITY"
     * literally instead of using this constant.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal that sets the cursor offset and the bind position. The
         * fourth, false, marks the property as not the primary key; it is false on all twelve,
         * which matches the Void key type.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property Version = new Property(1, Integer.class, "version", false, "VERSION");
        public final static Property AreaOrder = new Property(2, Integer.class, "areaOrder", false, "AREA_ORDER");
        public final static Property FirstLetter = new Property(3, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property AreaName = new Property(4, String.class, "areaName", false, "AREA_NAME");
        public final static Property AreaPinyin = new Property(5, String.class, "areaPinyin", false, "AREA_PINYIN");
        public final static Property AbbreAreaName = new Property(6, String.class, "abbreAreaName", false, "ABBRE_AREA_NAME");
        public final static Property CityCode = new Property(7, String.class, "cityCode", false, "CITY_CODE");
        public final static Property ProvinceCode = new Property(8, String.class, "provinceCode", false, "PROVINCE_CODE");
        /**
         * CreatedTime and UpdatedTime go through bindLong and getLong, so the full 64-bit value
         * round-trips through the INTEGER column.
         */
        public final static Property CreatedTime = new Property(9, Long.class, "createdTime", false, "CREATED_TIME");
        public final static Property UpdatedTime = new Property(10, Long.class, "updatedTime", false, "UPDATED_TIME");
        /**
         * Boolean in Java but INTEGER in SQL: true is written as 1 and false as 0.
         */
        public final static Property HotSpot = new Property(11, Boolean.class, "hotSpot", false, "HOT_SPOT");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes its own cloned config and itself as the owning session.
     */
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CITY" (...), which
        // does nothing when the table is already there; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is a plain INTEGER column with no PRIMARY KEY or NOT NULL, so duplicate and null ids
        // are both accepted. The column order here must match the Properties ordinals, the bind
        // positions and the cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"ID\" INTEGER," + // 0: id
                "\"VERSION\" INTEGER," + // 1: version
                "\"AREA_ORDER\" INTEGER," + // 2: areaOrder
                "\"FIRST_LETTER\" TEXT," + // 3: firstLetter
                "\"AREA_NAME\" TEXT," + // 4: areaName
                "\"AREA_PINYIN\" TEXT," + // 5: areaPinyin
                "\"ABBRE_AREA_NAME\" TEXT," + // 6: abbreAreaName
                "\"CITY_CODE\" TEXT," + // 7: cityCode
                "\"PROVINCE_CODE\" TEXT," + // 8: provinceCode
                "\"CREATED_TIME\" INTEGER," + // 9: createdTime
                "\"UPDATED_TIME\" INTEGER," + // 10: updatedTime
                "\"HOT_SPOT\" INTEGER);"); // 11: hotSpot
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "CITY", which does nothing when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at parameter ordinal + 1 on the Database wrapper's statement. A null field
     * is skipped rather than bound, so it is written as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Needed when one statement serves several entities: a null field skips its bind, and
        // without this clear the parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            // The Integer unboxes and widens to long, so id 42 binds as 42L at parameter 1.
            stmt.bindLong(1, id);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
 
        Integer areaOrder = entity.getAreaOrder();
        if (areaOrder != null) {
            stmt.bindLong(3, areaOrder);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(4, firstLetter);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(5, areaName);
        }
 
        String areaPinyin = entity.getAreaPinyin();
        if (areaPinyin != null) {
            stmt.bindString(6, areaPinyin);
        }
 
        String abbreAreaName = entity.getAbbreAreaName();
        if (abbreAreaName != null) {
            stmt.bindString(7, abbreAreaName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(10, createdTime);
        }
 
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(11, updatedTime);
        }
 
        Boolean hotSpot = entity.getHotSpot();
        if (hotSpot != null) {
            // true binds 1L and false binds 0L. A null hotSpot leaves parameter 12 unbound, so it
            // stays NULL after clearBindings.
            stmt.bindLong(12, hotSpot ? 1L: 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on a raw SQLiteStatement. The two must
     * be changed together, or rows written through one path will differ from rows written through
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(2, version);
        }
 
        Integer areaOrder = entity.getAreaOrder();
        if (areaOrder != null) {
            stmt.bindLong(3, areaOrder);
        }
 
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(4, firstLetter);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(5, areaName);
        }
 
        String areaPinyin = entity.getAreaPinyin();
        if (areaPinyin != null) {
            stmt.bindString(6, areaPinyin);
        }
 
        String abbreAreaName = entity.getAbbreAreaName();
        if (abbreAreaName != null) {
            stmt.bindString(7, abbreAreaName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        Long createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindLong(10, createdTime);
        }
 
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(11, updatedTime);
        }
 
        Boolean hotSpot = entity.getHotSpot();
        if (hotSpot != null) {
            stmt.bindLong(12, hotSpot ? 1L: 0L);
        }
    }

    /**
     * There is no key column, so nothing is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Reads the field with ordinal n from cursor column offset + n. For example, with offset 3 the
     * id comes from column 3 and hotSpot from column 14, which lets the City columns follow other
     * columns in a joined row.
     */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the primitive getters cannot return
        // null, so absent and zero would otherwise look alike. hotSpot reads a short and maps any
        // nonzero value to true, so a stored 2 also becomes true.
        City entity = new City(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // areaOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstLetter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // areaName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // areaPinyin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // abbreAreaName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // provinceCode
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // createdTime
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // updatedTime
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // hotSpot
        );
        return entity;
    }
     
    /**
     * Refreshes an existing City in place, using the same mapping as the constructor form. Every
     * setter is called, so a NULL column overwrites a value already set with null.
     */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAreaOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFirstLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAreaPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAbbreAreaName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvinceCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatedTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdatedTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setHotSpot(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    /**
     * City has no key field to receive the new SQLite row id, so the id is discarded.
     */
    @Override
    protected final Void updateKeyAfterInsert(City entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(City entity) {
        return null;
    }

    /**
     * False for every City, consistent with getKey returning null.
     */
    @Override
    public boolean hasKey(City entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
