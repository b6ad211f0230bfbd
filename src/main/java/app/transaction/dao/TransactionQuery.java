package app.transaction.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Runs the query and maps every row to a Transaction. The cursor is closed on every path, and an
 * empty result gives an empty list.
 */
public class TransactionQuery implements Callable {
    public final RoomSQLiteQuery statement;

    public final TransactionDao_Impl dao;

    public TransactionQuery(TransactionDao_Impl transactionDao, RoomSQLiteQuery roomSQLiteQuery) {
        dao = transactionDao;
        statement = roomSQLiteQuery;
    }

    @Override
    public java.lang.Object call() {
        // The cursor from here must be closed in the finally block, even when a column lookup or
        // row read throws.
        Cursor cursor = dao.__db.query(statement, null);
        try {
            // Column positions are looked up by name once, before the loop, rather than once per
            // row.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "Tranno");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "STATUS");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "TransStatus");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "PStatus");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "PINNO");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "DATE");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "ReceiverName");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "receiveAmt");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "receiveCCY");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "SendAmount");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "sendCCY");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "paymentType");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "payMethod");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "Branch_Code");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "PromotionDiscount");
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
        this.statement.release();
    }
}
