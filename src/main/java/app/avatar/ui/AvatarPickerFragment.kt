/*
 * Shows a four-column grid of avatars to pick from, taking the list and the current choice from
 * the fragment arguments. onAttach injects the Glide RequestManager and takes the selection
 * listener from the host, onCreate stores the arguments, and onCreateView reads both to build the
 * adapter. A Glide preloader is attached as a scroll listener.
 */
package app.avatar.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.TrackedFragment
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.LinearListBinding
import app.ui.lists.AvatarListAdapter
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dallenia.safepath.family.core.data.model.Avatar
import javax.inject.Inject

class AvatarPickerFragment : TrackedFragment() {

    private var listener: AvatarListAdapter.AvatarSelectionListener? = null
    private var args: Bundle? = null
    lateinit var binding: LinearListBinding

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so requestManager is already set when onCreateView
        // builds the adapter.
        getDaggerComponent().inject(this)
        super.onAttach(context)

        // The host context itself must implement the selection listener; any other host makes
        // attach fail with ClassCastException.
        listener = context as? AvatarListAdapter.AvatarSelectionListener
                ?: throw ClassCastException("$context must be OnAvatarInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_avatars, container, false)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.avatars_recycler_view)
                ?: throw NullPointerException("Missing required view with ID: "
                        + view.resources.getResourceName(ViewIds.avatars_recycler_view))
        binding = LinearListBinding(view as LinearLayout, recyclerView)
        val root = binding.root

        // A missing list and an empty list both give an empty ArrayList, so the adapter never
        // receives null.
        val avatars = args?.getParcelableArrayList<Avatar>("EXTRA_AVATAR_ARRAY")?.takeIf { it.isNotEmpty() }
                ?: ArrayList<Avatar>()
        val defaultSelection = args?.getParcelable<Avatar>("EXTRA_AVATAR")
        // indexOf gives -1 when no preselected avatar was passed or it is not in the list; an
        // empty list always gives -1.
        val defaultPosition = avatars.indexOf(defaultSelection)

        val avatarAdapter = AvatarListAdapter(requestManager, avatars, defaultPosition,
                binding.itemList.context.getColor(ColorResources.avatar_selected),
                binding.itemList.context.getColor(ColorResources.avatar_unselected), listener)
        val sizeProvider = ViewPreloadSizeProvider<Avatar>()
        // Glide preloads images for up to 9 items ahead of the scroll position, taking its
        // requests from the adapter.
        val preloader = RecyclerViewPreloader(this, avatarAdapter, sizeProvider, 9)

        binding.itemList.layoutManager = GridLayoutManager(context, 4)
        binding.itemList.setHasFixedSize(true)
        binding.itemList.addOnScrollListener(preloader)
        binding.itemList.adapter = avatarAdapter

        return root
    }

    /**
     * Nothing to reload, since all data comes from the arguments.
     */
    override fun reloadData() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Inject
    lateinit var requestManager: RequestManager
}
