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
   public void onTransactionClick(int position, Transaction list) {
	  // The clicked Transaction must not be null. Its cid, branch code and tranno become the
	  // extras.
	  if(list == null) {
		 Intrinsics.checkNotNullParameter(list, "list");
		 throw null;
	  } else {
		 Intent intent = new Intent(this.activity, TransactionDetailActivity.class);
		 // Extra keys are case-sensitive strings, so any reader must use exactly CusNo,
		 // AgentBranchCode and Tranno.
		 intent.putExtra("CusNo", list.cid);
		 intent.putExtra("AgentBranchCode", list.branchCode);
		 intent.putExtra("Tranno", list.tranno);
		 this.activity.startActivity(intent);
	  }
   }
}
