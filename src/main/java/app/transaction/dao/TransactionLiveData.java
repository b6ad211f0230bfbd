package app.transaction.dao;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import androidx.room.RoomSQLiteQuery;

public final class TransactionLiveData {

    public final LiveData<List<Transaction>> transactions;

    public final TransactionDao transactionDAO;

    public TransactionLiveData(TransactionDao transactionDAO) {
        if (transactionDAO == null) {
            Intrinsics.checkNotNullParameter(transactionDAO, "transactionDAO");
            // A null DAO stops construction before any field is set.
            throw null;
        }
        this.transactionDAO = transactionDAO;
        // Any TransactionDao that is not a TransactionDao_Impl fails here with ClassCastException.
        TransactionDao_Impl dao = (TransactionDao_Impl) transactionDAO;
        // The table name is quoted because TRANSACTION is an SQLite keyword.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `transaction`", 0);
        String[] tableNames = {"transaction"};
        TransactionQuery computeFunction = new TransactionQuery(dao, query);
        // The tracker checks that every observed table is known and reruns the query when one
        // changes while the LiveData is observed.
        this.transactions = dao.__db.getInvalidationTracker().createLiveData(tableNames, false, computeFunction);
    }

    /** Keeps the list just fetched as the cached one; runs off the main thread. */
    public void keep(List<Transaction> list) {
        ((TransactionDao_Impl) transactionDAO).__db.runInTransaction(() -> {
            transactionDAO.deleteAll();
            transactionDAO.insertAll(list);
        });
    }
}
