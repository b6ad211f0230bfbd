/*
 * Writes Transaction objects to the `transaction` table of the RoomDatabase passed to the
 * constructor. The constructor prepares the insert, delete-by-key and delete-all statements once.
 * Each DAO method refuses to run inside a suspending transaction, opens a database transaction,
 * and commits only if it reaches setTransactionSuccessful, so an exception rolls the whole call
 * back.
 */
package app.transaction.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Keeps the database passed in as __db, and the insert, delete and delete-all statements over it.
 */
public final class TransactionDao_Impl implements TransactionDao {
   public final RoomDatabase __db;
   private final EntityInsertionAdapter<Transaction> __insertionAdapterOfTransaction;
   private final EntityDeletionOrUpdateAdapter<Transaction> __deletionAdapterOfTransaction;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public TransactionDao_Impl(RoomDatabase db) {
	  this.__db = db;
	  this.__insertionAdapterOfTransaction = new EntityInsertionAdapter<Transaction>(db) {
		 @Override
		 public String createQuery() {
			// Because of OR REPLACE, a row whose Tranno already exists is replaced whole by the
			// new values.
			return "INSERT OR REPLACE INTO `transaction` (`Tranno`,`cid`,`STATUS`,`TransStatus`,`PStatus`,`PINNO`,`DATE`,`ReceiverName`,`receiveAmt`,`receiveCCY`,`SendAmount`,`sendCCY`,`paymentType`,`payMethod`,`Branch_Code`,`PromotionDiscount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		 }

		 @Override
		 public void bind(SupportSQLiteStatement stmt, Transaction value) {
			// The array order must match the column list above, because index i binds placeholder
			// i + 1: tranno goes to placeholder 1 and promotionDiscount to 16. A null field binds
			// NULL, which the table's NOT NULL columns reject.
			String[] columns = {value.tranno, value.cid, value.status, value.transStatus, value.pStatus, value.pinNo, value.date, value.receiverName,
					value.receiveAmount, value.receiveCcy, value.sendAmount, value.sendCcy, value.paymentType, value.payMethod, value.branchCode, value.promotionDiscount};
			for (int index = 0; index < columns.length; index++) {
			   if (columns[index] == null) {
				  stmt.bindNull(index + 1);
			   } else {
				  stmt.bindString(index + 1, columns[index]);
			   }
			}
		 }
	  };
	  this.__deletionAdapterOfTransaction = new EntityDeletionOrUpdateAdapter<Transaction>(db) {
		 @Override
		 public String createQuery() {
			// Rows are matched on Tranno only; the other fields of the passed object are ignored.
			return "DELETE FROM `transaction` WHERE `Tranno` = ?";
		 }

		 @Override
		 public void bind(SupportSQLiteStatement stmt, Transaction value) {
			if (value.tranno == null) {
			   stmt.bindNull(1);
			} else {
			   stmt.bindString(1, value.tranno);
			}
		 }
	  };
	  this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
		 @Override
		 public String createQuery() {
			return "DELETE FROM `transaction`";
		 }
	  };
   }

   @Override
   public void insertAll(List<Transaction> transactions) {
	  __db.assertNotSuspendingTransaction();
	  __db.beginTransaction();
	  try {
		 // The whole list goes in within one transaction, so a failure on any row keeps none of
		 // them.
		 __insertionAdapterOfTransaction.insert(transactions);
		 __db.setTransactionSuccessful();
	  } finally {
		 __db.endTransaction();
	  }
   }

   @Override
   public void delete(Transaction transaction) {
	  __db.assertNotSuspendingTransaction();
	  __db.beginTransaction();
	  try {
		 __deletionAdapterOfTransaction.handle(transaction);
		 __db.setTransactionSuccessful();
	  } finally {
		 __db.endTransaction();
	  }
   }

   @Override
   public void deleteAll() {
	  __db.assertNotSuspendingTransaction();
	  // The shared statement is acquired before the transaction and released in finally, after
	  // endTransaction, so the next call can reuse it even when the delete fails.
	  final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
	  __db.beginTransaction();
	  try {
		 _stmt.executeUpdateDelete();
		 __db.setTransactionSuccessful();
	  } finally {
		 __db.endTransaction();
		 __preparedStmtOfDeleteAll.release(_stmt);
	  }
   }
}
