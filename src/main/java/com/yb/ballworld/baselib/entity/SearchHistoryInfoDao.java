/*
 * Stores search history entries through greenDAO, one row per keyword, with the keyword text as
 * the primary key. bindValues writes the keyword, the last search time and the count to parameters
 * 1 to 3. The readEntity methods read them back from cursor columns offset to offset + 2,
 * converting the time between java.util.Date and epoch milliseconds. The key comes from the entity
 * itself, so an insert does not generate one.
 */
package com.yb.ballworld.baselib.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yb.ballworld.baselib.data.SearchHistoryInfo;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY_INFO".
 */
public class SearchHistoryInfoDao extends AbstractDao<SearchHistoryInfo, String> {

    public static final String TABLENAME = "SEARCH_HISTORY_INFO";

    /**
     * Properties of entity SearchHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The String primary key sits at ordinal 0, and this table has no _id column.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", true, "KEYWORD");
        /**
         * The Date property is kept in an INTEGER column as milliseconds.
         */
        public final static Property LatestSearchDate = new Property(1, Date.class, "latestSearchDate", false, "LATEST_SEARCH_DATE");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
    }


    public SearchHistoryInfoDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PRIMARY KEY NOT NULL UNIQUE allows only one row per keyword. A plain insert of an
        // existing keyword is rejected, and so is a null keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_INFO\" (" + //
                "\"KEYWORD\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: keyword
                "\"LATEST_SEARCH_DATE\" INTEGER," + // 1: latestSearchDate
                "\"COUNT\" INTEGER NOT NULL );"); // 2: count
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryInfo entity) {
        stmt.clearBindings();

        // A null keyword leaves parameter 1 NULL, which the NOT NULL key column refuses.
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }

        // The Date is stored as its getTime() value, so a Date whose getTime() is 1500 becomes
        // 1500. A null Date stays NULL.
        java.util.Date latestSearchDate = entity.getLatestSearchDate();
        if (latestSearchDate != null) {
            stmt.bindLong(2, latestSearchDate.getTime());
        }
        // count is always bound, at parameter 3.
        stmt.bindLong(3, entity.getCount());
    }

    /**
     * Same three bindings as the DatabaseStatement overload, for Android's native statement type.
     * The two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryInfo entity) {
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }

        java.util.Date latestSearchDate = entity.getLatestSearchDate();
        if (latestSearchDate != null) {
            stmt.bindLong(2, latestSearchDate.getTime());
        }
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SearchHistoryInfo readEntity(Cursor cursor, int offset) {
        // A NULL time column gives a null Date rather than a Date at 0 milliseconds.
        SearchHistoryInfo entity = new SearchHistoryInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
                cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // latestSearchDate
                cursor.getInt(offset + 2) // count
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryInfo entity, int offset) {
        // Overwrites all three fields of an existing instance from the same column positions.
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLatestSearchDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setCount(cursor.getInt(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistoryInfo entity, long rowId) {
        // The SQLite rowId is ignored because the key is the keyword already held by the entity,
        // which is returned unchanged.
        return entity.getKeyword();
    }

    @Override
    public String getKey(SearchHistoryInfo entity) {
        if (entity != null) {
            return entity.getKeyword();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryInfo entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getKeyword() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
