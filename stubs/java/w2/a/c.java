// Stand-in for the Once library's CountChecker (w2.a.c), which no registry serves: a says whether a count passes.
package w2.a;

public interface c {
    boolean a(int count);
}
