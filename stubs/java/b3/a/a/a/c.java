// Stand-in for Apache Commons Collections' Predicate (b3.a.a.a.c, a is evaluate): the project only implements it to match configurations by device type.
package b3.a.a.a;

public interface c {
    /** evaluate(object). */
    boolean a(Object object);
}
