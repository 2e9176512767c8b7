package com.telleria.circlehome.ui.devices;

import com.tornevan.core.model.AsyncData;
import com.tornevan.core.model.AsyncDataController;

/** Passes each change of the device data on to the device list, which then shows it again. */
public class DeviceListHandler extends AsyncDataController {
    private final DeviceListController controller;

    public DeviceListHandler(DeviceListController controller) {
        this.controller = controller;
    }

    @Override
    public void onDataEvent(AsyncData.DataEvent event) {
        controller.updateList();
    }
}
