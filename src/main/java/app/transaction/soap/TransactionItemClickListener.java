/*
 * Turns a click on a transaction row into a start of TransactionDetailActivity from the given
 * TransactionListActivity, passing the transaction's cid, branch code and number as extras; the
 * row position is not used.
 */
package app.transaction.soap;

import android.content.Intent;

import app.transaction.dao.Transaction;
import com.welvevik.com.ui.transaction.TransactionListActivity;
import welvevik.com.ui.transaction.TransactionDetail.TransactionDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionItemClickListener implements TransactionAdapter.OnTransactionClickListener {
   public final TransactionListActivity activity;

   public TransactionItemClickListener(TransactionListActivity activity) {
	  this.activity = activity;
   }

   // Opens the detail screen for the clicked transaction.
   @Override
   public void onTransactionClick(int position, Transaction transaction) {
	  if(transaction == null) {
		 Intrinsics.checkNotNullParameter(transaction, "transaction");
		 throw null;
	  } else {
		 Intent intent = new Intent(this.activity, TransactionDetailActivity.class);
		 // The extra keys differ from the field names: CusNo holds cid and AgentBranchCode holds
		 // branchCode.
		 intent.putExtra("CusNo", transaction.cid);
		 intent.putExtra("AgentBranchCode", transaction.branchCode);
		 intent.putExtra("Tranno", transaction.tranno);
		 this.activity.startActivity(intent);
	  }
   }
}
