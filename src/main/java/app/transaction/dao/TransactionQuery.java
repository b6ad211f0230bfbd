/*
 * Runs a Room query and maps every row to a Transaction. TransactionLiveData passes it as the
 * compute function of an invalidation-tracker LiveData, so call runs again each time that data is
 * recomputed. The statement is reused across calls and is released only in finalize.
 */
package app.transaction.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public class TransactionQuery implements Callable {
    /**
     * The bound query, kept for repeated calls; it is not released after each call.
     */
    public final RoomSQLiteQuery statement;

    public final TransactionDao_Impl dao;

    public TransactionQuery(TransactionDao_Impl transactionDao, RoomSQLiteQuery roomSQLiteQuery) {
        dao = transactionDao;
        statement = roomSQLiteQuery;
    }

    @Override
    public java.lang.Object call() {
        Cursor cursor = dao.__db.query(statement, null);
        try {
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing column makes getColumnIndexOrThrow throw IllegalArgumentException before any
            // row is read.
            int trannoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Tranno");
            int cidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "STATUS");
            int transStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TransStatus");
            int pStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PStatus");
            int pinNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PINNO");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "DATE");
            int receiverNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ReceiverName");
            int receiveAmtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiveAmt");
            int receiveCcyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiveCCY");
            int sendAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SendAmount");
            int sendCcyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sendCCY");
            int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentType");
            int payMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payMethod");
            int branchCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Branch_Code");
            int promotionDiscountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PromotionDiscount");
            // The list is presized to the row count; a query with no rows gives an empty list, not
            // null.
            ArrayList transactions = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The sixteen values are read as strings and passed in this fixed order, which has
                // to match the Transaction constructor; a NULL column yields a null string.
                transactions.add(new Transaction(cursor.getString(trannoIndex), cursor.getString(cidIndex), cursor.getString(statusIndex), cursor.getString(transStatusIndex), cursor.getString(pStatusIndex), cursor.getString(pinNoIndex), cursor.getString(dateIndex), cursor.getString(receiverNameIndex), cursor.getString(receiveAmtIndex), cursor.getString(receiveCcyIndex), cursor.getString(sendAmountIndex), cursor.getString(sendCcyIndex), cursor.getString(paymentTypeIndex), cursor.getString(payMethodIndex), cursor.getString(branchCodeIndex), cursor.getString(promotionDiscountIndex)));
            }
            return transactions;
        } finally {
            // The close is in finally so the cursor is freed even if a column lookup or the
            // constructor throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the statement to Room's shared pool when this object is garbage collected.
        this.statement.release();
    }
}
