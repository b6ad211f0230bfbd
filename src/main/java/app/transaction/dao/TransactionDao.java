package app.transaction.dao;

import java.util.List;

/**
 * The local cache of the transaction list: TransactionDao_Impl implements it (Room 2.2, in the form
 * its compiler gives it); the list itself is read through TransactionLiveData.
 */
public interface TransactionDao {
   // @Insert(onConflict = OnConflictStrategy.REPLACE)
   void insertAll(List<Transaction> transactions);

   // @Delete
   void delete(Transaction transaction);

   // @Query("DELETE FROM `transaction`")
   void deleteAll();
}
