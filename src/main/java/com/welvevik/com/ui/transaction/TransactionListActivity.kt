/*
 * Shows the customer's transaction history and lets the user query it again with status filters
 * and a sort order picked in a bottom sheet. onCreate reads the login ids from shared preferences,
 * shows the loading dialog and asks TransactionViewModel for the unfiltered list, then builds the
 * bottom sheet once and wires its six rows to FilterClickListener. Row taps, toggleAllFilters and
 * updateFilterIcons keep six boolean flags and the row check marks in step, while the sort adapter
 * sets sortCode. Tapping Done turns the flags and sortCode into a signed SOAP request run on the
 * network executor, and observeViewModel draws each posted result into the shared transList.
 */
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
import app.transaction.soap.TransactionHistoryTask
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
 * bottom sheet. allSelected stands for the All row, and awaitingSelected to cancelledSelected for
 * the five status rows, in the order of FilterClickListener indexes 1 to 6.
 */
class TransactionListActivity : AppCompatActivity() {
    /**
     * Both the first fetch in onCreate and every filter request from the Done button report
     * through this view model, so one observer handles both.
     */
    lateinit var transactionViewModel: TransactionViewModel

    /**
     * Built again each time the filter menu item is tapped, so it is only valid after the sheet
     * has been opened once.
     */
    lateinit var sortingAdapter: SortingAdapter
    /**
     * Created once in onCreate and reused on every opening, so the flags and row drawings in it
     * last between openings.
     */
    private lateinit var bottomSheetDialog : BottomSheetDialog

    /**
     * The status list inside the bottom sheet, separate from the main transaction list that is
     * looked up by id each time it is needed.
     */
    private lateinit var recyclerView: RecyclerView

    private lateinit var sortingRecyclerView: RecyclerView

  /**
   * The observer clears and refills this same list in place, never replacing it, and then notifies
   * transactionAdapter.
   */
  private lateinit var transList:ArrayList<Transaction>
  private lateinit var transactionAdapter: TransactionAdapter

    lateinit var lf: LoadingFragment
    lateinit var txt_alltrans:TextView;
    lateinit var txt_awaiting:TextView;
    lateinit var txt_processing:TextView;
    lateinit var txt_pickup:TextView;
    lateinit var txt_claimed:TextView;
    lateinit var txt_cancelled:TextView
   /**
    * Sent as CustomerID in both requests and included in the filter signature.
    */
   var customerId = ""
    var agentCode: String? =  ""
    var userID: String? = ""
    var allSelected = true
    var awaitingSelected = true
    var processingSelected = true
    var pickupSelected = true
    var claimedSelected = true
    var cancelledSelected = true
    /**
     * Starts at a, the first entry of SortOptionList. It keeps the last choice across sheet
     * openings and is sent as SORT_FILTER_TYPE.
     */
    var sortCode = "a"

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_list_activity)

        // Only on API level 21 exactly is the status bar tinted grey; other levels keep the theme
        // colour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP)
            window.statusBarColor = ContextCompat.getColor(this@TransactionListActivity, R.color.md_grey_400)

  val toolbar = findViewById<Toolbar>(R.id.toolbar);
        toolbar.title = "";
        lf = LoadingFragment();
        setSupportActionBar(toolbar)
  val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title);
        toolbarTitle.text = "Transactions"
        // Index 0 of FilterClickListener calls onBackPressed, so the toolbar back icon shares the
        // row listener class.
        findViewById<ImageView>(R.id.ic_back_placeholder).setOnClickListener(
                FilterClickListener(0))

transList = ArrayList()
   transactionAdapter = TransactionAdapter(transList)

findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setLayoutManager(
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setAdapter(
       transactionAdapter)

  val sharedPreferences = getSharedPreferences(
                "LoginPreferences",
                Context.MODE_PRIVATE)

        // With a default of "", a missing key gives an empty id rather than null. agentCode and
        // userID stay nullable and are forced with !! where they are used.
        customerId = sharedPreferences.getString("CustomerID", "")!!
        agentCode = sharedPreferences.getString("API_AGENT_CODE", "")
        userID = sharedPreferences.getString("API_USER_ID", "")

        transactionViewModel =ViewModelProvider(this).get(TransactionViewModel::class.java)
        // The loading dialog is shown before the request, and its result, OK or FAIL, dismisses it.
        lf.show(supportFragmentManager, "Transaction Loading")
        // The flag TXN here is the same Flag value the filter request sends.
        transactionViewModel.fetchTransactionDetails(agentCode!!, userID!!, customerId, "TXN")
        observeViewModel();
        // The sheet and all its views must be looked up before updateFilterIcons runs, because
        // that method uses the lateinit row fields. Each lookup is forced with !!, so the layout
        // must contain every id.
        bottomSheetDialog =
                BottomSheetDialog(this@TransactionListActivity, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.layout_bottonsheet_transaction_filter);
recyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerview_status)!!
 txt_alltrans = bottomSheetDialog.findViewById<TextView>(R.id.txt_allstatus)!!;
 txt_awaiting = bottomSheetDialog.findViewById<TextView>(R.id.txt_awaiting)!!;
 txt_processing = bottomSheetDialog.findViewById<TextView>(R.id.txt_processing)!!;
 txt_pickup = bottomSheetDialog.findViewById<TextView>(R.id.txt_pickup)!!;
 txt_claimed = bottomSheetDialog.findViewById<TextView>(R.id.txt_claimed)!!;
 txt_cancelled = bottomSheetDialog.findViewById<TextView>(R.id.txt_cancelled)!!;
      recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        sortingRecyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.recyclerview_sort)!!;
      sortingRecyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // All flags start true, so every status row is drawn checked. Because allSelected is also
        // true, the final check does not call toggleAllFilters, and the All row keeps the drawable
        // the layout gives it.
        updateFilterIcons()

        // Click listeners for the filter options
        txt_alltrans.setOnClickListener(FilterClickListener(1))
        txt_awaiting.setOnClickListener(FilterClickListener(2))
        txt_processing.setOnClickListener(FilterClickListener(3))
        txt_pickup.setOnClickListener(FilterClickListener(4))
        txt_claimed.setOnClickListener(FilterClickListener(5))
        txt_cancelled.setOnClickListener(FilterClickListener(6))



    }
 /**
  * Redraws the five status rows from their flags. Any unchecked status also draws All unchecked.
  * When all five are checked again while allSelected is false, All is turned back on and redrawn
  * through toggleAllFilters.
  */
 private fun updateFilterIcons() {
        if (awaitingSelected) {
            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_unchecked, 0)
        }
        if (processingSelected) {
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_unchecked, 0)
        }
        if (pickupSelected) {
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_unchecked, 0)
        }
        if (claimedSelected) {
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_unchecked, 0)
        }
        if (cancelledSelected) {
            txt_cancelled.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0, R.drawable.ic_custom_checked, 0)
        } else {
            txt_cancelled.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0, R.drawable.ic_unchecked, 0)
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)
        }

        // For example, clearing Awaiting sets allSelected false; ticking it again makes all five
        // true, so All comes back checked.
        if (awaitingSelected && processingSelected && pickupSelected && claimedSelected && cancelledSelected && !allSelected) {
            allSelected = true
            toggleAllFilters()
        }
    }
    /**
     * Index 0 is back, 1 is the All row, and 2 to 6 are the status rows in the order of the flags.
     * Any other index does nothing.
     */
    inner class FilterClickListener(private val index:Int) : View.OnClickListener {
        override fun onClick(view: View?) {
        when(index)
        {
        0->{
            onBackPressed()

        }
        1->{
            // Flips All, and toggleAllFilters then copies the new value onto all five statuses.
            // For example, tapping All while it is on clears all six flags.
            if (allSelected) {
                allSelected = false
            } else {
                allSelected = true
            }
            toggleAllFilters()
        }
        2->
            {
                // Clearing a status also clears allSelected. Setting it back does not set
                // allSelected here; updateFilterIcons restores All once all five are true.
                if (awaitingSelected) {
                    allSelected = false
                    awaitingSelected = false
                } else {
                    awaitingSelected = true
                }
                updateFilterIcons()
            }
        3->{
            if (processingSelected) {
                allSelected = false
                processingSelected = false
            } else {
                processingSelected = true
            }
            updateFilterIcons()
        }
        4->{
            if (pickupSelected) {
                allSelected = false
                pickupSelected = false
            } else {
                pickupSelected = true
            }
            updateFilterIcons()
        }
        5->{
            if (claimedSelected) {
                allSelected = false
                claimedSelected = false
            } else {
                claimedSelected = true
            }
            updateFilterIcons()
        }
        6->{
            if (cancelledSelected) {
                allSelected = false
               cancelledSelected = false
            } else {
                cancelledSelected = true
            }
            updateFilterIcons()
        }
    }
        }

    }


    /**
     * Adds the menu whose filter item opens the bottom sheet in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.transaction_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> {
            // A new list and adapter are made on every opening, while sortCode keeps the previous
            // choice.
            val sortOptions = SortOptionList();
                sortingAdapter = SortingAdapter(sortOptions);
                sortingRecyclerView.adapter= sortingAdapter

                bottomSheetDialog.show()
                // The listener is attached after show. The code comes only from position, never
                // from option: 0 to 3 become a to d, and any other position leaves sortCode
                // unchanged.
                sortingAdapter.sortListener = (object : SortingAdapter.OnSortListener {
                    override fun onSortSelected(position: Int, option:  ExchangeDeliveryData) {
                        when(position)
                        {
                            0->
                            {
                                sortCode ="a"
                            }
                            1->
                            {
                                sortCode ="b"
                            }
                            2->
                            {
                                sortCode ="c"
                            }
                            3->
                            {
                                sortCode ="d"
                            }
                        }
                    }
                })
                // The Done listener is replaced on every opening, so only the latest one is
                // attached.
                bottomSheetDialog.findViewById<MaterialButton>(R.id.btn_done)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Stops only when all six flags are false. For example, tapping All while
                        // it is on clears everything and leads here. Turning off the five statuses
                        // one by one does the same, because each one also clears allSelected.
                        if (!allSelected && !awaitingSelected && !processingSelected && !pickupSelected && !claimedSelected && !cancelledSelected) {
                            Toast.makeText(
                                this@TransactionListActivity,
                                "You must select at least one option of Filter",
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }

                        val agent = agentCode!!
                        val user = userID!!
                        // Each flag is sent as y when selected and as an empty string otherwise.
                        // With All on, all six fields are y.
                        val allFg = if (allSelected) "y" else ""
                        val awaitingFg = if (awaitingSelected) "y" else ""
                        val processingFg = if (processingSelected) "y" else ""
                        val availableFg = if (pickupSelected) "y" else ""
                        val deliveredFg = if (claimedSelected) "y" else ""
                        val cancelledFg = if (cancelledSelected) "y" else ""

                        // Request the filtered transaction list; the result arrives through the view model
                        val request = SoapObject("WebServices", "FilterTransactionDetailList")
                        request.addProperty("AGENT_CODE", agent)
                        request.addProperty("USER_ID", user)
                        request.addProperty("Flag", "TXN")
                        request.addProperty("TranId", "")
                        request.addProperty("CustomerID", customerId)
                        request.addProperty("All_FG", allFg)
                        request.addProperty("AWAITING_FG", awaitingFg)
                        request.addProperty("PROCESSING_FG", processingFg)
                        request.addProperty("AVAILABLE_FG", availableFg)
                        request.addProperty("DELIVERED_FG", deliveredFg)
                        request.addProperty("CANCELLED_FG", cancelledFg)
                        request.addProperty("SORT_FILTER_TYPE", sortCode)
                        // The signature is built from the sent values in the same order, leaving
                        // out TranId and adding the key string last. Any change to a sent field or
                        // its order must be made here too.
                        request.addProperty("SIGNATURE",
                            hashConcatenated(agent, user, "TXN", customerId, allFg, awaitingFg, processingFg,
                                availableFg, deliveredFg, cancelledFg, sortCode, "YOUR_SIGNATURE_KEY"))
                        // The task runs off the main thread on the network executor and is given
                        // the view model, so its result arrives through resultLiveData rather than
                        // being returned here.
                        AppExecutors.getInstance().networkIO.execute(
                            TransactionHistoryTask(transactionViewModel, request, "FilterTransactionDetailList"))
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
     * Copies allSelected to all five status flags and redraws all six rows to match.
     */
    private fun toggleAllFilters() {
        if (allSelected) {
            awaitingSelected = true
            processingSelected = true
            pickupSelected = true
            claimedSelected = true
            cancelledSelected = true
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_custom_checked, 0)

            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_custom_checked, 0)
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_custom_checked, 0)
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_custom_checked, 0)
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_custom_checked, 0)
            txt_cancelled.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0,R.drawable.ic_custom_checked, 0)

        } else {
            awaitingSelected = false
            processingSelected = false
            pickupSelected = false
            claimedSelected = false
            cancelledSelected = false
            txt_alltrans.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_normal_gray_view, 0, R.drawable.ic_unchecked, 0)

            txt_awaiting.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_purple_24dp, 0, R.drawable.ic_unchecked, 0)
            txt_processing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_blue_24dp, 0, R.drawable.ic_unchecked, 0)
            txt_pickup.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_yellow_24dp, 0, R.drawable.ic_unchecked, 0)
            txt_claimed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success_icon, 0, R.drawable.ic_unchecked, 0)
            txt_cancelled.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_failed_icon, 0,R.drawable.ic_unchecked, 0)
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
                // A null result is skipped by the let block, so nothing on screen changes and the
                // loading dialog stays up.
                val result = o as ApiResult<*>?
result?.let {

              // Any status other than SUCCESS or FAILED does nothing, which also leaves the
              // loading dialog showing.
              when(result.status)
              {
                  ApiResult.Status.SUCCESS -> {
                      Log.i("Tlist", "${result.data}")
                      // The is check already excludes null, and it guards the cast on the next
                      // line.
                      if (result.data != null && result.data is TransactionList) {

                          val transactionList = result.data as TransactionList
                          // Only a list with at least one entry shows the recycler. An empty list
                          // hides it and shows the message line instead.
                          if (transactionList.transactions.size > 0) {
                              findViewById<TextView>(R.id.txt_display_null).setVisibility(View.GONE)
                              findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setVisibility(
                                      View.VISIBLE
                              )
                              // Refilled in place because transactionAdapter was built on this
                              // same list in onCreate.
                              transList.clear();
                              transList.addAll(transactionList.transactions)
                              transactionAdapter.notifyDataSetChanged()
                              lf.dismiss()
                          } else {
                              findViewById<TextView>(R.id.txt_display_null).setVisibility(View.VISIBLE)
                              // Prefixing "" turns the message into text, so a null message shows
                              // as the word null.
                              findViewById<TextView>(R.id.txt_display_null).setText("" + result.message)
                              findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setVisibility(
                                      View.GONE
                              )
                              // Clearing the list and notifying empties the hidden recycler, so an
                              // earlier result cannot reappear later.
                              transList.clear();
                              transactionAdapter.notifyDataSetChanged()
                              lf.dismiss()
                          }
                      } else {
                          findViewById<TextView>(R.id.txt_display_null).setVisibility(View.VISIBLE)
                          findViewById<TextView>(R.id.txt_display_null).setText("" + result.message)
                          findViewById<RecyclerView>(R.id.transaction_listRecyclerView).setVisibility(
                                  View.GONE
                          )
                          transList.clear();
                          transactionAdapter.notifyDataSetChanged()
                          lf.dismiss()
                      }
                  }

                  ApiResult.Status.FAILED -> {
                      // On failure the list and its visibility are left as they were, so the user
                      // still sees the previous result under the snackbar.
                      lf.dismiss()
                      this@TransactionListActivity.showErrorSnackbar(
                          this@TransactionListActivity.findViewById<FrameLayout>(R.id.transactionLayout),
                          ""+result.message) }
                  else -> {

                  }
              }
              // Set after every result with a status, FAILED included, so rows can be tapped only
              // after the first response arrives.
              if (result.status != null) {
                  transactionAdapter.itemClickListener = TransactionItemClickListener(this@TransactionListActivity)
              }
}
            }

        })
    }

}
