/*
 * Stores and reads NewsEntity rows in a Room database through the NewsDao interface. It offers one
 * insert, two deletes keyed by newsId (one also narrowed by listKey), a single-row lookup and an
 * observable list of all rows. The constructor builds three reusable statement holders tied to the
 * same database. Each write acquires its statement, binds it, runs it and releases it inside its
 * own transaction, so a failure rolls back. Entities go into SQL through the insertion adapter's
 * bind method, which maps each property to a fixed parameter slot, and come back out through
 * cursor reads that find each column by name and rebuild the entity with its three-argument
 * constructor plus setters.
 */
package com.yb.ballworld.common.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yb.ballworld.common.data.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked warning comes from the raw EntityInsertionAdapter field, which holds a
 * NewsEntity-typed subclass and is called with a NewsEntity in insert.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // The database that every statement and query here runs against; it also supplies the
  // transactions and the invalidation tracker used by loadAll.
  private final RoomDatabase __db;

  // Builds and binds the INSERT; kept as a field so its compiled statement can be reused across
  // insert calls instead of being prepared each time.
  private final EntityInsertionAdapter __insertionAdapterOfNewsEntity;

  // Shared DELETE by newsId alone; each use must pair acquire with release so the compiled
  // statement goes back to the holder.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared DELETE narrowed to one newsId within one listKey, used only by the two-argument delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfList;

  // Only creates the holders; the SQL text from each createQuery is compiled by Room once a
  // statement is needed, not here.
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indexes 1 to 28 below, so a new column needs both
        // a name here and a bind at the same position. nullif(?, 0) stores an id of 0 as NULL
        // instead of 0. OR ABORT means a constraint conflict, such as a duplicate key, throws and
        // leaves the existing row untouched.
        return "INSERT OR ABORT INTO `NewsEntity`(`id`,`cacheTime`,`isRead`,`newsId`,`title`,`imgUrl`,`playUrl`,`status`,`userId`,`showType`,`likeCount`,`isLike`,`isFavorites`,`mediaType`,`pageViews`,`commentCount`,`commentStatus`,`preview`,`content`,`keywords`,`nickName`,`createdDate`,`releaseSource`,`categoryId`,`webShareUrl`,`headImgUrl`,`isAttention`,`listKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 28 slots in the column order given by createQuery. A null String is sent with
      // bindNull because bindString does not accept null; primitives go straight through bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCacheTime());
        // SQLite has no boolean type, so flags are stored as 1 or 0; for example, isRead true
        // binds 1 at slot 3, and the readers below turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getNewsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNewsId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImgUrl());
        }
        if (value.getPlayUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayUrl());
        }
        // Numeric fields such as status and userId are bound as 64-bit values, so an int or long
        // goes in without losing digits.
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getUserId());
        stmt.bindLong(10, value.getShowType());
        stmt.bindLong(11, value.getLikeCount());
        final int _tmp_1;
        _tmp_1 = value.isLike() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFavorites() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        stmt.bindLong(14, value.getMediaType());
        stmt.bindLong(15, value.getPageViews());
        stmt.bindLong(16, value.getCommentCount());
        stmt.bindLong(17, value.getCommentStatus());
        if (value.getPreview() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPreview());
        }
        if (value.getContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContent());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getKeywords());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNickName());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreatedDate());
        }
        if (value.getReleaseSource() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReleaseSource());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCategoryId());
        }
        if (value.getWebShareUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWebShareUrl());
        }
        if (value.getHeadImgUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHeadImgUrl());
        }
        // isAttention sits at slot 27, right before listKey, matching the next-to-last column
        // named in createQuery.
        final int _tmp_3;
        _tmp_3 = value.isAttention() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        // listKey is the last slot; the two-argument delete and the listKey read in loadAll depend
        // on it being stored here.
        if (value.getListKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getListKey());
        }
      }
    };
    // Matches every row with the given newsId, whatever its listKey.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewsEntity WHERE newsId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOfList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a newsId saved under several listKey values is removed
        // from one list at a time.
        return "DELETE FROM NewsEntity WHERE newsId =? AND listKey =?";
      }
    };
  }

  // Runs the insert in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped, endTransaction rolls back, and the exception reaches the caller.
  @Override
  public void insert(final NewsEntity classInforEntity) {
    // Room's guard against calling this blocking method inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsEntity.insert(classInforEntity);
      // Marks the transaction for commit; it must come after the insert so a failed insert is
      // never committed.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing if marked and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Removes every row whose newsId equals id and does not report how many went. A null id binds
  // NULL, and since newsId = NULL is never true in SQL, no row is removed, not even one whose
  // newsId is null.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if another caller already
    // holds it; the bound value stays until the next use rebinds slot 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so deleting a newsId that is not
      // present is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the statement returns to the holder; without this,
      // later calls would keep compiling fresh statements.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes rows that match both values. For example, delete("42", "a") removes the row with
  // newsId 42 under listKey a and leaves newsId 42 under listKey b. A null in either argument
  // matches nothing, as in the one-argument delete.
  @Override
  public void delete(final String id, final String listKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfList.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    if (listKey == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, listKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so an exception from the delete still returns the statement to its
      // holder.
      __preparedStmtOfDeleteOfList.release(_stmt);
    }
  }

  // Looks up by newsId, not by the id column, and returns null when no row matches. It runs
  // synchronously, so the calling thread waits for the query to finish.
  @Override
  public NewsEntity loadById(final String id) {
    final String _sql = "SELECT * FROM NewsEntity WHERE newsId = ?";
    // Borrows a query object from Room's pool sized for one argument; it goes back to the pool in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are found by name, so the order of columns that SELECT * returns does not matter;
      // a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheTime");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
      final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorites");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfPageViews = CursorUtil.getColumnIndexOrThrow(_cursor, "pageViews");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfCommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStatus");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfReleaseSource = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseSource");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfWebShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webShareUrl");
      final int _cursorIndexOfHeadImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headImgUrl");
      final int _cursorIndexOfIsAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttention");
      final NewsEntity _result;
      // Only the first row becomes an entity. If several rows share the newsId, the rest are
      // ignored, and with no ORDER BY the query does not fix which row comes first.
      if(_cursor.moveToFirst()) {
        final long _tmpCacheTime;
        _tmpCacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
        final boolean _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        // The entity is built from newsId, the read flag and cacheTime through its constructor,
        // and the remaining columns are copied on with setters.
        _result = new NewsEntity(_tmpNewsId,_tmpRead,_tmpCacheTime);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpTitle;
        // getString returns null for a NULL column, so nullable text fields come back as null.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _result.setImgUrl(_tmpImgUrl);
        final String _tmpPlayUrl;
        _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
        _result.setPlayUrl(_tmpPlayUrl);
        final int _tmpStatus;
        // getInt returns 0 for a NULL column, so numeric fields and flags read as 0 or false
        // rather than null.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpShowType;
        _tmpShowType = _cursor.getInt(_cursorIndexOfShowType);
        _result.setShowType(_tmpShowType);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _result.setLikeCount(_tmpLikeCount);
        final boolean _tmpIsLike;
        _tmpIsLike = _cursor.getInt(_cursorIndexOfLike) != 0;
        _result.setLike(_tmpIsLike);
        final boolean _tmpFavorites;
        _tmpFavorites = _cursor.getInt(_cursorIndexOfFavorites) != 0;
        _result.setFavorites(_tmpFavorites);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _result.setMediaType(_tmpMediaType);
        final int _tmpPageViews;
        _tmpPageViews = _cursor.getInt(_cursorIndexOfPageViews);
        _result.setPageViews(_tmpPageViews);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final int _tmpCommentStatus;
        _tmpCommentStatus = _cursor.getInt(_cursorIndexOfCommentStatus);
        _result.setCommentStatus(_tmpCommentStatus);
        final String _tmpPreview;
        _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
        _result.setPreview(_tmpPreview);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpKeywords;
        _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        _result.setKeywords(_tmpKeywords);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final String _tmpReleaseSource;
        _tmpReleaseSource = _cursor.getString(_cursorIndexOfReleaseSource);
        _result.setReleaseSource(_tmpReleaseSource);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpWebShareUrl;
        _tmpWebShareUrl = _cursor.getString(_cursorIndexOfWebShareUrl);
        _result.setWebShareUrl(_tmpWebShareUrl);
        final String _tmpHeadImgUrl;
        _tmpHeadImgUrl = _cursor.getString(_cursorIndexOfHeadImgUrl);
        _result.setHeadImgUrl(_tmpHeadImgUrl);
        final boolean _tmpIsAttention;
        _tmpIsAttention = _cursor.getInt(_cursorIndexOfIsAttention) != 0;
        _result.setAttention(_tmpIsAttention);
      } else {
        // No matching row: callers must handle null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen whether or not
      // reading threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData instead of running the query now. The callable below runs when the LiveData
  // is observed and again after each write that touches the NewsEntity table, each time emitting a
  // fresh list ordered from the highest id down.
  @Override
  public LiveData<List<NewsEntity>> loadAll() {
    final String _sql = "SELECT * FROM NewsEntity ORDER BY id desc";
    // Takes no arguments, and the same query object is reused by every rerun, so it is not
    // released after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the invalidation tracker which writes trigger a rerun; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NewsEntity"}, false, new Callable<List<NewsEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<NewsEntity> call() throws Exception {
        // Each rerun opens its own cursor and closes it in finally, leaving the query object ready
        // for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheTime");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          final int _cursorIndexOfFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorites");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfPageViews = CursorUtil.getColumnIndexOrThrow(_cursor, "pageViews");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfCommentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "commentStatus");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfReleaseSource = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseSource");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfWebShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webShareUrl");
          final int _cursorIndexOfHeadImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headImgUrl");
          final int _cursorIndexOfIsAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttention");
          // This reader also copies listKey onto each entity.
          final int _cursorIndexOfListKey = CursorUtil.getColumnIndexOrThrow(_cursor, "listKey");
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once in
          // id-descending order.
          while(_cursor.moveToNext()) {
            final NewsEntity _item;
            final long _tmpCacheTime;
            _tmpCacheTime = _cursor.getLong(_cursorIndexOfCacheTime);
            final boolean _tmpRead;
            _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
            final String _tmpNewsId;
            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
            // Built the same way as in loadById: constructor with newsId, read flag and cacheTime,
            // then setters for the rest.
            _item = new NewsEntity(_tmpNewsId,_tmpRead,_tmpCacheTime);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpImgUrl;
            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
            _item.setImgUrl(_tmpImgUrl);
            final String _tmpPlayUrl;
            _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
            _item.setPlayUrl(_tmpPlayUrl);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final int _tmpShowType;
            _tmpShowType = _cursor.getInt(_cursorIndexOfShowType);
            _item.setShowType(_tmpShowType);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            _item.setLikeCount(_tmpLikeCount);
            final boolean _tmpIsLike;
            _tmpIsLike = _cursor.getInt(_cursorIndexOfLike) != 0;
            _item.setLike(_tmpIsLike);
            final boolean _tmpFavorites;
            _tmpFavorites = _cursor.getInt(_cursorIndexOfFavorites) != 0;
            _item.setFavorites(_tmpFavorites);
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            _item.setMediaType(_tmpMediaType);
            final int _tmpPageViews;
            _tmpPageViews = _cursor.getInt(_cursorIndexOfPageViews);
            _item.setPageViews(_tmpPageViews);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final int _tmpCommentStatus;
            _tmpCommentStatus = _cursor.getInt(_cursorIndexOfCommentStatus);
            _item.setCommentStatus(_tmpCommentStatus);
            final String _tmpPreview;
            _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
            _item.setPreview(_tmpPreview);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            _item.setKeywords(_tmpKeywords);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            _item.setNickName(_tmpNickName);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _item.setCreatedDate(_tmpCreatedDate);
            final String _tmpReleaseSource;
            _tmpReleaseSource = _cursor.getString(_cursorIndexOfReleaseSource);
            _item.setReleaseSource(_tmpReleaseSource);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpWebShareUrl;
            _tmpWebShareUrl = _cursor.getString(_cursorIndexOfWebShareUrl);
            _item.setWebShareUrl(_tmpWebShareUrl);
            final String _tmpHeadImgUrl;
            _tmpHeadImgUrl = _cursor.getString(_cursorIndexOfHeadImgUrl);
            _item.setHeadImgUrl(_tmpHeadImgUrl);
            final boolean _tmpIsAttention;
            _tmpIsAttention = _cursor.getInt(_cursorIndexOfIsAttention) != 0;
            _item.setAttention(_tmpIsAttention);
            _item.setListKey(_cursor.getString(_cursorIndexOfListKey));
            _result.add(_item);
          }
          // A new list is returned on every rerun, so observers never see an earlier list modified
          // in place.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
