/*
 * Maps IcReccordModel objects to rows of the IC_RECCORD_MODEL table for greenDAO. Properties gives
 * each field its ordinal and column name, and createTable and dropTable issue the DDL. The
 * bindValues pair copies an object into a prepared statement's parameters, and the readKey and
 * readEntity methods copy a cursor row back. Ordinals, DDL column order, bind indices and cursor
 * offsets all follow the same order, so a field added or moved must change in every one of them.
 */
package com.seltaza.igas.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.seltaza.igas.greendao.entity.IcReccordModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IC_RECCORD_MODEL".
*/
public class IcReccordModelDao extends AbstractDao<IcReccordModel, Long> {

    public static final String TABLENAME = "IC_RECCORD_MODEL";

    /**
     * Properties of entity IcReccordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key (primary-key flag true) and maps to the _id column; each ordinal is
         * the field's position among the table's columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TransactionBatchNum = new Property(1, String.class, "transactionBatchNum", false, "TRANSACTION_BATCH_NUM");
        public final static Property CardType = new Property(2, String.class, "cardType", false, "CARD_TYPE");
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
    }

    public IcReccordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper.onCreate passes false, so there the plain CREATE TABLE runs; with
        // true the statement does nothing if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID lets the upload timer pick only the records of the logged-in user.
        db.execSQL("CREATE TABLE " + constraint + "\"IC_RECCORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRANSACTION_BATCH_NUM\" TEXT," + // 1: transactionBatchNum
                "\"CARD_TYPE\" TEXT," + // 2: cardType
                "\"STEP\" TEXT," + // 3: step
                "\"STATUS\" TEXT," + // 4: status
                "\"MESSAGE\" TEXT," + // 5: message
                "\"USER_ID\" TEXT);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IC_RECCORD_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IcReccordModel entity) {
        // A null id binds as NULL, so SQLite assigns the next rowid on insert.
        stmt.clearBindings();
 
        // Bind indices start at 1, one above the property ordinal: id, ordinal 0, goes to
        // parameter 1, and userId, ordinal 6, goes to parameter 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionBatchNum = entity.getTransactionBatchNum();
        if (transactionBatchNum != null) {
            stmt.bindString(2, transactionBatchNum);
        }
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(3, cardType);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, on the raw platform statement; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IcReccordModel entity) {
        // Statements are reused between entities; clearing first keeps a value bound for the
        // previous record from staying in a column this record leaves null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionBatchNum = entity.getTransactionBatchNum();
        if (transactionBatchNum != null) {
            stmt.bindString(2, transactionBatchNum);
        }
 
        String cardType = entity.getCardType();
        if (cardType != null) {
            stmt.bindString(3, cardType);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query on this
        // table; a NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IcReccordModel readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because Cursor.getLong returns 0 for NULL,
        // which would turn a missing id into 0.
        IcReccordModel entity = new IcReccordModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transactionBatchNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // step
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IcReccordModel entity, int offset) {
        // Overwrites every field of an existing object with the row's values, NULL columns
        // included, so no value from before survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransactionBatchNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * The rowid SQLite assigned becomes the entity's id, so a later update or delete of the same
     * object finds its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(IcReccordModel entity, long rowId) {
        // With AUTOINCREMENT, SQLite never reuses a rowid, so a record sent and deleted leaves its
        // id unused and the next insert gets a higher one.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IcReccordModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IcReccordModel entity) {
        // The entity must not be null here; true means it has already been inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True: the entity has setters for every column, so readEntity can refresh it in place.
        return true;
    }
    
}
