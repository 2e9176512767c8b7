/*
 * Maps a client configuration api Response to a Single. A successful response with a body is saved
 * through the repository, and the save result becomes the Single. A success without a body, or a
 * failed response, becomes a Single that fails with a RepositoryException.
 */
package app.family.repository.impl;

import app.network.api.error.ErrorType;
import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.data.model.ClientConfiguration;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import retrofit2.Response;

public final class ClientConfigurationSaver implements io.reactivex.functions.Function {
    public final ClientConfigurationRepository repository;

    public ClientConfigurationSaver(ClientConfigurationRepository clientConfigurationRepository) {
        this.repository = clientConfigurationRepository;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Single<ClientConfiguration> singleError;
        ClientConfigurationRepository clientConfigurationRepository = this.repository;
        // The input must be a retrofit2 Response, or ClassCastException is thrown before the
        // repository check.
        Response apiResponse = (Response) obj;
        // Throws NullPointerException when the function was built without a repository, before the
        // response status is read.
        Objects.requireNonNull(clientConfigurationRepository);
        if (apiResponse.isSuccessful()) {
            ClientConfiguration clientConfiguration = (ClientConfiguration) apiResponse.body();
            if (clientConfiguration != null) {
                singleError = clientConfigurationRepository.save(clientConfiguration).toSingle();
            } else {
                // For a successful response with no body, the UNKNOWN_ERROR exception goes to
                // Timber.e and then becomes the returned error.
                ErrorType errorType = ErrorType.UNKNOWN_ERROR;
                RepositoryException repositoryException = new RepositoryException(errorType);
                timber.log.Timber.e(repositoryException);
                singleError = new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(repositoryException));
            }
        } else {
            // For a non-success status, DateFormatter.fromResponse derives the error from the
            // response, and Helpers.errorResult, given the Timber tree, produces what the
            // SingleError emits.
            RepositoryException repositoryException2 = new RepositoryException(DateFormatter.fromResponse(apiResponse));
            singleError = new io.reactivex.internal.operators.single.SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), repositoryException2, repositoryException2));
        }
        return singleError;
    }
}
