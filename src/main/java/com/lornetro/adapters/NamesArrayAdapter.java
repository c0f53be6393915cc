/*
 * Shows 102 rows, each with an English name, its meaning and an image. Names and meanings come
 * from two string-array resources read by position. Image ids are resolved once at construction by
 * building drawable names from the index. Day or night colors from preferences are set when a row
 * is inflated, and the Roboto Light face is loaded once and applied to both text views.
 */
package com.lornetro.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetro.preferences.CustomSharedPrefrences;

public class NamesArrayAdapter extends BaseAdapter {
	Context nContext;
	CustomSharedPrefrences pref;
	String mode;
	Typeface roboto_Light;
	RelativeLayout RR;
	LinearLayout ll;

	private String[] names_en;
	private String[] names_meaning_en;

	/**
	 * Its length, 102, fixes the row count, so both string arrays need at least 102 entries;
	 * otherwise getView throws ArrayIndexOutOfBoundsException at the first short index.
	 */
	private int[] namesImages = new int[102];

	public NamesArrayAdapter(Context context) {
		this.nContext = context;
		names_en = nContext.getResources().getStringArray(
				com.lornetro.lifeofprophet.R.array.names_en_arr);
		names_meaning_en = nContext.getResources().getStringArray(
				com.lornetro.lifeofprophet.R.array.names_meaning_en);
		// Must run after nContext is set, since the lookup uses its resources and package name.
		imagesArr();
		pref = new CustomSharedPrefrences(context);
		roboto_Light = Typeface.createFromAsset(this.nContext.getAssets(),
				"Roboto_Light.ttf");
	}

	@Override
	public int getCount() {
		return namesImages.length;
	}

	@Override
	public Object getItem(int position) {
		return null;

	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) nContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					com.lornetro.lifeofprophet.R.layout.names_array_inflater,
					null);
			RR = (RelativeLayout) convertView
					.findViewById(com.lornetro.lifeofprophet.R.id.RR);
			holder = new ViewHolder();
			holder.txtEngName = (TextView) convertView
					.findViewById(com.lornetro.lifeofprophet.R.id.txtEngName);

			holder.txtEngMeaning = (TextView) convertView
					.findViewById(com.lornetro.lifeofprophet.R.id.txtEngMeaning);

			holder.imgNames = (ImageView) convertView
					.findViewById(com.lornetro.lifeofprophet.R.id.imgNames);

			mode = pref.getMode();
			// Night and day use the same two colors swapped, and any other mode leaves the
			// layout's defaults. A recycled row keeps the colors set here.
			if (mode.equals("night")) {
				RR.setBackgroundColor(nContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.Background));
				holder.txtEngName.setTextColor(nContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.paraBack));

				holder.txtEngMeaning.setTextColor(nContext.getResources()
						.getColor(com.lornetro.lifeofprophet.R.color.paraBack));
			} else if (mode.equals("day")) {
				RR.setBackgroundColor(nContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.paraBack));
				holder.txtEngName.setTextColor(nContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.Background));
				holder.txtEngMeaning.setTextColor(nContext.getResources()
						.getColor(com.lornetro.lifeofprophet.R.color.Background));

			}

			holder.txtEngName.setTypeface(roboto_Light);
			holder.txtEngMeaning.setTypeface(roboto_Light);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Concatenating with "" turns a null array element into the text "null". Example: row 5
		// shows names_en[5], names_meaning_en[5] and the drawable m_5.
		holder.txtEngName.setText("" + names_en[position]);
		holder.imgNames.setImageResource(namesImages[position]);
		holder.txtEngMeaning.setText("" + names_meaning_en[position]);

		return convertView;
	}

	// Resolves the drawables m_0, m_1, ... by name
	public void imagesArr() {

		for (int i = 0; i < namesImages.length; i++) {
			// Index i gives the name drawable/m_i, so the array covers m_0 through m_101.
			// getIdentifier returns 0 for any name with no matching drawable.
			namesImages[i] = nContext.getResources().getIdentifier(
					"drawable/m_" + i, null, nContext.getPackageName());
		}

	}

	public class ViewHolder {
		TextView txtEngName;
		TextView txtEngMeaning;

		ImageView imgNames;
	}
	
}
