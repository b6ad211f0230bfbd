/*
 * Wraps a non-null list of TransactionItem objects; the list is stored as passed, not copied, so
 * the caller's later changes show through.
 */
package app.transaction.soap;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TransactionListHolder {
   public final ArrayList<TransactionItem> transactions;

   public TransactionListHolder(ArrayList<TransactionItem> transactionList) {
	  if(transactionList == null) {
		 Intrinsics.checkNotNullParameter(transactionList, "transactionList");
		 throw null;
	  } else {
		 this.transactions = transactionList;
	  }
   }
}
