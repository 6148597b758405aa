/*
 * A dialog built on BaseAddFilesDialog that shows files received as a fragment result. The user
 * can change a file's date or drop a row, and the convert item then queues only the conflicted
 * files. listen must be called once the host has a view, because it uses viewLifecycleOwner, which
 * throws when there is none. Each result opens a fresh review in the host's child fragment
 * manager.
 */
package ui.addfiles

import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mediascan.MediaFile
import kotlinx.coroutines.launch
import net.garnovan.android.sytalia.R

/**
 * The files an add-files dialog sends to convert (under REQUEST_KEY_CONVERT_REVIEWER), listed
 * once more; its convert item puts the conflicted ones into the database and the conversion queue
 * (AddToConvertCoroutine).
 */
class ConvertReviewFragment : BaseAddFilesDialog() {

    companion object {
        const val REQUEST_KEY_CONVERT_REVIEWER = "ConvertReviewFragment.RequestKey"
        const val KEY_FILE_LIST = "ConvertReviewFragment.FileList"

        /** While host's view is started, each file list sent under the request key opens a review. */
        @JvmStatic
        fun listen(host: Fragment) {
            // The listener sits on the activity's fragment manager, so a result from any fragment
            // under this key reaches it. Because it is tied to the host's view lifecycle, it is
            // removed when that view is destroyed. A later call for the same key replaces it. The
            // result must carry the list under KEY_FILE_LIST, or the cast below throws.
            host.requireActivity().supportFragmentManager.setFragmentResultListener(
                REQUEST_KEY_CONVERT_REVIEWER, host.viewLifecycleOwner
            ) { _, result ->
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val files = result.getSerializable(KEY_FILE_LIST) as ArrayList<MediaFile>
                val review = ConvertReviewFragment()
                review.items.addAll(files)
                review.show(host.childFragmentManager, ConvertReviewFragment::class.java.name)
            }
        }
    }

    /**
     * Nothing in this class shows emptyView again, so a review whose rows were all deleted shows a
     * blank list.
     */
    override fun setUpListeners() {
        super.setUpListeners()
        // A review only converts: nothing is picked or read again here.
        binding.parseExifSwitch.visibility = View.GONE
        binding.parseFileNameSwitch.visibility = View.GONE
        binding.selectFolderButton.visibility = View.GONE
        binding.selectFilesButton.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
    }

    override fun loadItems() {
        // Each row gets two callbacks: a click opens a date picker for that row's file, and a
        // delete removes the row.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ParsedRecordAdapter(
            requireContext(),
            items,
            { position: Int, item: MediaFile ->
                val fragment = ParseDateSelectionFragment()
                fragment.item = item
                // The picked date is applied to the item through applyDateCandidate, and then only
                // that row is redrawn.
                fragment.onSelected = {
                    applyDateCandidate(item, it, true)
                    binding.recyclerView.adapter?.notifyItemChanged(position)
                }
                fragment.show(childFragmentManager, ParseDateSelectionFragment::class.java.name)
            },
            { position: Int, _: MediaFile ->
                items.removeAt(position)
                // notifyItemRemoved takes the row out and moves each following row up by one
                // position.
                binding.recyclerView.adapter?.notifyItemRemoved(position)
            }
        )
    }

    override fun onMenuAction(menuItem: MenuItem) {
        if (menuItem.itemId != R.id.action_convert) return
        // Only conflicted files are queued. With none, the message depends on the list: an empty
        // list gives msg_no_items, while three files with none conflicted give
        // msg_no_items_conflicted.
        val conflicted = items.filter { it.conflicted }
        if (conflicted.isEmpty()) {
            showErrorDialog(if (items.isEmpty()) R.string.msg_no_items else R.string.msg_no_items_conflicted)
        } else {
            // The queuing coroutine runs in the fragment's lifecycleScope, so it is cancelled if
            // the fragment is destroyed before it ends.
            lifecycleScope.launch { AddToConvertCoroutine(this@ConvertReviewFragment, conflicted)() }
        }
    }
}
