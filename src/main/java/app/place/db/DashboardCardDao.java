/*
 * Reads and writes the dashboard card tables through Room. The constructor builds one insert
 * adapter and one shared DELETE statement for each of the seven tables, and each suspend method
 * hands a Callable to CoroutinesRoom.execute, which runs it on Room's executor and resumes the
 * continuation with the result. Each write wraps its single statement in begin, mark-successful
 * and end, so a call commits whole or not at all. Card reads rebuild the embedded
 * DashboardCardDetail from its thirteen flattened columns, converting height and alignment through
 * the static string converters. The with-groups, with-details and with-links reads make a second
 * query through the load methods to attach child rows by card id.
 */
package app.place.db;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.prinelio.client.data.model.cm.dashboard.AlignmentType;
import com.prinelio.client.data.model.cm.dashboard.CMDashboardCard;
import com.prinelio.client.data.model.cm.dashboard.CardHeight;
import com.prinelio.client.data.model.db.dashboard.CareCard;
import com.prinelio.client.data.model.db.dashboard.CareCardWithGroups;
import com.prinelio.client.data.model.db.dashboard.CareGroup;
import com.prinelio.client.data.model.db.dashboard.DashboardCard;
import com.prinelio.client.data.model.db.dashboard.DashboardCardDetail;
import com.prinelio.client.data.model.db.dashboard.EHRCard;
import com.prinelio.client.data.model.db.dashboard.EHRCardLink;
import com.prinelio.client.data.model.db.dashboard.EHRCardWithLinks;
import com.prinelio.client.data.model.db.dashboard.ExpandableCard;
import com.prinelio.client.data.model.db.dashboard.ExpandableCardPlaceDetail;
import com.prinelio.client.data.model.db.dashboard.ExpandableCardWithDetails;
import com.prinelio.client.data.model.db.dashboard.LinkCard;

import place.PlaceConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * {@link DashboardCardSync} backed by the dashboard card tables of the database.
 */
public final class DashboardCardDao implements DashboardCardSync {
    /**
     * Every adapter, shared statement and query here is created against this one database, and all
     * transactions and cursors in this class are opened on it.
     */
    public final RoomDatabase database;
    /**
     * Each insertion adapter binds entity fields by column position, so the bind indices must
     * track the column list in its createQuery string exactly; adding a column means shifting
     * every later index.
     */
    public final EntityInsertionAdapter linkCardInsertionAdapter;
    public final EntityInsertionAdapter expandableCardInsertionAdapter;
    public final ExpandableDetailInsertion expandableDetailInsertionAdapter;
    public final EntityInsertionAdapter careCardInsertionAdapter;
    public final EntityInsertionAdapter careGroupInsertionAdapter;
    public final EntityInsertionAdapter ehrCardInsertionAdapter;
    public final EhrCardLinkInsertion ehrCardLinkInsertionAdapter;
    /**
     * Each delete query wraps one fixed DELETE statement that Room reuses between calls; the
     * delete methods pair acquire and release around every use so the statement is available to
     * the next caller.
     */
    public final DeleteLinkCardsQuery deleteLinkCardsQuery;
    public final DeleteExpandableCardsQuery deleteExpandableCardsQuery;
    public final DeleteExpandableDetailsQuery deleteExpandableDetailsQuery;
    public final DeleteCareCardsQuery deleteCareCardsQuery;
    public final DeleteCareGroupsQuery deleteCareGroupsQuery;
    public final DeleteEhrCardsQuery deleteEhrCardsQuery;
    public final DeleteEhrCardLinksQuery deleteEhrCardLinksQuery;
    /**
     * Converts CareGroup placeIds between a List<Integer> and the single text column placeIds,
     * through joinInts on insert and parseIntList on read, so both directions must agree on the
     * text format.
     */
    public final PlaceConverter converters = new PlaceConverter();

    /**
     * Only stores the database and builds the adapter and statement objects; no SQL runs here.
     */
    public DashboardCardDao(RoomDatabase __db) {
        this.database = __db;
        this.linkCardInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a LinkCard that conflicts with a stored row on a unique
                // or primary key replace that row instead of failing. The 18 placeholders map in
                // order to the 5 own columns and then to the 13 embedded detail columns.
                return "INSERT OR REPLACE INTO `LinkCards` (`id`,`actionUrl`,`backgroundImageUrl`,`linePreTitle`,`linePostTitle`,`type`,`sortId`,`visibilityRule`,`startTimeMillis`,`endTimeMillis`,`cardGroupStart`,`dismissible`,`title`,`iconImageUrl`,`backgroundColor`,`textColor`,`height`,`layoutAlignment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds positions 1 to 5 from the card itself and 6 to 18 from its
            // DashboardCardDetail. Nullable strings and boxed Longs bind NULL when absent,
            // booleans bind 1 or 0, and height and alignment go through the enum-to-string
            // converters.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                LinkCard entity = (LinkCard) value;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getActionUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getActionUrl());
                }
                if (entity.getBackgroundImageUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBackgroundImageUrl());
                }
                if (entity.getLinePreTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLinePreTitle());
                }
                if (entity.getLinePostTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLinePostTitle());
                }
                // A null detail skips this block and falls through to the one that binds NULL to
                // all 13 detail columns; reads treat an all-NULL detail as a null detail, so a
                // null survives the round trip.
                DashboardCardDetail detail = entity.getDetail();
                if (detail != null) {
                    if (detail.getType() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, detail.getType());
                    }
                    // sortId, backgroundColor and textColor are primitives, so when a detail is
                    // present they bind a number and are never NULL.
                    statement.bindLong(7, detail.getSortId());
                    if (detail.getVisibilityRule() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, detail.getVisibilityRule());
                    }
                    // Start and end times are boxed Longs, so an absent time is stored as NULL
                    // rather than as 0.
                    if (detail.getStartTimeMillis() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindLong(9, detail.getStartTimeMillis());
                    }
                    if (detail.getEndTimeMillis() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindLong(10, detail.getEndTimeMillis());
                    }
                    // Booleans are stored as integers: cardGroupStart true binds 1 and false binds
                    // 0, and the reads turn any nonzero value back into true.
                    statement.bindLong(11, detail.getCardGroupStart() ? 1 : 0);
                    statement.bindLong(12, detail.getDismissible() ? 1 : 0);
                    if (detail.getTitle() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, detail.getTitle());
                    }
                    if (detail.getIconImageUrl() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, detail.getIconImageUrl());
                    }
                    statement.bindLong(15, detail.getBackgroundColor());
                    statement.bindLong(16, detail.getTextColor());
                    if (detail.getHeight() == null) {
                        statement.bindNull(17);
                    } else {
                        // Height is stored by enum name, for example MEDIUM as the text MEDIUM, so
                        // that stringToCardHeight can restore it on read.
                        statement.bindString(17, DashboardCardDao.cardHeightToString(DashboardCardDao.this, detail.getHeight()));
                    }
                    if (detail.getLayoutAlignment() == null) {
                        statement.bindNull(18);
                        // Returning here skips the all-NULL block below, which must run only when
                        // there is no detail at all.
                        return;
                    } else {
                        statement.bindString(18, DashboardCardDao.alignmentToString(DashboardCardDao.this, detail.getLayoutAlignment()));
                        return;
                    }
                }
                // Reached only for a null detail: every detail column, the primitive ones
                // included, is written as NULL, which is the exact shape the reads map back to a
                // null detail.
                statement.bindNull(6); statement.bindNull(7); statement.bindNull(8); statement.bindNull(9);
                statement.bindNull(10); statement.bindNull(11); statement.bindNull(12); statement.bindNull(13);
                statement.bindNull(14); statement.bindNull(15); statement.bindNull(16); statement.bindNull(17);
                statement.bindNull(18);
            }
        };
        this.expandableCardInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Same scheme as LinkCards, but with waitTimeLabel and showWaitTimeWhenCollapsed
                // as the card's own columns, so the detail occupies positions 4 to 16.
                return "INSERT OR REPLACE INTO `ExpandableWaitTimeCards` (`id`,`waitTimeLabel`,`showWaitTimeWhenCollapsed`,`type`,`sortId`,`visibilityRule`,`startTimeMillis`,`endTimeMillis`,`cardGroupStart`,`dismissible`,`title`,`iconImageUrl`,`backgroundColor`,`textColor`,`height`,`layoutAlignment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                ExpandableCard entity = (ExpandableCard) value;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getWaitTimeLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getWaitTimeLabel());
                }
                // Stored as 1 or 0 and read back as true for any nonzero value.
                statement.bindLong(3, entity.getShowWaitTimeWhenCollapsed() ? 1 : 0);
                DashboardCardDetail detail = entity.getDetail();
                if (detail != null) {
                    if (detail.getType() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, detail.getType());
                    }
                    statement.bindLong(5, detail.getSortId());
                    if (detail.getVisibilityRule() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, detail.getVisibilityRule());
                    }
                    if (detail.getStartTimeMillis() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindLong(7, detail.getStartTimeMillis());
                    }
                    if (detail.getEndTimeMillis() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindLong(8, detail.getEndTimeMillis());
                    }
                    statement.bindLong(9, detail.getCardGroupStart() ? 1 : 0);
                    statement.bindLong(10, detail.getDismissible() ? 1 : 0);
                    if (detail.getTitle() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, detail.getTitle());
                    }
                    if (detail.getIconImageUrl() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, detail.getIconImageUrl());
                    }
                    statement.bindLong(13, detail.getBackgroundColor());
                    statement.bindLong(14, detail.getTextColor());
                    if (detail.getHeight() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, DashboardCardDao.cardHeightToString(DashboardCardDao.this, detail.getHeight()));
                    }
                    if (detail.getLayoutAlignment() == null) {
                        statement.bindNull(16);
                        return;
                    } else {
                        statement.bindString(16, DashboardCardDao.alignmentToString(DashboardCardDao.this, detail.getLayoutAlignment()));
                        return;
                    }
                }
                // Null detail: positions 4 to 16 all receive NULL.
                statement.bindNull(4); statement.bindNull(5); statement.bindNull(6); statement.bindNull(7);
                statement.bindNull(8); statement.bindNull(9); statement.bindNull(10); statement.bindNull(11);
                statement.bindNull(12); statement.bindNull(13); statement.bindNull(14); statement.bindNull(15);
                statement.bindNull(16);
            }
        };
        // Adapter for ExpandableWaitTimeCardDetail rows, used by insertExpandablePlaceDetails.
        this.expandableDetailInsertionAdapter = new ExpandableDetailInsertion(__db);
        this.careCardInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // CareCards holds only the id plus the 13 detail columns, so the detail block
                // starts at position 2.
                return "INSERT OR REPLACE INTO `CareCards` (`id`,`type`,`sortId`,`visibilityRule`,`startTimeMillis`,`endTimeMillis`,`cardGroupStart`,`dismissible`,`title`,`iconImageUrl`,`backgroundColor`,`textColor`,`height`,`layoutAlignment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                CareCard entity = (CareCard) value;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                DashboardCardDetail detail = entity.getDetail();
                if (detail != null) {
                    if (detail.getType() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, detail.getType());
                    }
                    statement.bindLong(3, detail.getSortId());
                    if (detail.getVisibilityRule() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, detail.getVisibilityRule());
                    }
                    if (detail.getStartTimeMillis() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindLong(5, detail.getStartTimeMillis());
                    }
                    if (detail.getEndTimeMillis() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindLong(6, detail.getEndTimeMillis());
                    }
                    statement.bindLong(7, detail.getCardGroupStart() ? 1 : 0);
                    statement.bindLong(8, detail.getDismissible() ? 1 : 0);
                    if (detail.getTitle() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, detail.getTitle());
                    }
                    if (detail.getIconImageUrl() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, detail.getIconImageUrl());
                    }
                    statement.bindLong(11, detail.getBackgroundColor());
                    statement.bindLong(12, detail.getTextColor());
                    if (detail.getHeight() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, DashboardCardDao.cardHeightToString(DashboardCardDao.this, detail.getHeight()));
                    }
                    if (detail.getLayoutAlignment() == null) {
                        statement.bindNull(14);
                        return;
                    } else {
                        statement.bindString(14, DashboardCardDao.alignmentToString(DashboardCardDao.this, detail.getLayoutAlignment()));
                        return;
                    }
                }
                // Null detail: positions 2 to 14 all receive NULL.
                statement.bindNull(2); statement.bindNull(3); statement.bindNull(4); statement.bindNull(5);
                statement.bindNull(6); statement.bindNull(7); statement.bindNull(8); statement.bindNull(9);
                statement.bindNull(10); statement.bindNull(11); statement.bindNull(12); statement.bindNull(13);
                statement.bindNull(14);
            }
        };
        this.careGroupInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a CareGroup whose id is 0 is
                // written with a NULL id instead of a literal 0; any other id is written as given
                // and replaces a conflicting row.
                return "INSERT OR REPLACE INTO `CareGroups` (`cardId`,`title`,`textColor`,`iconImageUrl`,`iconTintColor`,`placeIds`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                CareGroup entity = (CareGroup) value;
                if (entity.getCardId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCardId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                // textColor is a primitive and always binds a number.
                statement.bindLong(3, entity.getTextColor());
                if (entity.getIconImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getIconImageUrl());
                }
                // iconTintColor is a nullable Integer, unboxed only when present so an absent tint
                // stays NULL.
                if (entity.getIconTintColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getIconTintColor().intValue());
                }
                // The list of place ids is flattened by the shared converter into one string; a
                // null result binds NULL.
                String placeIds = DashboardCardDao.this.converters.joinInts(entity.getPlaceIds());
                if (placeIds == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, placeIds);
                }
                // Bound last to match the id placeholder at the end of the column list, where
                // nullif maps 0 to NULL.
                statement.bindLong(7, entity.getId());
            }
        };
        this.ehrCardInsertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // EHRCards uses the same 14-column layout as CareCards: the id and then the 13
                // detail columns.
                return "INSERT OR REPLACE INTO `EHRCards` (`id`,`type`,`sortId`,`visibilityRule`,`startTimeMillis`,`endTimeMillis`,`cardGroupStart`,`dismissible`,`title`,`iconImageUrl`,`backgroundColor`,`textColor`,`height`,`layoutAlignment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                EHRCard entity = (EHRCard) value;
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                DashboardCardDetail detail = entity.getDetail();
                if (detail != null) {
                    if (detail.getType() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, detail.getType());
                    }
                    statement.bindLong(3, detail.getSortId());
                    if (detail.getVisibilityRule() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, detail.getVisibilityRule());
                    }
                    if (detail.getStartTimeMillis() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindLong(5, detail.getStartTimeMillis());
                    }
                    if (detail.getEndTimeMillis() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindLong(6, detail.getEndTimeMillis());
                    }
                    statement.bindLong(7, detail.getCardGroupStart() ? 1 : 0);
                    statement.bindLong(8, detail.getDismissible() ? 1 : 0);
                    if (detail.getTitle() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, detail.getTitle());
                    }
                    if (detail.getIconImageUrl() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, detail.getIconImageUrl());
                    }
                    statement.bindLong(11, detail.getBackgroundColor());
                    statement.bindLong(12, detail.getTextColor());
                    if (detail.getHeight() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, DashboardCardDao.cardHeightToString(DashboardCardDao.this, detail.getHeight()));
                    }
                    if (detail.getLayoutAlignment() == null) {
                        statement.bindNull(14);
                        return;
                    } else {
                        statement.bindString(14, DashboardCardDao.alignmentToString(DashboardCardDao.this, detail.getLayoutAlignment()));
                        return;
                    }
                }
                // Null detail: positions 2 to 14 all receive NULL.
                statement.bindNull(2); statement.bindNull(3); statement.bindNull(4); statement.bindNull(5);
                statement.bindNull(6); statement.bindNull(7); statement.bindNull(8); statement.bindNull(9);
                statement.bindNull(10); statement.bindNull(11); statement.bindNull(12); statement.bindNull(13);
                statement.bindNull(14);
            }
        };
        // Adapter for EHRCardLinks rows; its id also passes through nullif(?, 0).
        this.ehrCardLinkInsertionAdapter = new EhrCardLinkInsertion(__db);
        // Each of these clears one whole table; the delete methods below pair them with acquire
        // and release.
        this.deleteLinkCardsQuery = new DeleteLinkCardsQuery(__db);
        this.deleteExpandableCardsQuery = new DeleteExpandableCardsQuery(__db);
        this.deleteExpandableDetailsQuery = new DeleteExpandableDetailsQuery(__db);
        this.deleteCareCardsQuery = new DeleteCareCardsQuery(__db);
        this.deleteCareGroupsQuery = new DeleteCareGroupsQuery(__db);
        this.deleteEhrCardsQuery = new DeleteEhrCardsQuery(__db);
        this.deleteEhrCardLinksQuery = new DeleteEhrCardLinksQuery(__db);
    }

    /**
     * Inserts the whole list in one transaction. Passing true makes CoroutinesRoom run the
     * callable on Room's transaction executor, and the continuation resumes with Unit when the
     * commit is done.
     */
    @Override
    public Object insertEhrCards(final List<EHRCard> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If any row fails to insert, setTransactionSuccessful is never reached and
                // endTransaction in the finally block rolls back every row of this call.
                DashboardCardDao.this.database.beginTransaction();
                try {
                    DashboardCardDao.this.ehrCardInsertionAdapter.insert(list);
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always runs, so the transaction is closed on both the success and the
                    // failure path; it commits only if it was marked successful first.
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same all-or-nothing insert as insertEhrCards, applied to CareCards.
     */
    @Override
    public Object insertCareCards(final List<CareCard> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DashboardCardDao.this.database.beginTransaction();
                try {
                    DashboardCardDao.this.careCardInsertionAdapter.insert(list);
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Groups with id 0 are inserted with a NULL id through nullif in the adapter's query; the
     * whole list commits or rolls back together.
     */
    @Override
    public Object insertCareGroups(final List<CareGroup> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DashboardCardDao.this.database.beginTransaction();
                try {
                    DashboardCardDao.this.careGroupInsertionAdapter.insert(list);
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts ExpandableWaitTimeCards rows as one unit; a card conflicting on a key replaces the
     * stored one.
     */
    @Override
    public Object insertExpandableCards(final List<ExpandableCard> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DashboardCardDao.this.database.beginTransaction();
                try {
                    DashboardCardDao.this.expandableCardInsertionAdapter.insert(list);
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Each place detail carries its cardId, which getExpandableCardsWithDetails later matches
     * against ExpandableWaitTimeCards ids; the list commits as one unit.
     */
    @Override
    public Object insertExpandablePlaceDetails(final List<ExpandableCardPlaceDetail> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DashboardCardDao.this.database.beginTransaction();
                try {
                    DashboardCardDao.this.expandableDetailInsertionAdapter.insert(list);
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Each link carries its cardId, which loadEhrCardLinks later matches against EHRCards ids; the
     * list commits as one unit.
     */
    @Override
    public Object insertEhrCardLinks(final List<EHRCardLink> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DashboardCardDao.this.database.beginTransaction();
                try {
                    DashboardCardDao.this.ehrCardLinkInsertionAdapter.insert(list);
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the CallWithSourceOnly block inside withTransaction, which commits only if the block
     * completes and rolls back if it throws.
     */
    @Override
    public Object deleteAllCards(Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new CallWithSourceOnly(this), continuation);
    }

    /**
     * Reads every LinkCards row into an array sized from the cursor count, so every slot is filled
     * and an empty table yields an empty array. Passing false runs the read outside a transaction.
     */
    @Override
    public Object getLinkCards(Continuation<? super LinkCard[]> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LinkCards", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<LinkCard[]>() {
            @Override
            public LinkCard[] call() {
                DashboardCardDetail _tmpDetail;
                Cursor _cursor = DBUtil.query(DashboardCardDao.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws if the result lacks a column, so renaming a
                    // column means changing the INSERT column list and these lookups together.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
                    int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageUrl");
                    int _cursorIndexOfLinePreTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "linePreTitle");
                    int _cursorIndexOfLinePostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "linePostTitle");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
                    int _cursorIndexOfVisibilityRule = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRule");
                    int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
                    int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMillis");
                    int _cursorIndexOfCardGroupStart = CursorUtil.getColumnIndexOrThrow(_cursor, "cardGroupStart");
                    int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    int _cursorIndexOfLayoutAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutAlignment");
                    // The index advances once per row, matching the array length taken from
                    // getCount.
                    LinkCard[] _result = new LinkCard[_cursor.getCount()];
                    int _index = 0;
                    while (_cursor.moveToNext()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        String _tmpActionUrl = _cursor.isNull(_cursorIndexOfActionUrl) ? null : _cursor.getString(_cursorIndexOfActionUrl);
                        String _tmpBackgroundImageUrl = _cursor.isNull(_cursorIndexOfBackgroundImageUrl) ? null : _cursor.getString(_cursorIndexOfBackgroundImageUrl);
                        String _tmpLinePreTitle = _cursor.isNull(_cursorIndexOfLinePreTitle) ? null : _cursor.getString(_cursorIndexOfLinePreTitle);
                        String _tmpLinePostTitle = _cursor.isNull(_cursorIndexOfLinePostTitle) ? null : _cursor.getString(_cursorIndexOfLinePostTitle);
                        // The detail is null only when all 13 detail columns are NULL, which is
                        // what the binder writes for a null detail; a single non-NULL detail
                        // column is enough to build a DashboardCardDetail.
                        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSortId) && _cursor.isNull(_cursorIndexOfVisibilityRule) && _cursor.isNull(_cursorIndexOfStartTimeMillis) && _cursor.isNull(_cursorIndexOfEndTimeMillis) && _cursor.isNull(_cursorIndexOfCardGroupStart) && _cursor.isNull(_cursorIndexOfDismissible) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                            _tmpDetail = null;
                        } else {
                            String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                            // Primitive fields are read with getInt without a NULL check of their
                            // own; the all-NULL test above is the only null guard for the detail.
                            int _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                            String _tmpVisibilityRule = _cursor.isNull(_cursorIndexOfVisibilityRule) ? null : _cursor.getString(_cursorIndexOfVisibilityRule);
                            Long _tmpStartTimeMillis = _cursor.isNull(_cursorIndexOfStartTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeMillis));
                            Long _tmpEndTimeMillis = _cursor.isNull(_cursorIndexOfEndTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTimeMillis));
                            // Any nonzero stored value reads as true, matching the 1 the binder
                            // writes for true.
                            boolean _tmpCardGroupStart = _cursor.getInt(_cursorIndexOfCardGroupStart) != 0;
                            boolean _tmpDismissible = _cursor.getInt(_cursorIndexOfDismissible) != 0;
                            String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                            String _tmpIconImageUrl = _cursor.isNull(_cursorIndexOfIconImageUrl) ? null : _cursor.getString(_cursorIndexOfIconImageUrl);
                            int _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
                            int _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                            // Height and alignment texts pass through the converters: NULL gives
                            // null, and an unrecognized text throws IllegalArgumentException,
                            // which fails the whole read.
                            CardHeight _tmpHeight = DashboardCardDao.stringToCardHeight(DashboardCardDao.this, _cursor.getString(_cursorIndexOfHeight));
                            AlignmentType _tmpLayoutAlignment = DashboardCardDao.stringToAlignment(DashboardCardDao.this, _cursor.getString(_cursorIndexOfLayoutAlignment));
                            _tmpDetail = new DashboardCardDetail(_tmpType, _tmpSortId, _tmpVisibilityRule, _tmpStartTimeMillis, _tmpEndTimeMillis, _tmpCardGroupStart, _tmpDismissible, _tmpTitle, _tmpIconImageUrl, _tmpBackgroundColor, _tmpTextColor, _tmpHeight, _tmpLayoutAlignment);
                        }
                        // The constructor takes the id, then the detail, then the four link
                        // fields, an order that differs from the column order.
                        _result[_index] = new LinkCard(_tmpId, _tmpDetail, _tmpActionUrl, _tmpBackgroundImageUrl, _tmpLinePreTitle, _tmpLinePostTitle);
                        _index++;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query run even when mapping
                    // throws; the query object goes back to Room's pool and must not be used after
                    // release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Acquires the shared DELETE statement before the transaction and releases it after the
     * transaction ends, so the statement goes back to the pool for the next caller even when the
     * delete throws.
     */
    @Override
    public Object deleteExpandableCards(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DashboardCardDao.this.deleteExpandableCardsQuery.acquire();
                DashboardCardDao.this.database.beginTransaction();
                try {
                    // Removes every ExpandableWaitTimeCards row; the statement takes no arguments.
                    _stmt.executeUpdateDelete();
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                    DashboardCardDao.this.deleteExpandableCardsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads the cards and their place details in two queries kept in one transaction, so both
     * queries see the same state. A first pass collects each distinct card id as a key with an
     * empty list, loadExpandableDetails fills those lists with IN queries, and a second pass over
     * the same cursor builds one ExpandableCardWithDetails per row.
     */
    @Override
    public Object getExpandableCardsWithDetails(Continuation<? super ExpandableCardWithDetails[]> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExpandableWaitTimeCards", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<ExpandableCardWithDetails[]>() {
            @Override
            public ExpandableCardWithDetails[] call() {
                DashboardCardDetail _tmpDetail;
                DashboardCardDao.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(DashboardCardDao.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfWaitTimeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "waitTimeLabel");
                        int _cursorIndexOfShowWaitTimeWhenCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "showWaitTimeWhenCollapsed");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
                        int _cursorIndexOfVisibilityRule = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRule");
                        int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
                        int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMillis");
                        int _cursorIndexOfCardGroupStart = CursorUtil.getColumnIndexOrThrow(_cursor, "cardGroupStart");
                        int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
                        int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                        int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                        int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                        int _cursorIndexOfLayoutAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutAlignment");
                        // Keyed by card id, so duplicate ids share one list: rows with ids a, b, a
                        // give the keys a and b, and both a rows later receive the same list
                        // object.
                        ArrayMap<String, ArrayList<ExpandableCardPlaceDetail>> _collectionPlaces = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            // A key is added only once; the list already put for a repeated id is
                            // kept.
                            if (_collectionPlaces.getOrDefault(_tmpKey, null) == null) {
                                _collectionPlaces.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts
                        // again from row one.
                        _cursor.moveToPosition(-1);
                        // Filled before the second pass, because that pass reads the lists out of
                        // the map.
                        DashboardCardDao.this.loadExpandableDetails(_collectionPlaces);
                        ExpandableCardWithDetails[] _result = new ExpandableCardWithDetails[_cursor.getCount()];
                        int _index = 0;
                        while (_cursor.moveToNext()) {
                            ExpandableCard _tmpCard = null;
                            // The card is null only when every column of the row is NULL;
                            // otherwise it is built, and its detail is null when just the 13
                            // detail columns are all NULL.
                            if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfWaitTimeLabel) || !_cursor.isNull(_cursorIndexOfShowWaitTimeWhenCollapsed) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfSortId) || !_cursor.isNull(_cursorIndexOfVisibilityRule) || !_cursor.isNull(_cursorIndexOfStartTimeMillis) || !_cursor.isNull(_cursorIndexOfEndTimeMillis) || !_cursor.isNull(_cursorIndexOfCardGroupStart) || !_cursor.isNull(_cursorIndexOfDismissible) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfIconImageUrl) || !_cursor.isNull(_cursorIndexOfBackgroundColor) || !_cursor.isNull(_cursorIndexOfTextColor) || !_cursor.isNull(_cursorIndexOfHeight) || !_cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                                String _tmpWaitTimeLabel = _cursor.isNull(_cursorIndexOfWaitTimeLabel) ? null : _cursor.getString(_cursorIndexOfWaitTimeLabel);
                                boolean _tmpShowWaitTimeWhenCollapsed = _cursor.getInt(_cursorIndexOfShowWaitTimeWhenCollapsed) != 0;
                                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSortId) && _cursor.isNull(_cursorIndexOfVisibilityRule) && _cursor.isNull(_cursorIndexOfStartTimeMillis) && _cursor.isNull(_cursorIndexOfEndTimeMillis) && _cursor.isNull(_cursorIndexOfCardGroupStart) && _cursor.isNull(_cursorIndexOfDismissible) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                    _tmpDetail = null;
                                } else {
                                    String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                                    int _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                                    String _tmpVisibilityRule = _cursor.isNull(_cursorIndexOfVisibilityRule) ? null : _cursor.getString(_cursorIndexOfVisibilityRule);
                                    Long _tmpStartTimeMillis = _cursor.isNull(_cursorIndexOfStartTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeMillis));
                                    Long _tmpEndTimeMillis = _cursor.isNull(_cursorIndexOfEndTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTimeMillis));
                                    boolean _tmpCardGroupStart = _cursor.getInt(_cursorIndexOfCardGroupStart) != 0;
                                    boolean _tmpDismissible = _cursor.getInt(_cursorIndexOfDismissible) != 0;
                                    String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                                    String _tmpIconImageUrl = _cursor.isNull(_cursorIndexOfIconImageUrl) ? null : _cursor.getString(_cursorIndexOfIconImageUrl);
                                    int _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
                                    int _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                                    CardHeight _tmpHeight = DashboardCardDao.stringToCardHeight(DashboardCardDao.this, _cursor.getString(_cursorIndexOfHeight));
                                    AlignmentType _tmpLayoutAlignment = DashboardCardDao.stringToAlignment(DashboardCardDao.this, _cursor.getString(_cursorIndexOfLayoutAlignment));
                                    _tmpDetail = new DashboardCardDetail(_tmpType, _tmpSortId, _tmpVisibilityRule, _tmpStartTimeMillis, _tmpEndTimeMillis, _tmpCardGroupStart, _tmpDismissible, _tmpTitle, _tmpIconImageUrl, _tmpBackgroundColor, _tmpTextColor, _tmpHeight, _tmpLayoutAlignment);
                                }
                                _tmpCard = new ExpandableCard(_tmpId, _tmpDetail, _tmpWaitTimeLabel, _tmpShowWaitTimeWhenCollapsed);
                            }
                            // Each id from the first pass has a list in the map, possibly still
                            // empty; the fallback supplies an empty list if the lookup finds none.
                            ArrayList<ExpandableCardPlaceDetail> _tmpPlacesCollection = _collectionPlaces.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                            if (_tmpPlacesCollection == null) {
                                _tmpPlacesCollection = new ArrayList<>();
                            }
                            _result[_index] = new ExpandableCardWithDetails(_tmpCard, _tmpPlacesCollection);
                            _index++;
                        }
                        // Marked successful only after every row has mapped; any exception before
                        // this point leaves the transaction unmarked and propagates to the caller.
                        DashboardCardDao.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor closes and the query is released in the inner finally, before
                        // the outer finally ends the transaction.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Clears CareCards with its shared statement, released after the transaction ends.
     */
    @Override
    public Object deleteCareCards(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DashboardCardDao.this.deleteCareCardsQuery.acquire();
                DashboardCardDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                    DashboardCardDao.this.deleteCareCardsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Looks up one CareCard by id. id IS ? also matches a NULL id when str is null, which = would
     * not; LIMIT 1 keeps at most one row. The argument is bound here, before the callable runs.
     */
    @Override
    public Object getCareCard(String str, Continuation<? super CareCard> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CareCards WHERE id IS ? LIMIT 1", 1);
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<CareCard>() {
            @Override
            public CareCard call() {
                DashboardCardDetail _tmpDetail;
                Cursor _cursor = DBUtil.query(DashboardCardDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
                    int _cursorIndexOfVisibilityRule = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRule");
                    int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
                    int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMillis");
                    int _cursorIndexOfCardGroupStart = CursorUtil.getColumnIndexOrThrow(_cursor, "cardGroupStart");
                    int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
                    int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                    int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    int _cursorIndexOfLayoutAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutAlignment");
                    CareCard _result = null;
                    // moveToFirst is false on an empty cursor, so the result stays null when no
                    // card has this id.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSortId) && _cursor.isNull(_cursorIndexOfVisibilityRule) && _cursor.isNull(_cursorIndexOfStartTimeMillis) && _cursor.isNull(_cursorIndexOfEndTimeMillis) && _cursor.isNull(_cursorIndexOfCardGroupStart) && _cursor.isNull(_cursorIndexOfDismissible) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                            _tmpDetail = null;
                        } else {
                            String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                            int _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                            String _tmpVisibilityRule = _cursor.isNull(_cursorIndexOfVisibilityRule) ? null : _cursor.getString(_cursorIndexOfVisibilityRule);
                            Long _tmpStartTimeMillis = _cursor.isNull(_cursorIndexOfStartTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeMillis));
                            Long _tmpEndTimeMillis = _cursor.isNull(_cursorIndexOfEndTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTimeMillis));
                            boolean _tmpCardGroupStart = _cursor.getInt(_cursorIndexOfCardGroupStart) != 0;
                            boolean _tmpDismissible = _cursor.getInt(_cursorIndexOfDismissible) != 0;
                            String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                            String _tmpIconImageUrl = _cursor.isNull(_cursorIndexOfIconImageUrl) ? null : _cursor.getString(_cursorIndexOfIconImageUrl);
                            int _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
                            int _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                            CardHeight _tmpHeight = DashboardCardDao.stringToCardHeight(DashboardCardDao.this, _cursor.getString(_cursorIndexOfHeight));
                            AlignmentType _tmpLayoutAlignment = DashboardCardDao.stringToAlignment(DashboardCardDao.this, _cursor.getString(_cursorIndexOfLayoutAlignment));
                            _tmpDetail = new DashboardCardDetail(_tmpType, _tmpSortId, _tmpVisibilityRule, _tmpStartTimeMillis, _tmpEndTimeMillis, _tmpCardGroupStart, _tmpDismissible, _tmpTitle, _tmpIconImageUrl, _tmpBackgroundColor, _tmpTextColor, _tmpHeight, _tmpLayoutAlignment);
                        }
                        // A row exists here, so the card is always built; only its detail may be
                        // null.
                        _result = new CareCard(_tmpId, _tmpDetail);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads every CareCard with its CareGroups using the same two-pass scheme as
     * getExpandableCardsWithDetails, with loadCareGroups making the second query inside the same
     * transaction.
     */
    @Override
    public Object getCareCardsWithGroups(Continuation<? super CareCardWithGroups[]> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CareCards", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<CareCardWithGroups[]>() {
            @Override
            public CareCardWithGroups[] call() {
                DashboardCardDetail _tmpDetail;
                DashboardCardDao.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(DashboardCardDao.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
                        int _cursorIndexOfVisibilityRule = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRule");
                        int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
                        int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMillis");
                        int _cursorIndexOfCardGroupStart = CursorUtil.getColumnIndexOrThrow(_cursor, "cardGroupStart");
                        int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
                        int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                        int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                        int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                        int _cursorIndexOfLayoutAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutAlignment");
                        // One entry per distinct card id; repeated ids share a single list of
                        // groups.
                        ArrayMap<String, ArrayList<CareGroup>> _collectionGroups = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            if (_collectionGroups.getOrDefault(_tmpKey, null) == null) {
                                _collectionGroups.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds so the building loop starts from the first row.
                        _cursor.moveToPosition(-1);
                        // Fills each list with the CareGroups whose cardId equals the key.
                        DashboardCardDao.this.loadCareGroups(_collectionGroups);
                        CareCardWithGroups[] _result = new CareCardWithGroups[_cursor.getCount()];
                        int _index = 0;
                        while (_cursor.moveToNext()) {
                            CareCard _tmpCard = null;
                            // An all-NULL row gives a null card but still gets an entry in the
                            // result array.
                            if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfSortId) || !_cursor.isNull(_cursorIndexOfVisibilityRule) || !_cursor.isNull(_cursorIndexOfStartTimeMillis) || !_cursor.isNull(_cursorIndexOfEndTimeMillis) || !_cursor.isNull(_cursorIndexOfCardGroupStart) || !_cursor.isNull(_cursorIndexOfDismissible) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfIconImageUrl) || !_cursor.isNull(_cursorIndexOfBackgroundColor) || !_cursor.isNull(_cursorIndexOfTextColor) || !_cursor.isNull(_cursorIndexOfHeight) || !_cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSortId) && _cursor.isNull(_cursorIndexOfVisibilityRule) && _cursor.isNull(_cursorIndexOfStartTimeMillis) && _cursor.isNull(_cursorIndexOfEndTimeMillis) && _cursor.isNull(_cursorIndexOfCardGroupStart) && _cursor.isNull(_cursorIndexOfDismissible) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                    _tmpDetail = null;
                                } else {
                                    String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                                    int _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                                    String _tmpVisibilityRule = _cursor.isNull(_cursorIndexOfVisibilityRule) ? null : _cursor.getString(_cursorIndexOfVisibilityRule);
                                    Long _tmpStartTimeMillis = _cursor.isNull(_cursorIndexOfStartTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeMillis));
                                    Long _tmpEndTimeMillis = _cursor.isNull(_cursorIndexOfEndTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTimeMillis));
                                    boolean _tmpCardGroupStart = _cursor.getInt(_cursorIndexOfCardGroupStart) != 0;
                                    boolean _tmpDismissible = _cursor.getInt(_cursorIndexOfDismissible) != 0;
                                    String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                                    String _tmpIconImageUrl = _cursor.isNull(_cursorIndexOfIconImageUrl) ? null : _cursor.getString(_cursorIndexOfIconImageUrl);
                                    int _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
                                    int _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                                    CardHeight _tmpHeight = DashboardCardDao.stringToCardHeight(DashboardCardDao.this, _cursor.getString(_cursorIndexOfHeight));
                                    AlignmentType _tmpLayoutAlignment = DashboardCardDao.stringToAlignment(DashboardCardDao.this, _cursor.getString(_cursorIndexOfLayoutAlignment));
                                    _tmpDetail = new DashboardCardDetail(_tmpType, _tmpSortId, _tmpVisibilityRule, _tmpStartTimeMillis, _tmpEndTimeMillis, _tmpCardGroupStart, _tmpDismissible, _tmpTitle, _tmpIconImageUrl, _tmpBackgroundColor, _tmpTextColor, _tmpHeight, _tmpLayoutAlignment);
                                }
                                _tmpCard = new CareCard(_tmpId, _tmpDetail);
                            }
                            // Looked up by the row's id, so cards with the same id receive the
                            // same list object.
                            ArrayList<CareGroup> _tmpGroupsCollection = _collectionGroups.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                            if (_tmpGroupsCollection == null) {
                                _tmpGroupsCollection = new ArrayList<>();
                            }
                            _result[_index] = new CareCardWithGroups(_tmpCard, _tmpGroupsCollection);
                            _index++;
                        }
                        // Commits the read transaction only after the whole array is built.
                        DashboardCardDao.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Clears CareGroups with its shared statement; the groups go whether or not their cards still
     * exist.
     */
    @Override
    public Object deleteCareGroups(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DashboardCardDao.this.deleteCareGroupsQuery.acquire();
                DashboardCardDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                    DashboardCardDao.this.deleteCareGroupsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same lookup as getCareCard, but also loads the card's CareGroups. With LIMIT 1 the map holds
     * at most one key, so loadCareGroups issues one IN query with a single placeholder.
     */
    @Override
    public Object getCareCardWithGroups(String str, Continuation<? super CareCardWithGroups> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CareCards WHERE id IS ? LIMIT 1", 1);
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<CareCardWithGroups>() {
            @Override
            public CareCardWithGroups call() {
                DashboardCardDetail _tmpDetail;
                DashboardCardDao.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(DashboardCardDao.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
                        int _cursorIndexOfVisibilityRule = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRule");
                        int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
                        int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMillis");
                        int _cursorIndexOfCardGroupStart = CursorUtil.getColumnIndexOrThrow(_cursor, "cardGroupStart");
                        int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
                        int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                        int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                        int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                        int _cursorIndexOfLayoutAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutAlignment");
                        ArrayMap<String, ArrayList<CareGroup>> _collectionGroups = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            if (_collectionGroups.getOrDefault(_tmpKey, null) == null) {
                                _collectionGroups.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds after the key-collecting pass.
                        _cursor.moveToPosition(-1);
                        DashboardCardDao.this.loadCareGroups(_collectionGroups);
                        CareCardWithGroups _result;
                        // Repositions the already-walked cursor on its single row.
                        if (_cursor.moveToFirst()) {
                            CareCard _tmpCard = null;
                            if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfSortId) || !_cursor.isNull(_cursorIndexOfVisibilityRule) || !_cursor.isNull(_cursorIndexOfStartTimeMillis) || !_cursor.isNull(_cursorIndexOfEndTimeMillis) || !_cursor.isNull(_cursorIndexOfCardGroupStart) || !_cursor.isNull(_cursorIndexOfDismissible) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfIconImageUrl) || !_cursor.isNull(_cursorIndexOfBackgroundColor) || !_cursor.isNull(_cursorIndexOfTextColor) || !_cursor.isNull(_cursorIndexOfHeight) || !_cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSortId) && _cursor.isNull(_cursorIndexOfVisibilityRule) && _cursor.isNull(_cursorIndexOfStartTimeMillis) && _cursor.isNull(_cursorIndexOfEndTimeMillis) && _cursor.isNull(_cursorIndexOfCardGroupStart) && _cursor.isNull(_cursorIndexOfDismissible) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                    _tmpDetail = null;
                                } else {
                                    String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                                    int _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                                    String _tmpVisibilityRule = _cursor.isNull(_cursorIndexOfVisibilityRule) ? null : _cursor.getString(_cursorIndexOfVisibilityRule);
                                    Long _tmpStartTimeMillis = _cursor.isNull(_cursorIndexOfStartTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeMillis));
                                    Long _tmpEndTimeMillis = _cursor.isNull(_cursorIndexOfEndTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTimeMillis));
                                    boolean _tmpCardGroupStart = _cursor.getInt(_cursorIndexOfCardGroupStart) != 0;
                                    boolean _tmpDismissible = _cursor.getInt(_cursorIndexOfDismissible) != 0;
                                    String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                                    String _tmpIconImageUrl = _cursor.isNull(_cursorIndexOfIconImageUrl) ? null : _cursor.getString(_cursorIndexOfIconImageUrl);
                                    int _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
                                    int _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                                    CardHeight _tmpHeight = DashboardCardDao.stringToCardHeight(DashboardCardDao.this, _cursor.getString(_cursorIndexOfHeight));
                                    AlignmentType _tmpLayoutAlignment = DashboardCardDao.stringToAlignment(DashboardCardDao.this, _cursor.getString(_cursorIndexOfLayoutAlignment));
                                    _tmpDetail = new DashboardCardDetail(_tmpType, _tmpSortId, _tmpVisibilityRule, _tmpStartTimeMillis, _tmpEndTimeMillis, _tmpCardGroupStart, _tmpDismissible, _tmpTitle, _tmpIconImageUrl, _tmpBackgroundColor, _tmpTextColor, _tmpHeight, _tmpLayoutAlignment);
                                }
                                _tmpCard = new CareCard(_tmpId, _tmpDetail);
                            }
                            // The one card's groups, or an empty list if the lookup finds none.
                            ArrayList<CareGroup> _tmpGroupsCollection = _collectionGroups.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                            if (_tmpGroupsCollection == null) {
                                _tmpGroupsCollection = new ArrayList<>();
                            }
                            _result = new CareCardWithGroups(_tmpCard, _tmpGroupsCollection);
                        } else {
                            // No matching row yields null; the map was empty, so loadCareGroups
                            // returned without querying.
                            _result = null;
                        }
                        DashboardCardDao.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Clears EHRCardLinks with its shared statement.
     */
    @Override
    public Object deleteEhrLinks(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DashboardCardDao.this.deleteEhrCardLinksQuery.acquire();
                DashboardCardDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                    DashboardCardDao.this.deleteEhrCardLinksQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Clears EHRCards with its shared statement.
     */
    @Override
    public Object deleteEhrCards(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DashboardCardDao.this.deleteEhrCardsQuery.acquire();
                DashboardCardDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                    DashboardCardDao.this.deleteEhrCardsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Delegates to the default implementation in DashboardCardSync.DefaultImpls, passing this DAO
     * so that implementation can call the methods here.
     */
    @Override
    public Object getDashboardCards(Continuation<? super DashboardCard[]> continuation) {
        return DashboardCardSync.DefaultImpls.getDashboardCards(this, continuation);
    }

    /**
     * Clears ExpandableWaitTimeCardDetail with its shared statement.
     */
    @Override
    public Object deleteExpandableDetails(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DashboardCardDao.this.deleteExpandableDetailsQuery.acquire();
                DashboardCardDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                    DashboardCardDao.this.deleteExpandableDetailsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Passes the CMDashboardCard array to CallWithDashboardCardArray and runs it through
     * withTransaction, so everything that block writes commits together or rolls back if it
     * throws.
     */
    @Override
    public Object insertDashboardCards(final CMDashboardCard[] cmDashcards, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new CallWithDashboardCardArray(this, cmDashcards), continuation);
    }

    /**
     * Adds the EHR card links of every card id in the map's keys to that key's list.
     * Maps with more than 999 keys are loaded in chunks of 999.
     */
    public final void loadEhrCardLinks(final ArrayMap<String, ArrayList<EHRCardLink>> _map) {
        // Only the keys are read here; the lists are the map's own values, so rows added to them
        // are seen by the caller that built the map.
        java.util.Set _keySet = (java.util.Set) _map.keySet();
        // An empty map, as from an empty EHRCards table, returns before any query.
        if (_keySet.isEmpty()) {
            return;
        }
        // 999 keeps each IN list within SQLite's long-standing default limit of 999 bound
        // parameters. With 2500 keys the loop loads chunks of 999, 999 and 502; each chunk map
        // holds the same list objects as _map, so links added in the recursive call land in the
        // caller's lists.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<EHRCardLink>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpToBeCopied = _map.size();
            int _tmpIndex = 0;
            int _tmpMapIndex = 0;
            while (_tmpIndex < _tmpToBeCopied) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpMapIndex++;
                // A full chunk is loaded at once and a fresh map started for the next one.
                if (_tmpMapIndex == 999) {
                    loadEhrCardLinks(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpMapIndex = 0;
                }
            }
            // Loads the last, partial chunk; with exactly 1998 keys the counter is 0 here and
            // nothing is left.
            if (_tmpMapIndex > 0) {
                loadEhrCardLinks(_tmpInnerMap);
            }
            // Returns after chunking so the single-query path below never sees more than 999 keys.
            return;
        }
        // Columns are selected in a fixed order so the loop below can read them by position 0 to
        // 5.
        StringBuilder _stringBuilder = new StringBuilder("SELECT `cardId`,`title`,`actionUrl`,`iconUrl`,`iconTint`,`id` FROM `EHRCardLinks` WHERE `cardId` IN (");
        int _inputSize = _keySet.size();
        // Appends one placeholder per key, so 3 keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the placeholder count.
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        // SQLite parameters are 1-based, so the first key binds at position 1 and the keys bind in
        // key-set order.
        int _argIndex = 1;
        Iterator it = _keySet.iterator();
        while (true) {
            java.util.Iterator _keyIterator = (java.util.Iterator) it;
            if (!_keyIterator.hasNext()) {
                break;
            }
            String _item = (String) _keyIterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            // Without a cardId column no row can be matched to a key, so nothing is added.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // A row whose cardId is not a key of this map is skipped.
                ArrayList<EHRCardLink> _tmpRelation = _map.getOrDefault(_cursor.getString(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    String _tmpCardId = _cursor.isNull(0) ? null : _cursor.getString(0);
                    String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
                    String _tmpActionUrl = _cursor.isNull(2) ? null : _cursor.getString(2);
                    String _tmpIconUrl = _cursor.isNull(3) ? null : _cursor.getString(3);
                    // iconTint is a nullable Integer, so NULL stays null instead of becoming 0.
                    Integer _tmpIconTint = _cursor.isNull(4) ? null : Integer.valueOf(_cursor.getInt(4));
                    EHRCardLink _item = new EHRCardLink(_tmpCardId, _tmpTitle, _tmpActionUrl, _tmpIconUrl, _tmpIconTint);
                    // The id is not a constructor argument, so it is set after construction from
                    // column 5.
                    _item.setId(_cursor.getInt(5));
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Adds the place details of every card id in the map's keys to that key's list.
     * Maps with more than 999 keys are loaded in chunks of 999.
     */
    public final void loadExpandableDetails(final ArrayMap<String, ArrayList<ExpandableCardPlaceDetail>> _map) {
        // The key set drives both the placeholder count and the bound values.
        java.util.Set _keySet = (java.util.Set) _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Same 999-key chunking as loadEhrCardLinks, recursing on each chunk with maps that share
        // the caller's lists.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<ExpandableCardPlaceDetail>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpToBeCopied = _map.size();
            int _tmpIndex = 0;
            int _tmpMapIndex = 0;
            while (_tmpIndex < _tmpToBeCopied) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpMapIndex++;
                if (_tmpMapIndex == 999) {
                    loadExpandableDetails(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpMapIndex = 0;
                }
            }
            if (_tmpMapIndex > 0) {
                loadExpandableDetails(_tmpInnerMap);
            }
            return;
        }
        // Positions 0 to 3 in the loop follow this SELECT list.
        StringBuilder _stringBuilder = new StringBuilder("SELECT `cardId`,`destId`,`label`,`waitFeedId` FROM `ExpandableWaitTimeCardDetail` WHERE `cardId` IN (");
        int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        Iterator it = _keySet.iterator();
        while (true) {
            java.util.Iterator _keyIterator = (java.util.Iterator) it;
            if (!_keyIterator.hasNext()) {
                break;
            }
            String _item = (String) _keyIterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            // Without a cardId column nothing can be matched, so the lists are left as they are.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                ArrayList<ExpandableCardPlaceDetail> _tmpRelation = _map.getOrDefault(_cursor.getString(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    String _tmpCardId = _cursor.isNull(0) ? null : _cursor.getString(0);
                    // destId and waitFeedId are primitives read without a NULL check.
                    int _tmpDestId = _cursor.getInt(1);
                    String _tmpLabel = _cursor.isNull(2) ? null : _cursor.getString(2);
                    int _tmpWaitFeedId = _cursor.getInt(3);
                    // Appended to the list for this row's card; several details for one card keep
                    // the order the cursor returns them in.
                    _tmpRelation.add(new ExpandableCardPlaceDetail(_tmpCardId, _tmpDestId, _tmpLabel, _tmpWaitFeedId));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Adds the care groups of every card id in the map's keys to that key's list.
     * Maps with more than 999 keys are loaded in chunks of 999.
     */
    public final void loadCareGroups(final ArrayMap<String, ArrayList<CareGroup>> _map) {
        java.util.Set _keySet = (java.util.Set) _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Same 999-key chunking, so a table with more than 999 care cards still loads every group.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<CareGroup>> _tmpInnerMap = new ArrayMap<>(999);
            int _tmpToBeCopied = _map.size();
            int _tmpIndex = 0;
            int _tmpMapIndex = 0;
            while (_tmpIndex < _tmpToBeCopied) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpMapIndex++;
                if (_tmpMapIndex == 999) {
                    loadCareGroups(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpMapIndex = 0;
                }
            }
            if (_tmpMapIndex > 0) {
                loadCareGroups(_tmpInnerMap);
            }
            return;
        }
        // Positions 0 to 6 in the loop follow this SELECT list, with id last as in the insert.
        StringBuilder _stringBuilder = new StringBuilder("SELECT `cardId`,`title`,`textColor`,`iconImageUrl`,`iconTintColor`,`placeIds`,`id` FROM `CareGroups` WHERE `cardId` IN (");
        int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        Iterator it = _keySet.iterator();
        while (true) {
            java.util.Iterator _keyIterator = (java.util.Iterator) it;
            if (!_keyIterator.hasNext()) {
                break;
            }
            String _item = (String) _keyIterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                ArrayList<CareGroup> _tmpRelation = _map.getOrDefault(_cursor.getString(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    String _tmpCardId = _cursor.isNull(0) ? null : _cursor.getString(0);
                    String _tmpTitle = _cursor.isNull(1) ? null : _cursor.getString(1);
                    int _tmpTextColor = _cursor.getInt(2);
                    String _tmpIconImageUrl = _cursor.isNull(3) ? null : _cursor.getString(3);
                    // iconTintColor stays null when the column is NULL.
                    Integer _tmpIconTintColor = _cursor.isNull(4) ? null : Integer.valueOf(_cursor.getInt(4));
                    String _tmpPlaceIdsValue = _cursor.isNull(5) ? null : _cursor.getString(5);
                    // Parses the stored text back into the List<Integer> that joinInts produced on
                    // insert; a NULL column hands null to parseIntList.
                    List<Integer> _tmpPlaceIds = this.converters.parseIntList(_tmpPlaceIdsValue);
                    CareGroup _item = new CareGroup(_tmpCardId, _tmpTitle, _tmpTextColor, _tmpIconImageUrl, _tmpIconTintColor, _tmpPlaceIds);
                    // The id is set after construction, since the constructor does not take it.
                    _item.setId(_cursor.getInt(6));
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Clears LinkCards with its shared statement; the delete commits on its own, apart from any
     * insert that follows.
     */
    public final Object clearLinkCards(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DashboardCardDao.this.deleteLinkCardsQuery.acquire();
                DashboardCardDao.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                    DashboardCardDao.this.deleteLinkCardsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Inserts link cards as one unit; a card conflicting on a key replaces the stored row.
     */
    public final Object insertLinkCards(final List<LinkCard> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DashboardCardDao.this.database.beginTransaction();
                try {
                    DashboardCardDao.this.linkCardInsertionAdapter.insert(list);
                    DashboardCardDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads every EHR card with its links in the same two-pass way as getCareCardsWithGroups,
     * using loadEhrCardLinks for the second query inside the same transaction.
     */
    @Override
    public Object getEhrCardsWithLinks(Continuation<? super EHRCardWithLinks[]> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EHRCards", 0);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<EHRCardWithLinks[]>() {
            @Override
            public EHRCardWithLinks[] call() {
                DashboardCardDetail _tmpDetail;
                DashboardCardDao.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(DashboardCardDao.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
                        int _cursorIndexOfVisibilityRule = CursorUtil.getColumnIndexOrThrow(_cursor, "visibilityRule");
                        int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
                        int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMillis");
                        int _cursorIndexOfCardGroupStart = CursorUtil.getColumnIndexOrThrow(_cursor, "cardGroupStart");
                        int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
                        int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                        int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
                        int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                        int _cursorIndexOfLayoutAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutAlignment");
                        // One entry per distinct EHR card id; repeated ids share one list of
                        // links.
                        ArrayMap<String, ArrayList<EHRCardLink>> _collectionLinks = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            if (_collectionLinks.getOrDefault(_tmpKey, null) == null) {
                                _collectionLinks.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds so the building loop starts from the first row.
                        _cursor.moveToPosition(-1);
                        // Runs before the second pass, so the lists it fills are ready when each
                        // row looks up its links.
                        DashboardCardDao.this.loadEhrCardLinks(_collectionLinks);
                        EHRCardWithLinks[] _result = new EHRCardWithLinks[_cursor.getCount()];
                        int _index = 0;
                        while (_cursor.moveToNext()) {
                            EHRCard _tmpCard = null;
                            if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfSortId) || !_cursor.isNull(_cursorIndexOfVisibilityRule) || !_cursor.isNull(_cursorIndexOfStartTimeMillis) || !_cursor.isNull(_cursorIndexOfEndTimeMillis) || !_cursor.isNull(_cursorIndexOfCardGroupStart) || !_cursor.isNull(_cursorIndexOfDismissible) || !_cursor.isNull(_cursorIndexOfTitle) || !_cursor.isNull(_cursorIndexOfIconImageUrl) || !_cursor.isNull(_cursorIndexOfBackgroundColor) || !_cursor.isNull(_cursorIndexOfTextColor) || !_cursor.isNull(_cursorIndexOfHeight) || !_cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSortId) && _cursor.isNull(_cursorIndexOfVisibilityRule) && _cursor.isNull(_cursorIndexOfStartTimeMillis) && _cursor.isNull(_cursorIndexOfEndTimeMillis) && _cursor.isNull(_cursorIndexOfCardGroupStart) && _cursor.isNull(_cursorIndexOfDismissible) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfLayoutAlignment)) {
                                    _tmpDetail = null;
                                } else {
                                    String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                                    int _tmpSortId = _cursor.getInt(_cursorIndexOfSortId);
                                    String _tmpVisibilityRule = _cursor.isNull(_cursorIndexOfVisibilityRule) ? null : _cursor.getString(_cursorIndexOfVisibilityRule);
                                    Long _tmpStartTimeMillis = _cursor.isNull(_cursorIndexOfStartTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTimeMillis));
                                    Long _tmpEndTimeMillis = _cursor.isNull(_cursorIndexOfEndTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEndTimeMillis));
                                    boolean _tmpCardGroupStart = _cursor.getInt(_cursorIndexOfCardGroupStart) != 0;
                                    boolean _tmpDismissible = _cursor.getInt(_cursorIndexOfDismissible) != 0;
                                    String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                                    String _tmpIconImageUrl = _cursor.isNull(_cursorIndexOfIconImageUrl) ? null : _cursor.getString(_cursorIndexOfIconImageUrl);
                                    int _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
                                    int _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
                                    CardHeight _tmpHeight = DashboardCardDao.stringToCardHeight(DashboardCardDao.this, _cursor.getString(_cursorIndexOfHeight));
                                    AlignmentType _tmpLayoutAlignment = DashboardCardDao.stringToAlignment(DashboardCardDao.this, _cursor.getString(_cursorIndexOfLayoutAlignment));
                                    _tmpDetail = new DashboardCardDetail(_tmpType, _tmpSortId, _tmpVisibilityRule, _tmpStartTimeMillis, _tmpEndTimeMillis, _tmpCardGroupStart, _tmpDismissible, _tmpTitle, _tmpIconImageUrl, _tmpBackgroundColor, _tmpTextColor, _tmpHeight, _tmpLayoutAlignment);
                                }
                                _tmpCard = new EHRCard(_tmpId, _tmpDetail);
                            }
                            // Each row takes the list filled for its id, or an empty one if the
                            // lookup finds none.
                            ArrayList<EHRCardLink> _tmpLinksCollection = _collectionLinks.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                            if (_tmpLinksCollection == null) {
                                _tmpLinksCollection = new ArrayList<>();
                            }
                            _result[_index] = new EHRCardWithLinks(_tmpCard, _tmpLinksCollection);
                            _index++;
                        }
                        // Commits only after every row has mapped without error.
                        DashboardCardDao.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    DashboardCardDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Maps CENTER and LEFT to their names for storage; null passes through as null, and any other
     * constant throws IllegalArgumentException, which makes the insert using it fail.
     */
    public static String alignmentToString(DashboardCardDao __this, AlignmentType value) {
        // Dereferences __this, so a null DAO throws NullPointerException before any conversion.
        __this.getClass();
        String str = null;
        if (value == null) {
            return null;
        }
        switch (value) {
            case CENTER:
                str = "CENTER";
                break;
            case LEFT:
                str = "LEFT";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
        return str;
    }

    /**
     * Maps SMALL, MEDIUM and LARGE to their names for storage; null passes through, and any other
     * constant throws IllegalArgumentException.
     */
    public static String cardHeightToString(DashboardCardDao __this, CardHeight value) {
        __this.getClass();
        String str = null;
        if (value == null) {
            return null;
        }
        switch (value) {
            case SMALL:
                str = "SMALL";
                break;
            case MEDIUM:
                str = "MEDIUM";
                break;
            case LARGE:
                str = "LARGE";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
        return str;
    }

    /**
     * Exact, case-sensitive match: LEFT and CENTER map back to their constants, while a text such
     * as left throws IllegalArgumentException. It must stay in step with alignmentToString so
     * every value written can be read back.
     */
    public static AlignmentType stringToAlignment(DashboardCardDao __this, String value) {
        __this.getClass();
        if (value == null) {
            return null;
        }
        if (value.equals("LEFT")) {
            return AlignmentType.LEFT;
        }
        if (value.equals("CENTER")) {
            return AlignmentType.CENTER;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }

    /**
     * Reverses cardHeightToString; the string switch is case-sensitive, so only the three exact
     * names map back and any other text throws IllegalArgumentException.
     */
    public static CardHeight stringToCardHeight(DashboardCardDao __this, String value) {
        __this.getClass();
        if (value == null) {
            return null;
        }
        switch (value) {
            case "MEDIUM":
                return CardHeight.MEDIUM;
            case "LARGE":
                return CardHeight.LARGE;
            case "SMALL":
                return CardHeight.SMALL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }
}
