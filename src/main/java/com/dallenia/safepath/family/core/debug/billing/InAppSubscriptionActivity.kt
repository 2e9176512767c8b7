/*
 * Debug billing screen that lists store subscription products, buys the one selected and reports
 * purchases to the server through SaveInAppSubscriptionUseCase. Each asynchronous Rx chain here is
 * subscribed on schedulerProvider's defaultDispatcher, observed on its ioDispatcher and kept in
 * compositeDisposable, which onDestroy disposes. onCreate must run first: it injects the lateinit
 * services, makes this activity the billing manager's purchase listener and starts resending the
 * stored subscription. Selecting a product goes through onSkuSelected, which checks existing
 * purchases and either buys directly or logs out and hands over to ProductChangeRunnable. A
 * finished purchase comes back through onPurchaseUpdated and is passed on to sendSubscription.
 */
package com.dallenia.safepath.family.core.debug.billing

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.billing.purchase.BillingManager
import app.billing.purchase.BillingServices
import app.billing.purchase.SingleSkuPurchaseTask
import app.billing.purchase.SubscriptionQueryTask
import app.family.devices.AccountRepository
import app.family.devices.DeviceAccessPolicy
import app.family.devices.SaveInAppSubscriptionUseCase
import app.family.devices.SaveSubscriptionMapper
import app.ui.binding.ButtonListBinding
import app.billing.subscription.NoPricePlanErrorHandler
import app.billing.subscription.PricePlanErrorLogger
import app.billing.subscription.PricePlansConsumer
import app.billing.subscription.ProductChangeRunnable
import app.billing.subscription.PurchasesRestoreConsumer
import app.billing.subscription.ResendCompleteAction
import app.billing.subscription.ResendErrorLogger
import app.billing.subscription.RestoreErrorLogger
import app.billing.subscription.SubscriptionAdapter
import app.network.api.error.ApiErrorCode as RequestError
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.ui.util.DispatcherProvider
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dallenia.safepath.family.core.data.model.InAppSubscription
import com.dallenia.safepath.family.core.data.model.PricePlan
import com.dallenia.safepath.family.core.exception.RequestErrorException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

/**
 * Debug screen to buy in-app subscriptions and send the bought subscription to the server.
 */
class InAppSubscriptionActivity : BaseActivity(), BillingManager.PurchaseListener, SubscriptionAdapter.SkuSelectionListener {
    companion object {
        const val defaultId = 0
    }

    @Inject
    lateinit var accountService: AccountRepository
    @Inject
    lateinit var pricePlanService: DeviceAccessPolicy
    /**
     * Owns every asynchronous subscription started by this screen; once onDestroy has disposed it,
     * anything added later is disposed at once, so late callbacks start no new work.
     */
    val compositeDisposable = CompositeDisposable()
    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    /**
     * Holds the last non-null product list delivered by onSkuDetailsLoaded and stays null until
     * one arrives.
     */
    var skuDetailsList: List<SkuDetails>? = null
    var pricePlans: List<PricePlan>? = null
    lateinit var inAppSubscriptionAdapter: SubscriptionAdapter
    @Inject
    lateinit var inAppSubscriptionManager: BillingServices
    /**
     * Built on first access, which is setContentView in onCreate. The views are looked up in
     * order, and missingId moves forward before each lookup, so the exception names the first view
     * that is absent: if the first button exists but the recycler view does not, the message names
     * in_app_subscription_recycler_view. The root is cast to ConstraintLayout, so a layout with
     * another root type throws ClassCastException.
     */
    val binding: ButtonListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_in_app_subscription, null, false)
        // Holds the id of the view that is looked up, for the error message
        var missingId = R.id.in_app_subscription_button
        val firstButton = view.findViewById<Button>(missingId)
        if (firstButton != null) {
            missingId = R.id.in_app_subscription_recycler_view
            val itemList = view.findViewById<RecyclerView>(missingId)
            if (itemList != null) {
                missingId = R.id.restore_subscription_button
                val secondButton = view.findViewById<Button>(missingId)
                if (secondButton != null) {
                    return@lazy ButtonListBinding(view as ConstraintLayout, firstButton, itemList, secondButton)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Sets up the toolbar through ToolbarBuilder, with up navigation and a fixed title.
     */
    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.create(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.title = "In App Subscriptions"
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the lateinit services are read later in this method, and
        // reading one before it is set throws UninitializedPropertyAccessException.
        activityComponent.injectInAppSubscription(this)
        super.onCreate(savedInstanceState)
        // This is the first access to binding, so the layout is inflated and its three views are
        // checked here.
        setContentView(binding.root)

        inAppSubscriptionAdapter = SubscriptionAdapter(this)

        // The adapter is created before the activity registers for billing callbacks, because
        // onSkuDetailsLoaded writes to it.
        inAppSubscriptionManager.billingManager.purchaseListener = this

        binding.itemList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.itemList.adapter = inAppSubscriptionAdapter

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.itemList.addItemDecoration(dividerItemDecoration)

        // The query runs in the background (defaultDispatcher) and its result is handled on the main
        // thread (ioDispatcher), as DispatcherProvider names them.
        binding.secondButton.setOnClickListener { _: View? ->
            compositeDisposable.add(Single.fromCallable<Any>(SubscriptionQueryTask(inAppSubscriptionManager.billingManager))
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(PurchasesRestoreConsumer<Any>(this), RestoreErrorLogger.instance))
        }

        binding.firstButton.setOnClickListener { _: View? ->
            // PricePlansConsumer stores the plans on the activity and collects their product ids here.
            val productIds = ArrayList<String>()
            // Each click starts a new load with a fresh productIds list; loads from earlier clicks
            // keep running inside compositeDisposable.
            compositeDisposable.add(pricePlanService.observePricePlans()
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(
                    PricePlansConsumer<Any>(this, productIds),
                    NoPricePlanErrorHandler<Throwable>(this)
                )
            )
        }

        // Sends the stored subscription to the server again
        val saveInAppSubscriptionUseCase = inAppSubscriptionManager.inAppSubscriptionService as SaveInAppSubscriptionUseCase
        // Runs every time the screen is created, with no click needed. repository.get(null)
        // supplies the stored subscription, SaveSubscriptionMapper turns it into a save
        // Completable, and the outcome goes to ResendCompleteAction or ResendErrorLogger.
        compositeDisposable.add(saveInAppSubscriptionUseCase.repository
            .get(null)
            .flatMapCompletable(SaveSubscriptionMapper(saveInAppSubscriptionUseCase))
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ioDispatcher())
            .subscribe(ResendCompleteAction.instance, ResendErrorLogger.instance))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels pending queries, loads and sends, so their results are not
        // delivered to the destroyed activity.
        compositeDisposable.dispose()
    }

    // Buys the selected Sku when no subscription is active yet.
    override fun onSkuSelected(skuDetails: SkuDetails) {
        // Each selection first queries the current purchases. A null result does nothing. A result
        // whose a is null or empty leads to buying skuDetails directly. Otherwise
        // accountService.logout() runs, and only when it completes does ProductChangeRunnable get
        // the result and skuDetails; a logout error goes to PricePlanErrorLogger instead. Errors
        // from the query itself go to ErrorLogger.
        compositeDisposable.add(Single.fromCallable<Any>(SubscriptionQueryTask(inAppSubscriptionManager.billingManager))
            .subscribeOn(schedulerProvider.defaultDispatcher())
            .observeOn(schedulerProvider.ioDispatcher())
            .subscribe(
                { queryResult: Any? ->
                    // SubscriptionQueryTask answers with the query's Purchase.PurchasesResult.
                    val activeSubscription = queryResult as Purchase.a?
                    if(activeSubscription != null) {
                        if(activeSubscription.a.isNullOrEmpty()) {
                            Timber.i("Subscribe product|Sku:%s", skuDetails.a());
                            inAppSubscriptionManager.let {
                                // SingleSkuPurchaseTask runs synchronously inside this callback.
                                // In RxJava 2, Completable.blockingGet returns the thrown
                                // Throwable or null, so the apply block logs only when the task
                                // failed.
                                Completable.fromAction(
                                    SingleSkuPurchaseTask(
                                        it.billingManager,
                                        skuDetails
                                    )
                                )
                                    .blockingGet()
                            }
                                .apply {
                                    if (this != null) {
                                        Timber.e(this)
                                    }
                                }

                        } else {
                            (compositeDisposable.add(accountService.logout()
                                .subscribeOn(schedulerProvider.defaultDispatcher())
                                .observeOn(schedulerProvider.ioDispatcher())
                                .subscribe(
                                    ProductChangeRunnable(
                                        this,
                                        activeSubscription,
                                        skuDetails
                                    ),
                                    PricePlanErrorLogger.instance
                                )))
                        }
                    }
                },
                ErrorLogger
            ))
    }

    override fun onPurchaseUpdated(billingResult: BillingResult, purchase: Purchase?) {
        Timber.i("onPurchaseSuccess|responseCode:%d|purchase:%s", billingResult.responseCode, purchase?.originalJson ?: "N/A")
        // A null purchase is only logged, with N/A in place of its JSON. Otherwise its purchase
        // token and the productId read from c become the subscription that is sent.
        purchase?.let {
            sendSubscription(InAppSubscription(it.purchaseToken, it.c.optString("productId")))
        }
    }

    // Sends the subscription to the server
    fun sendSubscription(inAppSubscription: InAppSubscription) {
        // On success the user sees a long toast. A RequestErrorException maps three known request
        // errors to their own dialogs, while any other request error is logged and gets a generic
        // dialog. Throwables of other types match no branch, so nothing is shown for them.
        Timber.i("Send InAppSubscription")
        compositeDisposable.add(
            (inAppSubscriptionManager.inAppSubscriptionService as SaveInAppSubscriptionUseCase)
                .save(inAppSubscription)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe({
                    Timber.i("InAppSubscription sent successfully")
                    Toast.makeText(this, "In App Subscription sent to server", Toast.LENGTH_LONG)
                        .show()
                }, { error: Throwable? ->
                    when (error) {
                        is RequestErrorException -> {
                            when (error.requestError) {
                                RequestError.InAppSubscriptionAlreadyExistError -> {
                                    this.createDialog(
                                        getString(R.string.app_name),
                                        "This SafePath subscription is already being used in a different SafePath account. Please use that SafePath account instead.",
                                        null
                                    )
                                }

                                RequestError.InAppSubscriptionNotActiveError -> {
                                    this.createDialog(
                                        getString(R.string.app_name),
                                        "We could not find an active SafePath subscription in the store.",
                                        null
                                    )
                                }

                                RequestError.InAppSubscriptionAlreadyExistForCustomerError -> {
                                    this.createDialog(
                                        getString(R.string.app_name),
                                        "This SafePath account already has an active SafePath subscription",
                                        null
                                    )
                                }
                                else -> {
                                    // Logs the unmatched code before showing the generic dialog,
                                    // because the dialog text does not include it.
                                    Timber.i(
                                        "Unexpected error:%s",
                                        error.requestError.toString()
                                    )
                                    this.createDialog(
                                        getString(R.string.app_name),
                                        "In App Subscription failed to to be sent to server",
                                        null
                                    )
                                }
                            }
                        }
                    }
                })
        )
    }

    /**
     * A null list is ignored and the previous products stay on screen. Otherwise the list is
     * stored on the activity and in the adapter, and notifyDataSetChanged redraws every row
     * because the whole list was replaced.
     */
    override fun onSkuDetailsLoaded(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        Timber.i("onProductsRequested")
        skuDetailsList?.let {
            it -> this.skuDetailsList = it
            inAppSubscriptionAdapter.skuDetailsList = it
            inAppSubscriptionAdapter.notifyDataSetChanged()
        }
    }

    override fun onPurchaseError(billingResult: BillingResult, purchase: Purchase?) {
        // Only logged; no dialog or retry follows a failed purchase on this screen.
        Timber.i("onPurchaseFailed|responseCode:%d", billingResult.responseCode)
    }

    /**
     * Error handler for the purchase query in onSkuSelected; it logs every throwable through
     * Timber and passes none on.
     */
    object ErrorLogger : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
