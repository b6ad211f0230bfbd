/*
 * getDatabase builds the Room database when INSTANCE is empty and keeps it there. Every open then
 * runs OpenCallback, which reads INSTANCE and launches DatabaseOpenContinuation on the IO
 * dispatcher, in the scope passed to the build. transactionDao is supplied by AppDatabase_Impl.
 */
package com.welvevik.com.ui.transaction.TransactionRepo

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.transaction.dao.DatabaseOpenContinuation
import app.transaction.dao.Transaction
import app.transaction.dao.TransactionDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The local cache of transactions: one table, `transaction`. AppDatabase_Impl is its Room
 * implementation; one instance is shared by the whole app.
 */
@Database(entities = [Transaction::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun transactionDao(): TransactionDao

    /**
     * Runs on a background dispatcher each time the database is opened (see
     * DatabaseOpenContinuation). Nothing is cached ahead yet, so there is nothing to prepare.
     */
    fun prepareOnOpen() {
    }

    // Launches the open-time preparation in the scope the database was requested with.
    private class OpenCallback(private val scope: CoroutineScope) : RoomDatabase.Callback() {
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // Skipped while INSTANCE is still null. The work runs on Dispatchers.IO, so the open
            // itself is not held up.
            INSTANCE?.let { database ->
                scope.launch(Dispatchers.IO) {
                    DatabaseOpenContinuation(database)(this)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Returns INSTANCE when it is set. Otherwise it builds under the companion's lock with the
         * application context, so the database keeps no activity alive. Once INSTANCE is set, the
         * scope passed by a later caller is not used.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "transaction_database"
                ).addCallback(OpenCallback(scope)).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
