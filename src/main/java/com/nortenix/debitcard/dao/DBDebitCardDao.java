/*
 * greenDAO mapping between DBDebitCard objects and the DEBIT_CARD table. Properties defines the
 * three columns and their positions. createTable/dropTable manage the schema, bindValues writes an
 * entity into a prepared statement, and readEntity and readKey rebuild entities and keys from
 * cursor columns starting at a given offset. After an insert, updateKeyAfterInsert copies the
 * generated row id back into the entity, which ties the identity scope to the stored row.
 */
package com.nortenix.debitcard.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBDebitCardDao extends AbstractDao<DBDebitCard, Long> {
    public static final String TABLENAME = "DEBIT_CARD";

    public static class Properties {
        /**
         * The ordinal of each Property is its column position in the cursor (offset + ordinal)
         * and, plus one, its 1-based bind index.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CardNumberLastDigits = new Property(1, String.class, "cardNumberLastDigits", false, "CARD_NUMBER_LAST_DIGITS");
        public static final Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    public DBDebitCardDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public static void createTable(Database database, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The unique index on CARD_NUMBER_LAST_DIGITS makes a second row with the same digits fail
        // on insert. SQLite's unique indexes allow multiple NULLs, so rows without digits are not
        // limited. The ifNotExists prefix is applied to both the table and the index.
        database.execSQL("CREATE TABLE " + constraint + "\"DEBIT_CARD\" (\"_id\" INTEGER PRIMARY KEY ,\"CARD_NUMBER_LAST_DIGITS\" TEXT,\"JSON\" TEXT);");
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE UNIQUE INDEX ");
        sb.append(constraint);
        sb.append("IDX_DEBIT_CARD_CARD_NUMBER_LAST_DIGITS ON \"DEBIT_CARD\" (\"CARD_NUMBER_LAST_DIGITS\" ASC);");
        database.execSQL(sb.toString());
    }

    public static void dropTable(Database database, boolean ifExists) {
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEBIT_CARD\"");
    }

    @Override
    public final void bindValues(SQLiteStatement sQLiteStatement, DBDebitCard dBDebitCard) {
        // Statements are reused across entities. Clearing first makes every parameter skipped
        // below bind as NULL instead of keeping the previous entity's value.
        sQLiteStatement.clearBindings();
        Long id = dBDebitCard.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY column receives a new
            // rowid from SQLite.
            sQLiteStatement.bindLong(1, id.longValue());
        }
        String cardNumberLastDigits = dBDebitCard.getCardNumberLastDigits();
        if (cardNumberLastDigits != null) {
            sQLiteStatement.bindString(2, cardNumberLastDigits);
        }
        String json = dBDebitCard.getJson();
        if (json != null) {
            sQLiteStatement.bindString(3, json);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement databaseStatement, DBDebitCard dBDebitCard) {
        // Same binding order and null handling as the SQLiteStatement overload, through greenDAO's
        // statement wrapper.
        databaseStatement.clearBindings();
        Long id = dBDebitCard.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        String cardNumberLastDigits = dBDebitCard.getCardNumberLastDigits();
        if (cardNumberLastDigits != null) {
            databaseStatement.bindString(2, cardNumberLastDigits);
        }
        String json = dBDebitCard.getJson();
        if (json != null) {
            databaseStatement.bindString(3, json);
        }
    }

    @Override
    public Long getKey(DBDebitCard dBDebitCard) {
        if (dBDebitCard != null) {
            return dBDebitCard.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(DBDebitCard dBDebitCard) {
        return dBDebitCard.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public DBDebitCard readEntity(Cursor cursor, int offset) {
        int idColumn = offset + 0;
        int digitsColumn = offset + 1;
        int jsonColumn = offset + 2;
        // Each column is checked with isNull first, because getLong would turn a NULL id into 0
        // rather than null.
        return new DBDebitCard(cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn)), cursor.isNull(digitsColumn) ? null : cursor.getString(digitsColumn), cursor.isNull(jsonColumn) ? null : cursor.getString(jsonColumn));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        int idColumn = offset + 0;
        if (cursor.isNull(idColumn)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(idColumn));
    }

    @Override
    public final Long updateKeyAfterInsert(DBDebitCard dBDebitCard, long rowId) {
        // Writes the generated rowid back, so the same object can be updated or deleted afterward
        // by key.
        dBDebitCard.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public DBDebitCardDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public void readEntity(Cursor cursor, DBDebitCard dBDebitCard, int offset) {
        int idColumn = offset + 0;
        dBDebitCard.setId(cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn)));
        int digitsColumn = offset + 1;
        dBDebitCard.setCardNumberLastDigits(cursor.isNull(digitsColumn) ? null : cursor.getString(digitsColumn));
        int jsonColumn = offset + 2;
        dBDebitCard.setJson(cursor.isNull(jsonColumn) ? null : cursor.getString(jsonColumn));
    }
}
