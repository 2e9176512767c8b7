/*
 * Holds a public, mutable map from string keys to arbitrary objects.
 */
package app.upload;

import java.util.HashMap;

public class AttributeHolder {

    public HashMap<String, Object> attributes = new HashMap<String, Object>();



}
