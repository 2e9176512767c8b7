package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;
import com.dallenia.safepath.family.core.data.model.Provision;

import app.family.repository.impl.AccountRepository;
import app.family.repository.impl.LinkedAccountMapper;
import app.family.repository.impl.LinkedAccountRepositoryImpl;
import app.family.repository.impl.ErrorSingleMapper;
import app.family.repository.impl.ProvisionResultMapper;
import app.family.repository.impl.ThrowableToSingleErrorMapper;
import app.family.repository.impl.ResultToCompletableMapper;
import app.family.repository.impl.ThrowableToCompletableMapper;
import app.family.repository.impl.ProvisionMapper;
import app.family.repository.impl.ThrowableToSingleMapper;

import io.reactivex.Completable;

/**
 * Implementation of the {@link LinkedAccountRepository}.
 */
public class AccountRepositoryImpl implements LinkedAccountRepository {

    /**
     * Remote requests go through apiService.localSource (the api), while account reads and logout use only
     * localSource.
     */
    public LinkedAccountRepositoryImpl apiService;

    public AccountRepository localSource;

    public AccountRepositoryImpl(  LinkedAccountRepositoryImpl apiService, AccountRepository localSource){
        this.apiService = apiService;
        this.localSource = localSource;
    }

    /**
     * Gets the details of the linked account with the given name.
     *
     * @return linked account details
     */
    @Override
    public io.reactivex.Flowable<LinkedAccountDetails> getLinkedAccountDetails(String accountName) {
        // The response goes through LinkedAccountMapper first; ErrorSingleMapper is attached after
        // it.
        return apiService.localSource.getLinkedAccount(accountName)
            .flatMapPublisher(LinkedAccountMapper.INSTANCE)
            .onErrorResumeNext(ErrorSingleMapper.INSTANCE);
    }

    /**
     * Links the account with the given name.
     *
     * @param accountName account name to link
     * @return completable: OnComplete is successful link, otherwise OnError
     */
    @Override
    public Completable linkAccount(String accountName) {
        // The link result is judged by a ProvisionResultMapper that gets the api service, while
        // unlink uses a stateless shared mapper.
        return apiService.localSource.linkDevice(accountName)
            .flatMapCompletable(new ProvisionResultMapper(apiService))
            .onErrorResumeNext(ThrowableToSingleErrorMapper.INSTANCE);
    }

    /**
     * Unlinks the account with the given name.
     *
     * @param accountName account name to unlink
     * @return completable: OnComplete is successful unlink, otherwise OnError
     */
    @Override
    public Completable unlinkAccount(String accountName) {
        return apiService.localSource.unlinkAccount(accountName)
            .flatMapCompletable(ResultToCompletableMapper.INSTANCE)
            .onErrorResumeNext(ThrowableToCompletableMapper.INSTANCE);
    }

    /**
     * Gets the account from the local source.
     *
     * @return account object
     */
    @Override
    public io.reactivex.Flowable<Account> observeAccount() {
        // The local source is queried with a null key rather than an account name.
        return localSource.get(null);
    }

    /**
     * Refreshes the stored account, and with it the linked accounts.
     *
     * @return a completable for the user to subscribe on and wait for completion.
     */
    @Override
    public Completable refreshLinkedAccounts() {
        // The local source refreshes the stored account from the server (its clearAll).
        return localSource.clearAll();
    }

    /**
     * Requests provisioning for the given provision data.
     *
     * @param provision provision data to send
     * @return single with the string returned for the provision
     */
    @Override
    public io.reactivex.Single<String> requestLinkCode(Provision provision) {
        // The provisioning response is mapped with access to the api service; failures are then
        // passed to ThrowableToSingleMapper.
        return apiService.localSource.linkAccount(provision)
            .flatMap(new ProvisionMapper(apiService))
            .onErrorResumeNext(ThrowableToSingleMapper.INSTANCE);
    }
}
