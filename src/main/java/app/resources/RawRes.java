/*
 * Names raw resource ids as int literals near 2130903040, listed alphabetically. The five fields
 * assigned in the static block are blank finals, so callers read them at run time instead of
 * having the numbers inlined.
 */
package app.resources;

public final class RawRes {
   public static final int android_wear_capabilities = 2130903040;
   public static final int api_path_list;
   public static final int auth_api_path_list;
   public static final int base_url_list;
   public static final int com_google_android_gms_fonts_certs = 2130903044;
   public static final int com_google_android_gms_fonts_certs_dev = 2130903045;
   public static final int com_google_android_gms_fonts_certs_prod = 2130903046;
   public static final int home_base_required_hardware_firmware_names;
   public static final int null_ = 2130903051;
   public static final int preloaded_fonts = 2130903052;
   public static final int retrofit_logging_levels;

   static {
      api_path_list = 2130903041;
      auth_api_path_list = 2130903042;
      base_url_list = 2130903043;
      // home_base_required_hardware_firmware_names takes 2130903050, just below null_ at
      // 2130903051.
      home_base_required_hardware_firmware_names = 2130903050;
      retrofit_logging_levels = 2130903053;
   }
}
