/*
 * Builds a debug form for the network client: it shows the current base URL, API path and auth API
 * path, offers suggestions for new ones, and lets the user pick an HTTP logging level. e inflates
 * the layout, requires each of its fifteen views, keeps the key ones in public fields and fills
 * three AutoCompleteTextViews and a Spinner from string-array resources. The current values come
 * from static ApiClient getters and from the HttpLoggingInterceptor given to the constructor.
 * Every listener is built around this module, so the fields set in e are the state those listeners
 * share. a, b, c and d do nothing, so the labels show the values read when e ran.
 */
package app.debug.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.network.api2.ApiClient;
import app.resources.LayoutIds;
import app.resources.RawRes;
import app.resources.ViewIds;
import app.ui.binding.FormGridBinding;

import java.util.Arrays;
import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitModule implements u2.b.a.b.a {

    /**
     * The interceptor whose level the spinner starts at; LoggingLevelSelectedListener changes the
     * level on this same instance, so the caller that passed it in sees the change.
     */
    public final HttpLoggingInterceptor presenter;
    public final Context context;
    public FormGridBinding binding;
    /**
     * These view fields stay null until e succeeds; the listeners created there reach the views
     * through them.
     */
    public AutoCompleteTextView baseUrlInput;
    public AutoCompleteTextView apiPathInput;
    public AutoCompleteTextView authApiPathInput;
    public TextView baseUrlLabel;
    public TextView apiPathLabel;
    public TextView authApiPathLabel;
    public Spinner loggingSpinner;

    public RetrofitModule(
            Context context,
            HttpLoggingInterceptor presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public View e(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only lends layout parameters and the caller must add
        // the returned root itself.
        View view = inflater.inflate(LayoutIds.debug_retrofit_module, parent, false);
        // Every view of the layout is required; the ID of the first missing one is reported.
        int id = ViewIds.debug_retrofit_api_path_value_autocomplete;
        AutoCompleteTextView apiPathValue = (AutoCompleteTextView) view.findViewById(id);
        if (apiPathValue != null) {
            id = ViewIds.debug_retrofit_auth_api_path_value_autocomplete;
            AutoCompleteTextView authApiPathValue = (AutoCompleteTextView) view.findViewById(id);
            if (authApiPathValue != null) {
                id = ViewIds.debug_retrofit_current_api_path;
                TextView currentApiPath = (TextView) view.findViewById(id);
                if (currentApiPath != null) {
                    id = ViewIds.debug_retrofit_current_api_path_description;
                    TextView currentApiPathDescription = (TextView) view.findViewById(id);
                    if (currentApiPathDescription != null) {
                        id = ViewIds.debug_retrofit_current_auth_api_path;
                        TextView currentAuthApiPath = (TextView) view.findViewById(id);
                        if (currentAuthApiPath != null) {
                            id = ViewIds.debug_retrofit_current_auth_api_path_description;
                            TextView currentAuthApiPathDescription = (TextView) view.findViewById(id);
                            if (currentAuthApiPathDescription != null) {
                                id = ViewIds.debug_retrofit_current_description;
                                TextView currentDescription = (TextView) view.findViewById(id);
                                if (currentDescription != null) {
                                    id = ViewIds.debug_retrofit_current_url;
                                    TextView currentUrl = (TextView) view.findViewById(id);
                                    if (currentUrl != null) {
                                        id = ViewIds.debug_retrofit_logging_description;
                                        TextView loggingDescription = (TextView) view.findViewById(id);
                                        if (loggingDescription != null) {
                                            id = ViewIds.debug_retrofit_logging_spinner;
                                            Spinner loggingLevelSpinner = (Spinner) view.findViewById(id);
                                            if (loggingLevelSpinner != null) {
                                                id = ViewIds.debug_retrofit_new_api_path_description;
                                                TextView newApiPathDescription = (TextView) view.findViewById(id);
                                                if (newApiPathDescription != null) {
                                                    id = ViewIds.debug_retrofit_new_auth_api_path_description;
                                                    TextView newAuthApiPathDescription = (TextView) view.findViewById(id);
                                                    if (newAuthApiPathDescription != null) {
                                                        id = ViewIds.debug_retrofit_new_url_description;
                                                        TextView newUrlDescription = (TextView) view.findViewById(id);
                                                        if (newUrlDescription != null) {
                                                            id = ViewIds.debug_retrofit_url_change_button;
                                                            Button urlChangeButton = (Button) view.findViewById(id);
                                                            if (urlChangeButton != null) {
                                                                id = ViewIds.debug_retrofit_url_value_autocomplete;
                                                                AutoCompleteTextView urlValue = (AutoCompleteTextView) view.findViewById(id);
                                                                if (urlValue != null) {
                                                                    // The root is cast to GridLayout; another root type
                                                                    // fails here with ClassCastException, not with the
                                                                    // missing-view exception below.
                                                                    binding = new FormGridBinding((GridLayout) view, apiPathValue,
                                                                            authApiPathValue, currentApiPath, currentApiPathDescription,
                                                                            currentAuthApiPath, currentAuthApiPathDescription,
                                                                            currentDescription, currentUrl, loggingDescription,
                                                                            loggingLevelSpinner, newApiPathDescription,
                                                                            newAuthApiPathDescription, newUrlDescription,
                                                                            urlChangeButton, urlValue);
                                                                    // The fields point at the same view objects the
                                                                    // binding holds, so an update through either one
                                                                    // shows on screen.
                                                                    apiPathInput = apiPathValue;
                                                                    apiPathLabel = currentApiPath;
                                                                    authApiPathInput = authApiPathValue;
                                                                    authApiPathLabel = currentAuthApiPath;
                                                                    baseUrlInput = urlValue;
                                                                    baseUrlLabel = currentUrl;
                                                                    loggingSpinner = loggingLevelSpinner;

                                                                    // Arrays.asList gives a fixed-size list backed by
                                                                    // the resource array, so add or remove calls on this
                                                                    // adapter would throw UnsupportedOperationException.
                                                                    List<String> apiPathList = Arrays.asList(context.getResources().getStringArray(RawRes.api_path_list));
                                                                    ArrayAdapter<String> apiPathAdapter =
                                                                            new ArrayAdapter<>(context, LayoutIds.debug_retrofit_dropdown_cell, apiPathList);
                                                                    apiPathAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                    // With a threshold of 1, suggestions open after a
                                                                    // single typed character instead of the default two.
                                                                    apiPathInput.setThreshold(1);
                                                                    apiPathInput.setAdapter(apiPathAdapter);
                                                                    // Taps on the field and picks from its suggestion
                                                                    // list go to two listeners that both receive this
                                                                    // module and can reach the fields above.
                                                                    apiPathInput.setOnClickListener(new PrimaryDropDownListener(this));
                                                                    apiPathInput.setOnItemClickListener(new PrimaryItemClickListener(this));
                                                                    // The label shows the API path ApiClient returns at
                                                                    // this moment; nothing here refreshes it later.
                                                                    apiPathLabel.setText(ApiClient.getApiPath());


                                                                    // The auth API path field is set up the same way as
                                                                    // the API path field, with its own list, listeners
                                                                    // and current value.
                                                                    List<String> authApiPathList = Arrays.asList(context.getResources().getStringArray(RawRes.auth_api_path_list));
                                                                    ArrayAdapter<String> authApiPathAdapter =
                                                                            new ArrayAdapter<>(context, LayoutIds.debug_retrofit_dropdown_cell, authApiPathList);
                                                                    authApiPathAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                    authApiPathInput.setThreshold(1);
                                                                    authApiPathInput.setAdapter(authApiPathAdapter);
                                                                    authApiPathInput.setOnClickListener(new SecondaryDropDownListener(this));
                                                                    authApiPathInput.setOnItemClickListener(new SecondaryItemClickListener(this));
                                                                    authApiPathLabel.setText(ApiClient.getAuthApiPath());

                                                                    // The base URL field is set up the same way, with
                                                                    // the current URL shown in its label.
                                                                    List<String> urlList = Arrays.asList(context.getResources().getStringArray(RawRes.base_url_list));
                                                                    ArrayAdapter<String> urlAdapter =
                                                                            new ArrayAdapter<>(context, LayoutIds.debug_retrofit_dropdown_cell, urlList);
                                                                    urlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                    baseUrlInput.setThreshold(1);
                                                                    baseUrlInput.setAdapter(urlAdapter);
                                                                    baseUrlInput.setOnClickListener(new UrlDropDownListener(this));
                                                                    baseUrlInput.setOnItemClickListener(new UrlItemClickListener(this));
                                                                    baseUrlLabel.setText(ApiClient.getBaseUrl());

                                                                    // The entries must spell
                                                                    // HttpLoggingInterceptor.Level names exactly,
                                                                    // because LoggingLevelSelectedListener turns the
                                                                    // chosen text back into a Level with valueOf.
                                                                    List<String> loggingLevels = Arrays.asList(context.getResources().getStringArray(RawRes.retrofit_logging_levels));
                                                                    // The spinner position is found by the name of the
                                                                    // current level; if the array listed NONE, BASIC,
                                                                    // HEADERS, BODY and the level were BODY, selected
                                                                    // would be 3, and a name missing from the array
                                                                    // gives -1.
                                                                    int selected = loggingLevels.indexOf(presenter.getLevel().name());

                                                                    ArrayAdapter<String> loggingLevelsAdapter =
                                                                            new ArrayAdapter<>(context, LayoutIds.debug_retrofit_dropdown_cell, loggingLevels);
                                                                    loggingLevelsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                                    loggingSpinner.setAdapter(loggingLevelsAdapter);
                                                                    // The position is set before the listener is
                                                                    // attached, but Spinner reports its selection when
                                                                    // it is laid out, so the listener can still run once
                                                                    // for this start position; it then sets the level
                                                                    // the interceptor already has.
                                                                    loggingSpinner.setSelection(selected);
                                                                    loggingSpinner.setOnItemSelectedListener(new LoggingLevelSelectedListener(this));

                                                                    // The submit button in the binding gets
                                                                    // ResetDataListener, which also receives this
                                                                    // module.
                                                                    binding.submitButton.setOnClickListener(new ResetDataListener(this));

                                                                    return binding.root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the view that was not found; for example, if only the logging spinner
        // is missing, the message names debug_retrofit_logging_spinner.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }
}
