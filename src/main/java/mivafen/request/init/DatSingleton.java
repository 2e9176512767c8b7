/*
 * Holds one shared instance, which DatInitChain creates lazily under the class lock.
 */
package mivafen.request.init;

public class DatSingleton {
    public static DatSingleton instance;
}
