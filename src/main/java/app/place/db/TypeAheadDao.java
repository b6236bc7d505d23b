/*
 * Stores and reads type-ahead suggestions in the TypeAhead table through Room, with each call
 * suspending through CoroutinesRoom.execute. A suggestion's ActionLink is spread over five
 * columns: the insert adapter writes them and getSuggestionById rebuilds the link from them.
 * Inserts and clears run in explicit transactions on the shared database, while the lookup reads
 * without one.
 */
package app.place.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.db.action.TypeAheadSuggestion;

import java.util.List;

public final class TypeAheadDao implements TypeAheadSuggestionDao {

    /**
     * Shared by the lookup, the insert adapter and the delete statement.
     */
    public final RoomDatabase database;
    /**
     * Built once and reused, each holding one compiled statement.
     */
    public final TypeAheadInsertAdapter suggestionInsertAdapter;
    public final TypeAheadDeleteAll suggestionDeleteAll;

    public TypeAheadDao(RoomDatabase __database) {
        this.database = __database;
        this.suggestionInsertAdapter = new TypeAheadInsertAdapter(__database);
        this.suggestionDeleteAll = new TypeAheadDeleteAll(__database);
    }

    @Override()
    public Object getSuggestionById(int id,
            kotlin.coroutines.Continuation<? super com.prinelio.client.data.model.db.action.TypeAheadSuggestion> continuation) {
        final String _sql = "SELECT * FROM TypeAhead WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound when the method is called, before the callable runs.
        final CancellationSignal _cancellationSignal = new CancellationSignal(); _statement.bindLong(1, id);
        // false means no transaction context: a single read needs none, unlike the writes below.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new java.util.concurrent.Callable<com.prinelio.client.data.model.db.action.TypeAheadSuggestion>() {
            @Override()
            public com.prinelio.client.data.model.db.action.TypeAheadSuggestion call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if the result lacks any expected column, so a
                    // schema mismatch fails at once.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfShortLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "shortLabel");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
                    final int _cursorIndexOfIconTintColor = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTintColor");
                    final com.prinelio.client.data.model.db.action.TypeAheadSuggestion _result;
                    // Only the first matching row is read; an unknown id yields null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final com.prinelio.client.data.model.db.action.ActionLink _tmpActionLink;
                        final boolean _tmp;
                        // The link is null only when all five columns are null; a row with only
                        // url set still yields a link, with its other four fields null.
                        _tmp = _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfShortLabel) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfIconTintColor);
                        if (_tmp) {
                            _tmpActionLink = null;
                        } else {
                            final String _tmpLabel;
                            if (_cursor.isNull(_cursorIndexOfLabel)) {
                                _tmpLabel = null;
                            } else {
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                            }
                            final String _tmpShortLabel;
                            if (_cursor.isNull(_cursorIndexOfShortLabel)) {
                                _tmpShortLabel = null;
                            } else {
                                _tmpShortLabel = _cursor.getString(_cursorIndexOfShortLabel);
                            }
                            final String _tmpUrl;
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            }
                            final String _tmpIconImageUrl;
                            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) {
                                _tmpIconImageUrl = null;
                            } else {
                                _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl);
                            }
                            final String _tmpIconTintColor;
                            if (_cursor.isNull(_cursorIndexOfIconTintColor)) {
                                _tmpIconTintColor = null;
                            } else {
                                _tmpIconTintColor = _cursor.getString(_cursorIndexOfIconTintColor);
                            }
                            _tmpActionLink = new com.prinelio.client.data.model.db.action.ActionLink(_tmpLabel,_tmpShortLabel,_tmpUrl,_tmpIconImageUrl,_tmpIconTintColor);
                        }
                        // The id is always set, even when the link is null.
                        _result = new com.prinelio.client.data.model.db.action.TypeAheadSuggestion(_tmpId,_tmpActionLink);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released even if mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override()
    public Object clearSuggestions(
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                // The statement is acquired before and released after the transaction, so its
                // compiled form is reused across calls.
                final SupportSQLiteStatement _stmt = suggestionDeleteAll.acquire();
                database.beginTransaction();
                try {
                    // No WHERE clause: every suggestion is removed.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    suggestionDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override()
    public Object insertSuggestions(
    final List<TypeAheadSuggestion> suggestions,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // A failing row rolls back every suggestion already written in this call.
        return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override()
            public kotlin.Unit call() throws java.lang.Exception {
                database.beginTransaction();
                try {
                    // Suggestions whose id conflicts replace the stored rows.
                    suggestionInsertAdapter.insert(suggestions);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
