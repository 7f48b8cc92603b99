/*
 * Publishes the application object through a companion property at creation, so code without a
 * Context, such as the database singleton, can reach it. The database itself is opened lazily on
 * first access.
 */
package com.valdalia.octopusreader

import androidx.multidex.MultiDexApplication
import com.valdalia.octopusreader.orm.BalanceRecordDatabase
import kotlin.properties.Delegates

class MyApplication : MultiDexApplication() {

    companion object {
        /**
         * The notNull delegate throws IllegalStateException if this is read before onCreate has
         * assigned it.
         */
        var instance : MyApplication by Delegates.notNull()
        fun instance() = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    val database by lazy {BalanceRecordDatabase.getDatabase()}
}
