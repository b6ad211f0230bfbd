package com.welvevik.com.ui.transaction

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.exchange.network.ExchangeDeliveryData
import app.common.ApiResult
import app.ui.progress.LoadingFragment
import com.welvevik.com.ui.transaction.TransactionDetail.SortingAdapter
import app.transaction.dao.Transaction
import app.transaction.dao.TransactionList
import app.transaction.soap.TransactionAdapter
import app.transaction.soap.TransactionItemClickListener
import app.transaction.soap.TransactionListTask2
import app.transaction.soap.TransactionViewModel
import welvevik.com.R
import app.network.concurrent.AppExecutors
import app.network.hashConcatenated
import app.network.showErrorSnackbar

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import org.ksoap2.serialization.SoapObject

/**
 * Lists the customer's transactions and lets the user narrow them by status and sort order in a
 * bottom sheet. bollean1 stands for the All row, and bollean2 to bollean6 for the five status
 * rows, in the order of FilterClickListener indexes 1 to 6.
 */
class TransactionListActivity : AppCompatActivity() {
    lateinit var transactionViewModel: TransactionViewModel

    lateinit var sortingAdapter: SortingAdapter
    private lateinit var bottomSheetDialog : BottomSheetDialog

    private lateinit var recyclerView: RecyclerView

    private lateinit var saortingrecyclerView: RecyclerView

  private lateinit var transList:ArrayList<Transaction>
  private lateinit var transactionAdapter: TransactionAdapter

    lateinit var lf: LoadingFragment
    lateinit var txt_alltrans:TextView;
    lateinit var txt_awaiting:TextView;
    lateinit var txt_processing:TextView;
    lateinit var txt_pickup:TextView;
    lateinit var txt_claimed:TextView;
    lateinit var txt_failed:TextView
   var c_id = ""
    var agentCode: String? =  ""
    var userID: String? = ""
    var bollean1 = true
    var bollean2 = true
    var bollean3 = true
    var bollean4 = true
    var bollean5 = true
    var bollean6 = true
    /**
     * Sort code sent as SORT_FILTER_TYPE. "a" matches the first entry of SortOptionList, and the
     * code keeps its last value until another option is picked.
     */
    var sortingposition = "a"

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_list_activity)

        // Runs on API 21 only; other versions keep the theme's status bar colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
            window.statusBarColor = ContextCompat.getColor(this@TransactionListActivity, R.color.md_grey_400)

  val toolbar = findViewById<Toolbar>(R.id.toolbar);
        toolbar.title = "";
        lf = LoadingFragment();
        setSupportActionBar(toolbar)
  val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title);
        toolbarTitle.text = "Transactions"
        findViewById<ImageView>(R.id.ic_back_placeholder).setOnClickListener(
                FilterClickListener(0))

// The list is created once, then cleared and refilled in place, and never reassigned.
transList = ArrayList()
   transactionAdapter = TransactionAdapter(transList)

findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setLayoutManager(
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setAdapter(
       transactionAdapter)

  val sharedPreferences = getSharedPreferences(
                "LoginPreferences",
                Context.MODE_PRIVATE)

        // The empty defaults keep these values non-null when nothing was stored, which the !! here
        // and in the Done handler rely on.
        c_id = sharedPreferences.getString("CustomerID", "")!!
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "")
        userID = sharedPreferences.getString("API_USER_ID", "")

        transactionViewModel =ViewModelProvider(this).get(TransactionViewModel::class.java)
        // The loading dialog is shown before the request, and its result, OK or FAIL, dismisses it.
        lf.show(supportFragmentManager, "Transaction Loading")
        // The initial load sends no status flags or sort code, unlike the filtered request built
        // in the Done handler.
        transactionViewModel.fetchTransactionDetails(agentCode!!, userID!!, c_id, "TXN")
        observeViewModel();
        bottomSheetDialog =
                BottomSheetDialog(this@TransactionListActivity, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.layout_bottonsheet_transaction_filter);
// These ids must exist in the bottom sheet layout, or this throws during onCreate.
recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerview_status)!!
 txt_alltrans = bottomSheetDialog.findViewById<TextView>(R.id.txt_allstatus)!!;
 txt_awaiting = bottomSheetDialog.findViewById<TextView>(R.id.txt_awaiting)!!;
 txt_processing = bottomSheetDialog.findViewById<TextView>(R.id.txt_processing)!!;
 txt_pickup = bottomSheetDialog.findViewById<TextView>(R.id.txt_pickup)!!;
 txt_claimed = bottomSheetDialog.findViewById<TextView>(R.id.txt_claimed)!!;
 txt_failed = bottomSheetDialog.findViewById<TextView>(R.id.txt_cancelled)!!;
      recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        saortingrecyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerview_sort)!!;
      saortingrecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // All flags start true, so this first pass draws every status row checked.
        updateFilterIcons()

        // Click listeners for the filter options
        txt_alltrans.setOnClickListener(FilterClickListener(1))
        txt_awaiting.setOnClickListener(FilterClickListener(2))
        txt_processing.setOnClickListener(FilterClickListener(3))
        txt_pickup.setOnClickListener(FilterClickListener(4))
        txt_claimed.setOnClickListener(FilterClickListener(5))
        txt_failed.setOnClickListener(FilterClickListener(6))



    }
 /**
  * Redraws the five status rows from their flags. Any unchecked status also draws All unchecked.
  * When all five are checked again while bollean1 is false, All is turned back on and redrawn
  * through toggleAllFilters.
  */
 private fun updateFilterIcons() {
        if (bollean2) {
            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_unchecked, 0)
        }
        if (bollean3) {
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_unchecked, 0)
        }
        if (bollean4) {
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_unchecked, 0)
        }
        if (bollean5) {
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_unchecked, 0)
        }
        if (bollean6) {
            txt_failed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_failed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0, R.drawable.ic_unchecked, 0)
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
        }

        // For example, clearing Awaiting sets bollean1 false; ticking it again makes all five
        // true, so All comes back checked.
        if (bollean2 && bollean3 && bollean4 && bollean5 && bollean6 && !bollean1) {
            bollean1 = true
            toggleAllFilters()
        }
    }
    /**
     * Index 0 is the toolbar back icon, 1 the All row, and 2 to 6 the status rows.
     */
    inner class FilterClickListener(private val index:Int) : View.OnClickListener {
        override fun onClick(view: View?) {
        when(index)
        {
        0->{
            onBackPressed()

        }
        1->{
            if (bollean1) {
                bollean1 = false
            } else {
                bollean1 = true
            }
            // Flipping All sets every status to the same value.
            toggleAllFilters()
        }
        2->
            {
                if (bollean2) {
                    // Clearing any status also clears All, since not every status is then
                    // selected.
                    bollean1 = false
                    bollean2 = false
                } else {
                    bollean2 = true
                }
                updateFilterIcons()
            }
        3->{
            if (bollean3) {
                bollean1 = false
                bollean3 = false
            } else {
                bollean3 = true
            }
            updateFilterIcons()
        }
        4->{
            if (bollean4) {
                bollean1 = false
                bollean4 = false
            } else {
                bollean4 = true
            }
            updateFilterIcons()
        }
        5->{
            if (bollean5) {
                bollean1 = false
                bollean5 = false
            } else {
                bollean5 = true
            }
            updateFilterIcons()
        }
        6->{
            if (bollean6) {
                bollean1 = false
               bollean6 = false
            } else {
                bollean6 = true
            }
            updateFilterIcons()
        }
    }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.transaction_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> {
            // A new adapter and listeners are attached on every menu tap. setOnClickListener
            // replaces the previous Done handler rather than adding a second one.
            val sortings = SortOptionList();
                sortingAdapter = SortingAdapter(sortings);
                saortingrecyclerView.adapter= sortingAdapter

                bottomSheetDialog.show()
                sortingAdapter.sortListener = (object : SortingAdapter.OnSortListener {
                    override fun onSortSelected(position: Int, option:  ExchangeDeliveryData) {
                        // Positions 0 to 3 follow the order of SortOptionList and map to the same
                        // codes; any other position leaves the code unchanged.
                        when(position)
                        {
                            0->
                            {
                                sortingposition ="a"
                            }
                            1->
                            {
                                sortingposition ="b"
                            }
                            2->
                            {
                                sortingposition ="c"
                            }
                            3->
                            {
                                sortingposition ="d"
                            }
                        }
                    }
                })
                bottomSheetDialog.findViewById<MaterialButton>(R.id.btn_done)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // With nothing selected, no request is sent and the sheet stays open.
                        if (!bollean1 && !bollean2 && !bollean3 && !bollean4 && !bollean5 && !bollean6) {
                            Toast.makeText(
                                this@TransactionListActivity,
                                "You must select at least one option of Filter",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        val agent = agentCode!!
                        val user = userID!!
                        // A selected filter is sent as "y", and an unselected one as an empty
                        // string.
                        val allFg = if (bollean1) "y" else ""
                        val awaitingFg = if (bollean2) "y" else ""
                        val processingFg = if (bollean3) "y" else ""
                        val availableFg = if (bollean4) "y" else ""
                        val deliveredFg = if (bollean5) "y" else ""
                        val cancelledFg = if (bollean6) "y" else ""

                        // Request the filtered transaction list; the result arrives through the view model
                        val request = SoapObject("WebServices", "FilterTransactionDetailList")
                        request.addProperty("AGENT_CODE", agent)
                        request.addProperty("USER_ID", user)
                        request.addProperty("Flag", "TXN")
                        request.addProperty("TranId", "")
                        request.addProperty("CustomerID", c_id)
                        request.addProperty("All_FG", allFg)
                        request.addProperty("AWAITING_FG", awaitingFg)
                        request.addProperty("PROCESSING_FG", processingFg)
                        request.addProperty("AVAILABLE_FG", availableFg)
                        request.addProperty("DELIVERED_FG", deliveredFg)
                        request.addProperty("CANCELLED_FG", cancelledFg)
                        request.addProperty("SORT_FILTER_TYPE", sortingposition)
                        // The signature covers the same values in the same order as the properties
                        // above, except TranId. Keep the two in step when a value is added,
                        // removed or reordered.
                        request.addProperty("SIGNATURE",
                            hashConcatenated(agent, user, "TXN", c_id, allFg, awaitingFg, processingFg,
                                availableFg, deliveredFg, cancelledFg, sortingposition, "YOUR_SIGNATURE_KEY"))
                        // The SOAP call runs on the network executor, off the main thread; its
                        // result reaches observeViewModel through transactionViewModel.
                        AppExecutors.getInstance().networkIO.execute(
                            TransactionListTask2(transactionViewModel, request, "FilterTransactionDetailList"))
                     bottomSheetDialog.dismiss()
                        observeViewModel()
                    }
                })
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Copies bollean1 to all five status flags and redraws all six rows to match.
     */
    private fun toggleAllFilters() {
        if (bollean1) {
            bollean2 = true
            bollean3 = true
            bollean4 = true
            bollean5 = true
            bollean6 = true
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_custom_checked, 0)

            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_custom_checked, 0)
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_custom_checked, 0)
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_custom_checked, 0)
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_custom_checked, 0)
            txt_failed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0,R.drawable.ic_custom_checked, 0)

        } else {
            bollean2 = false
            bollean3 = false
            bollean4 = false
            bollean5 = false
            bollean6 = false
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)

            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_unchecked, 0)
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_unchecked, 0)
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_unchecked, 0)
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_unchecked, 0)
            txt_failed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0,R.drawable.ic_unchecked, 0)
        }
    }
    /**
     * Handles each result posted to resultLiveData. An OK result with a non-empty TransactionList
     * shows the list. An OK result with an empty list or any other data shows the message text in
     * place of the list. A FAIL result dismisses the loading dialog and shows a snackbar with the message.
     */
    @SuppressLint("WrongConstant")
    private fun observeViewModel()
    {
        transactionViewModel.resultLiveData.observe(this,object :
            Observer<Any?> {
            override fun onChanged(o: Any?) {
                // A null result is ignored.
                val ab = o as ApiResult<*>?
ab?.let {

              when(ab.status)
              {
                  ApiResult.Status.SUCCESS -> {
                      Log.i("Tlist", "${ab.data}")
                      if (ab.data != null && ab.data is TransactionList) {

                          val oo = ab.data as TransactionList
                          if (oo.transactions.size > 0) {
                              findViewById<TextView>(R.id.txt_display_null).setVisibility(View.GONE)
                              findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setVisibility(
                                      View.VISIBLE
                              )
                              // The list is refilled in place and then notified, so the adapter
                              // shows the new rows.
                              transList.clear();
                              transList.addAll(oo.transactions)
                              transactionAdapter.notifyDataSetChanged()
                              lf.dismiss()
                          } else {
                              findViewById<TextView>(R.id.txt_display_null).setVisibility(View.VISIBLE)
                              // The message is concatenated onto an empty string, so a null
                              // message displays as the text "null".
                              findViewById<TextView>(R.id.txt_display_null).setText("" + ab.message)
                              findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setVisibility(
                                      View.GONE
                              )
                              transList.clear();
                              transactionAdapter.notifyDataSetChanged()
                              lf.dismiss()
                          }
                      } else {
                          findViewById<TextView>(R.id.txt_display_null).setVisibility(View.VISIBLE)
                          findViewById<TextView>(R.id.txt_display_null).setText("" + ab.message)
                          findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setVisibility(
                                  View.GONE
                          )
                          transList.clear();
                          transactionAdapter.notifyDataSetChanged()
                          lf.dismiss()
                      }
                  }

                  ApiResult.Status.FAILED -> {
                      lf.dismiss()
                      this@TransactionListActivity.showErrorSnackbar(
                          this@TransactionListActivity.findViewById<FrameLayout>(R.id.transactionLayout),
                          ""+ab.message) }
                  else -> {

                  }
              }
              // The item click listener is attached once a result with a status arrives, and is
              // set again on every later one.
              if (ab.status != null) {
                  transactionAdapter.itemClickListener = TransactionItemClickListener(this@TransactionListActivity)
              }
}
            }

        })
    }

}
