/*
 * Names menu resource IDs as public static final ints, one per menu. They are plain lookup keys
 * used wherever a menu resource must be identified, and they carry no menu items themselves.
 */
package app.resources;

/**
 * Values run consecutively from 2131623936 to 2131623964 in declaration order with no gaps, so a
 * new entry needs a value not already used here.
 */
public final class MenuResIds {
    public static final int apptentive_message_center = 2131623936;
    public static final int menu_activity_device_details = 2131623937;
    public static final int menu_activity_home_base_choose_wifi = 2131623938;
    public static final int menu_activity_home_base_connect_failed = 2131623939;
    public static final int menu_activity_home_base_connect_router = 2131623940;
    public static final int menu_activity_home_base_device_list = 2131623941;
    public static final int menu_activity_home_base_pair_wifi_backup_help = 2131623942;
    public static final int menu_activity_internet_usage = 2131623943;
    public static final int menu_activity_invite_contacts = 2131623944;
    public static final int menu_activity_invite_devices = 2131623945;
    public static final int menu_activity_invite_smartphone = 2131623946;
    public static final int menu_activity_off_time = 2131623947;
    public static final int menu_activity_pick_me_up_map = 2131623948;
    public static final int menu_activity_profile_details = 2131623949;
    public static final int menu_activity_profile_device = 2131623950;
    public static final int menu_activity_profile_reward = 2131623951;
    public static final int menu_activity_safety_area_manager = 2131623952;
    public static final int menu_activity_security_settings = 2131623953;
    public static final int menu_bottom_navigation_view = 2131623954;
    public static final int menu_fragment_confirm_phone = 2131623955;
    public static final int menu_fragment_delete_alarm = 2131623956;
    public static final int menu_fragment_delete_quiet_mode = 2131623957;
    public static final int menu_fragment_edit_quest = 2131623958;
    public static final int menu_fragment_edit_reminder = 2131623959;
    public static final int menu_fragment_preset_messages = 2131623960;
    public static final int menu_parental_control_category_list = 2131623961;
    public static final int menu_parental_control_custom_filter_list = 2131623962;
    /**
     * menu_preset_messages and menu_fragment_preset_messages hold different IDs, 2131623963 and
     * 2131623960, so the two names refer to separate menus.
     */
    public static final int menu_preset_messages = 2131623963;
    public static final int ucrop_menu_activity = 2131623964;
}
