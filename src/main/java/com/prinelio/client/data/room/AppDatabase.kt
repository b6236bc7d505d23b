/*
 * Declares the Room database as a set of abstract DAO accessors; Room generates the subclass that
 * implements each one.
 */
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
import androidx.room.RoomDatabase

/**
 * Abstract so Room can supply the implementation; instances come from Room's builder, not a
 * constructor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun typeAheadSuggestionDao(): TypeAheadSuggestionDao
    abstract fun brandColorDao(): BrandColorDao
    abstract fun configDao(): ConfigDao
    abstract fun curatedDao(): CuratedDao
    abstract fun dashboardCardDao(): DashboardCardSync
    abstract fun environmentDao(): EnvironmentDao
    abstract fun explorePanelDao(): ExplorePanelDao
    abstract fun drawerMenuDao(): DrawerMenuDao
    abstract fun bottomNavBarDao(): BottomNavBarDao
    abstract fun physicianDao(): PhysicianDataSource
    abstract fun placeDao(): PlaceDao

    /**
     * The empty companion object lets extension functions be declared on it and called as
     * AppDatabase.name().
     */
    companion object
}
