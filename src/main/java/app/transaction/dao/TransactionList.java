/*
 * Wraps a non-null list of Transaction objects; the list is kept by reference, so later changes by
 * its owner show through.
 */
package app.transaction.dao;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TransactionList {
   public final ArrayList<Transaction> transactions;

   public TransactionList(ArrayList<Transaction> transList) {
	  if(transList == null) {
		 Intrinsics.checkNotNullParameter(transList, "transList");
		 throw null;
	  } else {
		 this.transactions = transList;
	  }
   }
}
