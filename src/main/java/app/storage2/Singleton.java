/*
 * Exposes one eagerly created shared instance through a static final field.
 */
package app.storage2;

public class Singleton {
    
    public static final Singleton INSTANCE = new Singleton();
}
