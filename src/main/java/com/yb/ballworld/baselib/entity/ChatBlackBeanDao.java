/*
 * Maps ChatBlackBean entities to the SQLite table CHAT_BLACK_BEAN for greenDAO, with an
 * autoincrement Long id key and three text columns: userId, otherId and roomId. createTable and
 * dropTable manage the schema. bindValues writes an entity into an insert or update statement,
 * readKey and readEntity turn a cursor row back into an entity, and updateKeyAfterInsert copies
 * the new row id back. Column order is the same throughout: property ordinals 0 to 3, cursor
 * offset plus 0 to 3, and statement bind indices 1 to 4.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatBlackBeanDao extends AbstractDao<ChatBlackBean, Long> {

    public static final String TABLENAME = "CHAT_BLACK_BEAN";

    /**
     * Each Property's ordinal must match the column position in createTable and the cursor offsets
     * below. The true flag marks Id as the primary key, stored in column _id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property OtherId = new Property(2, String.class, "otherId", false, "OTHER_ID");
        public final static Property RoomId = new Property(3, String.class, "roomId", false, "ROOM_ID");
    }


    public ChatBlackBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form links the DAO to a DaoSession; the single-argument form above has no session.
     */
    public ChatBlackBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BLACK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"OTHER_ID\" TEXT," + // 2: otherId
                "\"ROOM_ID\" TEXT);"); // 3: roomId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BLACK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBlackBean entity) {
        // The statement is reused across entities, so its bindings are cleared first. A null field
        // is then skipped and its parameter stays NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the property ordinal: id goes to 1 and roomId to 4.
        // A null id leaves _id NULL, so SQLite assigns the next autoincrement value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String otherId = entity.getOtherId();
        if (otherId != null) {
            stmt.bindString(3, otherId);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(4, roomId);
        }
    }

    /**
     * Binds the same way as above, but for the Android SQLiteStatement type rather than greenDAO's
     * DatabaseStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBlackBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String otherId = entity.getOtherId();
        if (otherId != null) {
            stmt.bindString(3, otherId);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(4, roomId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset + 0. A NULL column gives a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatBlackBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the four columns in constructor order; each NULL column becomes
        // null instead of 0 or an empty string.
        ChatBlackBean entity = new ChatBlackBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // otherId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // roomId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatBlackBean entity, int offset) {
        // Refills an existing entity in place instead of creating one, using the same offsets and
        // null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOtherId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatBlackBean entity, long rowId) {
        // Stores the SQLite row id on the entity after an insert, so the entity's key matches its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatBlackBean entity) {
        // A null entity gives a null key here instead of being dereferenced.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatBlackBean entity) {
        // An entity has a key only once its id is non-null; a fresh entity with a null id has none
        // until an insert fills it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this entity can be updated in place.
        return true;
    }
    
}
