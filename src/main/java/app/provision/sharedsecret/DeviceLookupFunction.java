/*
 * Turns a string key into a single-result stream of linked account details by taking the first
 * value from the account repository, with an error if that source finishes without emitting.
 */
package app.provision.sharedsecret;

public final class DeviceLookupFunction implements io.reactivex.functions.Function {
    public final ProvisionDependencies dependencies;

    @Override
    public final Object apply(Object obj) {
        ProvisionDependencies dependencies2 = this.dependencies;
        // The input must be a String; any other type fails this cast.
        String str = (String) obj;
        return dependencies2.accountRepository.getLinkedAccountDetails(str).firstOrError();
    }

    public DeviceLookupFunction(ProvisionDependencies dependencies2) {
        this.dependencies = dependencies2;
    }
}
