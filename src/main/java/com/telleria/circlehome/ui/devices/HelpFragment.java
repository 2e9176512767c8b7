package com.telleria.circlehome.ui.devices;

import com.telleria.circlehome.ui.HomeFragment;

/**
 * The devices section shown as help: while it is current, HomeActivity's top-right icon shows
 * help and opens the device help screen instead of switching to the devices section.
 */
public class HelpFragment extends HomeFragment {
}
