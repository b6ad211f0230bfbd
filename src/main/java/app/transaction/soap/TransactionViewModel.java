/*
 * Requests a transaction list from a SOAP service and holds a repository over the local cache.
 * fetchTransactionDetails builds a GetTransactionDetailList request, signs it, and hands it with
 * this view model to a task on the network executor, choosing the task by the flag. The two
 * SingleLiveEvent fields start empty; the code here only creates them, and the tasks receive this
 * view model.
 */
package app.transaction.soap;

import android.app.Application;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;
import app.transaction.dao.TransactionDao;
import app.transaction.dao.TransactionLiveData;
import com.welvevik.com.ui.transaction.TransactionRepo.AppDatabase;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.ksoap2.serialization.SoapObject;

public final class TransactionViewModel extends androidx.lifecycle.AndroidViewModel {
   public final TransactionLiveData repository;
   public final SingleLiveEvent<ApiResult<Object>> resultLiveData;
   public final SingleLiveEvent<ApiResult<Object>> statusLiveData;

   public static final String getViewModelTag() {
	  return "TransactionViewModel";
   }

   public TransactionViewModel(Application application) {
	  super(application);
	  if(application == null) {
		 Intrinsics.checkNotNullParameter(application, "application");
		 throw null;
	  } else {
		 this.resultLiveData = new SingleLiveEvent<>();
		 this.statusLiveData = new SingleLiveEvent<>();
		 // Coroutine scope for this view model: a supervisor job on the main dispatcher, as
		 // viewModelScope builds it
		 CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
		 // The database is opened with the application and the view-model scope built
		 // above.
		 TransactionDao dao = AppDatabase.Companion.getDatabase(application, scope).transactionDao();
		 // The repository wraps the DAO obtained just above and is built once per view model.
		 this.repository = new TransactionLiveData(dao);
	  }
   }

   /**
    * All four arguments must be non-null; the first null one throws before any request is built.
    */
   public final void fetchTransactionDetails(String agentcode, String userid, String customer_id, String flag) {
	  if(agentcode == null) {
		 Intrinsics.checkNotNullParameter(agentcode, "agentcode");
		 throw null;
	  } else if(userid == null) {
		 Intrinsics.checkNotNullParameter(userid, "userid");
		 throw null;
	  } else if(customer_id == null) {
		 Intrinsics.checkNotNullParameter(customer_id, "customer_id");
		 throw null;
	  } else if(flag == null) {
		 Intrinsics.checkNotNullParameter(flag, "flag");
		 throw null;
	  } else {
		 SoapObject request = new SoapObject("WebServices", "GetTransactionDetailList");
		 request.addProperty("AGENT_CODE", agentcode);
		 request.addProperty("USER_ID", userid);
		 // The language is fixed to en, and the same literal goes into the signature below.
		 request.addProperty("Lang_Code", "en");
		 request.addProperty("Flag", flag);
		 // Properties not taken as parameters are sent as empty strings rather than left out.
		 request.addProperty("TranId", "");
		 request.addProperty("CustomerID", customer_id);
		 request.addProperty("ReceiverName", "");
		 request.addProperty("ReceiverID", "");
		 request.addProperty("FromDate", "");
		 request.addProperty("ToDate", "");
		 // The hash takes agent code, user id, language, flag and customer id, in that order,
		 // which is not the order the properties were added, plus a fixed key string. The
		 // properties sent empty are not included.
		 String signature = AppUtilsKt.hashConcatenated(agentcode, userid, "en", flag, customer_id, "YOUR_SIGNATURE_KEY");
		 request.addProperty("SIGNATURE", signature);
		 // The flag comparison is case-sensitive. Only exact LTXN or WTXN use TransactionListTask,
		 // and every other flag uses TransactionHistoryTask. Both run on networkIO, not on the
		 // caller's thread.
		 if(!flag.equals("LTXN") && !flag.equals("WTXN")) {
			// For example, flag ltxn or WTXN_ALL goes here, while LTXN or WTXN go to
			// TransactionListTask; both tasks get the same request and method name.
			AppExecutors.getInstance().networkIO.execute(new TransactionHistoryTask(this, request, "GetTransactionDetailList"));
		 } else {
			AppExecutors.getInstance().networkIO.execute(new TransactionListTask(this, request, "GetTransactionDetailList"));
		 }

	  }
   }
}
