/*
 * Maps FollowedEntity objects to rows of the FOLLOWED_ENTITY table using one nine-column layout.
 * Properties, createTable, both bindValues overloads and the two readEntity methods all depend on
 * that layout. Property ordinal n is cursor column offset+n and statement parameter n+1, so all of
 * them must change together. The AbstractDao base calls bindValues when writing and
 * readEntity/readKey when loading. updateKeyAfterInsert copies the new row id back into the
 * entity.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FOLLOWED_ENTITY".
*/
public class FollowedEntityDao extends AbstractDao<FollowedEntity, Long> {

    /**
     * createTable and dropTable repeat this name literally in their SQL, so a rename has to touch
     * all three.
     */
    public static final String TABLENAME = "FOLLOWED_ENTITY";

    /**
     * Properties of entity FollowedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position. Id is the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property MatchId = new Property(3, String.class, "matchId", false, "MATCH_ID");
        public final static Property SportType = new Property(4, String.class, "sportType", false, "SPORT_TYPE");
        public final static Property LeagueId = new Property(5, String.class, "leagueId", false, "LEAGUE_ID");
        public final static Property MatchJson = new Property(6, String.class, "matchJson", false, "MATCH_JSON");
        /**
         * Count and FollowedTime use primitive types, so they map to NOT NULL columns and are
         * bound on every write.
         */
        public final static Property Count = new Property(7, int.class, "count", false, "COUNT");
        public final static Property FollowedTime = new Property(8, long.class, "followedTime", false, "FOLLOWED_TIME");
    }


    /**
     * Builds the DAO with no owning session.
     */
    public FollowedEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FollowedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the table and all five index statements become no-ops if those
        // objects already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOWED_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"MATCH_ID\" TEXT," + // 3: matchId
                "\"SPORT_TYPE\" TEXT," + // 4: sportType
                "\"LEAGUE_ID\" TEXT," + // 5: leagueId
                "\"MATCH_JSON\" TEXT," + // 6: matchJson
                "\"COUNT\" INTEGER NOT NULL ," + // 7: count
                "\"FOLLOWED_TIME\" INTEGER NOT NULL );"); // 8: followedTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FOLLOWED_ENTITY_USER_ID ON \"FOLLOWED_ENTITY\"" +
                " (\"USER_ID\" ASC);");
        // The indexes on USER_ID, DEVICE_ID, MATCH_ID, SPORT_TYPE and LEAGUE_ID let queries that
        // filter on one of those columns avoid a full table scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FOLLOWED_ENTITY_DEVICE_ID ON \"FOLLOWED_ENTITY\"" +
                " (\"DEVICE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FOLLOWED_ENTITY_MATCH_ID ON \"FOLLOWED_ENTITY\"" +
                " (\"MATCH_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FOLLOWED_ENTITY_SPORT_TYPE ON \"FOLLOWED_ENTITY\"" +
                " (\"SPORT_TYPE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_FOLLOWED_ENTITY_LEAGUE_ID ON \"FOLLOWED_ENTITY\"" +
                " (\"LEAGUE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops the five indexes created with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOWED_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowedEntity entity) {
        // Clearing first matters because a null field skips its bind and leaves the slot as it
        // was. For example, binding entity A with userId "a" and then entity B with a null userId
        // would otherwise write "a" into B's row. After clearBindings, a skipped slot is bound as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so on insert the AUTOINCREMENT column assigns
            // a new key.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindString(4, matchId);
        }
 
        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(5, sportType);
        }
 
        String leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindString(6, leagueId);
        }
 
        String matchJson = entity.getMatchJson();
        if (matchJson != null) {
            stmt.bindString(7, matchJson);
        }
        // count and followedTime are primitives and cannot be null, so they are bound with no
        // check.
        stmt.bindLong(8, entity.getCount());
        stmt.bindLong(9, entity.getFollowedTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowedEntity entity) {
        // Mirrors the DatabaseStatement overload bind for bind; an edit to one must be repeated in
        // the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindString(4, matchId);
        }
 
        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(5, sportType);
        }
 
        String leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindString(6, leagueId);
        }
 
        String matchJson = entity.getMatchJson();
        if (matchJson != null) {
            stmt.bindString(7, matchJson);
        }
        stmt.bindLong(8, entity.getCount());
        stmt.bindLong(9, entity.getFollowedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, and a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowedEntity readEntity(Cursor cursor, int offset) {
        // offset lets this reader work when the entity's columns begin partway through a wider
        // cursor. With offset 3, for example, userId is read from column 4. The arguments follow
        // column order 0 to 8.
        FollowedEntity entity = new FollowedEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // matchId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sportType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // leagueId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // matchJson
            cursor.getInt(offset + 7), // count
            cursor.getLong(offset + 8) // followedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowedEntity entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column mapping as
        // the constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMatchId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSportType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLeagueId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMatchJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCount(cursor.getInt(offset + 7));
        entity.setFollowedTime(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FollowedEntity entity, long rowId) {
        // Stores the insert's row id as the entity's id, so later updates or deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowedEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FollowedEntity entity) {
        // Unlike getKey, this dereferences entity with no null check. A null id means the entity
        // has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity.
        return true;
    }
    
}
