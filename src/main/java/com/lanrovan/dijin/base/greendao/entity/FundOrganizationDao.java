/*
 * Maps FundOrganization objects to and from rows of the FUND_ORGANIZATION SQLite table for the
 * greenDAO framework, with a Long primary key. The schema is defined three times and must stay in
 * step: the Properties ordinals, the column order in createTable, and the index used for each
 * field when binding and reading. When saving, bindValues copies the entity's fields into a
 * prepared statement. When loading, readKey and the readEntity methods pull values back out of a
 * cursor. After an insert, updateKeyAfterInsert writes the generated row id back onto the entity,
 * so later updates and deletes can find the same row by getKey.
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
 * DAO for table "FUND_ORGANIZATION".
*/
public class FundOrganizationDao extends AbstractDao<FundOrganization, Long> {

    /**
     * Table name without quotes; the SQL built below quotes it as "FUND_ORGANIZATION".
     */
    public static final String TABLENAME = "FUND_ORGANIZATION";

    /**
     * Properties of entity FundOrganization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. The ordinal is the column's position, so binding uses ordinal plus
         * one and reading uses offset plus ordinal. Id is the only primary key and maps to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrganizationId = new Property(1, String.class, "organizationId", false, "ORGANIZATION_ID");
        /**
         * Nullable Integer fields such as status, orderId and add are stored as SQLite INTEGER and
         * read back with getInt. A NULL column comes back as null, not zero.
         */
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property ServicePhone = new Property(3, String.class, "servicePhone", false, "SERVICE_PHONE");
        public final static Property RegionId = new Property(4, String.class, "regionId", false, "REGION_ID");
        public final static Property OrganizationName = new Property(5, String.class, "organizationName", false, "ORGANIZATION_NAME");
        public final static Property RegionName = new Property(6, String.class, "regionName", false, "REGION_NAME");
        public final static Property CityCode = new Property(7, String.class, "cityCode", false, "CITY_CODE");
        public final static Property ProvinceCode = new Property(8, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property LoginInfo = new Property(9, String.class, "loginInfo", false, "LOGIN_INFO");
        public final static Property OrderId = new Property(10, Integer.class, "orderId", false, "ORDER_ID");
        public final static Property PinyinInitial = new Property(11, String.class, "pinyinInitial", false, "PINYIN_INITIAL");
        public final static Property Pinyin = new Property(12, String.class, "pinyin", false, "PINYIN");
        /**
         * The column name ADD is an SQL keyword; it works here because every statement in this
         * class puts column names in double quotes.
         */
        public final static Property Add = new Property(13, Integer.class, "add", false, "ADD");
        public final static Property DisplayName = new Property(14, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property DisplayNamePinyinInitial = new Property(15, String.class, "displayNamePinyinInitial", false, "DISPLAY_NAME_PINYIN_INITIAL");
        public final static Property DisplayNamePinyin = new Property(16, String.class, "displayNamePinyin", false, "DISPLAY_NAME_PINYIN");
    }


    /**
     * Builds a DAO from the table configuration only, without a DaoSession.
     */
    public FundOrganizationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor but also passes the owning DaoSession to AbstractDao.
     */
    public FundOrganizationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "FUND_ORGANIZATION" (...), so calling it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the bind and read indices.
        // Adding, removing or reordering a column means changing all of them together. Because _id
        // is INTEGER PRIMARY KEY AUTOINCREMENT, inserting a row with a NULL id makes SQLite assign
        // a new, increasing id.
        db.execSQL("CREATE TABLE " + constraint + "\"FUND_ORGANIZATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORGANIZATION_ID\" TEXT," + // 1: organizationId
                "\"STATUS\" INTEGER," + // 2: status
                "\"SERVICE_PHONE\" TEXT," + // 3: servicePhone
                "\"REGION_ID\" TEXT," + // 4: regionId
                "\"ORGANIZATION_NAME\" TEXT," + // 5: organizationName
                "\"REGION_NAME\" TEXT," + // 6: regionName
                "\"CITY_CODE\" TEXT," + // 7: cityCode
                "\"PROVINCE_CODE\" TEXT," + // 8: provinceCode
                "\"LOGIN_INFO\" TEXT," + // 9: loginInfo
                "\"ORDER_ID\" INTEGER," + // 10: orderId
                "\"PINYIN_INITIAL\" TEXT," + // 11: pinyinInitial
                "\"PINYIN\" TEXT," + // 12: pinyin
                "\"ADD\" INTEGER," + // 13: add
                "\"DISPLAY_NAME\" TEXT," + // 14: displayName
                "\"DISPLAY_NAME_PINYIN_INITIAL\" TEXT," + // 15: displayNamePinyinInitial
                "\"DISPLAY_NAME_PINYIN\" TEXT);"); // 16: displayNamePinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite reports an
        // error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUND_ORGANIZATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FundOrganization entity) {
        // Clearing first matters because the statement is reused and null fields are skipped
        // below. Without the clear, a skipped parameter would keep the value from the previous
        // entity instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind positions start at 1, so field ordinal n goes to parameter n+1. Example: an entity
        // with only organizationName set gets parameter 6 bound. Parameter 1 stays NULL, so SQLite
        // assigns the id, and parameters 2 to 5 and 7 to 17 are stored as NULL.
        Long id = entity.getId();
        if (id != null) {
            // A non-null id is bound explicitly, so the row is written with that exact key rather
            // than a generated one.
            stmt.bindLong(1, id);
        }
 
        String organizationId = entity.getOrganizationId();
        if (organizationId != null) {
            stmt.bindString(2, organizationId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer values are unboxed and widened to long, because SQLite statements bind every
            // integer type as a long.
            stmt.bindLong(3, status);
        }
 
        String servicePhone = entity.getServicePhone();
        if (servicePhone != null) {
            stmt.bindString(4, servicePhone);
        }
 
        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(5, regionId);
        }
 
        String organizationName = entity.getOrganizationName();
        if (organizationName != null) {
            stmt.bindString(6, organizationName);
        }
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(7, regionName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        String loginInfo = entity.getLoginInfo();
        if (loginInfo != null) {
            stmt.bindString(10, loginInfo);
        }
 
        Integer orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(11, orderId);
        }
 
        String pinyinInitial = entity.getPinyinInitial();
        if (pinyinInitial != null) {
            stmt.bindString(12, pinyinInitial);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(13, pinyin);
        }
 
        Integer add = entity.getAdd();
        if (add != null) {
            stmt.bindLong(14, add);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(15, displayName);
        }
 
        String displayNamePinyinInitial = entity.getDisplayNamePinyinInitial();
        if (displayNamePinyinInitial != null) {
            stmt.bindString(16, displayNamePinyinInitial);
        }
 
        String displayNamePinyin = entity.getDisplayNamePinyin();
        if (displayNamePinyin != null) {
            stmt.bindString(17, displayNamePinyin);
        }
    }

    /**
     * Same binding as the DatabaseStatement version but on the Android SQLiteStatement type. Any
     * change to one method's indices or null handling must be made in the other too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FundOrganization entity) {
        // Resets the statement parameters to NULL for the same reason as in the other bindValues.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String organizationId = entity.getOrganizationId();
        if (organizationId != null) {
            stmt.bindString(2, organizationId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }
 
        String servicePhone = entity.getServicePhone();
        if (servicePhone != null) {
            stmt.bindString(4, servicePhone);
        }
 
        String regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindString(5, regionId);
        }
 
        String organizationName = entity.getOrganizationName();
        if (organizationName != null) {
            stmt.bindString(6, organizationName);
        }
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(7, regionName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(9, provinceCode);
        }
 
        String loginInfo = entity.getLoginInfo();
        if (loginInfo != null) {
            stmt.bindString(10, loginInfo);
        }
 
        Integer orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindLong(11, orderId);
        }
 
        String pinyinInitial = entity.getPinyinInitial();
        if (pinyinInitial != null) {
            stmt.bindString(12, pinyinInitial);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(13, pinyin);
        }
 
        Integer add = entity.getAdd();
        if (add != null) {
            stmt.bindLong(14, add);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(15, displayName);
        }
 
        String displayNamePinyinInitial = entity.getDisplayNamePinyinInitial();
        if (displayNamePinyinInitial != null) {
            stmt.bindString(16, displayNamePinyinInitial);
        }
 
        String displayNamePinyin = entity.getDisplayNamePinyin();
        if (displayNamePinyin != null) {
            stmt.bindString(17, displayNamePinyin);
        }
    }

    /**
     * Reads only the primary key from the current cursor row, leaving the other columns alone.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the position of this table's first column in the cursor; it is nonzero
        // when these columns follow other selected columns. Example: with offset 3, the id comes
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override    
    public FundOrganization readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+16, in the constructor's argument
        // order, which matches the Properties ordinals. Each column is checked with isNull first,
        // so SQL NULL becomes a Java null instead of 0 or an empty string.
        FundOrganization entity = new FundOrganization( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // organizationId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // servicePhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regionId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // organizationName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // regionName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // provinceCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // loginInfo
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // orderId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pinyinInitial
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pinyin
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // add
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // displayName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // displayNamePinyinInitial
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // displayNamePinyin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FundOrganization entity, int offset) {
        // Fills an existing entity in place from the same columns used when building a new one.
        // Every field is overwritten, including setting fields to null where the column is NULL,
        // so no values from the entity's earlier state survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setServicePhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrganizationName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegionName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProvinceCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoginInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrderId(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPinyinInitial(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPinyin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAdd(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDisplayName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisplayNamePinyinInitial(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDisplayNamePinyin(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FundOrganization entity, long rowId) {
        // rowId is the id SQLite returned for the insert, for example the AUTOINCREMENT value when
        // id was left null. Storing it on the entity lets later getKey, update and delete calls
        // find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FundOrganization entity) {
        // A null entity returns a null key rather than throwing, so callers can pass an unchecked
        // reference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FundOrganization entity) {
        // Unlike getKey, this reads the id directly, so the caller must pass a non-null entity. An
        // entity whose id is still null, such as one not yet inserted, reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities have setters and can be updated and
        // refreshed in place, which the readEntity overload that fills an existing entity depends
        // on.
        return true;
    }
    
}
