/*
 * Maps names to boolean resource ids held as int literals that rise by one from 2131034112 to
 * 2131034128 in declaration order. Five fields are instead blank finals assigned in the static
 * block, so they are not compile-time constants, while the rest are constants and get copied into
 * callers.
 */
package app.resources;

public final class BoolRes {
   public static final int abc_action_bar_embed_tabs = 2131034112;
   public static final int abc_allow_stacked_button_bar = 2131034113;
   public static final int abc_config_actionMenuItemAllCaps = 2131034114;
   public static final int about_device_id_enabled = 2131034115;
   public static final int crash_reports_enabled;
   public static final int debug_enabled;
   public static final int enable_system_alarm_service_default = 2131034118;
   public static final int enable_system_foreground_service_default = 2131034119;
   public static final int enable_system_job_service_default = 2131034120;
   public static final int logging_to_console_enabled;
   public static final int logging_to_file_enabled;
   public static final int mtrl_btn_textappearance_all_caps = 2131034123;
   public static final int native_logs_enabled = 2131034124;
   public static final int pcap_enabled = 2131034125;
   public static final int ssl_ignore_enabled;
   public static final int workmanager_test_configuration = 2131034127;
   public static final int gallevo_service_enabled = 2131034128;

   static {
      // These fill the gaps in the sequence; for example, 2131034116 and 2131034117 come right
      // after about_device_id_enabled.
      crash_reports_enabled = 2131034116;
      debug_enabled = 2131034117;
      logging_to_console_enabled = 2131034121;
      logging_to_file_enabled = 2131034122;
      ssl_ignore_enabled = 2131034126;
   }
}
