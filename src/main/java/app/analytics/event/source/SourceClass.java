/*
 * Lists event source classes, each with a lowercase wire string that toString returns. valueMap is
 * filled by the static block when the class loads and finds a constant by that string.
 */
package app.analytics.event.source;

import java.util.HashMap;
import java.util.Map;

public enum SourceClass {
  MY_ACCOUNT_CLIENT("my_account_client"),
  TROUBLESHOOTING("troubleshooting"),
  COUPLER("coupler"),
  GAMBIT("gambit");

  public static Map<String,SourceClass> valueMap = new HashMap<>();
  static{
    for (SourceClass type : SourceClass.values()) {
      valueMap.put(type.value, type);
    }
  }

  public final String value;
  private SourceClass(String value){
    this.value = value;
  }

  @Override
  public String toString(){
    return value;
  }
}
