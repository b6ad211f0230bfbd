package app.transaction.dao;

import l.u.i;
import l.u.n_2;

/**
 * Keeps the database passed in as __db and stores nothing else.
 */
public final class TransactionDao_Impl implements TransactionDao {
   public final i __db;

   public TransactionDao_Impl(i db) {
	  this.__db = db;
	  new l.u.c_2<Transaction>(db) {};
	  new l.u.b_2<Transaction>(db) {};
	  new n_2(db) {};
   }
}
