package app.transaction.soap;

import h.z.c.i;

import java.util.ArrayList;

public final class TransactionListHolder {
   public final ArrayList<TransactionItem> transactions;

   public TransactionListHolder(ArrayList<TransactionItem> transactionList) {
	  if(transactionList == null) {
		 i.a("transactionList");
		 throw null;
	  } else {
		 // Keeps the given list itself, not a copy. A null list is rejected.
		 this.transactions = transactionList;
	  }
   }
}
