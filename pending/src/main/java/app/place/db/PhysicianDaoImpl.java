package app.place.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.gms.maps.model.LatLng;
import com.prinelio.client.data.model.cm.physician.CMPhysicianData;
import com.prinelio.client.data.model.db.action.ActionLink;
import com.prinelio.client.data.model.db.brand.Media;
import com.prinelio.client.data.model.db.physician.FullTorbeTec;
import com.prinelio.client.data.model.db.physician.Physician;
import com.prinelio.client.data.model.db.physician.PhysicianAction;
import com.prinelio.client.data.model.db.physician.PhysicianActionType;
import com.prinelio.client.data.model.db.physician.PhysicianLanguage;
import com.prinelio.client.data.model.db.physician.PhysicianMedia;
import com.prinelio.client.data.model.db.physician.PhysicianSpecialty;
import com.prinelio.client.data.model.db.physician.PhysicianWithLocations;
import com.prinelio.client.data.model.db.physician.PracticeLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import place.PlaceConverter;

/**
 * Reads and writes physicians and the rows tied to them: practice locations, actions, specialties,
 * languages and media. Every method hands back the result of a call that takes the Continuation,
 * so callers use them from a coroutine. The column names in each INSERT must match the names the
 * cursors look up on read.
 */
public final class PhysicianDaoImpl implements PhysicianDataSource {

  /**
   * One converter instance serves every adapter and reader here. Coordinates pass through it on
   * write and on read, and the languages and specialties columns pass through it on read.
   */
  public final PlaceConverter __converters = new PlaceConverter();

  public final t3.b0_2 __db;

  public final t3.q __insertionAdapterOfPhysician;

  public final t3.q __insertionAdapterOfPracticeLocation;

  public final t3.q __insertionAdapterOfPhysicianAction;

  public final SpecialtyInsertionAdapter __insertionAdapterOfPhysicianSpecialty;

  public final LanguageInsertionAdapter __insertionAdapterOfPhysicianLanguage;

  public final MediaInsertionAdapter __insertionAdapterOfPhysicianMedia;

  public final DeletePhysiciansQuery __preparedStmtOfDeletePhysicians;

  public final DeleteLocationsQuery __preparedStmtOfDeleteLocations;

  public final DeleteActionsQuery __preparedStmtOfDeleteActions;

  public final DeleteSpecialtiesQuery __preparedStmtOfDeleteSpecialties;

  public final DeleteLanguagesQuery __preparedStmtOfDeleteLanguages;

  public final DeleteMediaQuery __preparedStmtOfDeleteMedia;

  public PhysicianDaoImpl(final t3.b0_2 __db) {
    this.__db = __db;
    // Physicians are written with INSERT OR REPLACE. A row whose key conflicts with an existing
    // one replaces that row whole, including columns the new entity leaves null. Bind positions 1
    // to 12 follow the column list in the SQL, so reordering one means reordering the other.
    this.__insertionAdapterOfPhysician = new t3.q(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `Physicians` (`id`,`title`,`firstName`,`lastName`,`suffix`,`credentials`,`imageUrl`,`description`,`languages`,`specialties`,`rating`,`ratingCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final w3.f_2 statement,
          final Object value) {
        final Physician entity = (Physician) value;
        // The id is bound as given, with no nullif, so an id of 0 is stored as 0.
        statement.G(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.b0(2);
        } else {
          statement.o(2, entity.getTitle());
        }
        if (entity.getFirstName() == null) {
          statement.b0(3);
        } else {
          statement.o(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.b0(4);
        } else {
          statement.o(4, entity.getLastName());
        }
        if (entity.getSuffix() == null) {
          statement.b0(5);
        } else {
          statement.o(5, entity.getSuffix());
        }
        if (entity.getCredentials() == null) {
          statement.b0(6);
        } else {
          statement.o(6, entity.getCredentials());
        }
        if (entity.getImageUrl() == null) {
          statement.b0(7);
        } else {
          statement.o(7, entity.getImageUrl());
        }
        if (entity.getDescription() == null) {
          statement.b0(8);
        } else {
          statement.o(8, entity.getDescription());
        }
        // Lists are stored as comma-separated text.
        final List<String> _tmpLanguages = entity.getLanguages();
        final String _tmp = _tmpLanguages == null ? null : CollectionsKt.joinToString(_tmpLanguages, ",", "", "", -1, "...", null);
        if (_tmp == null) {
          statement.b0(9);
        } else {
          statement.o(9, _tmp);
        }
        final List<String> _tmpSpecialties = entity.getSpecialties();
        final String _tmp_1 = _tmpSpecialties == null ? null : CollectionsKt.joinToString(_tmpSpecialties, ",", "", "", -1, "...", null);
        if (_tmp_1 == null) {
          statement.b0(10);
        } else {
          statement.o(10, _tmp_1);
        }
        if (entity.getRating() == null) {
          statement.b0(11);
        } else {
          statement.u(11, entity.getRating());
        }
        if (entity.getRatingCount() == null) {
          statement.b0(12);
        } else {
          statement.G(12, entity.getRatingCount());
        }
      }
    };
    // The id comes last, at position 9, and passes through nullif. An entity whose id is 0 is
    // therefore written with a NULL id instead of 0.
    this.__insertionAdapterOfPracticeLocation = new t3.q(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `PracticeLocations` (`physicianId`,`isPrimary`,`name`,`formattedAddress`,`phone`,`placeId`,`displayCoordinates`,`destinationCoordinates`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void e(final w3.f_2 statement,
          final Object value) {
        final PracticeLocation entity = (PracticeLocation) value;
        statement.G(1, entity.getPhysicianId());
        // isPrimary is stored as 1 or 0, and the readers treat any nonzero value as true.
        statement.G(2, entity.isPrimary() ? 1L : 0L);
        if (entity.getName() == null) {
          statement.b0(3);
        } else {
          statement.o(3, entity.getName());
        }
        if (entity.getFormattedAddress() == null) {
          statement.b0(4);
        } else {
          statement.o(4, entity.getFormattedAddress());
        }
        if (entity.getPhone() == null) {
          statement.b0(5);
        } else {
          statement.o(5, entity.getPhone());
        }
        if (entity.getPlaceId() == null) {
          statement.b0(6);
        } else {
          statement.G(6, entity.getPlaceId());
        }
        // Coordinates are stored as the text the converter returns, and a null result binds NULL.
        // Readers pass the stored text, or null, back through parseLatLng.
        final String _tmp = __converters.formatLatLng(entity.getDisplayCoordinates());
        if (_tmp == null) {
          statement.b0(7);
        } else {
          statement.o(7, _tmp);
        }
        final String _tmp_1 = __converters.formatLatLng(entity.getDestinationCoordinates());
        if (_tmp_1 == null) {
          statement.b0(8);
        } else {
          statement.o(8, _tmp_1);
        }
        statement.G(9, entity.getId());
      }
    };
    // Position 3 is the id, which passes through nullif as it does for locations, so an id of 0 is
    // written as NULL.
    this.__insertionAdapterOfPhysicianAction = new t3.q(__db) {
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `PhysicianActions` (`physicianId`,`type`,`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor`) VALUES (?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void e(final w3.f_2 statement,
          final Object value) {
        final PhysicianAction entity = (PhysicianAction) value;
        statement.G(1, entity.getPhysicianId());
        // A null type is stored as NULL and read back as null without reaching either switch.
        if (entity.getType() == null) {
          statement.b0(2);
        } else {
          final PhysicianActionType _tmpType = entity.getType();
          final String _tmp;
          // The type is stored by constant name. A new PhysicianActionType constant must be added
          // both here and to the switch in __fetchRelationshipPhysicianAction. Otherwise writing
          // it throws IllegalArgumentException here, or reading its name throws there.
          switch (_tmpType) {
            case ACTION:
              _tmp = "ACTION";
              break;
            case ACTION_IN_LIST:
              _tmp = "ACTION_IN_LIST";
              break;
            case BADGE:
              _tmp = "BADGE";
              break;
            default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmpType);
          }
          statement.o(2, _tmp);
        }
        statement.G(3, entity.getId());
        // The ActionLink fields are flattened into columns 4 to 8. On read, a row where all five
        // are NULL yields a null ActionLink, so a link whose fields are all null comes back as
        // null.
        final ActionLink _tmpActionLink = entity.getActionLink();
        if (_tmpActionLink != null) {
          if (_tmpActionLink.getLabel() == null) {
            statement.b0(4);
          } else {
            statement.o(4, _tmpActionLink.getLabel());
          }
          if (_tmpActionLink.getShortLabel() == null) {
            statement.b0(5);
          } else {
            statement.o(5, _tmpActionLink.getShortLabel());
          }
          if (_tmpActionLink.getUrl() == null) {
            statement.b0(6);
          } else {
            statement.o(6, _tmpActionLink.getUrl());
          }
          if (_tmpActionLink.getIconImageUrl() == null) {
            statement.b0(7);
          } else {
            statement.o(7, _tmpActionLink.getIconImageUrl());
          }
          if (_tmpActionLink.getIconTintColor() == null) {
            statement.b0(8);
          } else {
            statement.o(8, _tmpActionLink.getIconTintColor());
          }
        } else {
          com.fasterxml.jackson.annotation.a_2.e(statement, 4, 5, 6, 7);
          statement.b0(8);
        }
      }
    };
    this.__insertionAdapterOfPhysicianSpecialty = new SpecialtyInsertionAdapter(__db);
    this.__insertionAdapterOfPhysicianLanguage = new LanguageInsertionAdapter(__db);
    this.__insertionAdapterOfPhysicianMedia = new MediaInsertionAdapter(__db);
    this.__preparedStmtOfDeletePhysicians = new DeletePhysiciansQuery(__db);
    this.__preparedStmtOfDeleteLocations = new DeleteLocationsQuery(__db);
    this.__preparedStmtOfDeleteActions = new DeleteActionsQuery(__db);
    this.__preparedStmtOfDeleteSpecialties = new DeleteSpecialtiesQuery(__db);
    this.__preparedStmtOfDeleteLanguages = new DeleteLanguagesQuery(__db);
    this.__preparedStmtOfDeleteMedia = new DeleteMediaQuery(__db);
  }

  /**
   * The whole list is written inside one bracket. The call before try is paired with the call in
   * finally, which runs even when a row fails. The call after the write is reached only once every
   * row has been written.
   */
  public Object insertPhysicians(final List<Physician> physicians,
      final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfPhysician.f(physicians);
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Same bracket as insertPhysicians, for PracticeLocations.
   */
  @Override
  public Object insertLocations(final List<PracticeLocation> locations,
      final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfPracticeLocation.f(locations);
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Same bracket as insertPhysicians, for PhysicianActions.
   */
  @Override
  public Object insertActions(final List<PhysicianAction> actions,
      final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfPhysicianAction.f(actions);
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Same bracket as insertPhysicians, for PhysicianSpecialties.
   */
  @Override
  public Object insertSpecialties(final List<PhysicianSpecialty> specialties,
      final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfPhysicianSpecialty.f(specialties);
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Same bracket as insertPhysicians, for PhysicianLanguages.
   */
  @Override
  public Object insertLanguages(final List<PhysicianLanguage> languages,
      final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfPhysicianLanguage.f(languages);
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Same bracket as insertPhysicians, for PhysicianMedia.
   */
  @Override
  public Object insertMedia(final List<PhysicianMedia> media,
      final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfPhysicianMedia.f(media);
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Removes every Physicians row. The statement is taken from the query object before the bracket
   * and handed back to it in finally, whether the delete succeeds or throws.
   */
  public Object clearPhysicians(final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final w3.f_2 _stmt = __preparedStmtOfDeletePhysicians.a();
        __db.c();
        try {
          _stmt.q();
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
          __preparedStmtOfDeletePhysicians.d(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern as clearPhysicians, for every PracticeLocations row.
   */
  @Override
  public Object clearLocations(final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final w3.f_2 _stmt = __preparedStmtOfDeleteLocations.a();
        __db.c();
        try {
          _stmt.q();
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
          __preparedStmtOfDeleteLocations.d(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern as clearPhysicians, for every PhysicianActions row.
   */
  @Override
  public Object clearActions(final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final w3.f_2 _stmt = __preparedStmtOfDeleteActions.a();
        __db.c();
        try {
          _stmt.q();
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
          __preparedStmtOfDeleteActions.d(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern as clearPhysicians, for every PhysicianSpecialties row.
   */
  @Override
  public Object clearSpecialties(final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final w3.f_2 _stmt = __preparedStmtOfDeleteSpecialties.a();
        __db.c();
        try {
          _stmt.q();
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
          __preparedStmtOfDeleteSpecialties.d(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern as clearPhysicians, for every PhysicianLanguages row.
   */
  @Override
  public Object clearLanguages(final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final w3.f_2 _stmt = __preparedStmtOfDeleteLanguages.a();
        __db.c();
        try {
          _stmt.q();
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
          __preparedStmtOfDeleteLanguages.d(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern as clearPhysicians, for every PhysicianMedia row.
   */
  @Override
  public Object clearMedia(final Continuation<? super Unit> $completion) {
    return t3.n_2.a(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final w3.f_2 _stmt = __preparedStmtOfDeleteMedia.a();
        __db.c();
        try {
          _stmt.q();
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.k();
          __preparedStmtOfDeleteMedia.d(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return t3.e0_2.b(__db, new ClearAllCallable(this), $completion);
  }

  @Override
  public Object savePhysicianData(final CMPhysicianData physician,
      final Continuation<? super Unit> $completion) {
    return t3.e0_2.b(__db, new InsertPhysicianCallable(this, physician), $completion);
  }

  /**
   * Returns null when no row has this id. Only the first row is read.
   */
  @Override
  public Object getPhysician(final int id, final Continuation<? super Physician> $completion) {
    final String _sql = "SELECT * FROM Physicians WHERE id = ?";
    final int _argCount = 1;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = g2.e_2.c(_statement, _argCount, id);
    return t3.n_2.b(__db, false, _cancellationSignal, new Callable<Physician>() {
      @Override
      public Physician call() throws Exception {
        final Cursor _cursor = v3.c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfId = v3.b_2.b(_cursor, "id");
          final int _cursorIndexOfTitle = v3.b_2.b(_cursor, "title");
          final int _cursorIndexOfFirstName = v3.b_2.b(_cursor, "firstName");
          final int _cursorIndexOfLastName = v3.b_2.b(_cursor, "lastName");
          final int _cursorIndexOfSuffix = v3.b_2.b(_cursor, "suffix");
          final int _cursorIndexOfCredentials = v3.b_2.b(_cursor, "credentials");
          final int _cursorIndexOfImageUrl = v3.b_2.b(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = v3.b_2.b(_cursor, "description");
          final int _cursorIndexOfLanguages = v3.b_2.b(_cursor, "languages");
          final int _cursorIndexOfSpecialties = v3.b_2.b(_cursor, "specialties");
          final int _cursorIndexOfRating = v3.b_2.b(_cursor, "rating");
          final int _cursorIndexOfRatingCount = v3.b_2.b(_cursor, "ratingCount");
          final Physician _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpSuffix;
            if (_cursor.isNull(_cursorIndexOfSuffix)) {
              _tmpSuffix = null;
            } else {
              _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
            }
            final String _tmpCredentials;
            if (_cursor.isNull(_cursorIndexOfCredentials)) {
              _tmpCredentials = null;
            } else {
              _tmpCredentials = _cursor.getString(_cursorIndexOfCredentials);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final List<String> _tmpLanguages;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLanguages)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLanguages);
            }
            // The stored text goes back through the converter, and a NULL column reaches
            // splitToList as null.
            _tmpLanguages = __converters.splitToList(_tmp);
            final List<String> _tmpSpecialties;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSpecialties)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSpecialties);
            }
            _tmpSpecialties = __converters.splitToList(_tmp_1);
            // rating is read as a float and ratingCount as an int, and each is left null when its
            // column is NULL.
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final Integer _tmpRatingCount;
            if (_cursor.isNull(_cursorIndexOfRatingCount)) {
              _tmpRatingCount = null;
            } else {
              _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            }
            _result = new Physician(_tmpId,_tmpTitle,_tmpFirstName,_tmpLastName,_tmpSuffix,_tmpCredentials,_tmpImageUrl,_tmpDescription,_tmpLanguages,_tmpSpecialties,_tmpRating,_tmpRatingCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a failure while building the Physician still
          // closes it.
          _cursor.close();
          _statement.t();
        }
      }
    }, $completion);
  }

  /**
   * Returns every location of one physician, in the order the query yields them. The array is
   * empty when there are none.
   */
  @Override
  public Object getLocations(final int physicianId,
      final Continuation<? super PracticeLocation[]> $completion) {
    final String _sql = "SELECT * FROM PracticeLocations WHERE physicianId = ?";
    final int _argCount = 1;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = g2.e_2.c(_statement, _argCount, physicianId);
    return t3.n_2.b(__db, true, _cancellationSignal, new Callable<PracticeLocation[]>() {
      @Override
      public PracticeLocation[] call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = v3.c_2.b(__db, _statement, false);
          try {
            final int _cursorIndexOfPhysicianId = v3.b_2.b(_cursor, "physicianId");
            final int _cursorIndexOfPrimary = v3.b_2.b(_cursor, "isPrimary");
            final int _cursorIndexOfName = v3.b_2.b(_cursor, "name");
            final int _cursorIndexOfFormattedAddress = v3.b_2.b(_cursor, "formattedAddress");
            final int _cursorIndexOfPhone = v3.b_2.b(_cursor, "phone");
            final int _cursorIndexOfPlaceId = v3.b_2.b(_cursor, "placeId");
            final int _cursorIndexOfDisplayCoordinates = v3.b_2.b(_cursor, "displayCoordinates");
            final int _cursorIndexOfDestinationCoordinates = v3.b_2.b(_cursor, "destinationCoordinates");
            final int _cursorIndexOfId = v3.b_2.b(_cursor, "id");
            // The array is sized from the row count before the loop, so each row fills exactly one
            // slot.
            final PracticeLocation[] _result = new PracticeLocation[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
              final PracticeLocation _item;
              final int _tmpPhysicianId;
              _tmpPhysicianId = _cursor.getInt(_cursorIndexOfPhysicianId);
              final boolean _tmpIsPrimary;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPrimary);
              _tmpIsPrimary = _tmp != 0;
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpFormattedAddress;
              if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
                _tmpFormattedAddress = null;
              } else {
                _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
              }
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              final Integer _tmpPlaceId;
              if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                _tmpPlaceId = null;
              } else {
                _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
              }
              final LatLng _tmpDisplayCoordinates;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDisplayCoordinates)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDisplayCoordinates);
              }
              _tmpDisplayCoordinates = __converters.parseLatLng(_tmp_1);
              final LatLng _tmpDestinationCoordinates;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDestinationCoordinates)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfDestinationCoordinates);
              }
              _tmpDestinationCoordinates = __converters.parseLatLng(_tmp_2);
              // The constructor takes no id, so the id is set afterwards from the id column.
              // Without setId the stored id would not be carried over.
              _item = new PracticeLocation(_tmpPhysicianId,_tmpIsPrimary,_tmpName,_tmpFormattedAddress,_tmpPhone,_tmpPlaceId,_tmpDisplayCoordinates,_tmpDestinationCoordinates);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result[_index] = _item;
              _index++;
            }
            __db.o();
            return _result;
          } finally {
            _cursor.close();
            _statement.t();
          }
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Loads one physician with all of its locations. Returns null when no row matches, and a
   * physician with no locations gets an empty list.
   */
  @Override
  public Object getPhysicianWithLocations(final int id,
      final Continuation<? super PhysicianWithLocations> $completion) {
    final String _sql = "SELECT * FROM Physicians WHERE id = ?";
    final int _argCount = 1;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = g2.e_2.c(_statement, _argCount, id);
    return t3.n_2.b(__db, true, _cancellationSignal, new Callable<PhysicianWithLocations>() {
      @Override
      public PhysicianWithLocations call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = v3.c_2.b(__db, _statement, true);
          try {
            final int _cursorIndexOfId = v3.b_2.b(_cursor, "id");
            final int _cursorIndexOfTitle = v3.b_2.b(_cursor, "title");
            final int _cursorIndexOfFirstName = v3.b_2.b(_cursor, "firstName");
            final int _cursorIndexOfLastName = v3.b_2.b(_cursor, "lastName");
            final int _cursorIndexOfSuffix = v3.b_2.b(_cursor, "suffix");
            final int _cursorIndexOfCredentials = v3.b_2.b(_cursor, "credentials");
            final int _cursorIndexOfImageUrl = v3.b_2.b(_cursor, "imageUrl");
            final int _cursorIndexOfDescription = v3.b_2.b(_cursor, "description");
            final int _cursorIndexOfLanguages = v3.b_2.b(_cursor, "languages");
            final int _cursorIndexOfSpecialties = v3.b_2.b(_cursor, "specialties");
            final int _cursorIndexOfRating = v3.b_2.b(_cursor, "rating");
            final int _cursorIndexOfRatingCount = v3.b_2.b(_cursor, "ratingCount");
            final v.d_2<ArrayList<PracticeLocation>> _collectionLocations = new v.d_2<ArrayList<PracticeLocation>>();
            // First pass: one empty list per physician id, keyed by that id. This tells the
            // relation fetch which physicianId values to load and where to put each location.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PracticeLocation> _tmpLocationsCollection = _collectionLocations.f(_tmpKey, null);
              if (_tmpLocationsCollection == null) {
                _tmpLocationsCollection = new ArrayList<PracticeLocation>();
                _collectionLocations.i(_tmpKey, _tmpLocationsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills the lists held in the map in place. The same list objects are then looked up
            // by id below.
            __fetchRelationshipPracticeLocation(_collectionLocations);
            final PhysicianWithLocations _result;
            if (_cursor.moveToFirst()) {
              final Physician _tmpPhysician;
              // The Physician is null only when every column is NULL. If any single column is
              // non-null, a Physician is built.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfSuffix) && _cursor.isNull(_cursorIndexOfCredentials) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLanguages) && _cursor.isNull(_cursorIndexOfSpecialties) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfRatingCount)) {
                _tmpPhysician = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpSuffix;
                if (_cursor.isNull(_cursorIndexOfSuffix)) {
                  _tmpSuffix = null;
                } else {
                  _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
                }
                final String _tmpCredentials;
                if (_cursor.isNull(_cursorIndexOfCredentials)) {
                  _tmpCredentials = null;
                } else {
                  _tmpCredentials = _cursor.getString(_cursorIndexOfCredentials);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final List<String> _tmpLanguages;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLanguages)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfLanguages);
                }
                _tmpLanguages = __converters.splitToList(_tmp);
                final List<String> _tmpSpecialties;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSpecialties)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSpecialties);
                }
                _tmpSpecialties = __converters.splitToList(_tmp_1);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final Integer _tmpRatingCount;
                if (_cursor.isNull(_cursorIndexOfRatingCount)) {
                  _tmpRatingCount = null;
                } else {
                  _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
                }
                _tmpPhysician = new Physician(_tmpId,_tmpTitle,_tmpFirstName,_tmpLastName,_tmpSuffix,_tmpCredentials,_tmpImageUrl,_tmpDescription,_tmpLanguages,_tmpSpecialties,_tmpRating,_tmpRatingCount);
              }
              final ArrayList<PracticeLocation> _tmpLocationsCollection_1;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _tmpLocationsCollection_1 = _collectionLocations.f(_tmpKey, null);
              // Falls back to an empty list when the id has no entry, so the locations passed on
              // are never null.
              final List<PracticeLocation> _tmpLocations = _tmpLocationsCollection_1 != null ? _tmpLocationsCollection_1 : new ArrayList<PracticeLocation>();
              _result = new PhysicianWithLocations(_tmpPhysician,_tmpLocations);
            } else {
              _result = null;
            }
            __db.o();
            return _result;
          } finally {
            _cursor.close();
            _statement.t();
          }
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Gives one result per matching row, in the order the query yields them. There is no ORDER BY,
   * so the array need not follow the order of ids. An id listed twice still matches its row once,
   * and ids with no row are left out.
   */
  @Override
  public Object getPhysiciansWithLocations(final List<Integer> ids,
      final Continuation<? super PhysicianWithLocations[]> $completion) {
    final StringBuilder _stringBuilder = androidx.activity.f_2.c("SELECT * FROM Physicians WHERE id IN (");
    final int _inputSize = ids.size();
    e9.t.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement takes one bound argument per element of ids. For ids [4, 7, 9], positions 1, 2
    // and 3 receive 4, 7 and 9.
    final int _argCount = 0 + _inputSize;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null id binds NULL. In SQL a NULL inside an IN list matches no row, so it adds nothing
      // to the result.
      if (_item == null) {
        _statement.b0(_argIndex);
      } else {
        _statement.G(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return t3.n_2.b(__db, true, _cancellationSignal, new Callable<PhysicianWithLocations[]>() {
      @Override
      public PhysicianWithLocations[] call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = v3.c_2.b(__db, _statement, true);
          try {
            final int _cursorIndexOfId = v3.b_2.b(_cursor, "id");
            final int _cursorIndexOfTitle = v3.b_2.b(_cursor, "title");
            final int _cursorIndexOfFirstName = v3.b_2.b(_cursor, "firstName");
            final int _cursorIndexOfLastName = v3.b_2.b(_cursor, "lastName");
            final int _cursorIndexOfSuffix = v3.b_2.b(_cursor, "suffix");
            final int _cursorIndexOfCredentials = v3.b_2.b(_cursor, "credentials");
            final int _cursorIndexOfImageUrl = v3.b_2.b(_cursor, "imageUrl");
            final int _cursorIndexOfDescription = v3.b_2.b(_cursor, "description");
            final int _cursorIndexOfLanguages = v3.b_2.b(_cursor, "languages");
            final int _cursorIndexOfSpecialties = v3.b_2.b(_cursor, "specialties");
            final int _cursorIndexOfRating = v3.b_2.b(_cursor, "rating");
            final int _cursorIndexOfRatingCount = v3.b_2.b(_cursor, "ratingCount");
            final v.d_2<ArrayList<PracticeLocation>> _collectionLocations = new v.d_2<ArrayList<PracticeLocation>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PracticeLocation> _tmpLocationsCollection = _collectionLocations.f(_tmpKey, null);
              if (_tmpLocationsCollection == null) {
                _tmpLocationsCollection = new ArrayList<PracticeLocation>();
                _collectionLocations.i(_tmpKey, _tmpLocationsCollection);
              }
            }
            // Rewinds to before the first row so the moveToNext loop below starts from the first
            // row again. Without this the loop would see no rows, because the first pass left the
            // cursor past the end.
            _cursor.moveToPosition(-1);
            __fetchRelationshipPracticeLocation(_collectionLocations);
            // Sized from the row count, so the loop fills each slot once.
            final PhysicianWithLocations[] _result = new PhysicianWithLocations[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
              final PhysicianWithLocations _item_1;
              final Physician _tmpPhysician;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfSuffix) && _cursor.isNull(_cursorIndexOfCredentials) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLanguages) && _cursor.isNull(_cursorIndexOfSpecialties) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfRatingCount)) {
                _tmpPhysician = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpSuffix;
                if (_cursor.isNull(_cursorIndexOfSuffix)) {
                  _tmpSuffix = null;
                } else {
                  _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
                }
                final String _tmpCredentials;
                if (_cursor.isNull(_cursorIndexOfCredentials)) {
                  _tmpCredentials = null;
                } else {
                  _tmpCredentials = _cursor.getString(_cursorIndexOfCredentials);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final List<String> _tmpLanguages;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLanguages)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfLanguages);
                }
                _tmpLanguages = __converters.splitToList(_tmp);
                final List<String> _tmpSpecialties;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSpecialties)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSpecialties);
                }
                _tmpSpecialties = __converters.splitToList(_tmp_1);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final Integer _tmpRatingCount;
                if (_cursor.isNull(_cursorIndexOfRatingCount)) {
                  _tmpRatingCount = null;
                } else {
                  _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
                }
                _tmpPhysician = new Physician(_tmpId,_tmpTitle,_tmpFirstName,_tmpLastName,_tmpSuffix,_tmpCredentials,_tmpImageUrl,_tmpDescription,_tmpLanguages,_tmpSpecialties,_tmpRating,_tmpRatingCount);
              }
              final ArrayList<PracticeLocation> _tmpLocationsCollection_1;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _tmpLocationsCollection_1 = _collectionLocations.f(_tmpKey, null);
              final List<PracticeLocation> _tmpLocations;
              if (_tmpLocationsCollection_1 != null) {
                _tmpLocations = _tmpLocationsCollection_1;
              } else {
                _tmpLocations = new ArrayList<PracticeLocation>();
              }
              _item_1 = new PhysicianWithLocations(_tmpPhysician,_tmpLocations);
              _result[_index] = _item_1;
              _index++;
            }
            __db.o();
            return _result;
          } finally {
            _cursor.close();
            _statement.t();
          }
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Ordered by label. In SQLite's ascending order, rows with a NULL label come first.
   */
  @Override
  public Object getLanguages(final Continuation<? super PhysicianLanguage[]> $completion) {
    final String _sql = "SELECT * FROM PhysicianLanguages  ORDER BY label";
    final int _argCount = 0;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return t3.n_2.b(__db, false, _cancellationSignal, new Callable<PhysicianLanguage[]>() {
      @Override
      public PhysicianLanguage[] call() throws Exception {
        final Cursor _cursor = v3.c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfCode = v3.b_2.b(_cursor, "code");
          final int _cursorIndexOfLabel = v3.b_2.b(_cursor, "label");
          final PhysicianLanguage[] _result = new PhysicianLanguage[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final PhysicianLanguage _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            _item = new PhysicianLanguage(_tmpCode,_tmpLabel);
            _result[_index] = _item;
            _index++;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.t();
        }
      }
    }, $completion);
  }

  /**
   * Ordered by name, with NULL names sorting first.
   */
  @Override
  public Object getSpecialties(final Continuation<? super PhysicianSpecialty[]> $completion) {
    final String _sql = "SELECT * FROM PhysicianSpecialties ORDER BY name";
    final int _argCount = 0;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return t3.n_2.b(__db, false, _cancellationSignal, new Callable<PhysicianSpecialty[]>() {
      @Override
      public PhysicianSpecialty[] call() throws Exception {
        final Cursor _cursor = v3.c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfName = v3.b_2.b(_cursor, "name");
          final PhysicianSpecialty[] _result = new PhysicianSpecialty[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final PhysicianSpecialty _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new PhysicianSpecialty(_tmpName);
            _result[_index] = _item;
            _index++;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.t();
        }
      }
    }, $completion);
  }

  @Override
  public Object countPhysicians(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(name) FROM PhysicianSpecialties";
    final int _argCount = 0;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return t3.n_2.b(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = v3.c_2.b(__db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.t();
        }
      }
    }, $completion);
  }

  /**
   * Loads one physician with its locations, actions and media. Returns null when no row has this
   * id, and each relation with no rows comes back as an empty list.
   */
  @Override
  public Object getFullDetail(final int id,
      final Continuation<? super FullTorbeTec> $completion) {
    final String _sql = "SELECT * FROM Physicians WHERE id = ?";
    final int _argCount = 1;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = g2.e_2.c(_statement, _argCount, id);
    return t3.n_2.b(__db, true, _cancellationSignal, new Callable<FullTorbeTec>() {
      @Override
      public FullTorbeTec call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = v3.c_2.b(__db, _statement, true);
          try {
            final int _cursorIndexOfId = v3.b_2.b(_cursor, "id");
            final int _cursorIndexOfTitle = v3.b_2.b(_cursor, "title");
            final int _cursorIndexOfFirstName = v3.b_2.b(_cursor, "firstName");
            final int _cursorIndexOfLastName = v3.b_2.b(_cursor, "lastName");
            final int _cursorIndexOfSuffix = v3.b_2.b(_cursor, "suffix");
            final int _cursorIndexOfCredentials = v3.b_2.b(_cursor, "credentials");
            final int _cursorIndexOfImageUrl = v3.b_2.b(_cursor, "imageUrl");
            final int _cursorIndexOfDescription = v3.b_2.b(_cursor, "description");
            final int _cursorIndexOfLanguages = v3.b_2.b(_cursor, "languages");
            final int _cursorIndexOfSpecialties = v3.b_2.b(_cursor, "specialties");
            final int _cursorIndexOfRating = v3.b_2.b(_cursor, "rating");
            final int _cursorIndexOfRatingCount = v3.b_2.b(_cursor, "ratingCount");
            final v.d_2<ArrayList<PracticeLocation>> _collectionLocations = new v.d_2<ArrayList<PracticeLocation>>();
            final v.d_2<ArrayList<PhysicianAction>> _collectionActions = new v.d_2<ArrayList<PhysicianAction>>();
            final v.d_2<ArrayList<PhysicianMedia>> _collectionMedia = new v.d_2<ArrayList<PhysicianMedia>>();
            // All three maps are keyed by the same physician id, read once for each map.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PracticeLocation> _tmpLocationsCollection = _collectionLocations.f(_tmpKey, null);
              if (_tmpLocationsCollection == null) {
                _tmpLocationsCollection = new ArrayList<PracticeLocation>();
                _collectionLocations.i(_tmpKey, _tmpLocationsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PhysicianAction> _tmpActionsCollection = _collectionActions.f(_tmpKey_1, null);
              if (_tmpActionsCollection == null) {
                _tmpActionsCollection = new ArrayList<PhysicianAction>();
                _collectionActions.i(_tmpKey_1, _tmpActionsCollection);
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PhysicianMedia> _tmpMediaCollection = _collectionMedia.f(_tmpKey_2, null);
              if (_tmpMediaCollection == null) {
                _tmpMediaCollection = new ArrayList<PhysicianMedia>();
                _collectionMedia.i(_tmpKey_2, _tmpMediaCollection);
              }
            }
            // Each relation is fetched with its own query over the same keys, before the physician
            // is built from the first row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipPracticeLocation(_collectionLocations);
            __fetchRelationshipPhysicianAction(_collectionActions);
            __fetchRelationshipPhysicianMedia(_collectionMedia);
            final FullTorbeTec _result;
            if (_cursor.moveToFirst()) {
              final Physician _tmpPhysician;
              // Same all-NULL rule as in getPhysicianWithLocations.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfSuffix) && _cursor.isNull(_cursorIndexOfCredentials) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLanguages) && _cursor.isNull(_cursorIndexOfSpecialties) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfRatingCount)) {
                _tmpPhysician = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpSuffix;
                if (_cursor.isNull(_cursorIndexOfSuffix)) {
                  _tmpSuffix = null;
                } else {
                  _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
                }
                final String _tmpCredentials;
                if (_cursor.isNull(_cursorIndexOfCredentials)) {
                  _tmpCredentials = null;
                } else {
                  _tmpCredentials = _cursor.getString(_cursorIndexOfCredentials);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
                } else {
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final List<String> _tmpLanguages;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfLanguages)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfLanguages);
                }
                _tmpLanguages = __converters.splitToList(_tmp);
                final List<String> _tmpSpecialties;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSpecialties)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSpecialties);
                }
                _tmpSpecialties = __converters.splitToList(_tmp_1);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final Integer _tmpRatingCount;
                if (_cursor.isNull(_cursorIndexOfRatingCount)) {
                  _tmpRatingCount = null;
                } else {
                  _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
                }
                _tmpPhysician = new Physician(_tmpId,_tmpTitle,_tmpFirstName,_tmpLastName,_tmpSuffix,_tmpCredentials,_tmpImageUrl,_tmpDescription,_tmpLanguages,_tmpSpecialties,_tmpRating,_tmpRatingCount);
              }
              final ArrayList<PracticeLocation> _tmpLocationsCollection_1;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpLocationsCollection_1 = _collectionLocations.f(_tmpKey_3, null);
              final List<PracticeLocation> _tmpLocations;
              if (_tmpLocationsCollection_1 != null) {
                _tmpLocations = _tmpLocationsCollection_1;
              } else {
                _tmpLocations = new ArrayList<PracticeLocation>();
              }
              final ArrayList<PhysicianAction> _tmpActionsCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpActionsCollection_1 = _collectionActions.f(_tmpKey_4, null);
              final List<PhysicianAction> _tmpActions;
              if (_tmpActionsCollection_1 != null) {
                _tmpActions = _tmpActionsCollection_1;
              } else {
                _tmpActions = new ArrayList<PhysicianAction>();
              }
              final ArrayList<PhysicianMedia> _tmpMediaCollection_1;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpMediaCollection_1 = _collectionMedia.f(_tmpKey_5, null);
              final List<PhysicianMedia> _tmpMedia;
              if (_tmpMediaCollection_1 != null) {
                _tmpMedia = _tmpMediaCollection_1;
              } else {
                _tmpMedia = new ArrayList<PhysicianMedia>();
              }
              _result = new FullTorbeTec(_tmpPhysician,_tmpLocations,_tmpActions,_tmpMedia);
            } else {
              _result = null;
            }
            __db.o();
            return _result;
          } finally {
            _cursor.close();
            _statement.t();
          }
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one location by its own id, not by physicianId. Returns null when none matches.
   */
  @Override
  public Object getLocation(final int id,
      final Continuation<? super PracticeLocation> $completion) {
    final String _sql = "SELECT * FROM PracticeLocations WHERE id = ?";
    final int _argCount = 1;
    final t3.g0_2 _statement = t3.g0_2.j(_sql, _argCount);
    final CancellationSignal _cancellationSignal = g2.e_2.c(_statement, _argCount, id);
    return t3.n_2.b(__db, false, _cancellationSignal, new Callable<PracticeLocation>() {
      @Override
      public PracticeLocation call() throws Exception {
        final Cursor _cursor = v3.c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfPhysicianId = v3.b_2.b(_cursor, "physicianId");
          final int _cursorIndexOfPrimary = v3.b_2.b(_cursor, "isPrimary");
          final int _cursorIndexOfName = v3.b_2.b(_cursor, "name");
          final int _cursorIndexOfFormattedAddress = v3.b_2.b(_cursor, "formattedAddress");
          final int _cursorIndexOfPhone = v3.b_2.b(_cursor, "phone");
          final int _cursorIndexOfPlaceId = v3.b_2.b(_cursor, "placeId");
          final int _cursorIndexOfDisplayCoordinates = v3.b_2.b(_cursor, "displayCoordinates");
          final int _cursorIndexOfDestinationCoordinates = v3.b_2.b(_cursor, "destinationCoordinates");
          final int _cursorIndexOfId = v3.b_2.b(_cursor, "id");
          final PracticeLocation _result;
          if (_cursor.moveToFirst()) {
            final int _tmpPhysicianId;
            _tmpPhysicianId = _cursor.getInt(_cursorIndexOfPhysicianId);
            final boolean _tmpIsPrimary;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrimary);
            _tmpIsPrimary = _tmp != 0;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFormattedAddress;
            if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
              _tmpFormattedAddress = null;
            } else {
              _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Integer _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
            }
            final LatLng _tmpDisplayCoordinates;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDisplayCoordinates)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDisplayCoordinates);
            }
            _tmpDisplayCoordinates = __converters.parseLatLng(_tmp_1);
            final LatLng _tmpDestinationCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDestinationCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDestinationCoordinates);
            }
            _tmpDestinationCoordinates = __converters.parseLatLng(_tmp_2);
            _result = new PracticeLocation(_tmpPhysicianId,_tmpIsPrimary,_tmpName,_tmpFormattedAddress,_tmpPhone,_tmpPlaceId,_tmpDisplayCoordinates,_tmpDestinationCoordinates);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.t();
        }
      }
    }, $completion);
  }

  /**
   * Appends to each list in _map the PracticeLocations whose physicianId equals that list's key.
   * Lists are added to, not replaced, so callers must pass the lists they read afterwards.
   */
  public final void __fetchRelationshipPracticeLocation(
      final v.d_2<ArrayList<PracticeLocation>> _map) {
    if (_map.g()) {
      return;
    }
    // Loads the keys in batches of 999.
    if (_map.k() > 999) {
      // With 2500 keys, the recursive calls receive 999, 999 and 502 entries. Each query then
      // binds at most 999 arguments, which is SQLite's long-standing default limit on parameters.
      v.d_2<ArrayList<PracticeLocation>> _tmpInnerMap = new v.d_2<ArrayList<PracticeLocation>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.k();
      while (_mapIndex < _limit) {
        // Each batch holds the same list objects as _map, so locations added during a batch appear
        // in the caller's lists.
        _tmpInnerMap.i(_map.h(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPracticeLocation(_tmpInnerMap);
          _tmpInnerMap = new v.d_2<ArrayList<PracticeLocation>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the entries left over after the last full batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipPracticeLocation(_tmpInnerMap);
      }
      // Returns here so the full map is not also queried in one oversized statement.
      return;
    }
    final StringBuilder _stringBuilder = androidx.activity.f_2.c("SELECT `physicianId`,`isPrimary`,`name`,`formattedAddress`,`phone`,`placeId`,`displayCoordinates`,`destinationCoordinates`,`id` FROM `PracticeLocations` WHERE `physicianId` IN (");
    final int _inputSize = _map.k();
    e9.t.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final t3.g0_2 _stmt = t3.g0_2.j(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order, at positions 1 to n.
    for (int i = 0; i < _map.k(); i++) {
      final long _item = _map.h(i);
      _stmt.G(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = v3.c_2.b(__db, _stmt, false);
    try {
      final int _itemKeyIndex = v3.b_2.a(_cursor, "physicianId");
      // If the physicianId column is not found, nothing is added and every list stays as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT above, so changing that list
      // means changing these too.
      final int _cursorIndexOfPhysicianId = 0;
      final int _cursorIndexOfPrimary = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfFormattedAddress = 3;
      final int _cursorIndexOfPhone = 4;
      final int _cursorIndexOfPlaceId = 5;
      final int _cursorIndexOfDisplayCoordinates = 6;
      final int _cursorIndexOfDestinationCoordinates = 7;
      final int _cursorIndexOfId = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PracticeLocation> _tmpRelation = _map.f(_tmpKey, null);
        // Rows whose physicianId is not a key of this map are skipped.
        if (_tmpRelation != null) {
          final PracticeLocation _item_1;
          final int _tmpPhysicianId;
          _tmpPhysicianId = _cursor.getInt(_cursorIndexOfPhysicianId);
          final boolean _tmpIsPrimary;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPrimary);
          _tmpIsPrimary = _tmp != 0;
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpFormattedAddress;
          if (_cursor.isNull(_cursorIndexOfFormattedAddress)) {
            _tmpFormattedAddress = null;
          } else {
            _tmpFormattedAddress = _cursor.getString(_cursorIndexOfFormattedAddress);
          }
          final String _tmpPhone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPhone = null;
          } else {
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          }
          final Integer _tmpPlaceId;
          if (_cursor.isNull(_cursorIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _cursor.getInt(_cursorIndexOfPlaceId);
          }
          final LatLng _tmpDisplayCoordinates;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDisplayCoordinates)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDisplayCoordinates);
          }
          _tmpDisplayCoordinates = __converters.parseLatLng(_tmp_1);
          final LatLng _tmpDestinationCoordinates;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDestinationCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDestinationCoordinates);
          }
          _tmpDestinationCoordinates = __converters.parseLatLng(_tmp_2);
          _item_1 = new PracticeLocation(_tmpPhysicianId,_tmpIsPrimary,_tmpName,_tmpFormattedAddress,_tmpPhone,_tmpPlaceId,_tmpDisplayCoordinates,_tmpDestinationCoordinates);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching and in-place filling as __fetchRelationshipPracticeLocation, for
   * PhysicianActions.
   */
  public final void __fetchRelationshipPhysicianAction(
      final v.d_2<ArrayList<PhysicianAction>> _map) {
    if (_map.g()) {
      return;
    }
    // Loads the keys in batches of 999.
    if (_map.k() > 999) {
      v.d_2<ArrayList<PhysicianAction>> _tmpInnerMap = new v.d_2<ArrayList<PhysicianAction>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.k();
      while (_mapIndex < _limit) {
        _tmpInnerMap.i(_map.h(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPhysicianAction(_tmpInnerMap);
          _tmpInnerMap = new v.d_2<ArrayList<PhysicianAction>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPhysicianAction(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.activity.f_2.c("SELECT `physicianId`,`type`,`id`,`label`,`shortLabel`,`url`,`iconImageUrl`,`iconTintColor` FROM `PhysicianActions` WHERE `physicianId` IN (");
    final int _inputSize = _map.k();
    e9.t.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final t3.g0_2 _stmt = t3.g0_2.j(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.k(); i++) {
      final long _item = _map.h(i);
      _stmt.G(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = v3.c_2.b(__db, _stmt, false);
    try {
      final int _itemKeyIndex = v3.b_2.a(_cursor, "physicianId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPhysicianId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfId = 2;
      final int _cursorIndexOfLabel = 3;
      final int _cursorIndexOfShortLabel = 4;
      final int _cursorIndexOfUrl = 5;
      final int _cursorIndexOfIconImageUrl = 6;
      final int _cursorIndexOfIconTintColor = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PhysicianAction> _tmpRelation = _map.f(_tmpKey, null);
        if (_tmpRelation != null) {
          final PhysicianAction _item_1;
          final int _tmpPhysicianId;
          _tmpPhysicianId = _cursor.getInt(_cursorIndexOfPhysicianId);
          final PhysicianActionType _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // A NULL type reads back as null. A stored name that is not in the switch throws
          // IllegalArgumentException, which propagates out after the cursor is closed in finally.
          if (_tmp == null) {
            _tmpType = null;
          } else {
            switch (_tmp) {
              case "BADGE":
                _tmpType = PhysicianActionType.BADGE;
                break;
              case "ACTION":
                _tmpType = PhysicianActionType.ACTION;
                break;
              case "ACTION_IN_LIST":
                _tmpType = PhysicianActionType.ACTION_IN_LIST;
                break;
              default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp);
            }
          }
          final ActionLink _tmpActionLink;
          // If all five link columns are NULL, the ActionLink is null. If any one is set, an
          // ActionLink is built and the others stay null.
          if (_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfShortLabel) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIconImageUrl) && _cursor.isNull(_cursorIndexOfIconTintColor)) {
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
            _tmpActionLink = new ActionLink(_tmpLabel,_tmpShortLabel,_tmpUrl,_tmpIconImageUrl,_tmpIconTintColor);
          }
          _item_1 = new PhysicianAction(_tmpPhysicianId,_tmpActionLink,_tmpType);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          // The id is set after construction, as it is for locations.
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching and in-place filling as __fetchRelationshipPracticeLocation, for PhysicianMedia.
   */
  public final void __fetchRelationshipPhysicianMedia(
      final v.d_2<ArrayList<PhysicianMedia>> _map) {
    if (_map.g()) {
      return;
    }
    // Loads the keys in batches of 999.
    if (_map.k() > 999) {
      v.d_2<ArrayList<PhysicianMedia>> _tmpInnerMap = new v.d_2<ArrayList<PhysicianMedia>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.k();
      while (_mapIndex < _limit) {
        _tmpInnerMap.i(_map.h(_mapIndex), _map.l(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPhysicianMedia(_tmpInnerMap);
          _tmpInnerMap = new v.d_2<ArrayList<PhysicianMedia>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPhysicianMedia(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.activity.f_2.c("SELECT `physicianId`,`id`,`imageUrl`,`videoUrl` FROM `PhysicianMedia` WHERE `physicianId` IN (");
    final int _inputSize = _map.k();
    e9.t.j(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final t3.g0_2 _stmt = t3.g0_2.j(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.k(); i++) {
      final long _item = _map.h(i);
      _stmt.G(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = v3.c_2.b(__db, _stmt, false);
    try {
      final int _itemKeyIndex = v3.b_2.a(_cursor, "physicianId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPhysicianId = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfImageUrl = 2;
      final int _cursorIndexOfVideoUrl = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PhysicianMedia> _tmpRelation = _map.f(_tmpKey, null);
        if (_tmpRelation != null) {
          final PhysicianMedia _item_1;
          final int _tmpPhysicianId;
          _tmpPhysicianId = _cursor.getInt(_cursorIndexOfPhysicianId);
          final Media _tmpMedia;
          // When both URL columns are NULL the Media is null, so a Media whose two URLs are null
          // reads back as null.
          if (_cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfVideoUrl)) {
            _tmpMedia = null;
          } else {
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _tmpMedia = new Media(_tmpImageUrl,_tmpVideoUrl);
          }
          _item_1 = new PhysicianMedia(_tmpPhysicianId,_tmpMedia);
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
