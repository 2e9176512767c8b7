/*
 * Lists the device's contacts in a RecyclerView with a pinned index view beside it, loading them
 * through a LoaderManager cursor loader and switching to an empty-state view when the cursor has
 * no rows. newInstance packs the options into the arguments, and onAttach injects dependencies and
 * builds the loader callbacks. onCreateView builds the binding before the base class creates the
 * content and the list. loadData or onSearchQueryChanged restart loader 1 when the contacts
 * permission is granted. Each finished cursor goes to both the contacts adapter and the index
 * adapter, and selections and confirmations are forwarded to the hosting activity.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PermissionChecker;
import app.family.devicetracking.ContactQuery;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.slider.IndexAttachStateListener;
import app.ui.slider.IndexLayoutChangeListener;
import app.ui.slider.IndexScrollListener;
import app.ui.binding.PinnedIndexListBinding;
import app.ui.lists.ContactIndexAdapter;
import app.ui.lists.ContactsCursorAdapter;

import b.g.a.j;

import com.dallenia.safepath.family.core.component.PinnedIndexView;
import com.dallenia.safepath.family.core.data.model.ContactsListType;
import com.dallenia.safepath.family.core.data.model.UIContact;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public class ContactsListFragment extends BaseContactsFragment
{
    public PinnedIndexListBinding binding;
    public ContactsCursorAdapter contactsAdapter;
    public ContactIndexAdapter sectionAdapter;
    /**
     * Set from getArguments in onCreate and read by createContentView, initList and loadData;
     * search queries go into a copy of this bundle, not into the bundle itself.
     */
    public Bundle arguments;
    /**
     * Built in onAttach; it captures the Context passed to onAttach and uses it to build loaders.
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;
    public PermissionChecker contactsActionsHandler;
    public j imageLoader;

    /**
     * The empty-list message is a string resource ID passed to setText, and the icon ID is
     * resolved in createContentView; the other options travel in the bundle that reaches
     * onCreateLoader and the cursor adapter.
     */
    public static ContactsListFragment newInstance(ContactsListType type, boolean showOnlyPhoneNumbers,
                                                   boolean fetchEmails, boolean fetchPhoneNumbers,
                                                   boolean allowMultipleSelection, int emptyListMessage,
                                                   int emptyListIcon)
    {
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_CONTACTS_LIST_TYPE", type);
        arguments.putBoolean("EXTRA_SHOW_ONLY_PHONE_NUMBERS", showOnlyPhoneNumbers);
        arguments.putBoolean("EXTRA_FETCH_EMAILS", fetchEmails);
        arguments.putBoolean("EXTRA_FETCH_PHONE_NUMBERS", fetchPhoneNumbers);
        arguments.putBoolean("EXTRA_ALLOW_MULTIPLE_SELECTION", allowMultipleSelection);
        arguments.putInt("EXTRA_EMPTY_LIST_MESSAGE", emptyListMessage);
        arguments.putInt("EXTRA_EMPTY_LIST_ICON", emptyListIcon);

        ContactsListFragment fragment = new ContactsListFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onSelectionChanged(UIContact contact, boolean isChecked)
    {
        contactsActivity.onSelectionChanged(contact, isChecked);
    }

    @Override
    public void onContactConfirmed(UIContact contact)
    {
        // Besides forwarding, a confirmed contact clears the search query without submitting it
        // and removes focus from the search box.
        contactsActivity.onContactConfirmed(contact);
        if (contactsActivity.searchView != null)
        {
            contactsActivity.searchView.setQuery("",false);
            contactsActivity.searchView.clearFocus();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container)
    {
        binding.titleText.setText(arguments.getInt("EXTRA_EMPTY_LIST_MESSAGE"));

        if (getContext() != null)
        {
            int icon = arguments.getInt("EXTRA_EMPTY_LIST_ICON");
            // The icon goes in the top position, above the empty-state text, and is set only when
            // a context is available.
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null , s2.b.l.a.a.a(getContext(), icon) , null , null);
        }

        return binding.rootView;
    }

    @Override
    public void initList()
    {
        timber.log.Timber.d("initList", new Object[0]);

        // Both adapters start with no cursor and receive one from onLoadFinished.
        sectionAdapter = new ContactIndexAdapter(null);
        contactsAdapter = new ContactsCursorAdapter(null, getActivity(), arguments, contactsActivity.contactsById, imageLoader);
        contactsAdapter.selectionListener = this;
        contactsAdapter.contactActions = this;
        // Stable IDs are set before setAdapter, because RecyclerView rejects this change once the
        // adapter has registered observers.
        contactsAdapter.setHasStableIds(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(contactsAdapter);
        binding.indexView.setAdapter(sectionAdapter);

        // Keep the pinned index in step with the list
        PinnedIndexView indexView = binding.indexView;
        RecyclerView list = binding.recyclerView;
        list.addOnScrollListener(new IndexScrollListener(indexView));
        list.addOnChildAttachStateChangeListener(new IndexAttachStateListener(indexView, list));
        list.addOnLayoutChangeListener(new IndexLayoutChangeListener(indexView, list));
    }

    @Override
    public void loadData()
    {
        timber.log.Timber.d("loadData", new Object[0]);

        // Uses the stored arguments, so a resume reloads without any search query entered earlier.
        restartLoader(contactsActionsHandler.hasContactsPermission(), arguments);
    }

    @Override
    public void onSearchQueryChanged(String query)
    {
        // The copy keeps the query out of the stored arguments; for example, after a search for
        // "ann", the next resume's loadData still queries without search text.
        Bundle queryArguments = (Bundle) arguments.clone();
        queryArguments.putString("EXTRA_SEARCH_QUERY", query);

        restartLoader(contactsActionsHandler.hasContactsPermission(), queryArguments);
    }

    @Override
    public void updateBottomButton()
    {
        if (contactsActivity != null)
        {
            timber.log.Timber.tag(contactsActivity.logTag).i("showBottomButton: %s", true);
        }
    }

    @Override
    public void reloadData()
    {

    }

    public void restartLoader(Boolean hasPermission, Bundle arguments)
    {
        // Without the contacts permission, the hosting activity is closed instead of loading, if
        // it still exists.
        if (hasPermission)
        {
            // Restart the contacts loader (id 1) with the given arguments
            // The loader manager throws when called while a loader is being created or off the
            // main thread, before the loader is touched.
            LoaderManager.getInstance(this).restartLoader(1, arguments, loaderCallbacks);
        }
        else
        {
            if (getActivity() != null)
            {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        // Injection comes before super.onAttach, and the callbacks are also built before it, so
        // both exist before any view or loader is created.
        getDaggerComponent().inject(this);

        loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>()
        {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args)
            {
                ContactQuery contactsQuery = ContactQuery.INSTANCE;
                // A null bundle falls back to no search text, phone numbers only and the ALL type;
                // a bundle without EXTRA_SHOW_ONLY_PHONE_NUMBERS also defaults that flag to true.
                String searchQuery = args != null ? args.getString("EXTRA_SEARCH_QUERY") : "";
                boolean showOnlyPhoneNumbers = args == null || args.getBoolean("EXTRA_SHOW_ONLY_PHONE_NUMBERS", true);
                ContactsListType type = args != null
                        ? (ContactsListType) args.getSerializable("EXTRA_CONTACTS_LIST_TYPE")
                        : null;

                // Ordinal 0 limits the query to starred contacts and ordinal 1 to contacts in a
                // visible group, and each uses the filtered query when the search text is
                // non-empty. Any other ordinal queries visible-group contacts and ignores the
                // search text. A null type is read as ALL, whose branch depends on its position in
                // the enum.
                switch ((type == null ? ContactsListType.ALL : type).ordinal())
                {
                    case 0:
                        return !TextUtils.isEmpty(searchQuery)
                                ? contactsQuery.queryContactsByFilter(context, searchQuery, showOnlyPhoneNumbers, "starred = ?", new String[]{"1"})
                                : contactsQuery.queryContacts(context, showOnlyPhoneNumbers, "starred = ?", new String[]{"1"});
                    case 1:
                        return !TextUtils.isEmpty(searchQuery)
                                ? contactsQuery.queryContactsByFilter(context, searchQuery, showOnlyPhoneNumbers, "in_visible_group = ?", new String[]{"1"})
                                : contactsQuery.queryContacts(context, showOnlyPhoneNumbers, "in_visible_group = ? ", new String[]{"1"});
                    default:
                        return contactsQuery.queryContacts(context, showOnlyPhoneNumbers, "in_visible_group = ? ", new String[]{"1"});
                }
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor)
            {
                timber.log.Timber.d("onLoadFinished", new Object[0]);
                // A null or zero-row cursor shows the empty-state container and hides the list and
                // the index; any other cursor does the reverse.
                if (cursor != null && cursor.getCount() > 0)
                {
                    binding.backgroundLinearLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.indexView.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.backgroundLinearLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.indexView.setVisibility(View.GONE);
                }

                // Both adapters get the same cursor, even when it is null or empty, so the index
                // and the rows describe the same data.
                contactsAdapter.swapCursor(cursor);
                sectionAdapter.swapCursor(cursor);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader)
            {
                timber.log.Timber.d("onLoaderReset", new Object[0]);

                // The loader is dropping its cursor, so both adapters release it here.
                contactsAdapter.swapCursor(null);
                sectionAdapter.swapCursor(null);
            }
        };

        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Cached once here; the loader restarts and the adapters read this field, not
        // getArguments.
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_contacts_list, container, false);

        // Look up the views of the layout, failing on the first one that is missing
        int id = ViewIds.contacts_list_empty_container;
        LinearLayout emptyContainer = view.findViewById(id);
        if (emptyContainer != null)
        {
            id = ViewIds.contacts_list_empty_text_view;
            TextView emptyText = view.findViewById(id);
            if (emptyText != null)
            {
                id = ViewIds.contacts_list_recycler_view;
                RecyclerView list = view.findViewById(id);
                if (list != null)
                {
                    id = ViewIds.pinned_index;
                    PinnedIndexView indexView = view.findViewById(id);
                    if (indexView != null)
                    {
                        binding = new PinnedIndexListBinding((RelativeLayout) view, emptyContainer, emptyText, list,
                                indexView);

                        // binding must be set first, because the base onCreateView calls
                        // createContentView and initList, and both use it. It returns
                        // binding.rootView, which is this inflated view.
                        return super.onCreateView(inflater, container, savedInstanceState);
                    }
                }
            }
        }

        // id names the lookup that failed, in the same way as in the alarms screen.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView()
    {
        // binding is cleared before super.onDestroyView, so the destroyed view hierarchy is no
        // longer referenced; later use of binding needs a new onCreateView.
        binding = null;
        super.onDestroyView();
    }
}
