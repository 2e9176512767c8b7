package app.family.devices;

import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.util.Date;
import java.util.List;

import io.reactivex.Completable;

/**
 * A repository for CRUD operations on the FamilyEvent object.
 */
public interface FamilyEventRepository {

    /**
     * Getting the family events related to the specified profile
     *
     * @param profileId The specified profile id
     * @param types     FamilyEvent types
     * @param startTime The start date of the search
     * @param endtime   The end date of the search
     * @param limit     The maximum number of the data
     * @return List of FamilyEvent related to the specified profile
     */
    io.reactivex.Flowable<List<FamilyEvent<?>>> getProfileEvents(
            String profileId,
            List<NotificationType> types,
            Date startTime,
            Date endtime,
            Integer limit
    );

    /**
     * Getting the family events related to the specified device
     *
     * @param deviceId  The specified device id
     * @param types     FamilyEvent types
     * @param startTime The start date of the search
     * @param endtime   The end date of the search
     * @param limit     The maximum number of the data
     * @return List of FamilyEvent related to the specified device
     */
    io.reactivex.Flowable<List<FamilyEvent<?>>> getDeviceEvents(
            String deviceId,
            List<NotificationType> types,
            Date startTime,
            Date endtime,
            Integer limit
    );

    /**
     * Getting the family events related to the specified account
     *
     * @param accountId The specified account id
     * @param types     FamilyEvent types
     * @param startTime The start date of the search
     * @param endtime   The end date of the search
     * @param limit     The maximum number of the data
     * @return List of FamilyEvent related to the specified account
     */
    io.reactivex.Flowable<List<FamilyEvent<?>>> getAccountEvents(
            String accountId,
            List<NotificationType> types,
            Date startTime,
            Date endtime,
            Integer limit
    );

    /**
     * Updating the family event state
     *
     * @param familyEvent The specified family event
     * @return complete if the update is successful
     */
    Completable updateEvent(FamilyEvent<?> familyEvent);

    /**
     * Patch family event's properties
     *
     * @param id    The specified family event id
     * @param patch The specified patch
     * @return family event
     */
    io.reactivex.Maybe<FamilyEvent> patchEvent(Long id, s2.j.l.c<Boolean, String> patch);

}
