package com.valsaro.tmoid.sdk.impl.store.jedux;

import app.log2.AppLogger;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.ImmutableNalOverride;
import com.valsaro.tmoid.sdk.NalOverride;
import com.valsaro.tmoid.sdk.UserCustomDetails;
import com.valsaro.tmoid.sdk.impl.dagger.AccessTokenPersister;
import com.valsaro.tmoid.sdk.impl.dagger.AuthCodePersister;
import com.valsaro.tmoid.sdk.impl.dagger.DatInfoPersister;
import com.valsaro.tmoid.sdk.impl.dagger.PrimaryUserCodePersister;
import com.valsaro.tmoid.sdk.impl.dagger.PrimaryUserTokenPersister;
import com.valsaro.tmoid.sdk.impl.dagger.UUIDInfoPersister;
import com.valsaro.tmoid.sdk.impl.dagger.UserInfoPersister;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginAttemptUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.LoginState;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.AppReducer;
import com.valsaro.tmoid.sdk.impl.store.AppToWeb;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableAppToWeb;
import com.valsaro.tmoid.sdk.impl.store.ImmutableSitInfo;
import com.valsaro.tmoid.sdk.impl.store.ImmutableState;
import com.valsaro.tmoid.sdk.impl.store.SitInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Redux-style store. Actions are dispatched, possibly through some {@link Middleware} to a {@link Reducer}. The {@link Reducer} calculates a new state from the old one and the action.
 * To observe changes to the state, {@link Subscriber}s can be registered to receive a notification whenever the state changes.
 *
 * @param <A> action type
 * @param <S> state type
 */
public class Store<A, S> {

    /**
     * Lazily built by getInstance(). It stays null, and getInstance() keeps returning null, until
     * a Context has been set.
     */
    static Store<AppAction, State> instance = null;
    static Context context = null;
    static AccessTokenPersister accessTokenPersister = null;
    static AuthCodePersister authCodePersister = null;
    static UserInfoPersister userInfoPersister = null;
    static PrimaryUserTokenPersister primaryUserTokenPersister = null;
    static PrimaryUserCodePersister primaryUserCodePersister = null;
    static DatInfoPersister datInfoPersister = null;
    static UUIDInfoPersister uuidInfoPersister = null;

    private final Reducer<A, S> reducer;
    private final List<Subscriber> subscribers;
    private final List<NextDispatcher<A>> next = new ArrayList<>();
    private volatile S currentState;
    /**
     * Innermost step of the chain: it applies the reducer and then notifies subscribers. It never
     * calls a next dispatcher, so it receives null for it.
     */
    private final Middleware<A, S> dispatcher = new Middleware<A, S>() {

        @Override
        @SuppressWarnings("unchecked")
        public void dispatch(Store<A, S> store, A action, NextDispatcher<A> next) {

            // Here "this" is this anonymous middleware, not the Store. Store.dispatch() already
            // holds the Store lock around this whole call.
            synchronized (this) {
                // Run the action through the reducer and set the resulting state as the new current
                currentState = store.reducer.reduce(action, currentState);
            }
            // Notify our state subscribers of the new value
            for (Subscriber sub : new ArrayList<>(store.subscribers)) {
                // Null entries are skipped rather than failing the loop.
                if (sub != null) sub.onStateChanged();
            }
        }
    };

    /**
     * Builds a new Store using the given Reducer, Middleware, and initial state.
     *
     * @param reducer    reducer to turn actions into states
     * @param state      initial state
     * @param middleware pipeline of middleware
     */
    @SuppressWarnings({"unchecked"})
    private Store(Reducer<A, S> reducer, S state, Middleware<A, S>... middleware) {

        this.reducer = reducer;
        this.currentState = state;
        // Synchronized because subscribe() adds entries without holding the Store lock.
        this.subscribers = Collections.synchronizedList(new ArrayList<Subscriber>());

        // Layers together the middleware to form a "next.dispatch()" list.
        // The last next.dispatch() actually applies the Reducer
        next.add(new NextDispatcher<A>() {
            @Override
            public void dispatch(A a) {
                dispatcher.dispatch(Store.this, a, null);
            }
        });
        // Walks the middleware from last to first and inserts each wrapper at index 0, capturing
        // the current head as its next. For middleware [Logger, P1, P2] the chain runs Logger,
        // then P1, then P2, then the reducer.
        for (int i = middleware.length - 1; i >= 0; --i) {
            final Middleware<A, S> mw = middleware[i];
            final NextDispatcher<A> n = next.get(0);
            next.add(0, new NextDispatcher<A>() {
                @Override
                public void dispatch(A a) {
                    mw.dispatch(Store.this, a, n);
                }
            });
        }
    }

    /**
     * Get the appropriately-typed instance.
     * @return Store instance
     */
    public static synchronized Store<AppAction, State> getInstance() {
        if(instance == null) {
            // Build the initial state of the Store with all of its required properties
            instance = createStore();
        }
        return instance;
    }

    public static Context getContext() {
        return Store.context;
    }

    /**
     * Must be called before the first getInstance() or persister getter. Each persister keeps the
     * Context it was built with.
     */
    public static void setContext(Context ctx) {
        Store.context = ctx;
    }

    /**
     * Build an initial app state. Note that this requires obtaining data from our persisters, so
     * a valid instance of Context must be set before invoking this function.
     *
     * @return initial state
     */
    public static State provideAppState() {

        // Without a Context no persisted values can be read, so callers receive null instead of a
        // State.
        if (context == null) {
            AppLogger.log("Store.provideAppState: unable to create State instance. Context not found.");
            return null;
        }

        // The preference file and key names must match whatever writes these values. Missing keys
        // default to 0 DAT attempts and SIM state 1.
        SharedPreferences sdkStore = Store.getContext().getSharedPreferences("TMO-ID-SDK", Context.MODE_PRIVATE);
        return ImmutableState.builder()
                .lastAction(AppAction.Actions.INIT)
                .loginState(LoginState.UNKNOWN)
                .currentLoginAttempt(LoginAttemptUser.UNKNOWN)
                .isAgentConnected(false)
                .serviceContext(Store.context)
                .accessToken(provideAccessToken())
                .authCode(provideAuthCode())
                .remTransaction(provideRemTransaction())
                .userInfo(provideUserInfo())
                .userInfoNotMe(provideUserInfo())
                .datInfo(provideDatInfo())
                .nalOverride(provideNalOverride())
                .sitInfo(provideSitInfo())
                .appToWeb(provideAppToWeb())
                .isMasterApp(false)
                .isAuthCode(false)
                .deviceId("")
                .progressClearBackground(false)
                .removeProgressSpinner(false)
                .previousTokenResponse(providePrimaryUserTokenResponse())
                .previousCodeResponse(providePrimaryUserCodeResponse())
                .countOfAttemptedDat(sdkStore.getInt("TMO_ID_SDK_DAT_ATTEMPTS", 0))
                .optionalMsisdn(false)
                .akaOff(true)
                .shapeEnable(false)
                .UUID(provideUUID())
                .simState(sdkStore.getInt("TMO_ID_SDK_SIM_STATE", 1))
                .build();
    }

    /**
     * Returns null when no Context is set. It leaves the static instance unset, so a later call
     * can try again.
     */
    private static Store createStore() {

        if (context == null){
            AppLogger.log("Store.createStore: unable to create Store instance. context not found.");
        } else {
            // The store is built in two parts: the last part is always the Reducer
            // The second (optional) part is a series of Middleware, which can observe the action stream and modify it if necessary

            // initial state
            State appState = provideAppState();

            // Build the reducer with an empty list of action handlers
            ArrayList handlers = new ArrayList<>();

            // Order is significant: Logger sees each action first, then the persisters in the
            // listed order, then the reducer.
            return new Store(
                    new AppReducer(handlers),
                    appState,
                    new Logger<>("Tmoid Sdk"),

                    // Register our persisters as middleware.
                    getAccessTokenPersister(),
                    getAuthCodePersister(),
                    getUserInfoPersister(),
                    getPrimaryUserTokenPersister(),
                    getPrimaryUserCodePersister(),
                    getDatInfoPersister(),
                    getUuidInfoPersister()
            );
        }
        return null;
    }

    private static AccessToken provideAccessToken() {
        return getAccessTokenPersister().fetchAccessToken();
    }

    private static AuthCode provideAuthCode() {
        return getAuthCodePersister().fetchAuthCode();
    }

    private static String providePrimaryUserTokenResponse() {
        return getPrimaryUserTokenPersister().fetchAccessToken();
    }

    private static String providePrimaryUserCodeResponse() {
        return getPrimaryUserCodePersister().fetchAuthCode();
    }

    private static UserInfo provideUserInfo() {
        return getUserInfoPersister().fetchUserInfo();
    }

    private static RemTransaction provideRemTransaction() {
        // Not read from storage: every call generates a fresh random sdkId and leaves all other
        // fields empty or zero.
        final RemTransaction transaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId("")
                .clientId("")
                .transactionId("")
                .initiatingAction("")
                .startTime(0L)
                .endTime(0L)
                .ssoTtlRemaining("")
                .networkType("")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        return transaction;
    }

    private static DatInfo provideDatInfo() {
        return getDatInfoPersister().fetchDatInfo();
    }

    private static NalOverride provideNalOverride() {
        NalOverride nalOverride = ImmutableNalOverride.builder()
                .showKLMI(true)
                .showUserId(false)
                .showDefaultReturnHeaderImage(true)
                .showDefaultReturnHeaderText(true)
                .showNotMe(true)
                .showGetTmoidButton(false)
                .showBackButton(false)
                .userCustomDetails(new UserCustomDetails(null, null, null,"", false, null))
                .build();

        return nalOverride;
    }

    private static AppToWeb provideAppToWeb() {
        // App-to-web starts disabled with a placeholder localhost redirect.
        return ImmutableAppToWeb.builder().isAppToWeb(false).redirectUri("https://localhost").build();
    }

    private static SitInfo provideSitInfo() {
        return ImmutableSitInfo.builder()
                .akaToken("")
                .msisdn("")
                .appToken("")
                .fingerprint("")
                .build();
    }

    private static String provideUUID() {
        return getUuidInfoPersister().fetchUUID();
    }

    /**
     * Each persister getter creates its persister once with whatever Context is set at that
     * moment, then reuses it for the life of the process.
     */
    public static AccessTokenPersister getAccessTokenPersister() {
        if(accessTokenPersister == null) {
            accessTokenPersister = new AccessTokenPersister(Store.getContext());
        }
        return accessTokenPersister;
    }

    public static AuthCodePersister getAuthCodePersister() {
        if(authCodePersister == null) {
            authCodePersister = new AuthCodePersister(Store.getContext());
        }
        return authCodePersister;
    }

    public static UserInfoPersister getUserInfoPersister() {
        if(userInfoPersister == null) {
            userInfoPersister = new UserInfoPersister(Store.getContext());
        }
        return userInfoPersister;
    }

    public static DatInfoPersister getDatInfoPersister() {
        if(datInfoPersister == null) {
            datInfoPersister = new DatInfoPersister(Store.getContext());
        }
        return datInfoPersister;
    }

    public static PrimaryUserTokenPersister getPrimaryUserTokenPersister() {
        if(primaryUserTokenPersister == null) {
            primaryUserTokenPersister = new PrimaryUserTokenPersister(Store.getContext());
        }
        return primaryUserTokenPersister;
    }

    public static PrimaryUserCodePersister getPrimaryUserCodePersister() {
        if(primaryUserCodePersister == null) {
            primaryUserCodePersister = new PrimaryUserCodePersister(Store.getContext());
        }
        return primaryUserCodePersister;
    }

    public static UUIDInfoPersister getUuidInfoPersister() {
        if(uuidInfoPersister == null) {
            uuidInfoPersister = new UUIDInfoPersister(Store.getContext());
        }
        return uuidInfoPersister;
    }

    /**
     * Dispatch an action against the current State, which potentially creates a new (if the action isn't a No-Op) and notify subscribers.
     * Returns the new state after running the action, or the existing state if the action was a No-Op
     *
     * @param action action to run
     * @return resulting state
     */
    public S dispatch(A action) {

            // The whole middleware chain and the subscriber notifications run under the Store
            // lock. A middleware or subscriber that dispatches again on the same thread re-enters
            // the lock rather than deadlocking.
            synchronized (this) {
                // Run the action through the middleware to the reducer
                next.get(0).dispatch(action);
                // Read under the lock, so the caller sees the state this dispatch produced,
                // including any nested dispatches it triggered.
                return getState();
            }
    }

    /**
     * Return the current state calculated for the current series of actions
     */
    public S getState() {
        // Reads the field without taking the Store lock.
        return currentState;
    }

    /**
     * Glorified middleware.dispatch() call so that the NextDispatcher is hidden behind this special implementation.
     *
     * @param <A> action type
     */
    public interface NextDispatcher<A> {
        void dispatch(A action);
    }

    /**
     * A middleware that can intercept, modify, recursively call or short-circuit the action stream
     * passing through the Store.
     *
     * @param <A> action type
     * @param <S> state type
     */
    public interface Middleware<A, S> {
        /**
         * Implementations forward by calling next.dispatch(action). Not calling it stops the
         * action before the reducer. next is null only for the Store's own reducer step.
         */
        void dispatch(Store<A, S> store, A action, NextDispatcher<A> next);
    }

    /**
     * Converts an action and a state into a new state. Executed within the Store.dispatcher only.
     *
     * @param <A> action type
     * @param <S> state type
     */
    public interface Reducer<A, S> {
        S reduce(A action, S state);
    }

    /**
     * Add a new {@link Subscriber} to receive state changes.
     *
     * @param sub subscriber
     * @return a subscription object that can be used to remove the subscriber from the Store
     */
    public Subscription subscribe(Subscriber sub) {
        subscribers.add(sub);
        // The returned subscription is bound to this Store's list, so removal affects only this
        // Store.
        return Subscription.create(subscribers, sub);
    }
}
