/*
 * Builds analytics events by name. A caller creates an EventDataBuilder with the event name, sets
 * its public fields, then calls send, which freezes them into an EventData and, under the shared
 * EventTracker's lock, builds the payload type that matches the name. Most names are queued with
 * queueEvent and carry page info made from the session id, store flows also carry a flow id from
 * the tracker's session, and login events are recorded with recordOtherEvent. Errors inside the
 * switch are logged and the event is dropped.
 */
package app.analytics.events;

import android.util.Log;

import app.analytics.AnalyticsState;
import app.analytics.page.PageRegistry;
import app.auth.sim.SdkUtil;
import app.log2.AppLogger;
import app.login.events.LoginAttemptEvent;
import app.login.events.LoginEvent;
import app.login.events.LoginOutcomeEvent;
import tracking.events.alert.AlertTriggerEvent;
import app.store.model.AppointmentCancelPayload;
import app.store.model.AppointmentSchedulePayload;
import app.store.model.CardPayload;
import app.store.model.GetInlineEmptyPayload;
import app.store.model.GetInlineResultPayload;
import app.store.model.IdpEmptyPayload;
import app.store.model.IdpPurchasePayload;
import app.store.model.NavigatePayload;
import app.store.model.PaymentPayload;
import app.store.model.PaymentResultPayload;
import app.store.model.PaymentSubPayload;
import app.store.model.StoreAppointmentDetailPayload;
import app.store.model.StoreAppointmentResultPayload;
import app.store.model.StoreCancellationPayload;
import app.store.model.StoreSearchResultPayload;

/**
 * Data holder for a single event.
 */
public class EventData {
    /**
     * Read-only snapshot of the builder; each payload in send picks only the fields it needs.
     */
    public String pageName;
    public String detail;
    public String elementId;
    /**
     * Copied from the builder, but none of the payloads in send read it.
     */
    public Long location;
    public String label;
    public String sessionId;
    public Long timestamp;
    public String referrer;
    /**
     * For login outcomes this flag is used as the success value.
     */
    public boolean visible;
    /**
     * The builder's values are copied once, so later changes to the builder do not affect this
     * snapshot; the timestamp always starts at 0 rather than coming from the builder.
     */
    public EventData(EventDataBuilder builder) {
        pageName = builder.pageName;
        elementId = builder.elementId;
        sessionId = builder.sessionId;
        timestamp = 0L;
        location = builder.location;
        label = builder.label;
        visible = builder.visible;
        detail = builder.detail;
        referrer = builder.referrer;
    }
    public String getElementId() {
        return elementId;
    }
    public String getPageName() {
        return pageName;
    }
    public String getDetail() {return detail;}
    public String getLabel() {
        return label;
    }
    public String getSessionId() {
        return sessionId;
    }
    public Long getTimestamp() {
        return timestamp;
    }
    public String getReferrer() {
        return referrer;
    }
    public boolean getVisible() {return visible; }

    /**
     * Mutable builder with public fields; set what the event needs, then call send once per event.
     */
    public static class EventDataBuilder {
        public String elementId;
        public String pageName;
        public String sessionId;
        public Long location;
        public String label;
        public PageRegistry tracker;
        public boolean visible;
        public String detail;
        public String referrer;
        public String eventName;

        /**
         * Only the event name is required; every other field may stay null or false.
         */
        public EventDataBuilder (String event){
            tracker = PageRegistry.getInstance();
            eventName = event;
        }

        /**
         * Builds the snapshot before taking the lock, then creates and queues the payload while
         * holding the dispatcher's monitor, the same one the click and lifecycle paths use.
         */
        public void send()
        {
            Analytics analytics = Analytics.getInstance();
            String event = eventName;
            EventData eventData = new EventData(this);
            EventTracker dispatcher = analytics.dispatcher;
            // Shared false value for the success flags below, so payloads that carry one report
            // false.
            Boolean defaultFlag = Boolean.FALSE;

            synchronized (dispatcher) {
                try {
                    // The switch is inside the try, so a null event name causes a
                    // NullPointerException that is caught and logged instead of escaping to the
                    // caller.
                    switch (event) {
                        // A navigate event carries only page info built from the builder's session
                        // id and a null reference id.
                        case "analytics.useraction.navigate": {
                            NavigatePayload payload = new NavigatePayload();
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            payload.setReferenceId(null);
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Only the page info is filled; every appointment field is sent as null.
                        case "analytics.useraction.schedule_callback": {
                            AppointmentSchedulePayload payload = new AppointmentSchedulePayload();
                            payload.setPresentedTimeSlots(null);
                            payload.setPresentedTimeSlots(null);
                            payload.setCallTopic(null);
                            payload.setScheduledMsisdn(null);
                            payload.setTimeZone(null);
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            payload.setReferenceId(null);
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Cancellation reason and appointment id are sent as null; only the page
                        // info comes from the builder.
                        case "analytics.useraction.callback_cancelled": {
                            AppointmentCancelPayload payload = new AppointmentCancelPayload();
                            payload.setCancelReason(null);
                            payload.setAppointmentId(null);
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            payload.setReferenceId(null);
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // The card identity is an EmptyClickEvent returned by createEmpty.
                        case "analytics.useraction.card_view": {
                            String trackingId = AnalyticsState.getInstance().getTrackingId();
                            CardPayload payload = new CardPayload();
                            payload.setCardIdentity(EmptyClickEvent.createEmpty(null, null, null, null));
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            // The tracking id is only attached when one is available
                            if (!b.l.a.a.j.v.b_2.o1(trackingId)) {
                                payload.setTrackingId(trackingId);
                            }
                            payload.setReferenceId(null);
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Alert views take their component id and page name from the builder and,
                        // unlike most cases here, set no reference id.
                        case "analytics.activity.alert_view": {
                            AlertTriggerEvent payload = new AlertTriggerEvent();
                            payload.setComponentId(eventData.getElementId());
                            payload.setPageName(eventData.getPageName());
                            payload.withAlertTitle(null);
                            payload.withAlertMessage(null);
                            payload.clearTriggerType(null);
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        case "analytics.useraction.payment_attempt": {
                            PaymentPayload payload = new PaymentSubPayload();
                            payload.setPaymentAmount(null);
                            payload.setCurrency(null);
                            payload.setPaymentMethod(null);
                            payload.setPaymentType(null);
                            payload.setTransactionId(null);
                            throw null;
                        }
                        case "analytics.useraction.payment_outcome": {
                            PaymentResultPayload payload = new PaymentResultPayload();
                            payload.setErrorCode(null);
                            payload.setPaymentFailReason(null);
                            payload.setPaymentSucceeded(defaultFlag);
                            payload.setPaymentAmount(null);
                            payload.setCurrency(null);
                            payload.setPaymentMethod(null);
                            payload.setPaymentType(null);
                            payload.setPaymentTransId(null);
                            throw null;
                        }
                        // The idp uuid is always a single space and a warning is logged each time;
                        // page details come from createEmptyEvent on the snapshot.
                        case "analytics.useraction.idp_purchase_attempt": {
                            IdpEmptyPayload payload = new IdpEmptyPayload();
                            SdkUtil.logWarning(EventTracker.tag, "Uuid is null");
                            payload.setIdpUuid(" ");
                            payload.setProductId(null);
                            payload.setPageDetails(dispatcher.createEmptyEvent(eventData));
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Same uuid handling as the attempt case, with the purchase success flag
                        // fixed to false.
                        case "analytics.useraction.idp_purchase_outcome": {
                            IdpPurchasePayload payload = new IdpPurchasePayload();
                            payload.setIdpPurchaseSuccess(defaultFlag);
                            payload.setErrorCode(null);
                            payload.setPageDetails(dispatcher.createEmptyEvent(eventData));
                            SdkUtil.logWarning(EventTracker.tag, "Uuid is null");
                            payload.setIdpUuid(" ");
                            payload.setProductId(null);
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Login events use the tracker session's id, not the builder's sessionId,
                        // and are stored with recordOtherEvent instead of queueEvent; the
                        // outcome's success value is the builder's visible flag.
                        case "tmoid.asdk.login_outcome": {
                            LoginOutcomeEvent loginEvent = new LoginOutcomeEvent();
                            loginEvent.setSuccessful(eventData.getVisible());
                            loginEvent.setDetail(eventData.getDetail());
                            loginEvent.setSessionId(dispatcher.session.getSessionId());
                            loginEvent.setLabel(eventData.getLabel());
                            loginEvent.setReferrer(eventData.getReferrer());
                            loginEvent.setTimestamp(EventTracker.currentTime());
                            dispatcher.recordOtherEvent(event, loginEvent);
                            break;
                        }
                        // Debug-logs the current session id before building the attempt event.
                        case "tmoid.asdk.login_attempt": {
                            Log.d("Event Handler attempt", dispatcher.session.getSessionId());
                            LoginEvent loginEvent = new LoginAttemptEvent();
                            loginEvent.setSessionId(dispatcher.session.getSessionId());
                            loginEvent.setLabel(eventData.getLabel());
                            loginEvent.setReferrer(eventData.getReferrer());
                            loginEvent.setTimestamp(EventTracker.currentTime());
                            dispatcher.recordOtherEvent(event, loginEvent);
                            break;
                        }
                        // Store get-in-line events share the flow id read from the tracker
                        // session, which ties an attempt to its outcome.
                        case "analytics.useraction.store_getinline_attempt": {
                            GetInlineEmptyPayload payload = new GetInlineEmptyPayload();
                            payload.setFlowId(dispatcher.session.getFlowId(null).toString());
                            payload.setStoreDetails(dispatcher.createEmptyAction(eventData));
                            payload.setStoreId(null);
                            payload.setReasonForVisit(null);
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // The flow is reset only after this outcome is queued, so the outcome
                        // still carries the same flow id as its attempt.
                        case "analytics.useraction.store_getinline_outcome": {
                            GetInlineResultPayload payload = new GetInlineResultPayload();
                            payload.setQueuePosition(null);
                            payload.setInStoreWaitTime(null);
                            payload.setErrorCode(null);
                            payload.setErrorMessage(null);
                            payload.setLeadId(null);
                            payload.setFlowId(dispatcher.session.getFlowId(null).toString());
                            payload.setStoreDetails(dispatcher.createEmptyAction(eventData));
                            payload.setStoreId(null);
                            payload.setReasonForVisit(null);
                            dispatcher.queueEvent(event, payload);
                            dispatcher.session.resetFlow();
                            break;
                        }
                        case "analytics.useraction.store_search_outcome": {
                            StoreSearchResultPayload payload = new StoreSearchResultPayload();
                            payload.setSearchSuccess(defaultFlag);
                            payload.setTimestamp(eventData.getTimestamp());
                            payload.setQuery(null);
                            throw null;
                        }
                        case "analytics.useraction.store_search_attempt":
                            throw null;
                        // Store appointment events carry both store details and session page info,
                        // and the flow is not reset afterwards.
                        case "analytics.useraction.store_appt_attempt": {
                            StoreAppointmentDetailPayload payload = new StoreAppointmentDetailPayload();
                            payload.setStoreId(null);
                            payload.setReasonForVisit(null);
                            payload.setFlowId(dispatcher.session.getFlowId(null).toString());
                            payload.setStoreDetails(dispatcher.createEmptyAction(eventData));
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Unlike the get-in-line outcome, this outcome leaves the flow in place.
                        case "analytics.useraction.store_appt_outcome": {
                            StoreAppointmentResultPayload payload = new StoreAppointmentResultPayload();
                            payload.setStoreApptTransId(null);
                            payload.setStoreApptDatetime(null);
                            payload.setStoreApptDatetime(null);
                            payload.setErrorCode(null);
                            payload.setErrorMessage(null);
                            payload.setStoreId(null);
                            payload.setReasonForVisit(null);
                            payload.setFlowId(dispatcher.session.getFlowId(null).toString());
                            payload.setStoreDetails(dispatcher.createEmptyAction(eventData));
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Cancellation success is fixed to false through defaultFlag.
                        case "analytics.useraction.store_appt_cancelled": {
                            StoreCancellationPayload payload = new StoreCancellationPayload();
                            payload.setStoreDetails(dispatcher.createEmptyAction(eventData));
                            payload.setStoreApptTransId(null);
                            payload.setStoreApptDatetime(null);
                            payload.setStoreApptDatetime(null);
                            payload.setCancellationReason(null);
                            payload.setStoreId(null);
                            payload.setReasonForVisit(null);
                            payload.setCancellationSuccess(defaultFlag);
                            payload.setPage(dispatcher.createSessionInfo(eventData.getSessionId()));
                            dispatcher.queueEvent(event, payload);
                            break;
                        }
                        // Names not listed are ignored and nothing is queued.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any failure while building or queueing is logged in full and the event is
                    // lost.
                    AppLogger.logThrowable(e);
                }
            }
        }
    }
}
