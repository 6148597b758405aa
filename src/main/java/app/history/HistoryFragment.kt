/*
 * Shows history records one page at a time in a RecyclerView. The selected page lives in the
 * shared HistoryViewModel and is saved to SharedPreferences between views. onCreateView restores
 * the saved page and wires the adapter, the paging buttons and observers of the record count and
 * of currentPage. loadPage swaps the observed LiveData for a single page and diffs it into the
 * adapter. updatePagingUi derives the caption and the button visibility from currentPage,
 * pageCount, listSize and itemCount.
 */
package app.history

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import app.databinding.HistoryBinding
import data.AppHolder
import app.diff.HistoryDiffCallback
import app.mediascan.MediaFile
import app.sytalia.ui.EmptyFragment
import app.viewmodel.HistoryViewModel
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.ui.history.HistoryLayoutManager
import ui.addfiles.DispatchClickListener

class HistoryFragment: EmptyFragment() {
    companion object {
        const val ZERO_INDEX = 0
    }

    val viewModel: HistoryViewModel by activityViewModels()
    @JvmField
    val pageSize: Int = 30
    @JvmField
    var pageCount: Int = 1
    /**
     * Number of rows in the page last delivered to the observer in loadPage.
     */
    var listSize: Int = ZERO_INDEX
    /**
     * Read by updatePagingUi as the total record count; zero shows the empty-history text.
     */
    @JvmField
    var itemCount: Int = ZERO_INDEX
    private var historyItems: LiveData<List<MediaFile>>? = null
    private lateinit var sharedPref: SharedPreferences
    private var binding: HistoryBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HistoryBinding.inflate(inflater, container, false)
        sharedPref = requireContext().getSharedPreferences("sytalia", Context.MODE_PRIVATE)
        // restore the last viewed page
        viewModel.currentPage.postValue(sharedPref.getInt("Key.HistoryLastPage", 1))

        // observe the total number of items in history
        AppHolder.database?.getDao()?.count()?.observe(viewLifecycleOwner, PageCountUpdater(this)::invoke)

        binding!!.recyclerView.apply {
            addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(requireContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
            layoutManager = HistoryLayoutManager(requireContext())
            // With no animator, the diff updates dispatched by loadPage apply without change
            // animations.
            itemAnimator = null
            adapter = HistoryAdapter(
                requireContext(),
                ShowDetailsAction(this@HistoryFragment),
                OpenMediaAction(this@HistoryFragment),
                {
                    (requireActivity() as MainActivity).executeDelete({ DeleteRecordAction(it).invoke() }, { NoOpAction.INSTANCE.invoke() })
                }
            )
        }

        binding!!.apply {
            buttonFirst.setOnClickListener(PageNavClickListener(this@HistoryFragment, 0))
            buttonLast.setOnClickListener(PageNavClickListener(this@HistoryFragment, 1))
            buttonNext.setOnClickListener(DispatchClickListener(this@HistoryFragment, 2))
            buttonPrev.setOnClickListener(PageStepClickListener(this@HistoryFragment, 0))
            buttonPageNav.setOnClickListener(PageStepClickListener(this@HistoryFragment, 1))
        }

        viewModel.currentPage.observe(viewLifecycleOwner, PageSelectedListener(this)::invoke)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        sharedPref.edit {
            // Saved so the next onCreateView reopens the same page.
            putInt("Key.HistoryLastPage", viewModel.currentPage.value!!)
        }
    }

    fun loadPage(page: Int) {
        // Detaches the previous page's LiveData so that its later emissions cannot overwrite the
        // adapter with another page's rows.
        historyItems?.removeObservers(viewLifecycleOwner)
        // Page numbers are one-based here, so page 1 is passed to observePage as 0.
        historyItems = AppHolder.database?.getDao()?.observePage(pageSize, page - 1).also {
            it?.observe(viewLifecycleOwner) { list ->
                listSize = list.size
                updatePagingUi()
                viewModel.hasItems.postValue(list.isNotEmpty())
                with(binding!!.recyclerView.adapter as HistoryAdapter) {
                    // The diff is computed against the old items before they are replaced;
                    // swapping the order would compare the new list with itself.
                    val diffResult = DiffUtil.calculateDiff(HistoryDiffCallback(items, list))
                    items = list
                    diffResult.dispatchUpdatesTo(this)
                }
            }
        }
    }

    fun updatePagingUi() {
        // The plural form follows itemCount; with listSize 30 and itemCount 95, the two
        // placeholders receive 30 and 95.
        viewModel.showingText.postValue(resources.getQuantityString(R.plurals.showing_y_of_total_z, itemCount, listSize, itemCount))
        binding!!.apply {
            textViewHistoryNoItem.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
            val page = viewModel.currentPage.value!!
            viewGroupPaging.visibility = if (pageCount > 1)  View.VISIBLE else View.GONE
            // On page 1 of 4, First and Prev are hidden while Next and Last show. INVISIBLE keeps
            // their layout space, so the row does not shift.
            buttonFirst.visibility = if (page > 1)  View.VISIBLE else View.INVISIBLE
            buttonLast.visibility = if (page < pageCount) View.VISIBLE else View.INVISIBLE
            buttonNext.visibility = if (page < pageCount) View.VISIBLE else View.INVISIBLE
            buttonPrev.visibility = if (page > 1)  View.VISIBLE else View.INVISIBLE
            buttonPageNav.isEnabled = pageCount != 1
            buttonPageNav.text = getString(R.string.page_x, page)
        }
    }
}
