// Stand-in for androidx.core.app.JobIntentService as imported under the shrunk package s2.j.d: the same service as s2.j.d.e.
package s2.j.d;

public abstract class JobIntentService extends e {
}
