/*
 * Lets the user pick one tattoo image from seven asset folders, shown as tabs above a grid.
 * onCreate lists each folder's file names into an array, shows the first folder, and wires each
 * tab to rebuild the grid with a new TattooStyleAdapter over that folder's array. Each tab records
 * the active group twice: in selectedGroup, which the item handler reads to pick the array and the
 * Utils field, and in the static Utils.selecttat, which the adapter reads to build image paths.
 * Tapping a cell stores that file name in the matching Utils string, returns RESULT_OK and closes
 * the activity.
 */
package norbedor.winxphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class TattoostyleGrid extends Activity {
	GridView tattoogrid;
	InterstitialAd mInterstitialAd;
	ImageView btntatto1, cap1, punjabi12, wedding12, rajsthani12,
			mustache12, goggles12, back;
	/**
	 * One array per asset folder, love through love7, filled by getImage in onCreate. Grid
	 * positions index these arrays directly.
	 */
	String[] lovestring, love2string, love3string, love4string, love5string,
			love6string, love7string;

	LinearLayout love, love2, love3, love4, love5, love6, love7;
	/**
	 * Active group, 1 to 7. It must match the array behind the current adapter, since the item
	 * handler indexes that array by grid position.
	 */
	int selectedGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_grid);

		btntatto1 = findViewById(R.id.btntatto1);
		cap1 = findViewById(R.id.cap1);
		goggles12 = findViewById(R.id.goggles12);
		mustache12 = findViewById(R.id.mustache12);
		punjabi12 = findViewById(R.id.punjabi12);
		rajsthani12 = findViewById(R.id.rajsthani12);
		wedding12 = findViewById(R.id.wedding12);

		love = findViewById(R.id.love);
		love2 = findViewById(R.id.love2);
		love3 = findViewById(R.id.love3);
		love4 = findViewById(R.id.love4);
		love5 = findViewById(R.id.love5);
		love6 = findViewById(R.id.love6);
		love7 = findViewById(R.id.love7);

		// Each tab handler follows the same steps for its own folder. It wraps a copy of the
		// folder's array in a new adapter so that grid position equals array index, installs the
		// adapter, then sets both group markers. The array fields are read only when a tab is
		// clicked, after onCreate has filled them below.
		love.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TattooStyleAdapter adpt = new TattooStyleAdapter(getApplicationContext(),
						new ArrayList<String>(Arrays.asList(lovestring)));
				tattoogrid.setAdapter(adpt);
				selectedGroup = 1;
				// Set after setAdapter, but the adapter reads it in getView, which runs on the
				// layout pass after this handler returns.
				Utils.selecttat = 1;
			}
		});
		love2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TattooStyleAdapter adpt = new TattooStyleAdapter(getApplicationContext(),
						new ArrayList<String>(Arrays.asList(love2string)));
				tattoogrid.setAdapter(adpt);
				selectedGroup = 2;
				Utils.selecttat = 2;

			}
		});
		love3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TattooStyleAdapter adpt = new TattooStyleAdapter(getApplicationContext(),
						new ArrayList<String>(Arrays.asList(love3string)));
				tattoogrid.setAdapter(adpt);
				selectedGroup = 3;
				Utils.selecttat = 3;
			}
		});
		love4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TattooStyleAdapter adpt = new TattooStyleAdapter(getApplicationContext(),
						new ArrayList<String>(Arrays.asList(love4string)));
				tattoogrid.setAdapter(adpt);
				selectedGroup = 4;
				Utils.selecttat = 4;
			}
		});
		love5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TattooStyleAdapter adpt = new TattooStyleAdapter(getApplicationContext(),
						new ArrayList<String>(Arrays.asList(love5string)));
				tattoogrid.setAdapter(adpt);
				selectedGroup = 5;
				Utils.selecttat = 5;
			}
		});
		love6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TattooStyleAdapter adpt = new TattooStyleAdapter(getApplicationContext(),
						new ArrayList<String>(Arrays.asList(love6string)));
				tattoogrid.setAdapter(adpt);
				selectedGroup = 6;
				Utils.selecttat = 6;
			}
		});
		love7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TattooStyleAdapter adpt = new TattooStyleAdapter(getApplicationContext(),
						new ArrayList<String>(Arrays.asList(love7string)));
				tattoogrid.setAdapter(adpt);
				selectedGroup = 7;
				Utils.selecttat = 7;
			}
		});

		TextView txt = findViewById(R.id.textView142);

		// The title font comes from a font file bundled in the assets.
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"AvenirLTStd-Medium.otf");
		txt.setTypeface(custom_font);

		// Must run before the adapter is installed below, since it assigns tattoogrid.
		FindViews();

		// Lists file names only, without the folder prefix. The adapter adds the folder back from
		// Utils.selecttat, so the folder for group k here must line up with the same number there.
		try {
			lovestring = getImage("love");
			love2string = getImage("love2");
			love3string = getImage("love3");
			love4string = getImage("love4");
			love5string = getImage("love5");
			love6string = getImage("love6");
			love7string = getImage("love7");

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Opens on the first folder and sets both markers to 1, so the adapter paths and the item
		// handler agree before any tab is touched.
		final TattooStyleAdapter adpt = new TattooStyleAdapter(
				getApplicationContext(), new ArrayList<String>(
						Arrays.asList(lovestring)));
		tattoogrid.setAdapter(adpt);
		selectedGroup = 1;
		Utils.selecttat = 1;
		tattoogrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				// position indexes the array of the current group, which is the same array the adapter
				// was given. Only that group's Utils field is written, and the others keep their
				// earlier picks.
				if (selectedGroup == 1) {
					Utils.LoveString = lovestring[position];
				}
				if (selectedGroup == 2) {
					Utils.Love2String = love2string[position];
				}
				if (selectedGroup == 3) {

					Utils.Love3String = love3string[position];
				}
				if (selectedGroup == 4) {

					Utils.Love4String = love4string[position];
				}
				if (selectedGroup == 5) {

					Utils.Love5String = love5string[position];
				}
				if (selectedGroup == 6) {
					Utils.Love6String = love6string[position];
				}
				if (selectedGroup == 7) {

					Utils.Love7String = love7string[position];
				}
				// Only a result code goes back; the caller finds the chosen name in the Utils
				// field for that group.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private void FindViews() {

		tattoogrid = findViewById(R.id.tattooGrid);
		back = findViewById(R.id.btnBack);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	/**
	 * True only when an active network exists and reports connected. When there is no active
	 * network the info is null, giving false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * No result is set on this path, so the caller gets RESULT_CANCELED and the Utils pick fields
	 * keep their earlier values.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Builds a new interstitial on each call and shows it from onAdLoaded, so it appears as soon
	 * as loading finishes.
	 */
	public void showAd() {

		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interestial_add));

		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

		});
	}

	/**
	 * Returns the names of the entries directly inside the asset folder, with no path. An
	 * IOException propagates to onCreate.
	 */
	private String[] getImage(String folderName) throws IOException {
		return getAssets().list(folderName);
	}

}
