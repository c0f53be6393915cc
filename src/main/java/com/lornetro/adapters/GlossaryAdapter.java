/*
 * Shows glossary words beside their meanings, read from two string-array resources matched by
 * index. After them come two fixed rows: a bold "References" heading and the references string
 * resource. Row colors follow the day or night mode stored in preferences. They are applied when a
 * row is first inflated and kept while the row is recycled.
 */
package com.lornetro.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.preferences.CustomSharedPrefrences;

public class GlossaryAdapter extends BaseAdapter {
	private String[] glossaryWords;
	private String[] glossaryMeanings;
	Context gContext;
	TextView txtWords, txtMeanings;
	LinearLayout linearGlos;
	CustomSharedPrefrences pref;
	String mode;
	private boolean check;
	int totalSize;

	public GlossaryAdapter(Context context) {
		this.gContext = context;
		pref = new CustomSharedPrefrences(gContext);
		glossaryWords = gContext.getResources().getStringArray(
				com.lornetro.lifeofprophet.R.array.glosossary_arr);
		// glossaryMeanings[i] is shown beside glossaryWords[i], so it needs at least as many
		// entries as the words array; only the words array sets the row count.
		glossaryMeanings = gContext.getResources().getStringArray(
				com.lornetro.lifeofprophet.R.array.glosossary_meaning);
		// Two extra rows: the "References" heading and the references text
		totalSize = glossaryWords.length+2;

	}

	@Override
	public int getCount() {
		return totalSize;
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
			LayoutInflater mInflater = (LayoutInflater) gContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					com.lornetro.lifeofprophet.R.layout.glos_encyclopedia_inflater,
					null);
			holder = new ViewHolder();
			holder.txtWords = (TextView) convertView
					.findViewById(com.lornetro.lifeofprophet.R.id.txtWords);
			holder.txtMeanings = (TextView) convertView
					.findViewById(com.lornetro.lifeofprophet.R.id.txtMeanings);
			// linearGlos holds only the layout of the most recently inflated row and is used just
			// here to color that row.
			linearGlos = (LinearLayout) convertView
					.findViewById(com.lornetro.lifeofprophet.R.id.linearGlos);
			// Mode is read only at inflation, so a recycled row keeps the colors it got then.
			// Night swaps the two colors that day uses, and any other value leaves the layout's
			// own colors.
			mode = pref.getMode();
			if (mode.equals("night")) {
				linearGlos.setBackgroundColor(gContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.Background));
				holder.txtWords.setTextColor(gContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.paraBack));

				holder.txtMeanings.setTextColor(gContext.getResources()
						.getColor(com.lornetro.lifeofprophet.R.color.paraBack));
			} else if (mode.equals("day")) {
				linearGlos.setBackgroundColor(gContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.paraBack));
				holder.txtWords.setTextColor(gContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.Background));
				holder.txtMeanings.setTextColor(gContext.getResources().getColor(
						com.lornetro.lifeofprophet.R.color.Background));

			}

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Example: with 40 words totalSize is 42, so rows 0 to 39 are entries, row 40 is the
		// heading and row 41 is the references text.
		if(position == totalSize-2)
			
		{
			holder.txtMeanings.setText("References");
			holder.txtMeanings.setTypeface(null,Typeface.BOLD);
			// The word column is blanked because a recycled row may still hold a glossary word.
			holder.txtWords.setText("");
		}
		else if(position == totalSize-1)
		{
			// The typeface is reset to normal because a recycled view may have shown the bold
			// heading.
			holder.txtMeanings.setTypeface(null,Typeface.NORMAL);
			holder.txtMeanings.setText(gContext.getString(com.lornetro.lifeofprophet.R.string.references));
			holder.txtWords.setText("");
			
		}
		else if(position < totalSize-2)
		{
			holder.txtMeanings.setTypeface(null,Typeface.NORMAL);
			holder.txtWords.setText(glossaryWords[position]);
			holder.txtMeanings.setText(glossaryMeanings[position]);
			
		}

		return convertView;
	}

	public class ViewHolder {
		TextView txtWords;

		TextView txtMeanings;
		public  TextView text;
	}

}
