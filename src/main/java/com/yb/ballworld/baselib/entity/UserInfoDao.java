/*
 * Maps UserInfo objects to the nine-column USER_INFO table for greenDAO. Properties gives each
 * column an ordinal 0–8, and that ordinal is reused three ways: as the column order in
 * createTable, as the cursor offset in readEntity, and, plus one, as the bind index in bindValues.
 * uid is the primary key. After an insert, the new row id is written back into the entity as its
 * uid, and getKey and hasKey report it. Adding or moving a column means changing all of these
 * places together.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yb.ballworld.baselib.data.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column ordinal and must match the column's position in
         * createTable; Uid is the only property marked as primary key.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public final static Property Ticket = new Property(5, String.class, "ticket", false, "TICKET");
        public final static Property InviteUrl = new Property(6, String.class, "inviteUrl", false, "INVITE_URL");
        public final static Property AreaNo = new Property(7, String.class, "areaNo", false, "AREA_NO");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS "USER_INFO" (...); with
        // false, SQLite fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is declared INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so the row id
        // returned by an insert equals the stored UID.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"UID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"IMG\" TEXT," + // 3: img
                "\"TOKEN\" TEXT," + // 4: token
                "\"TICKET\" TEXT," + // 5: ticket
                "\"INVITE_URL\" TEXT," + // 6: inviteUrl
                "\"AREA_NO\" TEXT," + // 7: areaNo
                "\"MOBILE\" TEXT);"); // 8: mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "USER_INFO", which does nothing
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clears first so a null field leaves its parameter unbound, and so SQL NULL, instead of
        // keeping a value bound for a previous entity on a reused statement.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the Property ordinal: uid (ordinal 0) goes to
        // parameter 1, mobile (ordinal 8) to parameter 9.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }

        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(6, ticket);
        }

        String inviteUrl = entity.getInviteUrl();
        if (inviteUrl != null) {
            stmt.bindString(7, inviteUrl);
        }

        String areaNo = entity.getAreaNo();
        if (areaNo != null) {
            stmt.bindString(8, areaNo);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay in step or the paths would write different columns.
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }

        String ticket = entity.getTicket();
        if (ticket != null) {
            stmt.bindString(6, ticket);
        }

        String inviteUrl = entity.getInviteUrl();
        if (inviteUrl != null) {
            stmt.bindString(7, inviteUrl);
        }

        String areaNo = entity.getAreaNo();
        if (areaNo != null) {
            stmt.bindString(8, areaNo);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0, where offset is the index of this table's first column in the
        // cursor row; a NULL key yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new UserInfo from the nine columns starting at offset; each isNull check keeps
        // a missing value as null in the entity.
        UserInfo entity = new UserInfo();
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTicket(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInviteUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites all nine fields of the given entity, including setting to null any field
        // whose column is NULL.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTicket(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInviteUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Stores the insert's row id as the uid, so the caller's object carries the key assigned
        // by the database.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Unlike getKey, this reads from the entity directly, so the entity must not be null; it
        // returns false while uid is unset.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored UserInfo rows through this DAO.
        return true;
    }

}
