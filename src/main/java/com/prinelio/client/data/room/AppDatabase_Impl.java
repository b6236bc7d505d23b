/*
 * Defines the SQLite schema of a Room database and hands out the data-access objects that read and
 * write it. createOpenHelper wraps a RoomOpenHelper.Delegate whose methods create, drop and
 * validate the tables, and the open helper calls them as the file is created, upgraded or opened.
 * The same list of table names appears in four places: the invalidation tracker, createAllTables,
 * dropAllTables and clearAllTables. It is also checked table by table in onValidateSchema, so
 * adding or renaming a table means changing every one of these places. Each DAO accessor builds
 * its implementation at most once per database instance and caches it in a volatile field, using
 * double-checked locking on this object.
 */
package com.prinelio.client.data.room;

import android.content.Context;

import app.place.db.BottomNavBarDao;
import app.place.db.BottomNavDaoImpl;
import app.place.db.BrandColorDao;
import app.maps.BrandColorDao_Impl;
import app.place.db.ConfigDao;
import app.place.db.ConfigDao_Impl;
import app.place.db.CuratedDao;
import app.place.db.CuratedListDao;
import app.place.db.DashboardCardDao;
import app.place.db.DashboardCardSync;
import app.place.db.DrawerMenuDao;
import app.place.db.DrawerMenuDaoImpl;
import app.place.db.EnvironmentDao;
import app.place.db.EnvironmentDaoImpl;
import app.place.db.ExploreDaoImpl;
import app.place.db.ExplorePanelDao;
import app.place.db.PhysicianDaoImpl;
import app.place.db.PhysicianDataSource;
import app.place.db.PlaceDao;
import app.place.db.PlaceDao2;
import app.place.db.TypeAheadDao;
import app.place.db.TypeAheadSuggestionDao;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import helper.ObjectHashCombiner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import text.Reflection2;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.Index;

/** @noinspection rawtypes */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Each of these fields holds one DAO built on demand by the matching accessor near the end of
    * the class. A field stays null until that accessor first runs. Being volatile lets a reference
    * written inside the synchronized block be seen by threads that take the unlocked fast path.
    */
   public volatile BrandColorDao_Impl _brandColorDao;
   public volatile ConfigDao_Impl _configDao;
   /**
    * Filled by curatedDao(), which returns this CuratedListDao through the CuratedDao type.
    */
   public volatile CuratedListDao _curatedListDao;
   /**
    * Filled by dashboardCardDao(), which returns this DashboardCardDao through the
    * DashboardCardSync type.
    */
   public volatile DashboardCardDao _dashboardCardDao;
   public volatile EnvironmentDaoImpl _environmentDao;
   public volatile ExploreDaoImpl _exploreDao;
   public volatile DrawerMenuDaoImpl _drawerMenuDao;
   public volatile BottomNavDaoImpl _bottomNavDao;
   /**
    * Filled by physicianDao(), which returns this PhysicianDaoImpl through the PhysicianDataSource
    * type.
    */
   public volatile PhysicianDaoImpl _physicianDao;
   /**
    * Filled by placeDao(), which returns this PlaceDao2 through the PlaceDao type.
    */
   public volatile PlaceDao2 _placeDao2;
   /**
    * Filled by typeAheadSuggestionDao(), which returns this TypeAheadDao through the
    * TypeAheadSuggestionDao type.
    */
   public volatile TypeAheadDao _typeAheadDao;

   /**
    * Builds the tracker that records which tables were written so that observers of queries can be
    * told to re-run. It watches exactly the table names that createAllTables creates. Both maps
    * stay empty because the schema declares no views and no FTS virtual tables, so there are no
    * view-to-table links or shadow tables to register.
    */
   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Capacity 0 fits because nothing is ever put into either map.
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      // These names match createAllTables, dropAllTables and clearAllTables, in the same order. A
      // table left out of this array would still be written to, but writes to it would never reach
      // observers. Keep it in step when adding a table.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"About", "IpsConfig", "MapDetail", "Config", "BottomNavBar", "BottomNavTabs", "Menu", "ExplorePanelData", "ExploreActions", "LinkCards", "ExpandableWaitTimeCards", "ExpandableWaitTimeCardDetail", "CareCards", "CareGroups", "EHRCards", "EHRCardLinks", "Environments", "Colors", "Physicians", "PracticeLocations", "PhysicianActions", "PhysicianSpecialties", "PhysicianLanguages", "PhysicianMedia", "Sites", "Buildings", "Floors", "Pois", "Landmarks", "PlaceHoursExceptions", "PlaceHours", "PlaceMedia", "PlaceActions", "TypeAhead", "CuratedPlaces", "CuratedSections", "CuratedList"});
   }

   /**
    * Connects the schema callbacks to the open helper that the configuration's factory produces.
    * The delegate methods below run as the file is created, upgraded or opened, and the resulting
    * helper is what the database later uses for every connection.
    */
   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // This is the schema version given to the delegate. When a file on disk carries a lower
      // version, the open helper runs an upgrade. Any change to the CREATE statements or to the
      // expected TableInfo in onValidateSchema therefore has to go with a higher number here and a
      // new identity hash.
      byte _version = 46;
      // The two strings passed after the delegate are the identity hash and a legacy hash. On
      // open, RoomOpenHelper compares them with the hash stored in room_master_table. The first
      // one must stay character for character equal to the value that createAllTables inserts, or
      // opening an existing file fails the identity check.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(_version) {
         // Runs on a file with no schema yet, and after dropAllTables during a destructive
         // rebuild. Every statement uses IF NOT EXISTS, so a table already present is left as it
         // is instead of raising an error. The statements declare no FOREIGN KEY clauses and no
         // indices, which the empty sets in onValidateSchema rely on.
         @Override
         public final void createAllTables(SupportSQLiteDatabase _db) {
            // The cast requires the factory to supply the framework-backed SupportSQLiteDatabase.
            // A factory that yields any other implementation makes this line throw
            // ClassCastException before any table is created.
            FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
            // The id column is INTEGER NOT NULL PRIMARY KEY without AUTOINCREMENT. Whoever inserts
            // must supply the id, and a second row with the same id collides with the first.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `About` (`contentImgUrl` TEXT NOT NULL, `eulaUrl` TEXT NOT NULL, `gozioWebsiteUrl` TEXT NOT NULL, `privacyUrl` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // This table has no id column: the two limits together form the key. Two rows may
            // share one limit but not both, so inserting the same pair of values again collides
            // with the existing row.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `IpsConfig` (`beaconsEventLimit` INTEGER NOT NULL, `locationsEventLimit` INTEGER NOT NULL, PRIMARY KEY(`beaconsEventLimit`, `locationsEventLimit`))");
            // The key is the REAL pair lat and lon, giving one row per coordinate pair. Because
            // zoom and defaultPlaceIds are not part of the key, a row with the same lat and lon
            // but a new zoom collides with the old one instead of being added beside it.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `MapDetail` (`defaultPlaceIds` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `zoom` REAL NOT NULL, PRIMARY KEY(`lat`, `lon`))");
            // Like About, the id is supplied by the writer and is not AUTOINCREMENT.
            // locationReminderIntervalSeconds is a NOT NULL INTEGER, so a row cannot be stored
            // without a value for it.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`appGooglePlayUrl` TEXT NOT NULL, `locationReminderIntervalSeconds` INTEGER NOT NULL, `pushRegistrationPath` TEXT NOT NULL, `defaultPlaceSort` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Unlike About and Config, this id is AUTOINCREMENT. SQLite picks a new id when none
            // is given and never reuses the id of a deleted row. The three color columns are TEXT
            // NOT NULL.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `BottomNavBar` (`backgroundColor` TEXT NOT NULL, `tabTintColor` TEXT NOT NULL, `selectedTabTintColor` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Has the same six columns as Menu on the next line. shortLabel, iconImageUrl and
            // iconTintColor are the only optional fields, and iconTintColor is TEXT here, while
            // some later tables store a tint as INTEGER.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `BottomNavTabs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `shortLabel` TEXT, `url` TEXT NOT NULL, `iconImageUrl` TEXT, `iconTintColor` TEXT)");
            // Column for column the same shape as BottomNavTabs, with an AUTOINCREMENT id, but
            // kept in its own table so that the rows of the two never mix.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `shortLabel` TEXT, `url` TEXT NOT NULL, `iconImageUrl` TEXT, `iconTintColor` TEXT)");
            // siteId is the key, so there is at most one panel row per site. ExploreActions also
            // has a siteId column, but no FOREIGN KEY clause ties the two tables together, so
            // keeping them consistent rests on the code that writes them.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `ExplorePanelData` (`siteId` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`siteId`))");
            // Per-site action rows with an AUTOINCREMENT id. Because siteId is an ordinary column,
            // any number of actions may share one site.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `ExploreActions` (`siteId` INTEGER NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL, `iconImageUrl` TEXT, `iconTintColor` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // The card tables share a block of columns from type through layoutAlignment.
            // LinkCards adds actionUrl, backgroundImageUrl and the two title lines. Its id is
            // TEXT, so the key is a string chosen by the writer rather than an alias for SQLite's
            // rowid.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `LinkCards` (`id` TEXT NOT NULL, `actionUrl` TEXT NOT NULL, `backgroundImageUrl` TEXT, `linePreTitle` TEXT, `linePostTitle` TEXT, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `visibilityRule` TEXT, `startTimeMillis` INTEGER, `endTimeMillis` INTEGER, `cardGroupStart` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, `title` TEXT NOT NULL, `iconImageUrl` TEXT, `backgroundColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `height` TEXT, `layoutAlignment` TEXT, PRIMARY KEY(`id`))");
            // Adds waitTimeLabel and the NOT NULL showWaitTimeWhenCollapsed to the shared card
            // columns. Flag-like columns such as this one and dismissible are INTEGER, since
            // SQLite has no boolean type.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `ExpandableWaitTimeCards` (`id` TEXT NOT NULL, `waitTimeLabel` TEXT, `showWaitTimeWhenCollapsed` INTEGER NOT NULL, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `visibilityRule` TEXT, `startTimeMillis` INTEGER, `endTimeMillis` INTEGER, `cardGroupStart` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, `title` TEXT NOT NULL, `iconImageUrl` TEXT, `backgroundColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `height` TEXT, `layoutAlignment` TEXT, PRIMARY KEY(`id`))");
            // The composite key (cardId, destId) allows one detail row per card and destination
            // pair. cardId is TEXT, matching the TEXT id of the card tables.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `ExpandableWaitTimeCardDetail` (`cardId` TEXT NOT NULL, `destId` INTEGER NOT NULL, `label` TEXT NOT NULL, `waitFeedId` INTEGER NOT NULL, PRIMARY KEY(`cardId`, `destId`))");
            // Holds only the shared card columns, with a TEXT id as key.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `CareCards` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `visibilityRule` TEXT, `startTimeMillis` INTEGER, `endTimeMillis` INTEGER, `cardGroupStart` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, `title` TEXT NOT NULL, `iconImageUrl` TEXT, `backgroundColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `height` TEXT, `layoutAlignment` TEXT, PRIMARY KEY(`id`))");
            // Group rows get their own AUTOINCREMENT id and carry the TEXT cardId as a plain
            // column. Any number of groups can therefore share a card. placeIds is a single NOT
            // NULL TEXT value.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `CareGroups` (`cardId` TEXT NOT NULL, `title` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `iconImageUrl` TEXT NOT NULL, `iconTintColor` INTEGER, `placeIds` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Same shape as CareCards, in a separate table.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `EHRCards` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `visibilityRule` TEXT, `startTimeMillis` INTEGER, `endTimeMillis` INTEGER, `cardGroupStart` INTEGER NOT NULL, `dismissible` INTEGER NOT NULL, `title` TEXT NOT NULL, `iconImageUrl` TEXT, `backgroundColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `height` TEXT, `layoutAlignment` TEXT, PRIMARY KEY(`id`))");
            // Link rows carry an AUTOINCREMENT id and a TEXT cardId. iconUrl is NOT NULL, while
            // iconTint is an optional INTEGER.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `EHRCardLinks` (`cardId` TEXT NOT NULL, `title` TEXT NOT NULL, `actionUrl` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `iconTint` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Keyed by label, so each label names exactly one environment row. bannerUrl,
            // availabilityUrl and waitTimeFeedUrl are the only URLs allowed to be null.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Environments` (`label` TEXT NOT NULL, `dataUrl` TEXT NOT NULL, `searchUrl` TEXT NOT NULL, `versionUrl` TEXT NOT NULL, `networkUrl` TEXT NOT NULL, `bannerUrl` TEXT, `availabilityUrl` TEXT, `navisUrl` TEXT NOT NULL, `waitTimeFeedUrl` TEXT, PRIMARY KEY(`label`))");
            // Pairs of TEXT label and INTEGER value. With label as the key, each label holds one
            // value.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Colors` (`label` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`label`))");
            // The id is supplied by the writer. firstName, lastName and languages are required,
            // while rating (REAL) and ratingCount (INTEGER) may both be null.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Physicians` (`id` INTEGER NOT NULL, `title` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `suffix` TEXT, `credentials` TEXT, `imageUrl` TEXT, `description` TEXT, `languages` TEXT NOT NULL, `specialties` TEXT, `rating` REAL, `ratingCount` INTEGER, PRIMARY KEY(`id`))");
            // Rows link to a physician through physicianId and carry their own AUTOINCREMENT id,
            // so a physician can have many locations. placeId and phone are optional, but both
            // coordinate columns are required.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PracticeLocations` (`physicianId` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `name` TEXT NOT NULL, `formattedAddress` TEXT NOT NULL, `phone` TEXT, `placeId` INTEGER, `displayCoordinates` TEXT NOT NULL, `destinationCoordinates` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Like PlaceActions, but with an extra required type column. The id sits between type
            // and label in the column order.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PhysicianActions` (`physicianId` INTEGER NOT NULL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `shortLabel` TEXT, `url` TEXT NOT NULL, `iconImageUrl` TEXT, `iconTintColor` TEXT)");
            // A one-column table whose only column, name, is also the key, so each name occurs at
            // most once.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PhysicianSpecialties` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
            // Keyed by code, with a required label, giving one label per code.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PhysicianLanguages` (`code` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`code`))");
            // Media rows belong to a physician through physicianId. imageUrl is required and
            // videoUrl optional.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PhysicianMedia` (`physicianId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT NOT NULL, `videoUrl` TEXT)");
            // The widest table, with 43 columns. Prefixed columns such as dashboard_action_* and
            // geo_* flatten grouped values into one row. The five dashboard action columns are all
            // nullable, while the five geo_ columns are NOT NULL REAL, so every site row must
            // carry them.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Sites` (`id` INTEGER NOT NULL, `siteType` TEXT, `mapEnabled` INTEGER NOT NULL, `defaultDestinationPlaceId` INTEGER, `destinationCoordinates` TEXT, `displayCoordinates` TEXT NOT NULL, `formattedAddress` TEXT NOT NULL, `buildingsOnSite` TEXT NOT NULL, `parkingType` TEXT NOT NULL, `surfaceParkingPlaceIds` TEXT NOT NULL, `parkingStrictArrival` INTEGER, `navigationEnabled` INTEGER NOT NULL, `outdoorNavigationEnabled` INTEGER NOT NULL, `navigationFallbackEnabled` INTEGER, `name` TEXT NOT NULL, `shortName` TEXT, `description` TEXT NOT NULL, `visibleOnMap` TEXT NOT NULL, `searchable` TEXT NOT NULL, `departmentIds` TEXT, `imageUrl` TEXT, `scheduleType` TEXT NOT NULL, `mapSiteId` INTEGER, `mapBuildingId` INTEGER, `mapFloorId` INTEGER, `mapKey` TEXT, `dashboard_action_label` TEXT, `dashboard_action_shortLabel` TEXT, `dashboard_action_url` TEXT, `dashboard_action_iconImageUrl` TEXT, `dashboard_action_iconTintColor` TEXT, `street` TEXT NOT NULL, `suite` TEXT, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `center` TEXT, `radius` REAL, `geo_lat` REAL NOT NULL, `geo_lon` REAL NOT NULL, `geo_mapRotation` REAL NOT NULL, `geo_x` REAL NOT NULL, `geo_y` REAL NOT NULL, PRIMARY KEY(`id`))");
            // Shares the place columns with Sites and adds parentId, defaultMapFloorId and the
            // indoorDisplay_ group. It has none of the parking, navigation, center, radius or geo_
            // columns. street, city, state and postalCode are required, as in Sites.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Buildings` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `mapEnabled` INTEGER NOT NULL, `defaultMapFloorId` INTEGER, `defaultDestinationPlaceId` INTEGER, `destinationCoordinates` TEXT, `displayCoordinates` TEXT NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT, `description` TEXT NOT NULL, `visibleOnMap` TEXT NOT NULL, `searchable` TEXT NOT NULL, `departmentIds` TEXT, `imageUrl` TEXT, `scheduleType` TEXT NOT NULL, `mapSiteId` INTEGER, `mapBuildingId` INTEGER, `mapFloorId` INTEGER, `mapKey` TEXT, `dashboard_action_label` TEXT, `dashboard_action_shortLabel` TEXT, `dashboard_action_url` TEXT, `dashboard_action_iconImageUrl` TEXT, `dashboard_action_iconTintColor` TEXT, `indoorDisplay_mapSiteId` INTEGER, `indoorDisplay_mapBuildingId` INTEGER, `indoorDisplay_mapFloorId` INTEGER, `indoorDisplay_mapKey` TEXT, `street` TEXT NOT NULL, `suite` TEXT, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `postalCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // The id is AUTOINCREMENT, and buildingId and mapFloorId are ordinary columns. The
            // schema itself does not make the (buildingId, mapFloorId) pair unique.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Floors` (`buildingId` INTEGER NOT NULL, `mapFloorId` INTEGER NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT, `parkingPoiIds` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Here the address columns street through postalCode are nullable, whereas Sites and
            // Buildings require street, city, state and postalCode. The nav_instruction_ group is
            // also fully optional.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Pois` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `displayCoordinates` TEXT NOT NULL, `priority` INTEGER NOT NULL, `disclaimer` TEXT, `arrivalImageUrl` TEXT, `name` TEXT NOT NULL, `shortName` TEXT, `description` TEXT NOT NULL, `visibleOnMap` TEXT NOT NULL, `searchable` TEXT NOT NULL, `departmentIds` TEXT, `imageUrl` TEXT, `scheduleType` TEXT NOT NULL, `mapSiteId` INTEGER, `mapBuildingId` INTEGER, `mapFloorId` INTEGER, `mapKey` TEXT, `dashboard_action_label` TEXT, `dashboard_action_shortLabel` TEXT, `dashboard_action_url` TEXT, `dashboard_action_iconImageUrl` TEXT, `dashboard_action_iconTintColor` TEXT, `street` TEXT, `suite` TEXT, `city` TEXT, `state` TEXT, `postalCode` TEXT, `nav_instruction_acceptOnly` INTEGER, `nav_instruction_imageUrl` TEXT, `nav_instruction_message` TEXT, `nav_instruction_redirectPlaceId` INTEGER, PRIMARY KEY(`id`))");
            // Holds only the shared place columns and the dashboard action group, with no address
            // or coordinate columns.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `Landmarks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT, `description` TEXT NOT NULL, `visibleOnMap` TEXT NOT NULL, `searchable` TEXT NOT NULL, `departmentIds` TEXT, `imageUrl` TEXT, `scheduleType` TEXT NOT NULL, `mapSiteId` INTEGER, `mapBuildingId` INTEGER, `mapFloorId` INTEGER, `mapKey` TEXT, `dashboard_action_label` TEXT, `dashboard_action_shortLabel` TEXT, `dashboard_action_url` TEXT, `dashboard_action_iconImageUrl` TEXT, `dashboard_action_iconTintColor` TEXT, PRIMARY KEY(`id`))");
            // The start and end dates are stored as INTEGER milliseconds, and all six columns are
            // required.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PlaceHoursExceptions` (`id` INTEGER NOT NULL, `placeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDateMillis` INTEGER NOT NULL, `endDateMillis` INTEGER NOT NULL, `scheduleType` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // The three-part key allows one hours row per place, exception and weekday. Because
            // exceptionId is NOT NULL and part of the key, a regular schedule row still has to
            // carry some exceptionId value to be stored.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PlaceHours` (`placeId` INTEGER NOT NULL, `exceptionId` INTEGER NOT NULL, `weekday` TEXT NOT NULL, `hours` TEXT NOT NULL, PRIMARY KEY(`placeId`, `exceptionId`, `weekday`))");
            // Same shape as PhysicianMedia but keyed to a place through placeId.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PlaceMedia` (`placeId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT NOT NULL, `videoUrl` TEXT)");
            // Action rows per place with an AUTOINCREMENT id, using the same action columns as
            // Menu plus placeId.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PlaceActions` (`placeId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `shortLabel` TEXT, `url` TEXT NOT NULL, `iconImageUrl` TEXT, `iconTintColor` TEXT)");
            // Same action columns as Menu, but the id is supplied by the writer instead of
            // AUTOINCREMENT.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `TypeAhead` (`id` INTEGER NOT NULL, `label` TEXT NOT NULL, `shortLabel` TEXT, `url` TEXT NOT NULL, `iconImageUrl` TEXT, `iconTintColor` TEXT, PRIMARY KEY(`id`))");
            // A pure link table in which the (placeId, sectionId) pair is the whole key. A place
            // can appear at most once in a given section but may appear in many sections.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `CuratedPlaces` (`placeId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`placeId`, `sectionId`))");
            // Sections carry a required parentId, so they can hang under another row. No foreign
            // key enforces what that parent is.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `CuratedSections` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // The id is supplied by the writer, and name is required.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `CuratedList` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // Room's bookkeeping table, read on open to compare the stored identity hash with the
            // one passed to RoomOpenHelper. It is created here and deliberately not listed in
            // dropAllTables.
            _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with a fixed id keeps exactly one row, so a second run of
            // createAllTables overwrites the stored hash instead of adding a row. The literal must
            // equal the identity hash given to RoomOpenHelper.
            _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a26b519b3b3e61f89b52a4d17cb84198')");
         }

         // Used when the schema is rebuilt destructively. It drops every app table so that
         // createAllTables can recreate them. room_master_table is kept, and its hash row is
         // rewritten by the INSERT OR REPLACE in createAllTables.
         @Override
         public final void dropAllTables(SupportSQLiteDatabase _db) {
            FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
            // IF EXISTS lets this run on a file where some of the tables were never created,
            // without throwing partway through the list.
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `About`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `IpsConfig`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `MapDetail`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Config`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `BottomNavBar`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `BottomNavTabs`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Menu`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `ExplorePanelData`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `ExploreActions`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `LinkCards`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `ExpandableWaitTimeCards`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `ExpandableWaitTimeCardDetail`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `CareCards`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `CareGroups`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `EHRCards`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `EHRCardLinks`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Environments`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Colors`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Physicians`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PracticeLocations`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PhysicianActions`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PhysicianSpecialties`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PhysicianLanguages`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PhysicianMedia`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Sites`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Buildings`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Floors`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Pois`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `Landmarks`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PlaceHoursExceptions`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PlaceHours`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PlaceMedia`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `PlaceActions`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `TypeAhead`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `CuratedPlaces`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `CuratedSections`");
            _frameworkDb.execSQL("DROP TABLE IF EXISTS `CuratedList`");
            // Reads the callback list of the enclosing database. The null check covers a database
            // built without registering any callbacks.
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();
               for (int i = 0; i < _size; i++) {
                  // The callbacks take no action here; each entry is only null-checked.
                  Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         // Runs once after createAllTables on a newly created file. All it does here is walk the
         // registered callbacks.
         @Override
         public final void onCreate(SupportSQLiteDatabase _db) {
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();
               for (int i = 0; i < _size; i++) {
                  // The callbacks take no action here; each entry is only null-checked.
                  Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         // Runs each time the helper opens the file, so it also runs after creation or after an
         // upgrade has completed.
         @Override
         public final void onOpen(SupportSQLiteDatabase _db) {
            // The handle must be stored before the tracker is set up and before callbacks run.
            // Anything they trigger through this RoomDatabase then finds an open database instead
            // of null.
            AppDatabase_Impl.this.mDatabase = _db;
            // Prepares change tracking on this connection for the tables named in
            // createInvalidationTracker. Without this step, writes would not notify observers.
            AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
            List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
            if (_callbacks != null) {
               int _size = _callbacks.size();
               for (int i = 0; i < _size; i++) {
                  // Unlike onCreate and dropAllTables, the callbacks here receive their onOpen
                  // call with the live handle. An exception thrown by one of them propagates out
                  // of the open and skips the callbacks after it.
                  AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
               }
            }
         }

         // Compares every table, in createAllTables order, with the schema the code expects. For
         // each table it builds a TableInfo from fixed Column entries, reads the live one with
         // TableInfo.read, and returns a failing result at the first difference. The Column
         // arguments are the name, the SQL type, the NOT NULL flag, the position in the primary
         // key (0 for none) and the default value, which is null everywhere because no CREATE
         // statement has a DEFAULT clause.
         @Override
         public final ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Each map's capacity equals its table's column count. Here that is five: four put
            // calls plus the id column added by the helper two lines down.
            HashMap<String, Column> _columnsAbout = new HashMap<>(5);
            _columnsAbout.put("contentImgUrl", new Column("contentImgUrl", "TEXT", true, 0, null, 1));
            _columnsAbout.put("eulaUrl", new Column("eulaUrl", "TEXT", true, 0, null, 1));
            _columnsAbout.put("gozioWebsiteUrl", new Column("gozioWebsiteUrl", "TEXT", true, 0, null, 1));
            _columnsAbout.put("privacyUrl", new Column("privacyUrl", "TEXT", true, 0, null, 1));
            // Every table passes its last column through this helper along with the map, and the
            // set it returns is used as that table's expected foreign-key set. Since no CREATE
            // statement declares a FOREIGN KEY, the check can only pass when that set matches the
            // empty set read from the file.
            HashSet _foreignKeysAbout = ObjectHashCombiner.putColumnAndNewSet(_columnsAbout, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            // An empty index set matches createAllTables, which creates no indices.
            HashSet<Index> _indicesAbout = new HashSet<>(0);
            TableInfo _infoAbout = new TableInfo("About", _columnsAbout, _foreignKeysAbout, _indicesAbout);
            // Reads the table's actual columns, keys and indices from the open file, so this
            // comparison reflects what is really on disk.
            TableInfo _existingAbout = TableInfo.read(_db, "About");
            // Suppose the file's About table had eulaUrl nullable. The expected Column has notNull
            // true while the read one has false, so the two infos differ. Validation stops here
            // and never reaches IpsConfig or any later table.
            if (!_infoAbout.equals(_existingAbout)) {
               // The message names the table and its entity class, then prints the expected and
               // the found TableInfo side by side. RoomOpenHelper turns a failing result into an
               // exception during open.
               return new ValidationResult(false, Reflection2.concat("About(com.prinelio.client.data.model.db.config.About).\n Expected:\n", _infoAbout, "\n Found:\n", _existingAbout));
            }
            // Two columns, both of them key columns.
            HashMap<String, Column> _columnsIpsConfig = new HashMap<>(2);
            // Positions 1 and 2 reproduce PRIMARY KEY(beaconsEventLimit, locationsEventLimit).
            // Swapping them would no longer match the file, even though the same two columns would
            // still be keys.
            _columnsIpsConfig.put("beaconsEventLimit", new Column("beaconsEventLimit", "INTEGER", true, 1, null, 1));
            HashSet _foreignKeysIpsConfig = ObjectHashCombiner.putColumnAndNewSet(_columnsIpsConfig, "locationsEventLimit", new Column("locationsEventLimit", "INTEGER", true, 2, null, 1), 0);
            HashSet<Index> _indicesIpsConfig = new HashSet<>(0);
            TableInfo _infoIpsConfig = new TableInfo("IpsConfig", _columnsIpsConfig, _foreignKeysIpsConfig, _indicesIpsConfig);
            TableInfo _existingIpsConfig = TableInfo.read(_db, "IpsConfig");
            if (!_infoIpsConfig.equals(_existingIpsConfig)) {
               return new ValidationResult(false, Reflection2.concat("IpsConfig(com.prinelio.client.data.model.db.config.IpsConfig).\n Expected:\n", _infoIpsConfig, "\n Found:\n", _existingIpsConfig));
            }
            // Four columns: two key columns and two plain ones.
            HashMap<String, Column> _columnsMapDetail = new HashMap<>(4);
            _columnsMapDetail.put("defaultPlaceIds", new Column("defaultPlaceIds", "TEXT", true, 0, null, 1));
            // lat is key position 1 and lon position 2, in the order of PRIMARY KEY(lat, lon).
            // zoom and defaultPlaceIds stay at 0.
            _columnsMapDetail.put("lat", new Column("lat", "REAL", true, 1, null, 1));
            _columnsMapDetail.put("lon", new Column("lon", "REAL", true, 2, null, 1));
            HashSet _foreignKeysMapDetail = ObjectHashCombiner.putColumnAndNewSet(_columnsMapDetail, "zoom", new Column("zoom", "REAL", true, 0, null, 1), 0);
            HashSet<Index> _indicesMapDetail = new HashSet<>(0);
            TableInfo _infoMapDetail = new TableInfo("MapDetail", _columnsMapDetail, _foreignKeysMapDetail, _indicesMapDetail);
            TableInfo _existingMapDetail = TableInfo.read(_db, "MapDetail");
            if (!_infoMapDetail.equals(_existingMapDetail)) {
               return new ValidationResult(false, Reflection2.concat("MapDetail(com.prinelio.client.data.model.db.map.MapDetail).\n Expected:\n", _infoMapDetail, "\n Found:\n", _existingMapDetail));
            }
            // Five columns, with id passed last through the helper.
            HashMap<String, Column> _columnsConfig = new HashMap<>(5);
            _columnsConfig.put("appGooglePlayUrl", new Column("appGooglePlayUrl", "TEXT", true, 0, null, 1));
            // The only INTEGER among the settings, required like the others.
            _columnsConfig.put("locationReminderIntervalSeconds", new Column("locationReminderIntervalSeconds", "INTEGER", true, 0, null, 1));
            _columnsConfig.put("pushRegistrationPath", new Column("pushRegistrationPath", "TEXT", true, 0, null, 1));
            _columnsConfig.put("defaultPlaceSort", new Column("defaultPlaceSort", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysConfig = ObjectHashCombiner.putColumnAndNewSet(_columnsConfig, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet<Index> _indicesConfig = new HashSet<>(0);
            TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
            TableInfo _existingConfig = TableInfo.read(_db, "Config");
            if (!_infoConfig.equals(_existingConfig)) {
               return new ValidationResult(false, Reflection2.concat("Config(com.prinelio.client.data.model.db.config.Config).\n Expected:\n", _infoConfig, "\n Found:\n", _existingConfig));
            }
            // Four columns, three of them TEXT colors.
            HashMap<String, Column> _columnsBottomNavBar = new HashMap<>(4);
            _columnsBottomNavBar.put("backgroundColor", new Column("backgroundColor", "TEXT", true, 0, null, 1));
            _columnsBottomNavBar.put("tabTintColor", new Column("tabTintColor", "TEXT", true, 0, null, 1));
            _columnsBottomNavBar.put("selectedTabTintColor", new Column("selectedTabTintColor", "TEXT", true, 0, null, 1));
            // id is expected as INTEGER, not null, key position 1. The Column arguments carry no
            // AUTOINCREMENT flag, so that keyword is not part of the comparison.
            HashSet _foreignKeysBottomNavBar = ObjectHashCombiner.putColumnAndNewSet(_columnsBottomNavBar, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet<Index> _indicesBottomNavBar = new HashSet<>(0);
            TableInfo _infoBottomNavBar = new TableInfo("BottomNavBar", _columnsBottomNavBar, _foreignKeysBottomNavBar, _indicesBottomNavBar);
            TableInfo _existingBottomNavBar = TableInfo.read(_db, "BottomNavBar");
            if (!_infoBottomNavBar.equals(_existingBottomNavBar)) {
               return new ValidationResult(false, Reflection2.concat("BottomNavBar(com.prinelio.client.data.model.db.navbar.BottomNavBarStyle).\n Expected:\n", _infoBottomNavBar, "\n Found:\n", _existingBottomNavBar));
            }
            // Six columns, with iconTintColor passed last through the helper.
            HashMap<String, Column> _columnsBottomNavTabs = new HashMap<>(6);
            // id is put first here, matching its leading place in the CREATE statement. The order
            // of put calls does not matter to a HashMap; only the Column contents are compared.
            _columnsBottomNavTabs.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsBottomNavTabs.put("label", new Column("label", "TEXT", true, 0, null, 1));
            // false marks shortLabel as nullable, mirroring the absence of NOT NULL in the CREATE
            // statement. Declaring it true would make validation fail on every existing file.
            _columnsBottomNavTabs.put("shortLabel", new Column("shortLabel", "TEXT", false, 0, null, 1));
            _columnsBottomNavTabs.put("url", new Column("url", "TEXT", true, 0, null, 1));
            _columnsBottomNavTabs.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysBottomNavTabs = ObjectHashCombiner.putColumnAndNewSet(_columnsBottomNavTabs, "iconTintColor", new Column("iconTintColor", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesBottomNavTabs = new HashSet<>(0);
            TableInfo _infoBottomNavTabs = new TableInfo("BottomNavTabs", _columnsBottomNavTabs, _foreignKeysBottomNavTabs, _indicesBottomNavTabs);
            TableInfo _existingBottomNavTabs = TableInfo.read(_db, "BottomNavTabs");
            if (!_infoBottomNavTabs.equals(_existingBottomNavTabs)) {
               return new ValidationResult(false, Reflection2.concat("BottomNavTabs(com.prinelio.client.data.model.db.navbar.BottomNavBarTab).\n Expected:\n", _infoBottomNavTabs, "\n Found:\n", _existingBottomNavTabs));
            }
            // Same six expected columns as BottomNavTabs, checked against the Menu table.
            HashMap<String, Column> _columnsMenu = new HashMap<>(6);
            _columnsMenu.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsMenu.put("label", new Column("label", "TEXT", true, 0, null, 1));
            _columnsMenu.put("shortLabel", new Column("shortLabel", "TEXT", false, 0, null, 1));
            _columnsMenu.put("url", new Column("url", "TEXT", true, 0, null, 1));
            _columnsMenu.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysMenu = ObjectHashCombiner.putColumnAndNewSet(_columnsMenu, "iconTintColor", new Column("iconTintColor", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesMenu = new HashSet<>(0);
            TableInfo _infoMenu = new TableInfo("Menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
            TableInfo _existingMenu = TableInfo.read(_db, "Menu");
            if (!_infoMenu.equals(_existingMenu)) {
               return new ValidationResult(false, Reflection2.concat("Menu(com.prinelio.client.data.model.db.config.DrawerMenuAction).\n Expected:\n", _infoMenu, "\n Found:\n", _existingMenu));
            }
            // Two columns: siteId as the only key column and title through the helper.
            HashMap<String, Column> _columnsExplorePanelData = new HashMap<>(2);
            _columnsExplorePanelData.put("siteId", new Column("siteId", "INTEGER", true, 1, null, 1));
            HashSet _foreignKeysExplorePanelData = ObjectHashCombiner.putColumnAndNewSet(_columnsExplorePanelData, "title", new Column("title", "TEXT", true, 0, null, 1), 0);
            HashSet<Index> _indicesExplorePanelData = new HashSet<>(0);
            TableInfo _infoExplorePanelData = new TableInfo("ExplorePanelData", _columnsExplorePanelData, _foreignKeysExplorePanelData, _indicesExplorePanelData);
            TableInfo _existingExplorePanelData = TableInfo.read(_db, "ExplorePanelData");
            if (!_infoExplorePanelData.equals(_existingExplorePanelData)) {
               return new ValidationResult(false, Reflection2.concat("ExplorePanelData(com.prinelio.client.data.model.db.map.ExplorePanelData).\n Expected:\n", _infoExplorePanelData, "\n Found:\n", _existingExplorePanelData));
            }
            // Six columns, with the AUTOINCREMENT id added last through the helper.
            HashMap<String, Column> _columnsExploreActions = new HashMap<>(6);
            // siteId is a plain column at key position 0, unlike in ExplorePanelData, where it is
            // the key.
            _columnsExploreActions.put("siteId", new Column("siteId", "INTEGER", true, 0, null, 1));
            _columnsExploreActions.put("label", new Column("label", "TEXT", true, 0, null, 1));
            _columnsExploreActions.put("url", new Column("url", "TEXT", true, 0, null, 1));
            _columnsExploreActions.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsExploreActions.put("iconTintColor", new Column("iconTintColor", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysExploreActions = ObjectHashCombiner.putColumnAndNewSet(_columnsExploreActions, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet<Index> _indicesExploreActions = new HashSet<>(0);
            TableInfo _infoExploreActions = new TableInfo("ExploreActions", _columnsExploreActions, _foreignKeysExploreActions, _indicesExploreActions);
            TableInfo _existingExploreActions = TableInfo.read(_db, "ExploreActions");
            if (!_infoExploreActions.equals(_existingExploreActions)) {
               return new ValidationResult(false, Reflection2.concat("ExploreActions(com.prinelio.client.data.model.db.map.ExploreAction).\n Expected:\n", _infoExploreActions, "\n Found:\n", _existingExploreActions));
            }
            // Eighteen columns: the shared card block plus the five LinkCards-only columns.
            HashMap<String, Column> _columnsLinkCards = new HashMap<>(18);
            // The TEXT id is key position 1. Its type must stay TEXT, since an INTEGER expectation
            // would not match the file.
            _columnsLinkCards.put("id", new Column("id", "TEXT", true, 1, null, 1));
            _columnsLinkCards.put("actionUrl", new Column("actionUrl", "TEXT", true, 0, null, 1));
            _columnsLinkCards.put("backgroundImageUrl", new Column("backgroundImageUrl", "TEXT", false, 0, null, 1));
            _columnsLinkCards.put("linePreTitle", new Column("linePreTitle", "TEXT", false, 0, null, 1));
            _columnsLinkCards.put("linePostTitle", new Column("linePostTitle", "TEXT", false, 0, null, 1));
            _columnsLinkCards.put("type", new Column("type", "TEXT", true, 0, null, 1));
            _columnsLinkCards.put("sortId", new Column("sortId", "INTEGER", true, 0, null, 1));
            _columnsLinkCards.put("visibilityRule", new Column("visibilityRule", "TEXT", false, 0, null, 1));
            // The time window columns are nullable INTEGER, so a card may omit one or both bounds.
            _columnsLinkCards.put("startTimeMillis", new Column("startTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsLinkCards.put("endTimeMillis", new Column("endTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsLinkCards.put("cardGroupStart", new Column("cardGroupStart", "INTEGER", true, 0, null, 1));
            _columnsLinkCards.put("dismissible", new Column("dismissible", "INTEGER", true, 0, null, 1));
            _columnsLinkCards.put("title", new Column("title", "TEXT", true, 0, null, 1));
            _columnsLinkCards.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsLinkCards.put("backgroundColor", new Column("backgroundColor", "INTEGER", true, 0, null, 1));
            _columnsLinkCards.put("textColor", new Column("textColor", "INTEGER", true, 0, null, 1));
            _columnsLinkCards.put("height", new Column("height", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysLinkCards = ObjectHashCombiner.putColumnAndNewSet(_columnsLinkCards, "layoutAlignment", new Column("layoutAlignment", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesLinkCards = new HashSet<>(0);
            TableInfo _infoLinkCards = new TableInfo("LinkCards", _columnsLinkCards, _foreignKeysLinkCards, _indicesLinkCards);
            TableInfo _existingLinkCards = TableInfo.read(_db, "LinkCards");
            if (!_infoLinkCards.equals(_existingLinkCards)) {
               return new ValidationResult(false, Reflection2.concat("LinkCards(com.prinelio.client.data.model.db.dashboard.LinkCard).\n Expected:\n", _infoLinkCards, "\n Found:\n", _existingLinkCards));
            }
            // Sixteen columns: the shared card block plus waitTimeLabel and
            // showWaitTimeWhenCollapsed.
            HashMap<String, Column> _columnsExpandableWaitTimeCards = new HashMap<>(16);
            _columnsExpandableWaitTimeCards.put("id", new Column("id", "TEXT", true, 1, null, 1));
            _columnsExpandableWaitTimeCards.put("waitTimeLabel", new Column("waitTimeLabel", "TEXT", false, 0, null, 1));
            // A required INTEGER, matching its NOT NULL in the CREATE statement.
            _columnsExpandableWaitTimeCards.put("showWaitTimeWhenCollapsed", new Column("showWaitTimeWhenCollapsed", "INTEGER", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("type", new Column("type", "TEXT", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("sortId", new Column("sortId", "INTEGER", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("visibilityRule", new Column("visibilityRule", "TEXT", false, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("startTimeMillis", new Column("startTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("endTimeMillis", new Column("endTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("cardGroupStart", new Column("cardGroupStart", "INTEGER", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("dismissible", new Column("dismissible", "INTEGER", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("title", new Column("title", "TEXT", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("backgroundColor", new Column("backgroundColor", "INTEGER", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("textColor", new Column("textColor", "INTEGER", true, 0, null, 1));
            _columnsExpandableWaitTimeCards.put("height", new Column("height", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysExpandableWaitTimeCards = ObjectHashCombiner.putColumnAndNewSet(_columnsExpandableWaitTimeCards, "layoutAlignment", new Column("layoutAlignment", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesExpandableWaitTimeCards = new HashSet<>(0);
            TableInfo _infoExpandableWaitTimeCards = new TableInfo("ExpandableWaitTimeCards", _columnsExpandableWaitTimeCards, _foreignKeysExpandableWaitTimeCards, _indicesExpandableWaitTimeCards);
            TableInfo _existingExpandableWaitTimeCards = TableInfo.read(_db, "ExpandableWaitTimeCards");
            if (!_infoExpandableWaitTimeCards.equals(_existingExpandableWaitTimeCards)) {
               return new ValidationResult(false, Reflection2.concat("ExpandableWaitTimeCards(com.prinelio.client.data.model.db.dashboard.ExpandableCard).\n Expected:\n", _infoExpandableWaitTimeCards, "\n Found:\n", _existingExpandableWaitTimeCards));
            }
            // Four columns, two of them forming the composite key.
            HashMap<String, Column> _columnsExpandableWaitTimeCardDetail = new HashMap<>(4);
            // cardId is key position 1 and destId position 2, matching PRIMARY KEY(cardId,
            // destId).
            _columnsExpandableWaitTimeCardDetail.put("cardId", new Column("cardId", "TEXT", true, 1, null, 1));
            _columnsExpandableWaitTimeCardDetail.put("destId", new Column("destId", "INTEGER", true, 2, null, 1));
            _columnsExpandableWaitTimeCardDetail.put("label", new Column("label", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysExpandableWaitTimeCardDetail = ObjectHashCombiner.putColumnAndNewSet(_columnsExpandableWaitTimeCardDetail, "waitFeedId", new Column("waitFeedId", "INTEGER", true, 0, null, 1), 0);
            HashSet<Index> _indicesExpandableWaitTimeCardDetail = new HashSet<>(0);
            TableInfo _infoExpandableWaitTimeCardDetail = new TableInfo("ExpandableWaitTimeCardDetail", _columnsExpandableWaitTimeCardDetail, _foreignKeysExpandableWaitTimeCardDetail, _indicesExpandableWaitTimeCardDetail);
            TableInfo _existingExpandableWaitTimeCardDetail = TableInfo.read(_db, "ExpandableWaitTimeCardDetail");
            if (!_infoExpandableWaitTimeCardDetail.equals(_existingExpandableWaitTimeCardDetail)) {
               return new ValidationResult(false, Reflection2.concat("ExpandableWaitTimeCardDetail(com.prinelio.client.data.model.db.dashboard.ExpandableCardPlaceDetail).\n Expected:\n", _infoExpandableWaitTimeCardDetail, "\n Found:\n", _existingExpandableWaitTimeCardDetail));
            }
            // Fourteen columns: exactly the shared card block.
            HashMap<String, Column> _columnsCareCards = new HashMap<>(14);
            _columnsCareCards.put("id", new Column("id", "TEXT", true, 1, null, 1));
            _columnsCareCards.put("type", new Column("type", "TEXT", true, 0, null, 1));
            _columnsCareCards.put("sortId", new Column("sortId", "INTEGER", true, 0, null, 1));
            _columnsCareCards.put("visibilityRule", new Column("visibilityRule", "TEXT", false, 0, null, 1));
            _columnsCareCards.put("startTimeMillis", new Column("startTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsCareCards.put("endTimeMillis", new Column("endTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsCareCards.put("cardGroupStart", new Column("cardGroupStart", "INTEGER", true, 0, null, 1));
            _columnsCareCards.put("dismissible", new Column("dismissible", "INTEGER", true, 0, null, 1));
            _columnsCareCards.put("title", new Column("title", "TEXT", true, 0, null, 1));
            _columnsCareCards.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsCareCards.put("backgroundColor", new Column("backgroundColor", "INTEGER", true, 0, null, 1));
            _columnsCareCards.put("textColor", new Column("textColor", "INTEGER", true, 0, null, 1));
            _columnsCareCards.put("height", new Column("height", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysCareCards = ObjectHashCombiner.putColumnAndNewSet(_columnsCareCards, "layoutAlignment", new Column("layoutAlignment", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesCareCards = new HashSet<>(0);
            TableInfo _infoCareCards = new TableInfo("CareCards", _columnsCareCards, _foreignKeysCareCards, _indicesCareCards);
            TableInfo _existingCareCards = TableInfo.read(_db, "CareCards");
            if (!_infoCareCards.equals(_existingCareCards)) {
               return new ValidationResult(false, Reflection2.concat("CareCards(com.prinelio.client.data.model.db.dashboard.CareCard).\n Expected:\n", _infoCareCards, "\n Found:\n", _existingCareCards));
            }
            // Seven columns, with the AUTOINCREMENT id added last.
            HashMap<String, Column> _columnsCareGroups = new HashMap<>(7);
            _columnsCareGroups.put("cardId", new Column("cardId", "TEXT", true, 0, null, 1));
            _columnsCareGroups.put("title", new Column("title", "TEXT", true, 0, null, 1));
            _columnsCareGroups.put("textColor", new Column("textColor", "INTEGER", true, 0, null, 1));
            // iconImageUrl is required in this table, unlike the nullable column of the same name
            // in the card tables.
            _columnsCareGroups.put("iconImageUrl", new Column("iconImageUrl", "TEXT", true, 0, null, 1));
            // iconTintColor is a nullable INTEGER here, while the action tables store a column of
            // the same name as TEXT, so the expectation differs per table.
            _columnsCareGroups.put("iconTintColor", new Column("iconTintColor", "INTEGER", false, 0, null, 1));
            _columnsCareGroups.put("placeIds", new Column("placeIds", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysCareGroups = ObjectHashCombiner.putColumnAndNewSet(_columnsCareGroups, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet<Index> _indicesCareGroups = new HashSet<>(0);
            TableInfo _infoCareGroups = new TableInfo("CareGroups", _columnsCareGroups, _foreignKeysCareGroups, _indicesCareGroups);
            TableInfo _existingCareGroups = TableInfo.read(_db, "CareGroups");
            if (!_infoCareGroups.equals(_existingCareGroups)) {
               return new ValidationResult(false, Reflection2.concat("CareGroups(com.prinelio.client.data.model.db.dashboard.CareGroup).\n Expected:\n", _infoCareGroups, "\n Found:\n", _existingCareGroups));
            }
            // Same fourteen shared card columns as CareCards, checked against EHRCards.
            HashMap<String, Column> _columnsEHRCards = new HashMap<>(14);
            _columnsEHRCards.put("id", new Column("id", "TEXT", true, 1, null, 1));
            _columnsEHRCards.put("type", new Column("type", "TEXT", true, 0, null, 1));
            _columnsEHRCards.put("sortId", new Column("sortId", "INTEGER", true, 0, null, 1));
            _columnsEHRCards.put("visibilityRule", new Column("visibilityRule", "TEXT", false, 0, null, 1));
            _columnsEHRCards.put("startTimeMillis", new Column("startTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsEHRCards.put("endTimeMillis", new Column("endTimeMillis", "INTEGER", false, 0, null, 1));
            _columnsEHRCards.put("cardGroupStart", new Column("cardGroupStart", "INTEGER", true, 0, null, 1));
            _columnsEHRCards.put("dismissible", new Column("dismissible", "INTEGER", true, 0, null, 1));
            _columnsEHRCards.put("title", new Column("title", "TEXT", true, 0, null, 1));
            _columnsEHRCards.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsEHRCards.put("backgroundColor", new Column("backgroundColor", "INTEGER", true, 0, null, 1));
            _columnsEHRCards.put("textColor", new Column("textColor", "INTEGER", true, 0, null, 1));
            _columnsEHRCards.put("height", new Column("height", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysEHRCards = ObjectHashCombiner.putColumnAndNewSet(_columnsEHRCards, "layoutAlignment", new Column("layoutAlignment", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesEHRCards = new HashSet<>(0);
            TableInfo _infoEHRCards = new TableInfo("EHRCards", _columnsEHRCards, _foreignKeysEHRCards, _indicesEHRCards);
            TableInfo _existingEHRCards = TableInfo.read(_db, "EHRCards");
            if (!_infoEHRCards.equals(_existingEHRCards)) {
               return new ValidationResult(false, Reflection2.concat("EHRCards(com.prinelio.client.data.model.db.dashboard.EHRCard).\n Expected:\n", _infoEHRCards, "\n Found:\n", _existingEHRCards));
            }
            // Six columns, with the AUTOINCREMENT id added last.
            HashMap<String, Column> _columnsEHRCardLinks = new HashMap<>(6);
            _columnsEHRCardLinks.put("cardId", new Column("cardId", "TEXT", true, 0, null, 1));
            _columnsEHRCardLinks.put("title", new Column("title", "TEXT", true, 0, null, 1));
            _columnsEHRCardLinks.put("actionUrl", new Column("actionUrl", "TEXT", true, 0, null, 1));
            _columnsEHRCardLinks.put("iconUrl", new Column("iconUrl", "TEXT", true, 0, null, 1));
            // The only optional column of this table.
            _columnsEHRCardLinks.put("iconTint", new Column("iconTint", "INTEGER", false, 0, null, 1));
            HashSet _foreignKeysEHRCardLinks = ObjectHashCombiner.putColumnAndNewSet(_columnsEHRCardLinks, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet<Index> _indicesEHRCardLinks = new HashSet<>(0);
            TableInfo _infoEHRCardLinks = new TableInfo("EHRCardLinks", _columnsEHRCardLinks, _foreignKeysEHRCardLinks, _indicesEHRCardLinks);
            TableInfo _existingEHRCardLinks = TableInfo.read(_db, "EHRCardLinks");
            if (!_infoEHRCardLinks.equals(_existingEHRCardLinks)) {
               return new ValidationResult(false, Reflection2.concat("EHRCardLinks(com.prinelio.client.data.model.db.dashboard.EHRCardLink).\n Expected:\n", _infoEHRCardLinks, "\n Found:\n", _existingEHRCardLinks));
            }
            // Nine columns, with label as the key.
            HashMap<String, Column> _columnsEnvironments = new HashMap<>(9);
            _columnsEnvironments.put("label", new Column("label", "TEXT", true, 1, null, 1));
            _columnsEnvironments.put("dataUrl", new Column("dataUrl", "TEXT", true, 0, null, 1));
            _columnsEnvironments.put("searchUrl", new Column("searchUrl", "TEXT", true, 0, null, 1));
            _columnsEnvironments.put("versionUrl", new Column("versionUrl", "TEXT", true, 0, null, 1));
            _columnsEnvironments.put("networkUrl", new Column("networkUrl", "TEXT", true, 0, null, 1));
            _columnsEnvironments.put("bannerUrl", new Column("bannerUrl", "TEXT", false, 0, null, 1));
            _columnsEnvironments.put("availabilityUrl", new Column("availabilityUrl", "TEXT", false, 0, null, 1));
            _columnsEnvironments.put("navisUrl", new Column("navisUrl", "TEXT", true, 0, null, 1));
            // The last of the three nullable URLs, added through the helper.
            HashSet _foreignKeysEnvironments = ObjectHashCombiner.putColumnAndNewSet(_columnsEnvironments, "waitTimeFeedUrl", new Column("waitTimeFeedUrl", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesEnvironments = new HashSet<>(0);
            TableInfo _infoEnvironments = new TableInfo("Environments", _columnsEnvironments, _foreignKeysEnvironments, _indicesEnvironments);
            TableInfo _existingEnvironments = TableInfo.read(_db, "Environments");
            if (!_infoEnvironments.equals(_existingEnvironments)) {
               return new ValidationResult(false, Reflection2.concat("Environments(com.prinelio.client.data.model.db.environment.Environment).\n Expected:\n", _infoEnvironments, "\n Found:\n", _existingEnvironments));
            }
            // Two columns: label as the key and value through the helper.
            HashMap<String, Column> _columnsColors = new HashMap<>(2);
            _columnsColors.put("label", new Column("label", "TEXT", true, 1, null, 1));
            HashSet _foreignKeysColors = ObjectHashCombiner.putColumnAndNewSet(_columnsColors, "value", new Column("value", "INTEGER", true, 0, null, 1), 0);
            HashSet<Index> _indicesColors = new HashSet<>(0);
            TableInfo _infoColors = new TableInfo("Colors", _columnsColors, _foreignKeysColors, _indicesColors);
            TableInfo _existingColors = TableInfo.read(_db, "Colors");
            if (!_infoColors.equals(_existingColors)) {
               return new ValidationResult(false, Reflection2.concat("Colors(com.prinelio.client.data.model.db.brand.BrandColor).\n Expected:\n", _infoColors, "\n Found:\n", _existingColors));
            }
            // Twelve columns, with ratingCount passed last.
            HashMap<String, Column> _columnsPhysicians = new HashMap<>(12);
            _columnsPhysicians.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsPhysicians.put("title", new Column("title", "TEXT", false, 0, null, 1));
            _columnsPhysicians.put("firstName", new Column("firstName", "TEXT", true, 0, null, 1));
            _columnsPhysicians.put("lastName", new Column("lastName", "TEXT", true, 0, null, 1));
            _columnsPhysicians.put("suffix", new Column("suffix", "TEXT", false, 0, null, 1));
            _columnsPhysicians.put("credentials", new Column("credentials", "TEXT", false, 0, null, 1));
            _columnsPhysicians.put("imageUrl", new Column("imageUrl", "TEXT", false, 0, null, 1));
            _columnsPhysicians.put("description", new Column("description", "TEXT", false, 0, null, 1));
            // languages is required while specialties on the next line is not, matching the CREATE
            // statement.
            _columnsPhysicians.put("languages", new Column("languages", "TEXT", true, 0, null, 1));
            _columnsPhysicians.put("specialties", new Column("specialties", "TEXT", false, 0, null, 1));
            // rating is an optional REAL, so a physician can be stored without any rating.
            _columnsPhysicians.put("rating", new Column("rating", "REAL", false, 0, null, 1));
            HashSet _foreignKeysPhysicians = ObjectHashCombiner.putColumnAndNewSet(_columnsPhysicians, "ratingCount", new Column("ratingCount", "INTEGER", false, 0, null, 1), 0);
            HashSet<Index> _indicesPhysicians = new HashSet<>(0);
            TableInfo _infoPhysicians = new TableInfo("Physicians", _columnsPhysicians, _foreignKeysPhysicians, _indicesPhysicians);
            TableInfo _existingPhysicians = TableInfo.read(_db, "Physicians");
            if (!_infoPhysicians.equals(_existingPhysicians)) {
               return new ValidationResult(false, Reflection2.concat("Physicians(com.prinelio.client.data.model.db.physician.Physician).\n Expected:\n", _infoPhysicians, "\n Found:\n", _existingPhysicians));
            }
            // Nine columns, with the AUTOINCREMENT id added last.
            HashMap<String, Column> _columnsPracticeLocations = new HashMap<>(9);
            _columnsPracticeLocations.put("physicianId", new Column("physicianId", "INTEGER", true, 0, null, 1));
            _columnsPracticeLocations.put("isPrimary", new Column("isPrimary", "INTEGER", true, 0, null, 1));
            _columnsPracticeLocations.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsPracticeLocations.put("formattedAddress", new Column("formattedAddress", "TEXT", true, 0, null, 1));
            _columnsPracticeLocations.put("phone", new Column("phone", "TEXT", false, 0, null, 1));
            // placeId is optional, so a location need not point to a stored place.
            _columnsPracticeLocations.put("placeId", new Column("placeId", "INTEGER", false, 0, null, 1));
            _columnsPracticeLocations.put("displayCoordinates", new Column("displayCoordinates", "TEXT", true, 0, null, 1));
            _columnsPracticeLocations.put("destinationCoordinates", new Column("destinationCoordinates", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysPracticeLocations = ObjectHashCombiner.putColumnAndNewSet(_columnsPracticeLocations, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet<Index> _indicesPracticeLocations = new HashSet<>(0);
            TableInfo _infoPracticeLocations = new TableInfo("PracticeLocations", _columnsPracticeLocations, _foreignKeysPracticeLocations, _indicesPracticeLocations);
            TableInfo _existingPracticeLocations = TableInfo.read(_db, "PracticeLocations");
            if (!_infoPracticeLocations.equals(_existingPracticeLocations)) {
               return new ValidationResult(false, Reflection2.concat("PracticeLocations(com.prinelio.client.data.model.db.physician.PracticeLocation).\n Expected:\n", _infoPracticeLocations, "\n Found:\n", _existingPracticeLocations));
            }
            // Eight columns, with iconTintColor passed last through the helper.
            HashMap<String, Column> _columnsPhysicianActions = new HashMap<>(8);
            _columnsPhysicianActions.put("physicianId", new Column("physicianId", "INTEGER", true, 0, null, 1));
            _columnsPhysicianActions.put("type", new Column("type", "TEXT", true, 0, null, 1));
            // The key column sits third in the CREATE statement, but key position 1 refers to its
            // order within the primary key, not its place in the table.
            _columnsPhysicianActions.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsPhysicianActions.put("label", new Column("label", "TEXT", true, 0, null, 1));
            _columnsPhysicianActions.put("shortLabel", new Column("shortLabel", "TEXT", false, 0, null, 1));
            _columnsPhysicianActions.put("url", new Column("url", "TEXT", true, 0, null, 1));
            _columnsPhysicianActions.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysPhysicianActions = ObjectHashCombiner.putColumnAndNewSet(_columnsPhysicianActions, "iconTintColor", new Column("iconTintColor", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesPhysicianActions = new HashSet<>(0);
            TableInfo _infoPhysicianActions = new TableInfo("PhysicianActions", _columnsPhysicianActions, _foreignKeysPhysicianActions, _indicesPhysicianActions);
            TableInfo _existingPhysicianActions = TableInfo.read(_db, "PhysicianActions");
            if (!_infoPhysicianActions.equals(_existingPhysicianActions)) {
               return new ValidationResult(false, Reflection2.concat("PhysicianActions(com.prinelio.client.data.model.db.physician.PhysicianAction).\n Expected:\n", _infoPhysicianActions, "\n Found:\n", _existingPhysicianActions));
            }
            // Capacity 1 and no put calls: the single name column is added entirely through the
            // helper.
            HashMap<String, Column> _columnsPhysicianSpecialties = new HashMap<>(1);
            // name is required and key position 1, making it the whole key.
            HashSet _foreignKeysPhysicianSpecialties = ObjectHashCombiner.putColumnAndNewSet(_columnsPhysicianSpecialties, "name", new Column("name", "TEXT", true, 1, null, 1), 0);
            HashSet<Index> _indicesPhysicianSpecialties = new HashSet<>(0);
            TableInfo _infoPhysicianSpecialties = new TableInfo("PhysicianSpecialties", _columnsPhysicianSpecialties, _foreignKeysPhysicianSpecialties, _indicesPhysicianSpecialties);
            TableInfo _existingPhysicianSpecialties = TableInfo.read(_db, "PhysicianSpecialties");
            if (!_infoPhysicianSpecialties.equals(_existingPhysicianSpecialties)) {
               return new ValidationResult(false, Reflection2.concat("PhysicianSpecialties(com.prinelio.client.data.model.db.physician.PhysicianSpecialty).\n Expected:\n", _infoPhysicianSpecialties, "\n Found:\n", _existingPhysicianSpecialties));
            }
            // Two columns: code as the key and label through the helper.
            HashMap<String, Column> _columnsPhysicianLanguages = new HashMap<>(2);
            _columnsPhysicianLanguages.put("code", new Column("code", "TEXT", true, 1, null, 1));
            HashSet _foreignKeysPhysicianLanguages = ObjectHashCombiner.putColumnAndNewSet(_columnsPhysicianLanguages, "label", new Column("label", "TEXT", true, 0, null, 1), 0);
            HashSet<Index> _indicesPhysicianLanguages = new HashSet<>(0);
            TableInfo _infoPhysicianLanguages = new TableInfo("PhysicianLanguages", _columnsPhysicianLanguages, _foreignKeysPhysicianLanguages, _indicesPhysicianLanguages);
            TableInfo _existingPhysicianLanguages = TableInfo.read(_db, "PhysicianLanguages");
            if (!_infoPhysicianLanguages.equals(_existingPhysicianLanguages)) {
               return new ValidationResult(false, Reflection2.concat("PhysicianLanguages(com.prinelio.client.data.model.db.physician.PhysicianLanguage).\n Expected:\n", _infoPhysicianLanguages, "\n Found:\n", _existingPhysicianLanguages));
            }
            // Four columns, with videoUrl passed last.
            HashMap<String, Column> _columnsPhysicianMedia = new HashMap<>(4);
            _columnsPhysicianMedia.put("physicianId", new Column("physicianId", "INTEGER", true, 0, null, 1));
            _columnsPhysicianMedia.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsPhysicianMedia.put("imageUrl", new Column("imageUrl", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysPhysicianMedia = ObjectHashCombiner.putColumnAndNewSet(_columnsPhysicianMedia, "videoUrl", new Column("videoUrl", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesPhysicianMedia = new HashSet<>(0);
            TableInfo _infoPhysicianMedia = new TableInfo("PhysicianMedia", _columnsPhysicianMedia, _foreignKeysPhysicianMedia, _indicesPhysicianMedia);
            TableInfo _existingPhysicianMedia = TableInfo.read(_db, "PhysicianMedia");
            if (!_infoPhysicianMedia.equals(_existingPhysicianMedia)) {
               return new ValidationResult(false, Reflection2.concat("PhysicianMedia(com.prinelio.client.data.model.db.physician.PhysicianMedia).\n Expected:\n", _infoPhysicianMedia, "\n Found:\n", _existingPhysicianMedia));
            }
            // The largest expectation, 43 columns: 42 put calls plus geo_y through the helper.
            HashMap<String, Column> _columnsSites = new HashMap<>(43);
            _columnsSites.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsSites.put("siteType", new Column("siteType", "TEXT", false, 0, null, 1));
            _columnsSites.put("mapEnabled", new Column("mapEnabled", "INTEGER", true, 0, null, 1));
            _columnsSites.put("defaultDestinationPlaceId", new Column("defaultDestinationPlaceId", "INTEGER", false, 0, null, 1));
            _columnsSites.put("destinationCoordinates", new Column("destinationCoordinates", "TEXT", false, 0, null, 1));
            _columnsSites.put("displayCoordinates", new Column("displayCoordinates", "TEXT", true, 0, null, 1));
            _columnsSites.put("formattedAddress", new Column("formattedAddress", "TEXT", true, 0, null, 1));
            _columnsSites.put("buildingsOnSite", new Column("buildingsOnSite", "TEXT", true, 0, null, 1));
            _columnsSites.put("parkingType", new Column("parkingType", "TEXT", true, 0, null, 1));
            _columnsSites.put("surfaceParkingPlaceIds", new Column("surfaceParkingPlaceIds", "TEXT", true, 0, null, 1));
            // One of several nullable INTEGER flags in Sites, together with
            // navigationFallbackEnabled. mapEnabled, navigationEnabled and
            // outdoorNavigationEnabled are required.
            _columnsSites.put("parkingStrictArrival", new Column("parkingStrictArrival", "INTEGER", false, 0, null, 1));
            _columnsSites.put("navigationEnabled", new Column("navigationEnabled", "INTEGER", true, 0, null, 1));
            _columnsSites.put("outdoorNavigationEnabled", new Column("outdoorNavigationEnabled", "INTEGER", true, 0, null, 1));
            _columnsSites.put("navigationFallbackEnabled", new Column("navigationFallbackEnabled", "INTEGER", false, 0, null, 1));
            _columnsSites.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsSites.put("shortName", new Column("shortName", "TEXT", false, 0, null, 1));
            _columnsSites.put("description", new Column("description", "TEXT", true, 0, null, 1));
            _columnsSites.put("visibleOnMap", new Column("visibleOnMap", "TEXT", true, 0, null, 1));
            _columnsSites.put("searchable", new Column("searchable", "TEXT", true, 0, null, 1));
            _columnsSites.put("departmentIds", new Column("departmentIds", "TEXT", false, 0, null, 1));
            _columnsSites.put("imageUrl", new Column("imageUrl", "TEXT", false, 0, null, 1));
            _columnsSites.put("scheduleType", new Column("scheduleType", "TEXT", true, 0, null, 1));
            _columnsSites.put("mapSiteId", new Column("mapSiteId", "INTEGER", false, 0, null, 1));
            _columnsSites.put("mapBuildingId", new Column("mapBuildingId", "INTEGER", false, 0, null, 1));
            _columnsSites.put("mapFloorId", new Column("mapFloorId", "INTEGER", false, 0, null, 1));
            _columnsSites.put("mapKey", new Column("mapKey", "TEXT", false, 0, null, 1));
            _columnsSites.put("dashboard_action_label", new Column("dashboard_action_label", "TEXT", false, 0, null, 1));
            _columnsSites.put("dashboard_action_shortLabel", new Column("dashboard_action_shortLabel", "TEXT", false, 0, null, 1));
            _columnsSites.put("dashboard_action_url", new Column("dashboard_action_url", "TEXT", false, 0, null, 1));
            _columnsSites.put("dashboard_action_iconImageUrl", new Column("dashboard_action_iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsSites.put("dashboard_action_iconTintColor", new Column("dashboard_action_iconTintColor", "TEXT", false, 0, null, 1));
            _columnsSites.put("street", new Column("street", "TEXT", true, 0, null, 1));
            _columnsSites.put("suite", new Column("suite", "TEXT", false, 0, null, 1));
            _columnsSites.put("city", new Column("city", "TEXT", true, 0, null, 1));
            _columnsSites.put("state", new Column("state", "TEXT", true, 0, null, 1));
            _columnsSites.put("postalCode", new Column("postalCode", "TEXT", true, 0, null, 1));
            // center and radius are optional, whereas the geo_ group that follows is entirely
            // required.
            _columnsSites.put("center", new Column("center", "TEXT", false, 0, null, 1));
            _columnsSites.put("radius", new Column("radius", "REAL", false, 0, null, 1));
            // The geo_ columns are NOT NULL REAL, so a Sites file whose geo_ columns allowed null
            // would fail here.
            _columnsSites.put("geo_lat", new Column("geo_lat", "REAL", true, 0, null, 1));
            _columnsSites.put("geo_lon", new Column("geo_lon", "REAL", true, 0, null, 1));
            _columnsSites.put("geo_mapRotation", new Column("geo_mapRotation", "REAL", true, 0, null, 1));
            _columnsSites.put("geo_x", new Column("geo_x", "REAL", true, 0, null, 1));
            HashSet _foreignKeysSites = ObjectHashCombiner.putColumnAndNewSet(_columnsSites, "geo_y", new Column("geo_y", "REAL", true, 0, null, 1), 0);
            HashSet<Index> _indicesSites = new HashSet<>(0);
            TableInfo _infoSites = new TableInfo("Sites", _columnsSites, _foreignKeysSites, _indicesSites);
            TableInfo _existingSites = TableInfo.read(_db, "Sites");
            if (!_infoSites.equals(_existingSites)) {
               return new ValidationResult(false, Reflection2.concat("Sites(com.prinelio.client.data.model.db.place.Site).\n Expected:\n", _infoSites, "\n Found:\n", _existingSites));
            }
            // Thirty-three columns: 32 put calls plus postalCode through the helper.
            HashMap<String, Column> _columnsBuildings = new HashMap<>(33);
            _columnsBuildings.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsBuildings.put("parentId", new Column("parentId", "INTEGER", true, 0, null, 1));
            _columnsBuildings.put("mapEnabled", new Column("mapEnabled", "INTEGER", true, 0, null, 1));
            _columnsBuildings.put("defaultMapFloorId", new Column("defaultMapFloorId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("defaultDestinationPlaceId", new Column("defaultDestinationPlaceId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("destinationCoordinates", new Column("destinationCoordinates", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("displayCoordinates", new Column("displayCoordinates", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("shortName", new Column("shortName", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("description", new Column("description", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("visibleOnMap", new Column("visibleOnMap", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("searchable", new Column("searchable", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("departmentIds", new Column("departmentIds", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("imageUrl", new Column("imageUrl", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("scheduleType", new Column("scheduleType", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("mapSiteId", new Column("mapSiteId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("mapBuildingId", new Column("mapBuildingId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("mapFloorId", new Column("mapFloorId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("mapKey", new Column("mapKey", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("dashboard_action_label", new Column("dashboard_action_label", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("dashboard_action_shortLabel", new Column("dashboard_action_shortLabel", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("dashboard_action_url", new Column("dashboard_action_url", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("dashboard_action_iconImageUrl", new Column("dashboard_action_iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("dashboard_action_iconTintColor", new Column("dashboard_action_iconTintColor", "TEXT", false, 0, null, 1));
            // The indoorDisplay_ group exists only in Buildings, and all four of its columns are
            // optional.
            _columnsBuildings.put("indoorDisplay_mapSiteId", new Column("indoorDisplay_mapSiteId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("indoorDisplay_mapBuildingId", new Column("indoorDisplay_mapBuildingId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("indoorDisplay_mapFloorId", new Column("indoorDisplay_mapFloorId", "INTEGER", false, 0, null, 1));
            _columnsBuildings.put("indoorDisplay_mapKey", new Column("indoorDisplay_mapKey", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("street", new Column("street", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("suite", new Column("suite", "TEXT", false, 0, null, 1));
            _columnsBuildings.put("city", new Column("city", "TEXT", true, 0, null, 1));
            _columnsBuildings.put("state", new Column("state", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysBuildings = ObjectHashCombiner.putColumnAndNewSet(_columnsBuildings, "postalCode", new Column("postalCode", "TEXT", true, 0, null, 1), 0);
            HashSet<Index> _indicesBuildings = new HashSet<>(0);
            TableInfo _infoBuildings = new TableInfo("Buildings", _columnsBuildings, _foreignKeysBuildings, _indicesBuildings);
            TableInfo _existingBuildings = TableInfo.read(_db, "Buildings");
            if (!_infoBuildings.equals(_existingBuildings)) {
               return new ValidationResult(false, Reflection2.concat("Buildings(com.prinelio.client.data.model.db.place.Building).\n Expected:\n", _infoBuildings, "\n Found:\n", _existingBuildings));
            }
            // Six columns, with the AUTOINCREMENT id added last.
            HashMap<String, Column> _columnsFloors = new HashMap<>(6);
            _columnsFloors.put("buildingId", new Column("buildingId", "INTEGER", true, 0, null, 1));
            _columnsFloors.put("mapFloorId", new Column("mapFloorId", "INTEGER", true, 0, null, 1));
            _columnsFloors.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsFloors.put("shortName", new Column("shortName", "TEXT", false, 0, null, 1));
            _columnsFloors.put("parkingPoiIds", new Column("parkingPoiIds", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysFloors = ObjectHashCombiner.putColumnAndNewSet(_columnsFloors, "id", new Column("id", "INTEGER", true, 1, null, 1), 0);
            HashSet<Index> _indicesFloors = new HashSet<>(0);
            TableInfo _infoFloors = new TableInfo("Floors", _columnsFloors, _foreignKeysFloors, _indicesFloors);
            TableInfo _existingFloors = TableInfo.read(_db, "Floors");
            if (!_infoFloors.equals(_existingFloors)) {
               return new ValidationResult(false, Reflection2.concat("Floors(com.prinelio.client.data.model.db.place.Floor).\n Expected:\n", _infoFloors, "\n Found:\n", _existingFloors));
            }
            // Thirty-two columns: 31 put calls plus nav_instruction_redirectPlaceId through the
            // helper.
            HashMap<String, Column> _columnsPois = new HashMap<>(32);
            _columnsPois.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsPois.put("parentId", new Column("parentId", "INTEGER", true, 0, null, 1));
            _columnsPois.put("displayCoordinates", new Column("displayCoordinates", "TEXT", true, 0, null, 1));
            _columnsPois.put("priority", new Column("priority", "INTEGER", true, 0, null, 1));
            _columnsPois.put("disclaimer", new Column("disclaimer", "TEXT", false, 0, null, 1));
            _columnsPois.put("arrivalImageUrl", new Column("arrivalImageUrl", "TEXT", false, 0, null, 1));
            _columnsPois.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsPois.put("shortName", new Column("shortName", "TEXT", false, 0, null, 1));
            _columnsPois.put("description", new Column("description", "TEXT", true, 0, null, 1));
            _columnsPois.put("visibleOnMap", new Column("visibleOnMap", "TEXT", true, 0, null, 1));
            _columnsPois.put("searchable", new Column("searchable", "TEXT", true, 0, null, 1));
            _columnsPois.put("departmentIds", new Column("departmentIds", "TEXT", false, 0, null, 1));
            _columnsPois.put("imageUrl", new Column("imageUrl", "TEXT", false, 0, null, 1));
            _columnsPois.put("scheduleType", new Column("scheduleType", "TEXT", true, 0, null, 1));
            _columnsPois.put("mapSiteId", new Column("mapSiteId", "INTEGER", false, 0, null, 1));
            _columnsPois.put("mapBuildingId", new Column("mapBuildingId", "INTEGER", false, 0, null, 1));
            _columnsPois.put("mapFloorId", new Column("mapFloorId", "INTEGER", false, 0, null, 1));
            _columnsPois.put("mapKey", new Column("mapKey", "TEXT", false, 0, null, 1));
            _columnsPois.put("dashboard_action_label", new Column("dashboard_action_label", "TEXT", false, 0, null, 1));
            _columnsPois.put("dashboard_action_shortLabel", new Column("dashboard_action_shortLabel", "TEXT", false, 0, null, 1));
            _columnsPois.put("dashboard_action_url", new Column("dashboard_action_url", "TEXT", false, 0, null, 1));
            _columnsPois.put("dashboard_action_iconImageUrl", new Column("dashboard_action_iconImageUrl", "TEXT", false, 0, null, 1));
            _columnsPois.put("dashboard_action_iconTintColor", new Column("dashboard_action_iconTintColor", "TEXT", false, 0, null, 1));
            // The address columns are nullable for Pois, so their Column entries say false where
            // Sites and Buildings say true.
            _columnsPois.put("street", new Column("street", "TEXT", false, 0, null, 1));
            _columnsPois.put("suite", new Column("suite", "TEXT", false, 0, null, 1));
            _columnsPois.put("city", new Column("city", "TEXT", false, 0, null, 1));
            _columnsPois.put("state", new Column("state", "TEXT", false, 0, null, 1));
            _columnsPois.put("postalCode", new Column("postalCode", "TEXT", false, 0, null, 1));
            // The nav_instruction_ group is fully optional, and acceptOnly and redirectPlaceId are
            // INTEGER.
            _columnsPois.put("nav_instruction_acceptOnly", new Column("nav_instruction_acceptOnly", "INTEGER", false, 0, null, 1));
            _columnsPois.put("nav_instruction_imageUrl", new Column("nav_instruction_imageUrl", "TEXT", false, 0, null, 1));
            _columnsPois.put("nav_instruction_message", new Column("nav_instruction_message", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysPois = ObjectHashCombiner.putColumnAndNewSet(_columnsPois, "nav_instruction_redirectPlaceId", new Column("nav_instruction_redirectPlaceId", "INTEGER", false, 0, null, 1), 0);
            HashSet<Index> _indicesPois = new HashSet<>(0);
            TableInfo _infoPois = new TableInfo("Pois", _columnsPois, _foreignKeysPois, _indicesPois);
            TableInfo _existingPois = TableInfo.read(_db, "Pois");
            if (!_infoPois.equals(_existingPois)) {
               return new ValidationResult(false, Reflection2.concat("Pois(com.prinelio.client.data.model.db.place.Poi).\n Expected:\n", _infoPois, "\n Found:\n", _existingPois));
            }
            // Eighteen columns: 17 put calls plus dashboard_action_iconTintColor through the
            // helper.
            HashMap<String, Column> _columnsLandmarks = new HashMap<>(18);
            _columnsLandmarks.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsLandmarks.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsLandmarks.put("shortName", new Column("shortName", "TEXT", false, 0, null, 1));
            _columnsLandmarks.put("description", new Column("description", "TEXT", true, 0, null, 1));
            _columnsLandmarks.put("visibleOnMap", new Column("visibleOnMap", "TEXT", true, 0, null, 1));
            _columnsLandmarks.put("searchable", new Column("searchable", "TEXT", true, 0, null, 1));
            _columnsLandmarks.put("departmentIds", new Column("departmentIds", "TEXT", false, 0, null, 1));
            _columnsLandmarks.put("imageUrl", new Column("imageUrl", "TEXT", false, 0, null, 1));
            _columnsLandmarks.put("scheduleType", new Column("scheduleType", "TEXT", true, 0, null, 1));
            _columnsLandmarks.put("mapSiteId", new Column("mapSiteId", "INTEGER", false, 0, null, 1));
            _columnsLandmarks.put("mapBuildingId", new Column("mapBuildingId", "INTEGER", false, 0, null, 1));
            _columnsLandmarks.put("mapFloorId", new Column("mapFloorId", "INTEGER", false, 0, null, 1));
            _columnsLandmarks.put("mapKey", new Column("mapKey", "TEXT", false, 0, null, 1));
            _columnsLandmarks.put("dashboard_action_label", new Column("dashboard_action_label", "TEXT", false, 0, null, 1));
            _columnsLandmarks.put("dashboard_action_shortLabel", new Column("dashboard_action_shortLabel", "TEXT", false, 0, null, 1));
            _columnsLandmarks.put("dashboard_action_url", new Column("dashboard_action_url", "TEXT", false, 0, null, 1));
            _columnsLandmarks.put("dashboard_action_iconImageUrl", new Column("dashboard_action_iconImageUrl", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysLandmarks = ObjectHashCombiner.putColumnAndNewSet(_columnsLandmarks, "dashboard_action_iconTintColor", new Column("dashboard_action_iconTintColor", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesLandmarks = new HashSet<>(0);
            TableInfo _infoLandmarks = new TableInfo("Landmarks", _columnsLandmarks, _foreignKeysLandmarks, _indicesLandmarks);
            TableInfo _existingLandmarks = TableInfo.read(_db, "Landmarks");
            if (!_infoLandmarks.equals(_existingLandmarks)) {
               return new ValidationResult(false, Reflection2.concat("Landmarks(com.prinelio.client.data.model.db.place.Landmark).\n Expected:\n", _infoLandmarks, "\n Found:\n", _existingLandmarks));
            }
            // Six columns, all required.
            HashMap<String, Column> _columnsPlaceHoursExceptions = new HashMap<>(6);
            _columnsPlaceHoursExceptions.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsPlaceHoursExceptions.put("placeId", new Column("placeId", "INTEGER", true, 0, null, 1));
            _columnsPlaceHoursExceptions.put("name", new Column("name", "TEXT", true, 0, null, 1));
            // Both date bounds are required INTEGER values, so an exception cannot be left
            // open-ended in this table.
            _columnsPlaceHoursExceptions.put("startDateMillis", new Column("startDateMillis", "INTEGER", true, 0, null, 1));
            _columnsPlaceHoursExceptions.put("endDateMillis", new Column("endDateMillis", "INTEGER", true, 0, null, 1));
            HashSet _foreignKeysPlaceHoursExceptions = ObjectHashCombiner.putColumnAndNewSet(_columnsPlaceHoursExceptions, "scheduleType", new Column("scheduleType", "TEXT", true, 0, null, 1), 0);
            HashSet<Index> _indicesPlaceHoursExceptions = new HashSet<>(0);
            TableInfo _infoPlaceHoursExceptions = new TableInfo("PlaceHoursExceptions", _columnsPlaceHoursExceptions, _foreignKeysPlaceHoursExceptions, _indicesPlaceHoursExceptions);
            TableInfo _existingPlaceHoursExceptions = TableInfo.read(_db, "PlaceHoursExceptions");
            if (!_infoPlaceHoursExceptions.equals(_existingPlaceHoursExceptions)) {
               return new ValidationResult(false, Reflection2.concat("PlaceHoursExceptions(com.prinelio.client.data.model.db.place.HoursException).\n Expected:\n", _infoPlaceHoursExceptions, "\n Found:\n", _existingPlaceHoursExceptions));
            }
            // Four columns, three of them forming the key.
            HashMap<String, Column> _columnsPlaceHours = new HashMap<>(4);
            // Positions 1, 2 and 3 trace PRIMARY KEY(placeId, exceptionId, weekday) in that order.
            // Only hours, at 0, is outside the key.
            _columnsPlaceHours.put("placeId", new Column("placeId", "INTEGER", true, 1, null, 1));
            _columnsPlaceHours.put("exceptionId", new Column("exceptionId", "INTEGER", true, 2, null, 1));
            _columnsPlaceHours.put("weekday", new Column("weekday", "TEXT", true, 3, null, 1));
            HashSet _foreignKeysPlaceHours = ObjectHashCombiner.putColumnAndNewSet(_columnsPlaceHours, "hours", new Column("hours", "TEXT", true, 0, null, 1), 0);
            HashSet<Index> _indicesPlaceHours = new HashSet<>(0);
            TableInfo _infoPlaceHours = new TableInfo("PlaceHours", _columnsPlaceHours, _foreignKeysPlaceHours, _indicesPlaceHours);
            TableInfo _existingPlaceHours = TableInfo.read(_db, "PlaceHours");
            if (!_infoPlaceHours.equals(_existingPlaceHours)) {
               return new ValidationResult(false, Reflection2.concat("PlaceHours(com.prinelio.client.data.model.db.place.DailySchedule).\n Expected:\n", _infoPlaceHours, "\n Found:\n", _existingPlaceHours));
            }
            // Four columns, with videoUrl passed last.
            HashMap<String, Column> _columnsPlaceMedia = new HashMap<>(4);
            _columnsPlaceMedia.put("placeId", new Column("placeId", "INTEGER", true, 0, null, 1));
            _columnsPlaceMedia.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsPlaceMedia.put("imageUrl", new Column("imageUrl", "TEXT", true, 0, null, 1));
            HashSet _foreignKeysPlaceMedia = ObjectHashCombiner.putColumnAndNewSet(_columnsPlaceMedia, "videoUrl", new Column("videoUrl", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesPlaceMedia = new HashSet<>(0);
            TableInfo _infoPlaceMedia = new TableInfo("PlaceMedia", _columnsPlaceMedia, _foreignKeysPlaceMedia, _indicesPlaceMedia);
            TableInfo _existingPlaceMedia = TableInfo.read(_db, "PlaceMedia");
            if (!_infoPlaceMedia.equals(_existingPlaceMedia)) {
               return new ValidationResult(false, Reflection2.concat("PlaceMedia(com.prinelio.client.data.model.db.place.PlaceMedia).\n Expected:\n", _infoPlaceMedia, "\n Found:\n", _existingPlaceMedia));
            }
            // Seven columns, with iconTintColor passed last.
            HashMap<String, Column> _columnsPlaceActions = new HashMap<>(7);
            _columnsPlaceActions.put("placeId", new Column("placeId", "INTEGER", true, 0, null, 1));
            _columnsPlaceActions.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsPlaceActions.put("label", new Column("label", "TEXT", true, 0, null, 1));
            _columnsPlaceActions.put("shortLabel", new Column("shortLabel", "TEXT", false, 0, null, 1));
            _columnsPlaceActions.put("url", new Column("url", "TEXT", true, 0, null, 1));
            _columnsPlaceActions.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysPlaceActions = ObjectHashCombiner.putColumnAndNewSet(_columnsPlaceActions, "iconTintColor", new Column("iconTintColor", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesPlaceActions = new HashSet<>(0);
            TableInfo _infoPlaceActions = new TableInfo("PlaceActions", _columnsPlaceActions, _foreignKeysPlaceActions, _indicesPlaceActions);
            TableInfo _existingPlaceActions = TableInfo.read(_db, "PlaceActions");
            if (!_infoPlaceActions.equals(_existingPlaceActions)) {
               return new ValidationResult(false, Reflection2.concat("PlaceActions(com.prinelio.client.data.model.db.place.PlaceAction).\n Expected:\n", _infoPlaceActions, "\n Found:\n", _existingPlaceActions));
            }
            // Six columns. Here id is a writer-supplied key, but it is compared the same way as an
            // AUTOINCREMENT key.
            HashMap<String, Column> _columnsTypeAhead = new HashMap<>(6);
            _columnsTypeAhead.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsTypeAhead.put("label", new Column("label", "TEXT", true, 0, null, 1));
            _columnsTypeAhead.put("shortLabel", new Column("shortLabel", "TEXT", false, 0, null, 1));
            _columnsTypeAhead.put("url", new Column("url", "TEXT", true, 0, null, 1));
            _columnsTypeAhead.put("iconImageUrl", new Column("iconImageUrl", "TEXT", false, 0, null, 1));
            HashSet _foreignKeysTypeAhead = ObjectHashCombiner.putColumnAndNewSet(_columnsTypeAhead, "iconTintColor", new Column("iconTintColor", "TEXT", false, 0, null, 1), 0);
            HashSet<Index> _indicesTypeAhead = new HashSet<>(0);
            TableInfo _infoTypeAhead = new TableInfo("TypeAhead", _columnsTypeAhead, _foreignKeysTypeAhead, _indicesTypeAhead);
            TableInfo _existingTypeAhead = TableInfo.read(_db, "TypeAhead");
            if (!_infoTypeAhead.equals(_existingTypeAhead)) {
               return new ValidationResult(false, Reflection2.concat("TypeAhead(com.prinelio.client.data.model.db.action.TypeAheadSuggestion).\n Expected:\n", _infoTypeAhead, "\n Found:\n", _existingTypeAhead));
            }
            // Two columns, both of them key columns.
            HashMap<String, Column> _columnsCuratedPlaces = new HashMap<>(2);
            // placeId is key position 1 and sectionId position 2, reproducing PRIMARY KEY(placeId,
            // sectionId).
            _columnsCuratedPlaces.put("placeId", new Column("placeId", "INTEGER", true, 1, null, 1));
            HashSet _foreignKeysCuratedPlaces = ObjectHashCombiner.putColumnAndNewSet(_columnsCuratedPlaces, "sectionId", new Column("sectionId", "INTEGER", true, 2, null, 1), 0);
            HashSet<Index> _indicesCuratedPlaces = new HashSet<>(0);
            TableInfo _infoCuratedPlaces = new TableInfo("CuratedPlaces", _columnsCuratedPlaces, _foreignKeysCuratedPlaces, _indicesCuratedPlaces);
            TableInfo _existingCuratedPlaces = TableInfo.read(_db, "CuratedPlaces");
            if (!_infoCuratedPlaces.equals(_existingCuratedPlaces)) {
               return new ValidationResult(false, Reflection2.concat("CuratedPlaces(com.prinelio.client.data.model.db.place.CuratedPlace).\n Expected:\n", _infoCuratedPlaces, "\n Found:\n", _existingCuratedPlaces));
            }
            // Three columns: id as the key, plus parentId and name.
            HashMap<String, Column> _columnsCuratedSections = new HashMap<>(3);
            _columnsCuratedSections.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            _columnsCuratedSections.put("parentId", new Column("parentId", "INTEGER", true, 0, null, 1));
            HashSet _foreignKeysCuratedSections = ObjectHashCombiner.putColumnAndNewSet(_columnsCuratedSections, "name", new Column("name", "TEXT", true, 0, null, 1), 0);
            HashSet<Index> _indicesCuratedSections = new HashSet<>(0);
            TableInfo _infoCuratedSections = new TableInfo("CuratedSections", _columnsCuratedSections, _foreignKeysCuratedSections, _indicesCuratedSections);
            TableInfo _existingCuratedSections = TableInfo.read(_db, "CuratedSections");
            if (!_infoCuratedSections.equals(_existingCuratedSections)) {
               return new ValidationResult(false, Reflection2.concat("CuratedSections(com.prinelio.client.data.model.db.place.CuratedSection).\n Expected:\n", _infoCuratedSections, "\n Found:\n", _existingCuratedSections));
            }
            // Two columns: id as the key and name through the helper.
            HashMap<String, Column> _columnsCuratedList = new HashMap<>(2);
            _columnsCuratedList.put("id", new Column("id", "INTEGER", true, 1, null, 1));
            HashSet _foreignKeysCuratedList = ObjectHashCombiner.putColumnAndNewSet(_columnsCuratedList, "name", new Column("name", "TEXT", true, 0, null, 1), 0);
            HashSet<Index> _indicesCuratedList = new HashSet<>(0);
            TableInfo _infoCuratedList = new TableInfo("CuratedList", _columnsCuratedList, _foreignKeysCuratedList, _indicesCuratedList);
            TableInfo _existingCuratedList = TableInfo.read(_db, "CuratedList");
            if (!_infoCuratedList.equals(_existingCuratedList)) {
               return new ValidationResult(false, Reflection2.concat("CuratedList(com.prinelio.client.data.model.db.place.CuratedList).\n Expected:\n", _infoCuratedList, "\n Found:\n", _existingCuratedList));
            }
            // Reached only when every table has matched. The message is null because there is
            // nothing to report.
            return new ValidationResult(true, null);
         }

         // Does nothing after migration steps run. There is no work to undo from onPreMigrate that
         // this schema would need restored.
         @Override
         public final void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         // Runs before migration steps are applied to an older file.
         @Override
         public final void onPreMigrate(SupportSQLiteDatabase _db) {
            // Drops Room's FTS sync triggers from the file first, so the migration steps do not
            // have to deal with triggers tied to tables they may change.
            DBUtil.dropFtsSyncTriggers(_db);
         }
      }, "a26b519b3b3e61f89b52a4d17cb84198", "33c2ce120f816e0c33653c8bb9952350");
      // Takes the context and name from the builder's configuration for the SQLite-level settings.
      Context _context = config.context;
      String _name = config.name;
      // A null context throws IllegalArgumentException before any helper exists. The name is
      // passed on as it is; for SupportSQLiteOpenHelper, a null name means an in-memory database.
      if (_context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // _openCallback is the RoomOpenHelper built above. The helper produced from this
      // configuration therefore sends its create, upgrade and open events into the delegate
      // methods.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
      // The configured factory decides which concrete helper is used. Whatever database it yields
      // must still pass the FrameworkSQLiteDatabase cast in createAllTables and dropAllTables.
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   /**
    * Throws when called on the main thread, via assertNotMainThread.
    */
   @Override
   public void clearAllTables() {
      // Empties every table of the schema in one transaction, then reclaims the file space.
      super.assertNotMainThread();
      // Getting the writable database may itself open the file and run createAllTables or a
      // migration if no connection was open yet.
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // The transaction goes through RoomDatabase's own methods rather than _db, so Room's
         // transaction handling, including the invalidation tracker, applies to these deletes.
         super.beginTransaction();
         // The order of deletes is free. No table declares a foreign key, so removing rows from a
         // parent-like table before its child rows cannot fail.
         for (String _table : new String[]{"About", "IpsConfig", "MapDetail", "Config", "BottomNavBar", "BottomNavTabs", "Menu", "ExplorePanelData", "ExploreActions", "LinkCards", "ExpandableWaitTimeCards", "ExpandableWaitTimeCardDetail", "CareCards", "CareGroups", "EHRCards", "EHRCardLinks", "Environments", "Colors", "Physicians", "PracticeLocations", "PhysicianActions", "PhysicianSpecialties", "PhysicianLanguages", "PhysicianMedia", "Sites", "Buildings", "Floors", "Pois", "Landmarks", "PlaceHoursExceptions", "PlaceHours", "PlaceMedia", "PlaceActions", "TypeAhead", "CuratedPlaces", "CuratedSections", "CuratedList"}) {
            // DELETE without WHERE removes every row but keeps the table and its schema. The
            // AUTOINCREMENT counters kept by SQLite are not reset by it, so new ids continue after
            // the highest ids used before.
            _db.execSQL("DELETE FROM `" + _table + "`");
         }
         // Success is marked only after every DELETE. If any of them throws, endTransaction in the
         // finally block rolls all of them back.
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // A FULL WAL checkpoint copies the log back into the main file so that the following
         // VACUUM can shrink it. The cursor is closed at once because its rows are not needed.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite refuses VACUUM inside an open transaction. When the caller already holds an
         // outer transaction, the deletes join it, and reclaiming space is skipped instead of
         // throwing.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   /**
    * No automatic migrations exist for this schema, so the returned list is empty. Upgrades must
    * come from migrations supplied in the configuration or from destructive recreation.
    */
   @Override
   public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return Arrays.asList(new Migration[0]);
   }

   /**
    * Empty, since with no automatic migrations there are no spec classes to supply.
    */
   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   /**
    * Maps each DAO type handed out by the accessors below to the type converter classes it needs.
    * Every list is empty, so the builder does not need any converter instance for them.
    */
   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // The raw HashMap holds eleven entries, one per accessor return type. An accessor added
      // later needs a matching key here.
      HashMap _typeConvertersMap = new HashMap<>();
      _typeConvertersMap.put(BrandColorDao.class, Collections.emptyList());
      _typeConvertersMap.put(ConfigDao.class, Collections.emptyList());
      _typeConvertersMap.put(CuratedDao.class, Collections.emptyList());
      _typeConvertersMap.put(DashboardCardSync.class, Collections.emptyList());
      _typeConvertersMap.put(EnvironmentDao.class, Collections.emptyList());
      _typeConvertersMap.put(ExplorePanelDao.class, Collections.emptyList());
      _typeConvertersMap.put(DrawerMenuDao.class, Collections.emptyList());
      _typeConvertersMap.put(BottomNavBarDao.class, Collections.emptyList());
      _typeConvertersMap.put(PhysicianDataSource.class, Collections.emptyList());
      _typeConvertersMap.put(PlaceDao.class, Collections.emptyList());
      _typeConvertersMap.put(TypeAheadSuggestionDao.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   /**
    * Double-checked lazy creation. An unlocked read returns a DAO that has already been built.
    * Otherwise the lock on this database is taken and the field is checked again, so two threads
    * racing on first use still end up sharing one BrandColorDao_Impl.
    */
   @Override
   public final BrandColorDao brandColorDao() {
      // Fast path with no locking. Once the field is set, every later call returns here.
      if (this._brandColorDao != null) {
         return this._brandColorDao;
      }
      // Locks the database object itself, so all eleven accessors share one monitor, and building
      // one DAO briefly blocks the first use of the others.
      synchronized (this) {
         // Second check: another thread may have built the DAO while this one waited for the lock.
         // Creating a second instance here would leave two copies in use.
         if (this._brandColorDao == null) {
            // The DAO receives this database, through which it runs its statements.
            this._brandColorDao = new BrandColorDao_Impl(this);
         }
         // Returned inside the lock, so the caller sees the instance just written even before any
         // other thread does.
         return this._brandColorDao;
      }
   }

   /**
    * Same lazy pattern for the config DAO. Here a race on first use also yields exactly one
    * ConfigDao_Impl, because the second thread finds the field set after entering the lock.
    */
   @Override
   public final ConfigDao configDao() {
      if (this._configDao != null) {
         return this._configDao;
      }
      synchronized (this) {
         if (this._configDao == null) {
            // Built once and passed this database.
            this._configDao = new ConfigDao_Impl(this);
         }
         return this._configDao;
      }
   }

   /**
    * The field named _curatedListDao holds a CuratedListDao and is returned through the CuratedDao
    * type, which is also the key used for it in getRequiredTypeConverters.
    */
   @Override
   public final CuratedDao curatedDao() {
      if (this._curatedListDao != null) {
         return this._curatedListDao;
      }
      synchronized (this) {
         if (this._curatedListDao == null) {
            // Created only when the field is still null after acquiring the lock.
            this._curatedListDao = new CuratedListDao(this);
         }
         return this._curatedListDao;
      }
   }

   /**
    * Returns the cached DashboardCardDao through the DashboardCardSync type, building it once on
    * first use.
    */
   @Override
   public final DashboardCardSync dashboardCardDao() {
      if (this._dashboardCardDao != null) {
         return this._dashboardCardDao;
      }
      synchronized (this) {
         if (this._dashboardCardDao == null) {
            // The implementation class differs from the declared return type, so callers only see
            // the DashboardCardSync methods.
            this._dashboardCardDao = new DashboardCardDao(this);
         }
         return this._dashboardCardDao;
      }
   }

   /**
    * Lazily builds and caches EnvironmentDaoImpl, with the same fast path and second check as the
    * other accessors.
    */
   @Override
   public final EnvironmentDao environmentDao() {
      if (this._environmentDao != null) {
         return this._environmentDao;
      }
      synchronized (this) {
         if (this._environmentDao == null) {
            this._environmentDao = new EnvironmentDaoImpl(this);
         }
         return this._environmentDao;
      }
   }

   /**
    * Lazily builds ExploreDaoImpl into _exploreDao and returns it as an ExplorePanelDao.
    */
   @Override
   public final ExplorePanelDao explorePanelDao() {
      if (this._exploreDao != null) {
         return this._exploreDao;
      }
      synchronized (this) {
         if (this._exploreDao == null) {
            this._exploreDao = new ExploreDaoImpl(this);
         }
         return this._exploreDao;
      }
   }

   /**
    * Lazily builds DrawerMenuDaoImpl and returns it as a DrawerMenuDao. After the first call the
    * field is never null again.
    */
   @Override
   public final DrawerMenuDao drawerMenuDao() {
      if (this._drawerMenuDao != null) {
         return this._drawerMenuDao;
      }
      synchronized (this) {
         if (this._drawerMenuDao == null) {
            this._drawerMenuDao = new DrawerMenuDaoImpl(this);
         }
         return this._drawerMenuDao;
      }
   }

   /**
    * Lazily builds BottomNavDaoImpl into _bottomNavDao and returns it as a BottomNavBarDao.
    */
   @Override
   public final BottomNavBarDao bottomNavBarDao() {
      if (this._bottomNavDao != null) {
         return this._bottomNavDao;
      }
      synchronized (this) {
         if (this._bottomNavDao == null) {
            this._bottomNavDao = new BottomNavDaoImpl(this);
         }
         return this._bottomNavDao;
      }
   }

   /**
    * Returns the cached PhysicianDaoImpl through the PhysicianDataSource type, creating it under
    * the lock on first use.
    */
   @Override
   public final PhysicianDataSource physicianDao() {
      if (this._physicianDao != null) {
         return this._physicianDao;
      }
      synchronized (this) {
         if (this._physicianDao == null) {
            this._physicianDao = new PhysicianDaoImpl(this);
         }
         return this._physicianDao;
      }
   }

   /**
    * Returns the cached PlaceDao2 through the PlaceDao type, creating it under the lock on first
    * use.
    */
   @Override
   public final PlaceDao placeDao() {
      if (this._placeDao2 != null) {
         return this._placeDao2;
      }
      synchronized (this) {
         if (this._placeDao2 == null) {
            // The single place DAO for this database instance. Every later call returns this same
            // object.
            this._placeDao2 = new PlaceDao2(this);
         }
         return this._placeDao2;
      }
   }

   /**
    * Returns the cached TypeAheadDao through the TypeAheadSuggestionDao type, creating it under
    * the lock on first use.
    */
   @Override
   public final TypeAheadSuggestionDao typeAheadSuggestionDao() {
      if (this._typeAheadDao != null) {
         return this._typeAheadDao;
      }
      synchronized (this) {
         if (this._typeAheadDao == null) {
            // Built at most once, after the second null check inside the lock.
            this._typeAheadDao = new TypeAheadDao(this);
         }
         return this._typeAheadDao;
      }
   }
}
