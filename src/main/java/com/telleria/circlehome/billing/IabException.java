package com.telleria.circlehome.billing;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has associated with it the IabResult (return code)
 * which originated the problem.
 */
public class IabException extends Exception {

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    /**
     * Every other constructor funnels here, so the exception message is always the result's
     * message and getResult returns the IabResult it was built from.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() {
        return mResult;
    }
    IabResult mResult;
}
