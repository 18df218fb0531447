/*
 * Starts the app's libraries and builds its shared stores once, in onCreate, which runs before any
 * activity or service of the process. The stores are lateinit with private setters, so code
 * anywhere can read them through AppController.get(), but only this method sets them. Reading one,
 * or calling get(), before onCreate has run throws.
 */
package com.fennotra.news

import android.app.Application
import com.fennotra.news.datalayer.DataHelper
import com.fennotra.news.mixin.ActivityLabHintPreferences
import com.fennotra.news.mixin.CacheManager
import com.fennotra.news.mixin.PermissionsPreferences
import com.google.firebase.FirebaseApp
import io.branch.referral.Branch
import io.realm.Realm
import timber.log.Timber

/**
 * The Application: it holds the process-wide stores. Interactors hands out the preferences and the
 * cache manager; ResourceHelperRx reads the Realm and the data helper.
 */
class AppController : Application() {

    lateinit var cacheManager: CacheManager
        private set
    lateinit var permissionsPreferences: PermissionsPreferences
        private set
    lateinit var activityLabHintPreferences: ActivityLabHintPreferences
        private set
    lateinit var realm: Realm
        private set
    lateinit var dataHelper: DataHelper
        private set

    override fun onCreate() {
        super.onCreate()
        // Set first so that anything reached during the steps below can already call get().
        instance = this
        Timber.plant(Timber.DebugTree())
        FirebaseApp.initializeApp(this)
        Branch.getAutoInstance(this)
        cacheManager = CacheManager(this)
        permissionsPreferences = PermissionsPreferences(this)
        activityLabHintPreferences = ActivityLabHintPreferences(this)
        // Realm.init has to come before getDefaultInstance, and DataHelper takes the opened realm,
        // so these three lines keep this order.
        Realm.init(this)
        realm = Realm.getDefaultInstance()
        dataHelper = DataHelper(this, realm)
    }

    companion object {
        private lateinit var instance: AppController

        fun get(): AppController = instance
    }
}
