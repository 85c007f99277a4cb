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
 * DAO for table "ACCOUNT"; the table has no key column.
 */
public class AccountDao extends AbstractDao<Account, Void> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account, for QueryBuilder.
     */
    public static class Properties {
        public final static Property MainAccount = new Property(0, Integer.class, "mainAccount", false, "MAIN_ACCOUNT");
        public final static Property UpdatedTime = new Property(1, Long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property IsOpenEyes = new Property(2, Boolean.class, "isOpenEyes", false, "IS_OPEN_EYES");
        public final static Property Balance = new Property(3, Double.class, "balance", false, "BALANCE");
        public final static Property DepositAmount = new Property(4, Double.class, "depositAmount", false, "DEPOSIT_AMOUNT");
        public final static Property IdCard = new Property(5, String.class, "idCard", false, "ID_CARD");
        public final static Property CustomerId = new Property(6, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property CustomerName = new Property(7, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property Company = new Property(8, String.class, "company", false, "COMPANY");
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" +
                "\"MAIN_ACCOUNT\" INTEGER," + // 0: mainAccount
                "\"UPDATED_TIME\" INTEGER," + // 1: updatedTime
                "\"IS_OPEN_EYES\" INTEGER," + // 2: isOpenEyes
                "\"BALANCE\" REAL," + // 3: balance
                "\"DEPOSIT_AMOUNT\" REAL," + // 4: depositAmount
                "\"ID_CARD\" TEXT," + // 5: idCard
                "\"CUSTOMER_ID\" TEXT," + // 6: customerId
                "\"CUSTOMER_NAME\" TEXT," + // 7: customerName
                "\"COMPANY\" TEXT);"); // 8: company
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        stmt.clearBindings();
        Integer mainAccount = entity.getMainAccount();
        if (mainAccount != null) {
            stmt.bindLong(1, mainAccount);
        }
        Long updatedTime = entity.getUpdatedTime();
        if (updatedTime != null) {
            stmt.bindLong(2, updatedTime);
        }
        Boolean isOpenEyes = entity.getIsOpenEyes();
        if (isOpenEyes != null) {
            stmt.bindLong(3, isOpenEyes ? 1L : 0L);
        }
        Double balance = entity.getBalance();
        if (balance != null) {
            stmt.bindDouble(4, balance);
        }
        Double depositAmount = entity.getDepositAmount();
        if (depositAmount != null) {
            stmt.bindDouble(5, depositAmount);
        }
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(6, idCard);
        }
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(7, customerId);
        }
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(8, customerName);
        }
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(9, company);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        return new Account(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // mainAccount
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // updatedTime
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isOpenEyes
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // balance
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // depositAmount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // idCard
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // company
        );
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        entity.setMainAccount(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUpdatedTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsOpenEyes(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setBalance(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setDepositAmount(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setIdCard(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompany(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Void updateKeyAfterInsert(Account entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(Account entity) {
        return null;
    }

    @Override
    public boolean hasKey(Account entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
