// Stand-in for zjsonpatch's JsonDiff under its shrunk name b.i.a.d: b(source, target) = asJson, the RFC 6902 patch that
// turns source into target; hands on to the served com.flipkart.zjsonpatch.JsonDiff.
package b.i.a;

import com.fasterxml.jackson.databind.JsonNode;
import com.flipkart.zjsonpatch.JsonDiff;

public final class d {
    private d() {
    }

    public static JsonNode b(JsonNode source, JsonNode target) {
        return JsonDiff.asJson(source, target);
    }
}
