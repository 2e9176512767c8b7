package lead;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void name() {
    assertEquals("Family", RuntimeEnvironment.getApplication().getString(com.valsaro.familycontrols.R.string.app_name));
  }
}
