/*
 * Reads and writes curated lists, their sections and the places in each section through Room, with
 * each operation suspending through CoroutinesRoom.execute. getListWithSections loads one list
 * row, then fills its sections with an IN query on CuratedSections.parentId, and each section's
 * places with an IN query on CuratedPlaces.sectionId, all inside one transaction. Inserts go
 * through the three insert adapters and clears through the three delete-all statements, all built
 * once in the constructor over the same database. clearAll and insertCuratedLists pass this DAO to
 * the default bodies of CuratedDao.
 */
package app.place.db;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.cm.curated.CMCuratedList;
import com.prinelio.client.data.model.db.place.CuratedList;
import com.prinelio.client.data.model.db.place.CuratedListWithSections;
import com.prinelio.client.data.model.db.place.CuratedPlace;
import com.prinelio.client.data.model.db.place.CuratedSection;

public final class CuratedListDao implements CuratedDao {

    /**
     * Shared by every query, adapter and statement in this DAO; every transaction here begins and
     * ends on it.
     */
    public final RoomDatabase database;
    /**
     * Each adapter and delete statement holds one reusable compiled statement, so they are built
     * once in the constructor and reused by every call.
     */
    public final CuratedPlaceInsertAdapter placeInsertAdapter;
    public final CuratedSectionInsertAdapter sectionInsertAdapter;
    public final CuratedListInsertAdapter listInsertAdapter;
    public final CuratedPlaceDeleteAll placeDeleteAll;
    public final CuratedSectionDeleteAll sectionDeleteAll;
    public final CuratedListDeleteAll listDeleteAll;

    public CuratedListDao(RoomDatabase __database) {
        this.database = __database;
        this.placeInsertAdapter = new CuratedPlaceInsertAdapter(__database);
        this.sectionInsertAdapter = new CuratedSectionInsertAdapter(__database);
        this.listInsertAdapter = new CuratedListInsertAdapter(__database);
        this.placeDeleteAll = new CuratedPlaceDeleteAll(__database);
        this.sectionDeleteAll = new CuratedSectionDeleteAll(__database);
        this.listDeleteAll = new CuratedListDeleteAll(__database);
    }

    @Override()
    public Object getListWithSections(final int id,
            kotlin.coroutines.Continuation<? super com.prinelio.client.data.model.db.place.CuratedListWithSections> continuation) {
        // The id placeholder is bound here, when the method is called, so the statement is
        // complete before the callable runs on Room's executor.
        final String _sql = "SELECT * FROM CuratedList WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The same signal goes to CoroutinesRoom.execute and to the list query, so cancelling the
        // calling coroutine can abort that query.
        final CancellationSignal _cancellationSignal = new CancellationSignal(); _statement.bindLong(1, id);
        // The explicit transaction inside the callable spans the list query and both relationship
        // queries, so list, sections and places are read from one state of the database.
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new java.util.concurrent.Callable<com.prinelio.client.data.model.db.place.CuratedListWithSections>() {
            @Override()
            public com.prinelio.client.data.model.db.place.CuratedListWithSections call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // The list row is read inside the open transaction, before any relationship
                    // query runs.
                    final Cursor _cursor = DBUtil.query(database, _statement, true, _cancellationSignal);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        // Maps each list id to the section list that will be filled for it; the
                        // keys come from a first pass over the cursor.
                        final LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>> _collectionSections = new LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>>();
                        // The first pass only gathers list ids; the null check skips an id already
                        // seen, so each id gets exactly one list.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionSections.get(_tmpKey, null) == null) {
                                _collectionSections.put(_tmpKey, new java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>());
                            }
                        }
                        // Returns the cursor to before its first row after the key pass has
                        // consumed it.
                        _cursor.moveToPosition(-1);
                        // Fills every section list in place before the row is converted, so the
                        // lookup below finds lists that are already complete.
                        __fetchRelationshipCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedPlace(_collectionSections);
                        final CuratedListWithSections _result;
                        // Only the first row is used; when no row has the given id the method
                        // returns null.
                        if (_cursor.moveToFirst()) {
                            final CuratedList _tmpList;
                            final boolean _tmp;
                            // A row whose id and name are both null yields a null CuratedList
                            // instead of one built from default values.
                            _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName);
                            if (_tmp) {
                                _tmpList = null;
                            } else {
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                _tmpList = new com.prinelio.client.data.model.db.place.CuratedList(_tmpId,_tmpName);
                            }
                            // Sections are looked up by the row's id; the empty-list fallback
                            // keeps the result from ever carrying a null sections list.
                            final java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces> _tmpSectionsCollection = _collectionSections.get(_cursor.getLong(_cursorIndexOfId), null);
                            final java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces> _tmpSections;
                            if(_tmpSectionsCollection == null) {
                                _tmpSections = new java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>();
                            } else {
                                _tmpSections = _tmpSectionsCollection;
                            }
                            // The list and its sections are combined only after both relationship
                            // queries have finished.
                            _result = new com.prinelio.client.data.model.db.place.CuratedListWithSections(_tmpList,_tmpSections);
                        } else {
                            _result = null;
                        }
                        // Marked successful only after the result is built; an exception skips
                        // this line, so endTransaction rolls back instead of committing.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the pooled query released even when mapping
                        // throws.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    // Ends the transaction after the cursor is closed, committing only if
                    // setTransactionSuccessful ran.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills each place list in _map, keyed by section id, with the CuratedPlaces rows whose
     * sectionId matches; the caller owns the lists and sees them filled in place. An empty map
     * returns at once without any query.
     */
    public final void __fetchRelationshipCuratedPlaceAscomPrinelioClientDataModelDbPlaceCuratedPlace(
            final LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound arguments, so large maps are queried in chunks of 999
        if (_map.size() > 999) {
            // Example: 2500 keys are copied into chunks of 999, 999 and 502, each handled by a
            // recursive call that goes straight to the query path; the chunks share the original
            // list objects, so the results still land in _map.
            LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>> _tmpInnerMap = new LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipCuratedPlaceAscomPrinelioClientDataModelDbPlaceCuratedPlace(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial chunk; when the key count is an exact multiple of 999 every
            // chunk was already sent and this is skipped.
            if (_tmpIndex > 0) {
                __fetchRelationshipCuratedPlaceAscomPrinelioClientDataModelDbPlaceCuratedPlace(_tmpInnerMap);
            }
            return;
        }
        // Builds one IN clause with a placeholder per key, so three keys give IN (?,?,?).
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `placeId`,`sectionId` FROM `CuratedPlaces` WHERE `sectionId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per key; the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQL bind indexes start at 1, while the map index starts at 0.
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            final long _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // A single query covers the whole chunk, not one query per section.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If the result lacks the sectionId column, nothing is added and the lists stay as
            // they were.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sectionId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose sectionId has no list in the map are skipped.
                final java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace> _tmpRelation = _map.get(_tmpKey, null);
                if (_tmpRelation != null) {
                    final int _tmpPlaceId;
                    // Columns are read by position, matching the order placeId, sectionId in the
                    // SELECT text.
                    _tmpPlaceId = _cursor.getInt(0);
                    final int _tmpSectionId;
                    _tmpSectionId = _cursor.getInt(1);
                    _tmpRelation.add(new com.prinelio.client.data.model.db.place.CuratedPlace(_tmpPlaceId,_tmpSectionId));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each section list in _map, keyed by list id, with the CuratedSections rows whose
     * parentId matches, and gives every section its places by passing the section ids it finds to
     * the place fetch above. The empty-map exit and the 999-key chunking work as in the place
     * fetch.
     */
    public final void __fetchRelationshipCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedPlace(
            final LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound arguments, so large maps are queried in chunks of 999
        if (_map.size() > 999) {
            LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>> _tmpInnerMap = new LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedPlace(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedSectionAscomPrinelioClientDataModelDbPlaceCuratedPlace(_tmpInnerMap);
            }
            return;
        }
        // The selected columns are read later by position: 0 is id, 1 is parentId, 2 is name.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`parentId`,`name` FROM `CuratedSections` WHERE `parentId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            final long _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // Unlike the place fetch, this cursor is walked twice, once for keys and once for rows.
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            // If the result lacks the parentId column, nothing is added to any list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Places are keyed by each section's own id in column 0, while the sections themselves
            // are grouped under parentId.
            final int _cursorIndexOfId = 0;
            final LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>> _collectionPlaces = new LongSparseArray<java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>>();
            // The first pass collects distinct section ids, so all places for this batch come from
            // one query instead of one query per section.
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                if (_collectionPlaces.get(_tmpKey, null) == null) {
                    _collectionPlaces.put(_tmpKey, new java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>());
                }
            }
            // Rewinds the cursor so the second pass starts at the first row again; without this,
            // moveToNext would return false at once and no section would be added.
            _cursor.moveToPosition(-1);
            // Runs before the second pass, so each CuratedSectionWithPlaces is built with its
            // place list already filled.
            __fetchRelationshipCuratedPlaceAscomPrinelioClientDataModelDbPlaceCuratedPlace(_collectionPlaces);
            while (_cursor.moveToNext()) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                // Rows whose parentId has no list in the map are skipped.
                final java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces> _tmpRelation = _map.get(_tmpKey_1, null);
                if (_tmpRelation != null) {
                    final CuratedSection _tmpSection;
                    final boolean _tmp;
                    // A section whose three columns are all null becomes null instead of a section
                    // built from default values.
                    _tmp = _cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2);
                    if (_tmp) {
                        _tmpSection = null;
                    } else {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(1);
                        final String _tmpName;
                        if (_cursor.isNull(2)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(2);
                        }
                        _tmpSection = new com.prinelio.client.data.model.db.place.CuratedSection(_tmpId,_tmpParentId,_tmpName);
                    }
                    // A section with no places receives an empty list, never null.
                    final java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace> _tmpPlacesCollection = _collectionPlaces.get(_cursor.getLong(_cursorIndexOfId), null);
                    final java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace> _tmpPlaces;
                    if(_tmpPlacesCollection == null) {
                        _tmpPlaces = new java.util.ArrayList<com.prinelio.client.data.model.db.place.CuratedPlace>();
                    } else {
                        _tmpPlaces = _tmpPlacesCollection;
                    }
                    // The section is appended to the list of its parent, so the lists of _map grow
                    // in place.
                    _tmpRelation.add(new com.prinelio.client.data.model.db.place.CuratedSectionWithPlaces(_tmpSection,_tmpPlaces));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override()
    public Object clearAll(
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Delegates to the default body of CuratedDao, with this DAO as the receiver.
        return CuratedDao.DefaultImpls.clearAll(CuratedListDao.this, continuation);
    }

    @Override()
    public Object insertPlaces(
    final CuratedPlace[] places,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Each insert runs the adapter inside an explicit transaction, so a failure partway
        // through the array rolls back the rows already written in this call.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // INSERT OR REPLACE: a row that conflicts on a unique key replaces the stored
                    // row instead of failing.
                    placeInsertAdapter.insert(places);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object insertCuratedLists(
    final CMCuratedList[] lists,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Delegates to the default body of CuratedDao, with this DAO and the received lists.
        return CuratedDao.DefaultImpls.insertCuratedLists(CuratedListDao.this, lists, continuation);
    }

    @Override()
    public Object clearSections(
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                // The shared delete statement is taken before the transaction and released in
                // finally after it ends, so later calls can reuse the compiled statement.
                final SupportSQLiteStatement _stmt = sectionDeleteAll.acquire();
                database.beginTransaction();
                try {
                    // The statement has no WHERE clause, so every CuratedSections row is removed.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released even if the delete throws; otherwise it could not
                    // be reused.
                    sectionDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override()
    public Object clearLists(
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                // Same acquire, transaction and release order as clearSections, applied to the
                // CuratedList table.
                final SupportSQLiteStatement _stmt = listDeleteAll.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    listDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override()
    public Object insertLists(
    final CuratedList[] lists,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // Lists that conflict on a unique key replace the stored rows; a null name is
                    // stored as NULL.
                    listInsertAdapter.insert(lists);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object insertSections(
    final CuratedSection[] sections,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // All sections in the array are written in one transaction and commit
                    // together.
                    sectionInsertAdapter.insert(sections);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override()
    public Object clearPlaces(
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                // Same acquire, transaction and release order as clearSections, applied to the
                // CuratedPlaces table.
                final SupportSQLiteStatement _stmt = placeDeleteAll.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    placeDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }
}
