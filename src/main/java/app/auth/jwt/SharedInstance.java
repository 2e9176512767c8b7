package app.auth.jwt;

/**
 *
 * Holds a single shared instance.
 */

public class SharedInstance {

    /**
     * Created eagerly; getInstance always returns this object. The public constructor still allows
     * others.
     */
    public static final SharedInstance INSTANCE = new SharedInstance();

    public SharedInstance() {
    }

    /**
     * Gets instance of sharedInstance.
     *
     * @return  instance of sharedInstance
     */
    public static synchronized SharedInstance getInstance() {
        return INSTANCE;
    }



}
