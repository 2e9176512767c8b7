// Stand-in for the obfuscated dagger.MembersInjector (dagger.a_2): hands on to the served Dagger.
package dagger;

public interface a_2<T> extends MembersInjector<T> {
}
