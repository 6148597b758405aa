/*
 * Full-screen dialog that shows one MediaFile's image in a zoomable PhotoView loaded by Glide. The
 * caller must assign item before the view is created; otherwise the dialog closes itself.
 * onCreateView binds the layout by hand, sets the toolbar subtitle and navigation, and then picks
 * the image source.
 */
package app.mediaviewer

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

import app.databinding.FragmentDialogMediaViewerBinding
import androidx.viewbinding.ViewBindings

import java.io.File

import app.sytalia.ui.MessageDialogFragment

import net.garnovan.android.sytalia.R

import app.mediascan.MediaFile

class MediaViewerDialog : MessageDialogFragment() {

    companion object {
        const val UNSET_ID = 0
    }

    private lateinit var binding: FragmentDialogMediaViewerBinding
    /**
     * Must be assigned before the view is created. The dialog reads it only in onCreateView.
     */
    lateinit var item: MediaFile

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dialog_media_viewer, container, false)
        // Each required child is looked up by ID, and a missing one throws NullPointerException
        // naming its resource.
        val imageView = ViewBindings.findChildViewById<PhotoView>(view, R.id.image_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_view))
        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.refresh_layout))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        // The root is cast to LinearLayout, so the layout's root view must be one.
        binding = FragmentDialogMediaViewerBinding(view as LinearLayout, imageView, refreshLayout, toolbar)
        if (!this::item.isInitialized) {
            // The dismissal is posted to the toolbar's queue so it runs after onCreateView has
            // returned a view.
            binding.toolbar.post { dismissAllowingStateLoss() }
        } else {
            binding.toolbar.subtitle = item.fileName
            binding.toolbar.setNavigationOnClickListener { dismiss() }
            // Every menu item falls through to false, so no menu click is consumed here.
            binding.toolbar.setOnMenuItemClickListener { menuItem ->
                return@setOnMenuItemClickListener when (menuItem.itemId) {
                    else -> false
                }
            }
            // Pull-to-refresh is turned off, so the layout only wraps the content.
            binding.refreshLayout.isEnabled = false
            try {
                // The source is chosen in a fixed order: mediaUri if set, then filePath as a
                // local file, otherwise item.uri.
                val uri = if (item.mediaUri != null) Uri.parse(item.mediaUri) else if (item.filePath != null) Uri.fromFile(File(item.filePath!!)) else item.uri
                Log.d("MediaViewerDialog", "Uri: $uri")
                Glide.with(requireContext())
                    .load(uri)
                    .into(binding.imageView)
            } catch (e: Exception) {
                // Only exceptions thrown while choosing the source or starting the request land
                // here. Glide reports load failures later, on its own.
                showToast(R.string.msg_error_media_file_could_not_read)
                dismiss()
            }
        }
        return binding.root
    }

    /**
     * Applies the full-screen dialog style.
     */
    override fun getTheme() = R.style.FullscreenDialogTheme
}
