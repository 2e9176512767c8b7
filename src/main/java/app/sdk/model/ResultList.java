/*
 * Gson-exposed item list, created empty so it can be filled without a null check.
 */
package app.sdk.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ResultList {
    @Expose
    public List<Object> items = new ArrayList<>();

}
