package com.dallenia.safepath.family.core.data.model;

import app.map.api.MapStyle;

/** What a safe zone's map image is loaded for: the zone and the map style to draw it in. */
public class UISafeZone
{
    private SafeZone safeZone;
    private MapStyle mapStyle;

    public SafeZone getSafeZone() { return safeZone; }

    public void setSafeZone( final SafeZone safeZone ) { this.safeZone = safeZone; }

    public MapStyle getMapStyle() { return mapStyle; }

    public void setMapStyle( final MapStyle mapStyle ) { this.mapStyle = mapStyle; }
}
