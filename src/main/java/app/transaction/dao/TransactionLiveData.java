package app.transaction.dao;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import l.u.g;
import l.u.f;
import l.u.k_2;
import l.u.l_2;

public final class TransactionLiveData {

    public final LiveData<List<Transaction>> transactions;

    public final TransactionDao transactionDAO;

    public TransactionLiveData(TransactionDao transactionDAO) {
        if (transactionDAO == null) {
            Intrinsics.throwParameterIsNullException("transactionDAO");
            // A null DAO stops construction before any field is set.
            throw null;
        }
        this.transactionDAO = transactionDAO;
        // Any TransactionDao that is not a TransactionDao_Impl fails here with ClassCastException.
        TransactionDao_Impl dao = (TransactionDao_Impl) transactionDAO;
        // The table name is quoted because TRANSACTION is an SQLite keyword.
        k_2 query = k_2.a("SELECT * FROM `transaction`", 0);
        g tracker = dao.database.e;
        String[] tableNames = {"transaction"};
        TransactionQuery computeFunction = new TransactionQuery(dao, query);
        f container = tracker.i;
        String[] resolvedNames = tracker.b(tableNames);
        // every observed table has to be known to the tracker
        for (String name : resolvedNames) {
            // Locale.US keeps lowercasing independent of the device language.
            if (!tracker.a_5.containsKey(name.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + name);
            }
        }
        this.transactions = new l_2<>(container.b, container, false, computeFunction, resolvedNames);
    }
}
