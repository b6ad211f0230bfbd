package app.transaction.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Keeps the database passed in as __db and stores nothing else.
 */
public final class TransactionDao_Impl implements TransactionDao {
   public final RoomDatabase __db;

   public TransactionDao_Impl(RoomDatabase db) {
	  this.__db = db;
	  new EntityInsertionAdapter<Transaction>(db) {
		 @Override
		 public String createQuery() {
			return "INSERT OR REPLACE INTO `transaction` (`Tranno`,`cid`,`STATUS`,`TransStatus`,`PStatus`,`PINNO`,`DATE`,`ReceiverName`,`receiveAmt`,`receiveCCY`,`SendAmount`,`sendCCY`,`paymentType`,`payMethod`,`Branch_Code`,`PromotionDiscount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		 }

		 @Override
		 public void bind(SupportSQLiteStatement stmt, Transaction value) {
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
	  new EntityDeletionOrUpdateAdapter<Transaction>(db) {
		 @Override
		 public String createQuery() {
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
	  new SharedSQLiteStatement(db) {
		 @Override
		 public String createQuery() {
			return "DELETE FROM `transaction`";
		 }
	  };
   }
}
