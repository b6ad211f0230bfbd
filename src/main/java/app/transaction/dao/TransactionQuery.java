package app.transaction.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import l.u.k_2;

/**
 * Runs the query and maps every row to a Transaction. The cursor is closed on every path, and an
 * empty result gives an empty list.
 */
public class TransactionQuery implements Callable {
    public final k_2 statement;

    public final TransactionDao_Impl dao;

    public TransactionQuery(TransactionDao_Impl transactionDao, k_2 roomSQLiteQuery) {
        dao = transactionDao;
        statement = roomSQLiteQuery;
    }

    @Override
    public java.lang.Object call() {
        // The cursor from here must be closed in the finally block, even when a column lookup or
        // row read throws.
        Cursor cursor = dao.database.a(statement, null);
        try {
            // Column positions are looked up by name once, before the loop, rather than once per
            // row.
            int columnIndexOrThrow = k.a.a.a.a.a(cursor, "Tranno");
            int columnIndexOrThrow2 = k.a.a.a.a.a(cursor, "cid");
            int columnIndexOrThrow3 = k.a.a.a.a.a(cursor, "STATUS");
            int columnIndexOrThrow4 = k.a.a.a.a.a(cursor, "TransStatus");
            int columnIndexOrThrow5 = k.a.a.a.a.a(cursor, "PStatus");
            int columnIndexOrThrow6 = k.a.a.a.a.a(cursor, "PINNO");
            int columnIndexOrThrow7 = k.a.a.a.a.a(cursor, "DATE");
            int columnIndexOrThrow8 = k.a.a.a.a.a(cursor, "ReceiverName");
            int columnIndexOrThrow9 = k.a.a.a.a.a(cursor, "receiveAmt");
            int columnIndexOrThrow10 = k.a.a.a.a.a(cursor, "receiveCCY");
            int columnIndexOrThrow11 = k.a.a.a.a.a(cursor, "SendAmount");
            int columnIndexOrThrow12 = k.a.a.a.a.a(cursor, "sendCCY");
            int columnIndexOrThrow13 = k.a.a.a.a.a(cursor, "paymentType");
            int columnIndexOrThrow14 = k.a.a.a.a.a(cursor, "payMethod");
            int columnIndexOrThrow15 = k.a.a.a.a.a(cursor, "Branch_Code");
            int columnIndexOrThrow16 = k.a.a.a.a.a(cursor, "PromotionDiscount");
            // The list is sized to the row count so it does not have to grow while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Transaction takes its arguments by position, so this order must match its
                // constructor. Swapping two entries silently swaps those fields. Every column is
                // read as a String.
                arrayList.add(new Transaction(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.getString(columnIndexOrThrow8), cursor.getString(columnIndexOrThrow9), cursor.getString(columnIndexOrThrow10), cursor.getString(columnIndexOrThrow11), cursor.getString(columnIndexOrThrow12), cursor.getString(columnIndexOrThrow13), cursor.getString(columnIndexOrThrow14), cursor.getString(columnIndexOrThrow15), cursor.getString(columnIndexOrThrow16)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * This runs only when the object is garbage collected, so its timing is not guaranteed.
     */
    @Override
    public void finalize() {
        this.statement.b();
    }
}
