/*
 * Maps MatchPeriodAndStatsEntity objects to the MATCH_PERIOD_AND_STATS_ENTITY table through
 * greenDAO's AbstractDao, storing one int match id and two text columns per row. Properties
 * ordinals give each field's column position, its bind slot minus one and its cursor offset. The
 * schema methods create and drop the table with an index on MATCH_ID, and bindValues writes an
 * entity for insert. The readEntity overloads rebuild an entity from a cursor row, and
 * updateKeyAfterInsert copies the new row id into it.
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
 * DAO for table "MATCH_PERIOD_AND_STATS_ENTITY".
*/
public class MatchPeriodAndStatsEntityDao extends AbstractDao<MatchPeriodAndStatsEntity, Long> {

    /**
     * Must match the quoted name inside createTable and dropTable, because those do not use this
     * constant.
     */
    public static final String TABLENAME = "MATCH_PERIOD_AND_STATS_ENTITY";

    /**
     * Properties of entity MatchPeriodAndStatsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to the _id column, giving this
         * DAO its Long key type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MatchId = new Property(1, int.class, "matchId", false, "MATCH_ID");
        public final static Property PeriodJson = new Property(2, String.class, "periodJson", false, "PERIOD_JSON");
        public final static Property PenaltyJson = new Property(3, String.class, "penaltyJson", false, "PENALTY_JSON");
    }


    public MatchPeriodAndStatsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MatchPeriodAndStatsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both the table and the index statements use this prefix, so a repeated createTable(db,
        // true) does not fail on either object.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay in step with the ordinals, the bind slots and the
        // readEntity offsets. Only MATCH_ID is NOT NULL, and _id stays NULL until SQLite assigns
        // it.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_PERIOD_AND_STATS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MATCH_ID\" INTEGER NOT NULL ," + // 1: matchId
                "\"PERIOD_JSON\" TEXT," + // 2: periodJson
                "\"PENALTY_JSON\" TEXT);"); // 3: penaltyJson
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MATCH_PERIOD_AND_STATS_ENTITY_MATCH_ID" +
                " ON \"MATCH_PERIOD_AND_STATS_ENTITY\"" +
                " (\"MATCH_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_PERIOD_AND_STATS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchPeriodAndStatsEntity entity) {
        // The statement may be reused, and null fields are left unbound so that SQLite stores
        // NULL. Clearing first stops a previous entity's text from staying in slot 3 or 4.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so AUTOINCREMENT picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMatchId());
 
        // Slot 3 is ordinal 2 plus one, because bind slots are 1-based.
        String periodJson = entity.getPeriodJson();
        if (periodJson != null) {
            stmt.bindString(3, periodJson);
        }
 
        String penaltyJson = entity.getPenaltyJson();
        if (penaltyJson != null) {
            stmt.bindString(4, penaltyJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchPeriodAndStatsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMatchId());
 
        String periodJson = entity.getPeriodJson();
        if (periodJson != null) {
            stmt.bindString(3, periodJson);
        }
 
        String penaltyJson = entity.getPenaltyJson();
        if (penaltyJson != null) {
            stmt.bindString(4, penaltyJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when the _id column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MatchPeriodAndStatsEntity readEntity(Cursor cursor, int offset) {
        // Field i is read from column offset + i, so with offset 0 penaltyJson comes from column
        // 3. Text columns map NULL to null, while matchId uses getInt directly because its column
        // is NOT NULL.
        MatchPeriodAndStatsEntity entity = new MatchPeriodAndStatsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // matchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // periodJson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // penaltyJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchPeriodAndStatsEntity entity, int offset) {
        // Overwrites every field of an existing instance with the same mapping the constructor
        // form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.getInt(offset + 1));
        entity.setPeriodJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPenaltyJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MatchPeriodAndStatsEntity entity, long rowId) {
        // Copies the row id SQLite assigned, so getKey and hasKey see the key after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MatchPeriodAndStatsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MatchPeriodAndStatsEntity entity) {
        // Becomes true once an id is present, whether the caller set it or the insert wrote it
        // back.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
