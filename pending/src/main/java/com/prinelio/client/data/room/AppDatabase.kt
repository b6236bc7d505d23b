package com.prinelio.client.data.room

import app.place.db.BottomNavBarDao
import app.place.db.BrandColorDao
import app.place.db.ConfigDao
import app.place.db.CuratedDao
import app.place.db.DashboardCardSync
import app.place.db.DrawerMenuDao
import app.place.db.EnvironmentDao
import app.place.db.ExplorePanelDao
import app.place.db.PhysicianDataSource
import app.place.db.PlaceDao
import app.place.db.TypeAheadSuggestionDao
import app.async.b0_2

/**
 * Every DAO accessor is abstract, so a concrete subclass must supply the instances.
 */
abstract class AppDatabase : b0_2() {
    abstract fun getManifestDao(): TypeAheadSuggestionDao
    abstract fun getAssetDao(): BrandColorDao
    abstract fun getSegmentDao(): ConfigDao
    abstract fun getPreferenceDao(): CuratedDao
    abstract fun getDownloadDao(): DashboardCardSync
    abstract fun getProgressDao(): EnvironmentDao
    abstract fun getPcapDao(): ExplorePanelDao
    abstract fun getUploadDao(): DrawerMenuDao
    abstract fun getEventDao(): BottomNavBarDao
    abstract fun getSessionDao(): PhysicianDataSource
    abstract fun getWorkDao(): PlaceDao

    /**
     * This empty companion still lets extension members be declared on AppDatabase.Companion.
     */
    companion object
}
