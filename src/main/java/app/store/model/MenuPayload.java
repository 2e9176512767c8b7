/*
 * Card destination payload that also records a menu name and an item name, both written by Gson
 * under their SerializedName keys.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** For menus */
public class MenuPayload extends CardDestinationPayload {

    @SerializedName("menu_name")
    @Expose
    private String menuName;

    @SerializedName("item_name")
    @Expose
    private String itemName;

    public MenuPayload() {
    }

    /**
     * Returns MenuPayload, so it can be chained with setMenuName.
     */
    public MenuPayload setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public MenuPayload setMenuName(String menuName) {
        this.menuName = menuName;
        return this;
    }
}
