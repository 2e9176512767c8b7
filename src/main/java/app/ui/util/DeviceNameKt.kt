/*
 * Builds a display name for a profile device from its classification, and falls back to a
 * formatted device id. The classification text joins brand, model and a localized type label,
 * which is looked up through StringResources and read with context.getString. When that text comes
 * out empty, the id is uppercased and split into colon-separated pairs. The function holds no
 * state and reads only the device passed in.
 */
package app.ui.util

import android.content.Context
import app.resources.StringResources
import com.dallenia.safepath.family.core.data.model.ProfileDevice
import java.util.Locale

@Suppress("ComplexMethod")
fun describeDevice(context: Context, device: ProfileDevice): String {
	val deviceClassification = device.classification
	// The classification is used only when it exists, its rank is above zero, and at least one of
	// model, brand or type is non-empty. Otherwise the text is empty and the id fallback below
	// takes over.
	return (if (deviceClassification != null && deviceClassification.rank > 0 &&
		!(deviceClassification.model.isEmpty() && deviceClassification.brand.isEmpty() && deviceClassification.type.isEmpty())
	) {
		// Four parts are joined: brand, a bullet that appears only when both brand and model are
		// present, model, and the type label. For example, brand Acme, model X1 and type LAPTOP
		// give "Acme • X1 (laptop label)". Model X1 alone with type LAPTOP gives "X1 (laptop
		// label)", with no bullet.
		String.format("%s%s%s%s",
			deviceClassification.brand,
			if (!deviceClassification.model.isEmpty() && !deviceClassification.brand.isEmpty()) " • " else "",
			deviceClassification.model,
			deviceClassification.type.let { type ->
				when (type) {
					"LAPTOP" -> StringResources.classification_type_laptop
					"SOUND_SYSTEM" -> StringResources.classification_type_sound_system
					"DESKTOP" -> StringResources.classification_type_desktop
					"MOBILE" -> StringResources.classification_type_mobile
					"PHOTOS" -> StringResources.classification_type_photos
					"ROUTER" -> StringResources.classification_type_router
					"RASPBERRY" -> StringResources.classification_type_raspberry
					"SENSOR" -> StringResources.classification_type_sensor
					"SERVER" -> StringResources.classification_type_server
					"SWITCH" -> StringResources.classification_type_switch
					"TABLET" -> StringResources.classification_type_tablet
					"FILE_SERVER" -> StringResources.classification_type_file_server
					"WASHER" -> StringResources.classification_type_washer
					"DATABASE" -> StringResources.classification_type_database
					"SCANNER" -> StringResources.classification_type_scanner
					"SOLAR_PANEL" -> StringResources.classification_type_solar_panel
					"DISC_PLAYER" -> StringResources.classification_type_disc_player
					"DOMAIN_SERVER" -> StringResources.classification_type_domain_server
					"SMART_METER" -> StringResources.classification_type_smart_meter
					"CIRCUIT_CARD" -> StringResources.classification_type_circuit_card
					"SMART_HOME" -> StringResources.classification_type_smart_home
					"SMART_PLUG" -> StringResources.classification_type_smart_plug
					"STREAMING_DONGLE" -> StringResources.classification_type_streaming_dongle
					"NAS_STORAGE" -> StringResources.classification_type_nas_storage
					"PROXY_SERVER" -> StringResources.classification_type_proxy_server
					"VOICE_CONTROL" -> StringResources.classification_type_voice_control
					"DOMOTZ_BOX" -> StringResources.classification_type_domotz_box
					"TELEVISION" -> StringResources.classification_type_television
					"POWER_SYSTEM" -> StringResources.classification_type_power_system
					"EREADER" -> StringResources.classification_type_ereader
					"HEALTH_MONITOR" -> StringResources.classification_type_health_monitor
					"VIRTUAL_MACHINE" -> StringResources.classification_type_virtual_machine
					"TERMINAL" -> StringResources.classification_type_terminal
					"SMART_CONTROLLER" -> StringResources.classification_type_smart_controller
					"REMOTE_CONTROL" -> StringResources.classification_type_remote_control
					"WEB_SERVER" -> StringResources.classification_type_web_server
					"FINGBOX" -> StringResources.classification_type_fingbox
					"SPRINKLER" -> StringResources.classification_type_sprinkler
					"WEATHER_STATION" -> StringResources.classification_type_weather_station
					"ARDUINO" -> StringResources.classification_type_arduino
					"CAR" -> StringResources.classification_type_car
					"POS" -> StringResources.classification_type_pos
					"STB" -> StringResources.classification_type_stb
					"TOY" -> StringResources.classification_type_toy
					"USB" -> StringResources.classification_type_usb
					"VPN" -> StringResources.classification_type_vpn
					"BELL" -> StringResources.classification_type_bell
					"IPOD" -> StringResources.classification_type_ipod
					"RFID" -> StringResources.classification_type_rfid
					"WIFI" -> StringResources.classification_type_wifi
					"MOTION_DETECTOR" -> StringResources.classification_type_motion_detector
					"WEARABLE" -> StringResources.classification_type_wearable
					"ALARM" -> StringResources.classification_type_alarm
					"CLOCK" -> StringResources.classification_type_clock
					"CLOUD" -> StringResources.classification_type_cloud
					"LIGHT" -> StringResources.classification_type_light
					"MODEM" -> StringResources.classification_type_modem
					"MUSIC" -> StringResources.classification_type_music
					"PHONE" -> StringResources.classification_type_phone
					"RADIO" -> StringResources.classification_type_radio
					"ROBOT" -> StringResources.classification_type_robot
					"SCALE" -> StringResources.classification_type_scale
					"SLEEP" -> StringResources.classification_type_sleep
					"SMOKE" -> StringResources.classification_type_smoke
					"WATCH" -> StringResources.classification_type_watch
					"PET_MONITOR" -> StringResources.classification_type_pet_monitor
					"COMPUTER" -> StringResources.classification_type_computer
					"FIREWALL" -> StringResources.classification_type_firewall
					"BARCODE" -> StringResources.classification_type_barcode
					"BATTERY" -> StringResources.classification_type_battery
					"PRINTER" -> StringResources.classification_type_printer
					"LOUDSPEAKER" -> StringResources.classification_type_loudspeaker
					"GATEWAY" -> StringResources.classification_type_gateway
					"NETWORK_APPLIANCE" -> StringResources.classification_type_network_appliance
					"MAIL_SERVER" -> StringResources.classification_type_mail_server
					"GENERIC" -> StringResources.classification_type_generic
					"APPLIANCE" -> StringResources.classification_type_appliance
					"MEDIA_PLAYER" -> StringResources.classification_type_media_player
					"ELECTRIC" -> StringResources.classification_type_electric
					"CONTROL_PANEL" -> StringResources.classification_type_control_panel
					"POE_PLUG" -> StringResources.classification_type_poe_plug
					"SATELLITE" -> StringResources.classification_type_satellite
					"KEY_LOCK" -> StringResources.classification_type_key_lock
					"HUMIDITY" -> StringResources.classification_type_humidity
					"GAME_CONSOLE" -> StringResources.classification_type_game_console
					"BABY_MONITOR" -> StringResources.classification_type_baby_monitor
					"THERMOSTAT" -> StringResources.classification_type_thermostat
					"HEATING" -> StringResources.classification_type_heating
					"CLEANER" -> StringResources.classification_type_cleaner
					"PROCESSOR" -> StringResources.classification_type_processor
					"WIFI_EXTENDER" -> StringResources.classification_type_wifi_extender
					"SMALL_CELL" -> StringResources.classification_type_small_cell
					"SURVEILLANCE_CAMERA" -> StringResources.classification_type_surveillance_camera
					"MICROPHONE" -> StringResources.classification_type_microphone
					"PROJECTOR" -> StringResources.classification_type_projector
					"PHOTO_CAMERA" -> StringResources.classification_type_photo_camera
					"COMMUNICATION" -> StringResources.classification_type_communication
					"FRIDGE" -> StringResources.classification_type_fridge
					"GARAGE" -> StringResources.classification_type_garage
					else -> null
				}
			}?.let {
				// A type string missing from the table maps to null and adds nothing. A known type
				// is the whole name when brand and model are both empty, for example just the
				// router label. Otherwise it is appended after them as " (label)".
				if (deviceClassification.model.isEmpty() && deviceClassification.brand.isEmpty())
					context.getString(it)
				else
					String.format(" (%s)", context.getString(it))
			} ?: ""
		)
	} else {
		""
	}).ifEmpty {
		// This fallback is also reached when only an unrecognised type was set, because the
		// formatted text is then empty. The uppercased id gets a colon after every second
		// character except at the end. For example, "a1b2c3" becomes "A1:B2:C3": colons follow
		// indexes 1 and 3, and index 5 is last. An odd-length id such as "abc" becomes "AB:C".
		device.id.uppercase(Locale.getDefault()).foldIndexed("") { i, a, b ->
			return@foldIndexed a + b + if ((i + 1) % 2 == 0 && i + 1 < device.id.length) ":" else ""
		}
	}
}
