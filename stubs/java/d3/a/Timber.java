// Stand-in for the Timber facade under its obfuscated package (d3.a.Timber): the same as d3.a.a.
package d3.a;

public final class Timber extends a {
    private Timber() {
    }
}
