/*
 * Builds the home tab. It inflates the layout, checks that the required views exist and bundles
 * them into a binding. It then wires the click handlers, a list with dividers and a database
 * observer that feeds the list. The binding exists only between onCreateView and onDestroyView, so
 * every binding!! access must run in that window. The notable panel's visibility is set when the
 * view is created and again on each configuration change.
 */
package net.garnovan.android.sytalia.ui.home

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import data.AppHolder
import app.sytalia.ui.EmptyFragment
import items.HomeDataCallback
import app.itemlist.ItemListFragment

import click.ActionClickListener

import databinding.FragmentHomeBinding

import net.garnovan.android.sytalia.R

import ui.addfiles.DispatchClickListener
import ui.addfiles.ConvertReviewFragment

class HomeFragment : EmptyFragment() {

    private var binding: FragmentHomeBinding? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Needs a live binding. Masking screenLayout keeps only the size class. Small, normal and an
     * undefined size all pass the <= test, so a normal phone in landscape hides the panel, while a
     * large tablet in landscape keeps it.
     */
    fun updateNotableVisibility() {
        val isSmallScreen = (requireContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) <= Configuration.SCREENLAYOUT_SIZE_NORMAL
        val isLandscape = (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        binding!!.viewGroupNotable.visibility = if (isLandscape && isSmallScreen) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)

        // Binds the layout's views; yields the ID of the first required view that is missing
        val missingId: Int? = run {
            val buttonAdd = root.findViewById<MaterialButton>(R.id.button_add)
                ?: return@run R.id.button_add
            val buttonGallery = root.findViewById<MaterialButton>(R.id.button_gallery)
                ?: return@run R.id.button_gallery
            // This view, like the two other presence-only checks below, is required but is not
            // passed into the binding.
            if (root.findViewById<Constraints>(R.id.constraint_center_horizontal) == null) {
                return@run R.id.constraint_center_horizontal
            }
            val notableAndroidRStatement = root.findViewById<MaterialTextView>(R.id.notable_android_r_statement)
                ?: return@run R.id.notable_android_r_statement
            if (root.findViewById<MaterialTextView>(R.id.notable_button_fast) == null) {
                return@run R.id.notable_button_fast
            }
            val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
                ?: return@run R.id.recycler_view
            val textViewSessionProgress = root.findViewById<TextView>(R.id.text_view_session_progress)
                ?: return@run R.id.text_view_session_progress
            if (root.findViewById<TextView>(R.id.text_view_session_status) == null) {
                return@run R.id.text_view_session_status
            }
            val viewGroupAdd = root.findViewById<LinearLayout>(R.id.view_group_add)
                ?: return@run R.id.view_group_add
            val viewGroupNotable = root.findViewById<ConstraintLayout>(R.id.view_group_notable)
                ?: return@run R.id.view_group_notable
            val viewGroupStatus = root.findViewById<LinearLayout>(R.id.view_group_status)
                ?: return@run R.id.view_group_status

            // Reached only when every lookup above found its view; the lambda then yields null to
            // signal success.
            binding = FragmentHomeBinding(
                root as ConstraintLayout, buttonAdd,
                buttonGallery,
                notableAndroidRStatement,
                recyclerView,
                textViewSessionProgress,
                viewGroupAdd,
                viewGroupNotable,
                viewGroupStatus
            )
            null
        }
        // Fails fast, naming the first missing view in lookup order, before any binding!! below
        // could dereference a null binding.
        if (missingId != null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }

        // Below API 30 the statement keeps the visibility set in its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding!!.notableAndroidRStatement.visibility = View.VISIBLE
        }
        binding!!.buttonGallery.setOnClickListener(ActionClickListener(this, 3))
        binding!!.buttonAdd.setOnClickListener(DispatchClickListener(this, 3))

        binding!!.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, list updates replace rows without change or move animations.
        binding!!.recyclerView.itemAnimator = null
        binding!!.recyclerView.adapter = ItemListFragment(requireContext())

        updateNotableVisibility()

        // The observation is tied to the view lifecycle, so updates stop after onDestroyView. If
        // the database or its DAO is null, nothing is observed and the list keeps what the adapter
        // built.
        AppHolder.database?.getDao()?.observeItems()
            ?.observe(
                viewLifecycleOwner,
                Observer(HomeDataCallback(this))
            )


        // Files sent to convert from the add-files dialogs open in a review while this tab shows.
        ConvertReviewFragment.listen(this)
        return root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs the panel check again after rotation or a screen-size change; this relies on the
        // binding still being set.
        updateNotableVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view tree. Later
        // binding!! calls throw until onCreateView runs again.
        binding = null
    }

}
