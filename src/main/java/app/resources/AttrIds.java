package app.resources;

// Attribute ids, as aapt gives them in R.
public final class AttrIds {
    public static final int safeZoneFillColor = R.attr.safeZoneFillColor;
    public static final int safeZoneStrokeColor = R.attr.safeZoneStrokeColor;
}
