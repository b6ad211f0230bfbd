/*
 * Builds Room's open helper from the configuration it is given, tracks writes to the transaction
 * table, creates the DAO on first request, and passes create and open events from
 * TransactionDatabaseCallback on to the registered callbacks. dispatchOnOpen stores the connection
 * and starts the tracker before those callbacks run, so AppDatabase's OpenCallback finds a usable
 * database.
 */
package com.welvevik.com.ui.transaction.TransactionRepo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.transaction.dao.TransactionDao;
import app.transaction.dao.TransactionDao_Impl;
import app.transaction.dao.TransactionDatabaseCallback;

/**
 * The Room implementation of AppDatabase, in the form Room's compiler gives it: the open helper
 * with TransactionDatabaseCallback (schema version 1, identity hash of the `transaction` table),
 * the invalidation tracker over `transaction`, and the DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in transactionDao sees a fully built DAO.
     */
    private volatile TransactionDao _transactionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper checks the identity hash given here against the one stored in the file
        // when it opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
                new TransactionDatabaseCallback(this, 1), "8eb44fdf99361f492670b92901860e76");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so only writes to transaction are watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "transaction");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The name is quoted because TRANSACTION is an SQL keyword.
            _db.execSQL("DELETE FROM `transaction`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when the delete fails. The transaction is closed and the log is
            // checkpointed, and VACUUM runs only outside a transaction, where SQLite allows it, to
            // shrink the file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TransactionDao transactionDao() {
        // Fast path without the lock once the DAO exists. The second check inside the lock stops
        // two threads from each building one.
        if (_transactionDao != null) {
            return _transactionDao;
        }
        synchronized (this) {
            if (_transactionDao == null) {
                _transactionDao = new TransactionDao_Impl(this);
            }
            return _transactionDao;
        }
    }

    // Called by TransactionDatabaseCallback when the database file is first created.
    public void dispatchOnCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    // Called by TransactionDatabaseCallback on every open: keeps the connection and starts the
    // invalidation tracker on it before the callbacks run.
    public void dispatchOnOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }
}
