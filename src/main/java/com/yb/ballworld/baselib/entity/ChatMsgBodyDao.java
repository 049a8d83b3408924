/*
 * Maps ChatMsgBody objects to rows of the CHAT_MSG_BODY SQLite table for greenDAO, keyed by the
 * text column MSG_UID. The static createTable and dropTable run the schema statements, the
 * bindValues overloads copy an entity into an insert or update statement, and readKey and
 * readEntity copy a cursor row back. All of them share one column order: Property ordinal n is
 * CREATE TABLE column n, bind index n + 1 and cursor position offset + n, so adding or moving a
 * column means changing every one of these together.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_MSG_BODY".
 */
public class ChatMsgBodyDao extends AbstractDao<ChatMsgBody, String> {

    public static final String TABLENAME = "CHAT_MSG_BODY";

    /**
     * Properties of entity ChatMsgBody.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only msgUid is flagged as the key.
         */
        public final static Property MsgUid = new Property(0, String.class, "msgUid", true, "MSG_UID");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadUrl = new Property(4, String.class, "headUrl", false, "HEAD_URL");
        /**
         * Primitive int, so this column is declared NOT NULL and is always bound, never skipped as
         * null.
         */
        public final static Property MsgType = new Property(5, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property SendTime = new Property(7, long.class, "sendTime", false, "SEND_TIME");
    }


    public ChatMsgBodyDao(DaoConfig config) {
        super(config);
    }

    public ChatMsgBodyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the plain CREATE TABLE fails in SQLite when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_BODY\" (" + //
                "\"MSG_UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: msgUid
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"HEAD_URL\" TEXT," + // 4: headUrl
                "\"MSG_TYPE\" INTEGER NOT NULL," + // 5: msgType
                "\"CONTENT\" TEXT," + // 6: content
                "\"SEND_TIME\" INTEGER NOT NULL);"); // 7: sendTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_BODY\"";
        db.execSQL(sql);
    }

    /**
     * Mirrors the SQLiteStatement overload below field for field; the two must change together
     * since greenDAO may use either statement type.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgBody entity) {
        // Needed because null fields are skipped rather than bound: clearing resets every
        // parameter to NULL, so a reused statement cannot keep the previous entity's value, such
        // as an old nickName.
        stmt.clearBindings();

        String msgUid = entity.getMsgUid();
        if (msgUid != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at 1; a null msgUid stays NULL and the
            // NOT NULL key column then rejects the insert.
            stmt.bindString(1, msgUid);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }
        // msgType and sendTime are primitives, so they are bound unconditionally.
        stmt.bindLong(6, entity.getMsgType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getSendTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgBody entity) {
        stmt.clearBindings();

        String msgUid = entity.getMsgUid();
        if (msgUid != null) {
            stmt.bindString(1, msgUid);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(5, headUrl);
        }
        stmt.bindLong(6, entity.getMsgType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getSendTime());
    }

    /**
     * Reads only the key column at the cursor's offset; a NULL there returns null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a fresh entity; offset lets this entity's columns start partway through a wider
     * cursor row, so offset 3 reads MSG_UID from column 3 and SEND_TIME from column 10.
     */
    @Override
    public ChatMsgBody readEntity(Cursor cursor, int offset) {
        ChatMsgBody entity = new ChatMsgBody();
        entity.setMsgUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No null check for the two primitive columns, which the table declares NOT NULL.
        entity.setMsgType(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendTime(cursor.getLong(offset + 7));
        return entity;
    }

    /**
     * Same column reads as above, but overwrites an existing entity in place instead of creating
     * one.
     */
    @Override
    public void readEntity(Cursor cursor, ChatMsgBody entity, int offset) {
        entity.setMsgUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgType(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendTime(cursor.getLong(offset + 7));
    }

    /**
     * MSG_UID is a TEXT key, not a rowid alias, so the SQLite rowId is ignored and the key already
     * on the entity is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ChatMsgBody entity, long rowId) {
        return entity.getMsgUid();
    }

    /**
     * Returns null for a null entity instead of reading from it.
     */
    @Override
    public String getKey(ChatMsgBody entity) {
        if (entity != null) {
            return entity.getMsgUid();
        } else {
            return null;
        }
    }

    /**
     * True only when msgUid is set; an entity with a null msgUid is treated as having no key.
     */
    @Override
    public boolean hasKey(ChatMsgBody entity) {
        return entity.getMsgUid() != null;
    }

    /**
     * Returning true allows greenDAO update calls for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
