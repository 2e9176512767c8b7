package app.resources;

// Style ids, as aapt gives them in R.
public final class StyleIds {
    public static final int SafePathTheme = R.style.SafePathTheme;
    public static final int SafePath_BottomSheetDialogStyle = R.style.SafePath_BottomSheetDialogStyle;
    public static final int SafePath_CircularImageView = R.style.SafePath_CircularImageView;
    public static final int SafePath_CircularImageView_Flat_Stroke_ColorA_50 = R.style.SafePath_CircularImageView_Flat_Stroke_ColorA_50;
    public static final int SafePath_CircularImageView_Flat_Stroke_ColorC_50 = R.style.SafePath_CircularImageView_Flat_Stroke_ColorC_50;
    public static final int SafePath_CircularImageView_Stroke_ColorA = R.style.SafePath_CircularImageView_Stroke_ColorA;
    public static final int SafePath_CircularImageView_Stroke_ColorA_50 = R.style.SafePath_CircularImageView_Stroke_ColorA_50;
    public static final int SafePath_ImageView_Circle_Solid_ColorF_Stroke_ColorH = R.style.SafePath_ImageView_Circle_Solid_ColorF_Stroke_ColorH;
    public static final int SafePath_ImageView_Circle_Solid_ColorH_Stroke_ColorA = R.style.SafePath_ImageView_Circle_Solid_ColorH_Stroke_ColorA;
    public static final int SafePath_ImageView_Circle_Solid_ColorH_Stroke_ColorF = R.style.SafePath_ImageView_Circle_Solid_ColorH_Stroke_ColorF;
    public static final int SafePath_ImageView_Circle_Solid_ColorK_Stroke_ColorH = R.style.SafePath_ImageView_Circle_Solid_ColorK_Stroke_ColorH;
    public static final int SafePath_SwipeRefreshLayout = R.style.SafePath_SwipeRefreshLayout;
    public static final int SafePath_TextView_DaySelectorActive = R.style.SafePath_TextView_DaySelectorActive;
    public static final int SafePath_TextView_DaySelectorInactive = R.style.SafePath_TextView_DaySelectorInactive;
    public static final int SafePath_TextView_DaySelectorSelected = R.style.SafePath_TextView_DaySelectorSelected;
    public static final int SafePath_Text_Body2_Menu_ColorC = R.style.SafePath_Text_Body2_Menu_ColorC;
    public static final int SafePath_Text_Body2_Menu_ColorE = R.style.SafePath_Text_Body2_Menu_ColorE;
    public static final int SafePath_Text_Button_ColorA = R.style.SafePath_Text_Button_ColorA;
    public static final int SafePath_Text_Caption2_ColorC = R.style.SafePath_Text_Caption2_ColorC;
    public static final int SafePath_Text_Caption_ColorC = R.style.SafePath_Text_Caption_ColorC;
    public static final int SafePath_Text_Caption_ColorH = R.style.SafePath_Text_Caption_ColorH;
    public static final int SafePath_Text_Headline_Large_ColorC = R.style.SafePath_Text_Headline_Large_ColorC;
    public static final int SafePath_Text_Subcaption_ColorC = R.style.SafePath_Text_Subcaption_ColorC;
    public static final int SafePath_Text_Subheader_Bold_ColorC = R.style.SafePath_Text_Subheader_Bold_ColorC;
    public static final int SafePath_Text_Subtitle_ColorC = R.style.SafePath_Text_Subtitle_ColorC;
    public static final int SafePath_Toolbar_Black40_ColorH = R.style.SafePath_Toolbar_Black40_ColorH;
    public static final int SafePath_Toolbar_CenteredLogoWhite_ColorH = R.style.SafePath_Toolbar_CenteredLogoWhite_ColorH;
    public static final int SafePath_Toolbar_CenteredLogo_ColorC = R.style.SafePath_Toolbar_CenteredLogo_ColorC;
    public static final int SafePath_Toolbar_ColorA_ColorH = R.style.SafePath_Toolbar_ColorA_ColorH;
    public static final int SafePath_Toolbar_ColorH_ColorC = R.style.SafePath_Toolbar_ColorH_ColorC;
    public static final int SafePath_Toolbar_GradientH_ColorC = R.style.SafePath_Toolbar_GradientH_ColorC;
    public static final int SafePath_Toolbar_Transparent_ColorC = R.style.SafePath_Toolbar_Transparent_ColorC;
    public static final int SafePath_Toolbar_Transparent_ColorH = R.style.SafePath_Toolbar_Transparent_ColorH;
    public static final int SafePath_WeekDaysTextView_Disabled = R.style.SafePath_WeekDaysTextView_Disabled;
    public static final int SafePath_WeekDaysTextView_Enabled = R.style.SafePath_WeekDaysTextView_Enabled;
    public static final int TransparentProgressDialog = R.style.TransparentProgressDialog;
}
