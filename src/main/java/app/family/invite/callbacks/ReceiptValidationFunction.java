/*
 * Maps raw image bytes to a Maybe of the subscription API's uploadImage result, so later success
 * steps run only when an upload took place.
 */
package app.family.invite.callbacks;

public final class ReceiptValidationFunction implements io.reactivex.functions.Function {
    public final InviteRepositories repositories;

    public ReceiptValidationFunction(InviteRepositories repositories) {
        this.repositories = repositories;
    }

    @Override
    public final Object apply(Object obj) {
        InviteRepositories inviteRepositories = this.repositories;
        byte[] bytes = (byte[]) obj;
        if (inviteRepositories != null) {
            // An empty image never calls uploadImage and returns a fixed result instead.
            if (bytes.length > 0) {
                return inviteRepositories.subscriptionApi.uploadImage(bytes).toMaybe();
            }
            // An empty Maybe completes with no value, so a map or flatMap chained after it never
            // runs its success branch.
            return io.reactivex.Maybe.empty();
        }
        throw null;
    }
}
