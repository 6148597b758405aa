/*
 * Shows a list of DisplayItem entries as gallery cells: folders get a child count, and files get a
 * selection checkbox and possibly a video overlay. Each thumbnail is loaded through Glide, tied to
 * the fragment's lifecycle. When a holder is created, it measures the usable window in inches and
 * switches the thumbnail wrapper to a taller tablet height if the diagonal reaches 7. It also
 * wires click, long-click and checkbox listeners to a fresh ActionCallback built around this
 * adapter, and those listeners forward to onItemEvent.
 */
package ui.addfiles

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.garnovan.android.sytalia.databinding.AdapterGalleryBinding
import net.garnovan.android.sytalia.R
import app.mediascan.DisplayItem
import app.mediascan.FolderItem
import app.mediascan.MediaFile

class GalleryAdapter(
    private val fragment: Fragment,
    context: Context,
    val onItemEvent: (GalleryAdapter.GalleryEvent, Int, DisplayItem, Any?) -> Unit
) :
    RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * A plain var, so assigning a new list does not redraw anything; whoever replaces it must also
     * call a notify method on the adapter.
     */
    var items: List<DisplayItem> = listOf()

    override fun getItemCount(): Int = items.size

    /**
     * The binding is inflated without a parent, so the root's layout_ attributes from XML are not
     * applied and the RecyclerView supplies its own layout params; each holder gets its own
     * ActionCallback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder = GalleryViewHolder(
        AdapterGalleryBinding.inflate(inflater, null, false),
        ActionCallback(this)
    )

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = items[position]
        val isFolder = item is FolderItem
        // Folders load their thumbnail from uri, and files load theirs from filePath.
        val imageUri = if (isFolder) (item as FolderItem).uri else (item as MediaFile).filePath
        // The count is the number of direct children as text; files get an empty string, and their
        // count view is hidden anyway.
        val count = if (isFolder) (item as FolderItem).children.size.toString() else ""
        // Only a file whose mediaType equals 2 shows the video overlay; folders never do.
        val isVideo = !isFolder && (item as MediaFile).mediaType == 2

        holder.binding.apply {
            textViewTitle.text = item.displayName
            imageViewVideoOverlay.visibility = if (isVideo) View.VISIBLE else View.GONE
            textViewCount.visibility = if (isFolder) View.VISIBLE else View.GONE
            textViewCount.text = count
            Glide.with(fragment)
                .load(imageUri)
                .into(imageView)
            // Only files can be selected, so folders hide the checkbox but still have their
            // checked value assigned on the next line.
            checkBox.visibility = if (!isFolder) View.VISIBLE else View.GONE
            // The change listener is attached once in the holder's init, so rebinding a recycled
            // holder to an item with a different checked value fires that listener here.
            checkBox.isChecked = item.checked
        }
    }

    class GalleryViewHolder(val binding: AdapterGalleryBinding, callback: ActionCallback) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.apply {
                // configure ui based on viewport
                context.getSystemService(Context.WINDOW_SERVICE)?.let { wm ->
                    val metrics = (wm as WindowManager).run {
                        // Sizes end up in inches. On API 30 and above, navigation bar and cutout
                        // insets are removed from the window bounds before dividing by densityDpi;
                        // older versions divide display pixels by xdpi and ydpi.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val metrics = currentWindowMetrics
                            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                            val insetsWidth = insets.right + insets.left
                            val insetsHeight = insets.top + insets.bottom
                            val bounds = metrics.bounds
                            val size = Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
                            val density = context.resources.configuration.densityDpi.toFloat()
                            (size.width / density) to (size.height / density)
                        } else {
                            DisplayMetrics().also { dm ->
                                @Suppress("DEPRECATION")
                                defaultDisplay.getMetrics(dm)
                            }.let { dm ->
                                (dm.widthPixels / dm.xdpi) to (dm.heightPixels / dm.ydpi)
                            }
                        }
                    }
                    // Uses the diagonal in inches. For example, 1600x2560 px at 320 dpi gives 5 by
                    // 8 inches, so sqrt(89) ≈ 9.43 ≥ 7 and the tablet height is used. Below 7, the
                    // layout's own height is kept.
                    if(Math.sqrt(Math.pow(metrics.first.toDouble(), 2.0) + Math.pow(metrics.second.toDouble(), 2.0)) >= 7.0) {
                        binding.viewGroupWallpaperWrapper.layoutParams.apply {
                            height = context.resources.getDimensionPixelSize(R.dimen.thumbnail_height_gallery_tablet)
                        }.let {
                            // Reassigning the modified params, rather than only mutating them,
                            // makes the view request a new layout.
                            binding.viewGroupWallpaperWrapper.layoutParams = it
                        }
                    }
                }
                // These listeners are set once per holder and receive the holder rather than a
                // position, because one holder is rebound to many positions.
                setOnClickListener(ClickDispatcher(1, callback, this@GalleryViewHolder))
                setOnLongClickListener(ItemLongClickListener(callback, this@GalleryViewHolder))
                binding.checkBox.setOnCheckedChangeListener(SelectionChangeListener(callback, this@GalleryViewHolder))
            }
        }
    }

    /**
     * Kinds of press and selection events reported for an item.
     * */
    enum class GalleryEvent {
        ITEM_CLICKED,
        ITEM_LONG_CLICKED,
        SELECTION_CHANGED
    }


}
