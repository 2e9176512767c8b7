/*
 * Shows every country in one scrolling list, each row with its flag and name in name order, and
 * hands the tapped country back to the calling activity as a result. A static table keyed by
 * two-letter ISO code is built once when the class loads; a sorted list is then copied from it,
 * and RowAdapter reads only that shared list. Tapping a row puts the country's calling code, flag
 * drawable id and ISO code into result extras, sets RESULT_OK and finishes. Back and the
 * action-bar home button both finish with RESULT_CANCELED and no data.
 */
package com.telleria.circlehome.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The picker screen: onCreate builds the ListView, RowAdapter fills it from the static country
 * list, and row click listeners end the activity with the result.
 */
public class CountryListActivity extends BaseActivity2
{
	private static final String TAG = CountryListActivity.class.getCanonicalName();
	private ListView listView;
	private FrameLayout container;
	/**
	 * Each ViewHolder that getView creates for a newly inflated row is appended here, so it grows
	 * by one per inflated row, not per bind.
	 */
	private ArrayList<ViewHolder> holders;
	/**
	 * Static, so it is shared by every instance of this activity and filled only once per process,
	 * by the static block below. RowAdapter reads it directly, so whatever order is here is the
	 * order shown on screen.
	 */
	private static ArrayList<CountryInfo> countries;
	/**
	 * Maps a lowercase ISO code to its CountryInfo. The same CountryInfo objects are also placed
	 * in countries, so an ISO code set on a map entry is visible through the list too.
	 */
	private final static HashMap<String,CountryInfo> countryMap;
	/**
	 * Runs once at class load; both collections must exist before initCountryCodeMaps, because it
	 * calls clear() on each of them.
	 */
	static
	{
		countryMap = new HashMap<>();
		countries = new ArrayList<>();
		initCountryCodeMaps();
	}

	/**
	 * Rebuilds both static collections: it fills countryMap, then copies every entry into
	 * countries, stamps each with its key as the ISO code, and sorts the list by name. Calling it
	 * again gives the same contents because both collections are cleared first.
	 */
	private static void initCountryCodeMaps()
	{
		Logger2.info(TAG, "initCountryCodeMaps");
		// Clearing first means a second call replaces the entries instead of stacking on top of
		// the old ones.
		countryMap.clear();
		// Each entry gives a display name, a flag drawable and a calling code; calling codes
		// repeat across entries (1 is used by many, 61 by three), so only the ISO key tells rows
		// apart.
		countryMap.put("af", new CountryInfo("Afghanistan",R.drawable.af,93));
		countryMap.put("al", new CountryInfo("Albania",R.drawable.al,355));
		countryMap.put("dz", new CountryInfo("Algeria",R.drawable.dz,213));
		countryMap.put("as", new CountryInfo("American Samoa",R.drawable.as,684));
		countryMap.put("ad", new CountryInfo("Andorra",R.drawable.ad,376));
		countryMap.put("ao", new CountryInfo("Angola",R.drawable.ao,244));
		countryMap.put("ai", new CountryInfo("Anguilla",R.drawable.ai,1));
		countryMap.put("aq", new CountryInfo("Antarctica",R.drawable.aq,672));
		countryMap.put("ag", new CountryInfo("Antigua and Barbuda",R.drawable.ag,1));
		countryMap.put("ar", new CountryInfo("Argentina",R.drawable.ar,54));
		countryMap.put("am", new CountryInfo("Armenia",R.drawable.am,374));
		countryMap.put("aw", new CountryInfo("Aruba",R.drawable.aw,297));
		countryMap.put("au", new CountryInfo("Australia",R.drawable.au,61));
		countryMap.put("at", new CountryInfo("Austria",R.drawable.at,43));
		countryMap.put("az", new CountryInfo("Azerbaijan",R.drawable.az,994));
		countryMap.put("bs", new CountryInfo("Bahamas",R.drawable.bs,1));
		countryMap.put("bh", new CountryInfo("Bahrain",R.drawable.bh,973));
		countryMap.put("bd", new CountryInfo("Bangladesh",R.drawable.bd,880));
		countryMap.put("bb", new CountryInfo("Barbados",R.drawable.bb,1));
		countryMap.put("by", new CountryInfo("Belarus",R.drawable.by,375));
		countryMap.put("be", new CountryInfo("Belgium",R.drawable.be,32));
		countryMap.put("bz", new CountryInfo("Belize",R.drawable.bz,501));
		countryMap.put("bj", new CountryInfo("Benin",R.drawable.bj,229));
		countryMap.put("bm", new CountryInfo("Bermuda",R.drawable.bm,1));
		countryMap.put("bt", new CountryInfo("Bhutan",R.drawable.bt,975));
		countryMap.put("bo", new CountryInfo("Bolivia",R.drawable.bo,591));
		countryMap.put("ba", new CountryInfo("Bosnia-Herzegovina",R.drawable.ba,387));
		countryMap.put("bw", new CountryInfo("Botswana",R.drawable.bw,267));
		countryMap.put("br", new CountryInfo("Brazil",R.drawable.br,55));
		countryMap.put("bn", new CountryInfo("Brunei Darussalam",R.drawable.bn,673));
		countryMap.put("bg", new CountryInfo("Bulgaria",R.drawable.bg,359));
		countryMap.put("bf", new CountryInfo("Burkina Faso",R.drawable.bf,226));
		countryMap.put("bi", new CountryInfo("Burundi",R.drawable.bi,257));
		countryMap.put("kh", new CountryInfo("Cambodia",R.drawable.kh,855));
		countryMap.put("cm", new CountryInfo("Cameroon",R.drawable.cm,237));
		countryMap.put("ca", new CountryInfo("Canada",R.drawable.ca,1));
		countryMap.put("cv", new CountryInfo("Cape Verde",R.drawable.cv,238));
		countryMap.put("ky", new CountryInfo("Cayman Islands",R.drawable.ky,1));
		countryMap.put("cf", new CountryInfo("Central African Republic",R.drawable.cf,236));
		countryMap.put("td", new CountryInfo("Chad",R.drawable.td,235));
		countryMap.put("cl", new CountryInfo("Chile",R.drawable.cl,56));
		countryMap.put("cn", new CountryInfo("China",R.drawable.cn,86));
		countryMap.put("cx", new CountryInfo("Christmas Island",R.drawable.cx,61));
		countryMap.put("cc", new CountryInfo("Cocos (Keeling) Islands",R.drawable.cc,61));
		countryMap.put("co", new CountryInfo("Colombia",R.drawable.co,57));
		countryMap.put("km", new CountryInfo("Comoros",R.drawable.km,269));
		countryMap.put("cg", new CountryInfo("Congo",R.drawable.cg,242));
		countryMap.put("cd", new CountryInfo("Congo, Dem. Republic",R.drawable.cd,243));
		countryMap.put("ck", new CountryInfo("Cook Islands",R.drawable.ck,682));
		countryMap.put("cr", new CountryInfo("Costa Rica",R.drawable.cr,506));
		countryMap.put("hr", new CountryInfo("Croatia",R.drawable.hr,385));
		countryMap.put("cu", new CountryInfo("Cuba",R.drawable.cu,53));
		countryMap.put("cy", new CountryInfo("Cyprus",R.drawable.cy,357));
		countryMap.put("cz", new CountryInfo("Czech Rep.",R.drawable.cz,420));
		countryMap.put("dk", new CountryInfo("Denmark",R.drawable.dk,45));
		countryMap.put("dj", new CountryInfo("Djibouti",R.drawable.dj,253));
		countryMap.put("dm", new CountryInfo("Dominica",R.drawable.dm,1));
		// The flag drawable here is named doo instead of do because do is a Java keyword and
		// cannot be the name of a generated R field.
		countryMap.put("do", new CountryInfo("Dominican Republic",R.drawable.doo,809));
		countryMap.put("ec", new CountryInfo("Ecuador",R.drawable.ec,593));
		countryMap.put("eg", new CountryInfo("Egypt",R.drawable.eg,20));
		countryMap.put("sv", new CountryInfo("El Salvador",R.drawable.sv,503));
		countryMap.put("gq", new CountryInfo("Equatorial Guinea",R.drawable.gq,240));
		countryMap.put("er", new CountryInfo("Eritrea",R.drawable.er,291));
		countryMap.put("ee", new CountryInfo("Estonia",R.drawable.ee,372));
		countryMap.put("et", new CountryInfo("Ethiopia",R.drawable.et,251));
		countryMap.put("fk", new CountryInfo("Falkland Islands (Malvinas)",R.drawable.fk,500));
		countryMap.put("fo", new CountryInfo("Faroe Islands",R.drawable.fo,298));
		countryMap.put("fj", new CountryInfo("Fiji",R.drawable.fj,679));
		countryMap.put("fi", new CountryInfo("Finland",R.drawable.fi,358));
		countryMap.put("fr", new CountryInfo("France",R.drawable.fr,33));
		countryMap.put("gf", new CountryInfo("French Guiana",R.drawable.gf,594));
		countryMap.put("ga", new CountryInfo("Gabon",R.drawable.ga,241));
		countryMap.put("gm", new CountryInfo("Gambia",R.drawable.gm,220));
		countryMap.put("ge", new CountryInfo("Georgia",R.drawable.ge,995));
		countryMap.put("de", new CountryInfo("Germany",R.drawable.de,49));
		countryMap.put("gh", new CountryInfo("Ghana",R.drawable.gh,233));
		countryMap.put("gi", new CountryInfo("Gibraltar",R.drawable.gi,350));
		countryMap.put("gr", new CountryInfo("Greece",R.drawable.gr,30));
		countryMap.put("gl", new CountryInfo("Greenland",R.drawable.gl,299));
		countryMap.put("gd", new CountryInfo("Grenada",R.drawable.gd,1));
		countryMap.put("gp", new CountryInfo("Guadeloupe (French)",R.drawable.gp,590));
		countryMap.put("gu", new CountryInfo("Guam (USA)",R.drawable.gu,1));
		countryMap.put("gt", new CountryInfo("Guatemala",R.drawable.gt,502));
		countryMap.put("gn", new CountryInfo("Guinea",R.drawable.gn,224));
		countryMap.put("gw", new CountryInfo("Guinea Bissau",R.drawable.gw,245));
		countryMap.put("gy", new CountryInfo("Guyana",R.drawable.gy,592));
		countryMap.put("ht", new CountryInfo("Haiti",R.drawable.ht,509));
		countryMap.put("hn", new CountryInfo("Honduras",R.drawable.hn,504));
		countryMap.put("hk", new CountryInfo("Hong Kong",R.drawable.hk,852));
		countryMap.put("hu", new CountryInfo("Hungary",R.drawable.hu,36));
		countryMap.put("is", new CountryInfo("Iceland",R.drawable.is,354));
		countryMap.put("in", new CountryInfo("India",R.drawable.in,91));
		countryMap.put("id", new CountryInfo("Indonesia",R.drawable.id,62));
		countryMap.put("ir", new CountryInfo("Iran",R.drawable.ir,98));
		countryMap.put("iq", new CountryInfo("Iraq",R.drawable.iq,964));
		countryMap.put("ie", new CountryInfo("Ireland",R.drawable.ie,353));
		countryMap.put("il", new CountryInfo("Israel",R.drawable.il,972));
		countryMap.put("it", new CountryInfo("Italy",R.drawable.it,39));
		countryMap.put("ci", new CountryInfo("Ivory Coast",R.drawable.ci,225));
		countryMap.put("jm", new CountryInfo("Jamaica",R.drawable.jm,1));
		countryMap.put("jp", new CountryInfo("Japan",R.drawable.jp,81));
		countryMap.put("jo", new CountryInfo("Jordan",R.drawable.jo,962));
		countryMap.put("kz", new CountryInfo("Kazakhstan",R.drawable.kz,7));
		countryMap.put("ke", new CountryInfo("Kenya",R.drawable.ke,254));
		countryMap.put("ki", new CountryInfo("Kiribati",R.drawable.ki,686));
		countryMap.put("kp", new CountryInfo("Korea-North",R.drawable.kp,850));
		countryMap.put("kr", new CountryInfo("Korea-South",R.drawable.kr,82));
		countryMap.put("kw", new CountryInfo("Kuwait",R.drawable.kw,965));
		countryMap.put("kg", new CountryInfo("Kyrgyzstan",R.drawable.kg,996));
		countryMap.put("la", new CountryInfo("Laos",R.drawable.la,856));
		countryMap.put("lv", new CountryInfo("Latvia",R.drawable.lv,371));
		countryMap.put("lb", new CountryInfo("Lebanon",R.drawable.lb,961));
		countryMap.put("ls", new CountryInfo("Lesotho",R.drawable.ls,266));
		countryMap.put("lr", new CountryInfo("Liberia",R.drawable.lr,231));
		countryMap.put("ly", new CountryInfo("Libya",R.drawable.ly,218));
		countryMap.put("li", new CountryInfo("Liechtenstein",R.drawable.li,423));
		countryMap.put("lt", new CountryInfo("Lithuania",R.drawable.lt,370));
		countryMap.put("lu", new CountryInfo("Luxembourg",R.drawable.lu,352));
		countryMap.put("mo", new CountryInfo("Macau",R.drawable.mo,853));
		countryMap.put("mk", new CountryInfo("Macedonia",R.drawable.mk,389));
		countryMap.put("mg", new CountryInfo("Madagascar",R.drawable.mg,261));
		countryMap.put("mw", new CountryInfo("Malawi",R.drawable.mw,265));
		countryMap.put("my", new CountryInfo("Malaysia",R.drawable.my,60));
		countryMap.put("mv", new CountryInfo("Maldives",R.drawable.mv,960));
		countryMap.put("ml", new CountryInfo("Mali",R.drawable.ml,223));
		countryMap.put("mt", new CountryInfo("Malta",R.drawable.mt,356));
		countryMap.put("mh", new CountryInfo("Marshall Islands",R.drawable.mh,692));
		countryMap.put("mq", new CountryInfo("Martinique (French)",R.drawable.mq,596));
		countryMap.put("mr", new CountryInfo("Mauritania",R.drawable.mr,222));
		countryMap.put("mu", new CountryInfo("Mauritius",R.drawable.mu,230));
		countryMap.put("yt", new CountryInfo("Mayotte",R.drawable.yt,269));
		countryMap.put("mx", new CountryInfo("Mexico",R.drawable.mx,52));
		countryMap.put("fm", new CountryInfo("Micronesia",R.drawable.fm,691));
		countryMap.put("md", new CountryInfo("Moldova",R.drawable.md,373));
		countryMap.put("mc", new CountryInfo("Monaco",R.drawable.mc,377));
		countryMap.put("mn", new CountryInfo("Mongolia",R.drawable.mn,976));
		countryMap.put("me", new CountryInfo("Montenegro",R.drawable.me,382));
		countryMap.put("ms", new CountryInfo("Montserrat",R.drawable.ms,1));
		countryMap.put("ma", new CountryInfo("Morocco",R.drawable.ma,212));
		countryMap.put("mz", new CountryInfo("Mozambique",R.drawable.mz,258));
		countryMap.put("mm", new CountryInfo("Myanmar",R.drawable.mm,95));
		countryMap.put("na", new CountryInfo("Namibia",R.drawable.na,264));
		countryMap.put("nr", new CountryInfo("Nauru",R.drawable.nr,674));
		countryMap.put("np", new CountryInfo("Nepal",R.drawable.np,977));
		countryMap.put("nl", new CountryInfo("Netherlands",R.drawable.nl,31));
		countryMap.put("nc", new CountryInfo("New Caledonia (French)",R.drawable.nc,687));
		countryMap.put("nz", new CountryInfo("New Zealand",R.drawable.nz,64));
		countryMap.put("ni", new CountryInfo("Nicaragua",R.drawable.ni,505));
		countryMap.put("ne", new CountryInfo("Niger",R.drawable.ne,227));
		countryMap.put("ng", new CountryInfo("Nigeria",R.drawable.ng,234));
		countryMap.put("nu", new CountryInfo("Niue",R.drawable.nu,683));
		countryMap.put("nf", new CountryInfo("Norfolk Island",R.drawable.nf,672));
		countryMap.put("mp", new CountryInfo("Northern Mariana Islands",R.drawable.mp,670));
		countryMap.put("no", new CountryInfo("Norway",R.drawable.no,47));
		countryMap.put("om", new CountryInfo("Oman",R.drawable.om,968));
		countryMap.put("pk", new CountryInfo("Pakistan",R.drawable.pk,92));
		countryMap.put("pw", new CountryInfo("Palau",R.drawable.pw,680));
		countryMap.put("pa", new CountryInfo("Panama",R.drawable.pa,507));
		countryMap.put("pg", new CountryInfo("Papua New Guinea",R.drawable.pg,675));
		countryMap.put("py", new CountryInfo("Paraguay",R.drawable.py,595));
		countryMap.put("pe", new CountryInfo("Peru",R.drawable.pe,51));
		countryMap.put("ph", new CountryInfo("Philippines",R.drawable.ph,63));
		countryMap.put("pl", new CountryInfo("Poland",R.drawable.pl,48));
		countryMap.put("pf", new CountryInfo("Polynesia (French)",R.drawable.pf,689));
		countryMap.put("pt", new CountryInfo("Portugal",R.drawable.pt,351));
		countryMap.put("pr", new CountryInfo("Puerto Rico",R.drawable.pr,1));
		countryMap.put("qa", new CountryInfo("Qatar",R.drawable.qa,974));
		countryMap.put("re", new CountryInfo("Reunion (French)",R.drawable.re,262));
		countryMap.put("ro", new CountryInfo("Romania",R.drawable.ro,40));
		countryMap.put("ru", new CountryInfo("Russia",R.drawable.ru,7));
		countryMap.put("rw", new CountryInfo("Rwanda",R.drawable.rw,250));
		countryMap.put("sh", new CountryInfo("Saint Helena",R.drawable.sh,290));
		countryMap.put("kn", new CountryInfo("Saint Kitts & Nevis Anguilla",R.drawable.kn,1));
		countryMap.put("lc", new CountryInfo("Saint Lucia",R.drawable.lc,1));
		countryMap.put("pm", new CountryInfo("Saint Pierre and Miquelon",R.drawable.pm,508));
		countryMap.put("vc", new CountryInfo("Saint Vincent & Grenadines",R.drawable.vc,1));
		countryMap.put("ws", new CountryInfo("Samoa",R.drawable.ws,684));
		countryMap.put("sm", new CountryInfo("San Marino",R.drawable.sm,378));
		countryMap.put("st", new CountryInfo("Sao Tome and Principe",R.drawable.st,239));
		countryMap.put("sa", new CountryInfo("Saudi Arabia",R.drawable.sa,966));
		countryMap.put("sn", new CountryInfo("Senegal",R.drawable.sn,221));
		countryMap.put("rs", new CountryInfo("Serbia",R.drawable.rs,381));
		countryMap.put("sc", new CountryInfo("Seychelles",R.drawable.sc,248));
		countryMap.put("sl", new CountryInfo("Sierra Leone",R.drawable.sl,232));
		countryMap.put("sg", new CountryInfo("Singapore",R.drawable.sg,65));
		countryMap.put("sk", new CountryInfo("Slovakia",R.drawable.sk,421));
		countryMap.put("si", new CountryInfo("Slovenia",R.drawable.si,386));
		countryMap.put("sb", new CountryInfo("Solomon Islands",R.drawable.sb,677));
		countryMap.put("so", new CountryInfo("Somalia",R.drawable.so,252));
		countryMap.put("za", new CountryInfo("South Africa",R.drawable.za,27));
		countryMap.put("es", new CountryInfo("Spain",R.drawable.es,34));
		countryMap.put("lk", new CountryInfo("Sri Lanka",R.drawable.lk,94));
		countryMap.put("sd", new CountryInfo("Sudan",R.drawable.sd,249));
		countryMap.put("sr", new CountryInfo("Suriname",R.drawable.sr,597));
		countryMap.put("sz", new CountryInfo("Swaziland",R.drawable.sz,268));
		countryMap.put("se", new CountryInfo("Sweden",R.drawable.se,46));
		countryMap.put("ch", new CountryInfo("Switzerland",R.drawable.ch,41));
		countryMap.put("sy", new CountryInfo("Syria",R.drawable.sy,963));
		countryMap.put("tw", new CountryInfo("Taiwan",R.drawable.tw,886));
		countryMap.put("tj", new CountryInfo("Tajikistan",R.drawable.tj,992));
		countryMap.put("tz", new CountryInfo("Tanzania",R.drawable.tz,255));
		countryMap.put("th", new CountryInfo("Thailand",R.drawable.th,66));
		countryMap.put("tg", new CountryInfo("Togo",R.drawable.tg,228));
		countryMap.put("tk", new CountryInfo("Tokelau",R.drawable.tk,690));
		countryMap.put("to", new CountryInfo("Tonga",R.drawable.to,676));
		countryMap.put("tt", new CountryInfo("Trinidad and Tobago",R.drawable.tt,1));
		countryMap.put("tn", new CountryInfo("Tunisia",R.drawable.tn,216));
		countryMap.put("tr", new CountryInfo("Turkey",R.drawable.tr,90));
		countryMap.put("tm", new CountryInfo("Turkmenistan",R.drawable.tm,993));
		countryMap.put("tc", new CountryInfo("Turks and Caicos Islands",R.drawable.tc,1));
		countryMap.put("tv", new CountryInfo("Tuvalu",R.drawable.tv,688));
		countryMap.put("gb", new CountryInfo("United Kingdom",R.drawable.gb,44));
		countryMap.put("us", new CountryInfo("United States",R.drawable.us,1));
		countryMap.put("ug", new CountryInfo("Uganda",R.drawable.ug,256));
		countryMap.put("ua", new CountryInfo("Ukraine",R.drawable.ua,380));
		countryMap.put("ae", new CountryInfo("United Arab Emirates",R.drawable.ae,971));
		countryMap.put("uy", new CountryInfo("Uruguay",R.drawable.uy,598));
		countryMap.put("uz", new CountryInfo("Uzbekistan",R.drawable.uz,998));
		countryMap.put("vu", new CountryInfo("Vanuatu",R.drawable.vu,678));
		countryMap.put("va", new CountryInfo("Vatican",R.drawable.va,39));
		countryMap.put("ve", new CountryInfo("Venezuela",R.drawable.ve,58));
		countryMap.put("vn", new CountryInfo("Vietnam",R.drawable.vn,84));
		countryMap.put("vg", new CountryInfo("Virgin Islands (British)",R.drawable.vg,1));
		countryMap.put("vi", new CountryInfo("Virgin Islands (USA)",R.drawable.vi,1));
		countryMap.put("wf", new CountryInfo("Wallis and Futuna Islands",R.drawable.wf,681));
		countryMap.put("ye", new CountryInfo("Yemen",R.drawable.ye,967));
		countryMap.put("zm", new CountryInfo("Zambia",R.drawable.zm,260));
		countryMap.put("zw", new CountryInfo("Zimbabwe",R.drawable.zw,263));
		// The list is emptied before refilling so that repeated calls do not add a second copy of
		// every country.
		countries.clear();

		// HashMap iteration order is unspecified, so the order of insertion above is lost here and
		// only the sort below decides how rows are ordered.
		for (String isoCode : countryMap.keySet())
		{
			CountryInfo info = countryMap.get(isoCode);
			// The ISO code is not passed to the constructor; it is set here from the map key, so
			// any CountryInfo that was never placed in the map keeps a null ISO code.
			info.setIsoCode(isoCode);
			countries.add(info);
		}
		// Sorts by String.compareTo, which compares character codes case-sensitively: "Uganda"
		// sorts before "United Kingdom" because g comes before n, and "Congo" sorts before "Congo,
		// Dem. Republic" because it is a prefix of it.
		Collections.sort(countries, new Comparator()
		{
			@Override
			public int compare(Object o1, Object o2)
			{
				return compareNames((CountryInfo)o1,(CountryInfo)o2);
			}
			// Works on the casts from compare; any element that is not a CountryInfo would throw
			// ClassCastException there.
			public int compareNames(CountryInfo i1, CountryInfo i2)
			{
				return i1.getName().compareTo(i2.getName());
			}
		});
	}
	/**
	 * Replaces the list with a new empty one instead of rebuilding it, so after this the adapter
	 * reports zero rows.
	 */
	private static void resetCountries()
	{
		countries = new ArrayList<>();
	}

	/**
	 * Builds the screen in code: the ListView is created here and added to the FrameLayout from
	 * the layout, rather than being declared in the XML.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countrylist);

		// A fresh holder list for this instance; the country data itself stays in the static
		// fields and is not reloaded.
		holders = new ArrayList<>();

		// countries is set by the static block before any instance exists, so this branch only
		// matters if the field has been set to null since then; in that case the list shows empty.
		if(countries==null)
		{
			resetCountries();
		}

		container = (FrameLayout) findViewById(R.id.countriesListContainer);
		listView = new ListView(this);
		// RowAdapter serves the list. Rows are served straight from the static list.
		listView.setAdapter(new RowAdapter());
		container.addView(listView);
	}

	/**
	 * Marks the result cancelled before the default back handling finishes the activity, so the
	 * caller receives RESULT_CANCELED with no extras.
	 */
	@Override
	public void onBackPressed()
	{
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

    /**
     * Only the home button has an action; the method returns true for every item, so no menu item
     * is passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

	/**
	 * The list's adapter. An Activity can't be a ListAdapter on API 29+ (Context and Adapter both
	 * declare getAutofillOptions() with different return types).
	 */
	private final class RowAdapter implements ListAdapter
	{
	/**
	 * A null list counts as zero rows, so the ListView never asks getView for a position while
	 * countries is null.
	 */
	@Override
	public int getCount()
	{
		return countries==null ? 0 : countries.size();
	}

	/**
	 * A single view type, so any recycled row can be rebound to any country.
	 */
	@Override
	public int getViewTypeCount()
	{
		return 1;
	}

	@Override
	public boolean isEmpty()
	{
		return countries==null || countries.size()<=0;
	}

	/**
	 * Ids are not stable (getItemId returns 0 for every row), so the ListView cannot use them to
	 * track rows between changes.
	 */
	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	/**
	 * Returns false even though isEnabled is true at every position.
	 */
	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public boolean isEnabled(int position)
	{
		return true;
	}

	/**
	 * Returns the CountryInfo itself at that position; a position outside 0..getCount()-1 throws
	 * IndexOutOfBoundsException from ArrayList.get.
	 */
	@Override
	public Object getItem(int position)
	{
		return countries==null ? null : countries.get(position);
	}

	/**
	 * Every row has id 0, so the id passed to any item listener cannot identify the row.
	 */
	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public int getItemViewType(int position)
	{
		return 0;
	}

    /**
     * Observers are not stored, so nothing tells the ListView when countries changes; it sees a
     * new count only when it queries the adapter again.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
    }


	/**
	 * Binds one row: it inflates a new row with its holder and listeners when there is no view to
	 * recycle, otherwise it reuses the holder stored in the view's tag, then writes the country at
	 * that position into the holder and its views.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(countries==null)
		{
			Logger2.warning(TAG, "sCountries == null!");
			initCountryCodeMaps();
		}
		ViewHolder viewHolder;
		// The country is read before the view is set up, so every later step, including the click
		// result, uses the country at this position.
		final CountryInfo country = countries.get(position);
		// A null convertView means there is no recycled row, so the row and its two listeners are
		// created once here and kept for all later binds of this view.
		if(convertView==null)
		{
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_country,parent,false);
			viewHolder = new ViewHolder();
			// The holder is also kept as the view's tag so the else branch can find it when the
			// ListView hands this view back for reuse.
			holders.add(viewHolder);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.txtCountryName);
			viewHolder.flagView = (ImageView) convertView.findViewById(R.id.imgCountryFlag);
			convertView.setTag(viewHolder);
			// The listener keeps its row's holder, so a recycled row reports the country bound last
			convertView.setOnClickListener(new View.OnClickListener()
			{
				ViewHolder holder;
				// Returns the listener itself so the holder can be passed in at the same place the
				// listener is created and registered.
				View.OnClickListener bind(ViewHolder vh)
				{
					holder = vh;
					return this;
				}
				// Reads holder.country at tap time, not at creation time, so the result is
				// whichever country getView bound to this holder most recently.
				@Override
				public void onClick(View v)
				{
					Intent data = new Intent();
					// The calling code goes in as an int, so the caller must read it with
					// getIntExtra; for Canada the extra is 1.
					data.putExtra("com.telleria.circlehome.EXTRA_COUNTRYCALLINGCODE",holder.country.getCallingCode());
					data.putExtra("com.telleria.circlehome.EXTRA_COUNTRYRESID",holder.country.getResId());
					data.putExtra("com.telleria.circlehome.EXTRA_COUNTRYISO",holder.country.getIsoCode());
					// The result is set before finish() so it is delivered to the activity that
					// started this one.
					setResult(Activity.RESULT_OK,data);
					finish();
				}
			}.bind(viewHolder));
			// Gives visual feedback: the row is highlighted on press and cleared on release or
			// cancel, for example when the finger moves into a scroll.
			convertView.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				@SuppressLint("ClickableViewAccessibility")
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction())
					{
						case MotionEvent.ACTION_DOWN:
						{
							Logger2.info(TAG, "onTouch down");
							v.setBackgroundResource(R.color.row_highlight);
							break;
						}
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
						{
							Logger2.info(TAG, "onTouch up");
							v.setBackgroundResource(R.color.transparent);
							break;
						}
					}
					// Returning false leaves the event unconsumed, so the view's normal handling
					// still runs and the click listener above still fires on release.
					return false;
				}
			});
		}
		else
		{
			// Reused rows keep the listeners from when they were created; only the holder's fields
			// change below.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, so it always holds the adapter position this view last showed.
		viewHolder.position = position;
		// A null entry leaves the flag, name and holder.country as they were from the previous
		// bind and returns the view as is.
		if(country==null)
		{
			Logger2.warning(TAG,"sCountries[" + position + "] == null!");
			return convertView;
		}
		// Both views are set on every bind because a recycled row still shows the flag and name of
		// the country it held before.
		viewHolder.flagView.setImageResource(country.getResId());
		viewHolder.nameView.setText(country.getName());
		// This assignment is what the click listener reads, so it must happen on every bind,
		// including reused rows.
		viewHolder.country = country;
		// Clears any highlight left by the touch listener, so a view reused while it was still
		// highlighted shows a plain background.
		convertView.setBackgroundResource(R.color.transparent);
		return convertView;
	}
	}

	/**
	 * Holds one row's views and the country last bound to it; the same instance serves as the view
	 * tag and is read by that row's click listener.
	 */
	static class ViewHolder
	{
		ImageView flagView = null;
		TextView nameView = null;
		CountryInfo country = null;
		/**
		 * Stays -1 until the holder is first bound, then becomes the adapter position.
		 */
		int position = -1;
	}

	/**
	 * One country's display name, flag drawable id, calling code and ISO code; every field except
	 * the ISO code is fixed by the constructor.
	 */
	private static class CountryInfo
	{
		private String name;
		private int resId;
		/**
		 * Null until setIsoCode is called; initCountryCodeMaps sets it from the map key for every
		 * entry it creates.
		 */
		private String isoCode;
		/**
		 * Stored as an int, so the value carries no leading zeros or plus sign, and several
		 * countries share a value, for example 7 for Russia and Kazakhstan.
		 */
		private int callingCode;

		public CountryInfo(String name, int resId, int callingCode)
		{
			this.name = name;
			this.resId = resId;
			this.callingCode = callingCode;
		}

		public String getName()
		{
			return name;
		}

		public String getIsoCode()
		{
			return isoCode;
		}


		public int getResId()
		{
			return resId;
		}

		public int getCallingCode()
		{
			return callingCode;
		}
		/**
		 * Called from initCountryCodeMaps for each entry; it is the only way the ISO code is set.
		 */
		public void setIsoCode(String isoCode)
		{
			this.isoCode = isoCode;
		}
	}
}
