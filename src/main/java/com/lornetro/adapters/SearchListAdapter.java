/*
 * Backs a ListView of search suggestion strings, recycling row views through a tag-held
 * ViewHolder. A single typeface is loaded in the constructor and applied to every row.
 */
package com.lornetro.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetro.lifeofprophet.R;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends BaseAdapter {

	private Context sContext;
	Typeface roboto_Light;

	/**
	 * Elements are cast to String when rows are bound, so each must be a String or getView throws
	 * ClassCastException.
	 */
	List searchList = new ArrayList<>();

	int id, anyId;

	public SearchListAdapter(Context context, List list) {
		this.sContext = context;
		this.searchList = list;

		// Loaded once here and shared by all rows, rather than once per row.
		roboto_Light = Typeface.createFromAsset(sContext.getAssets(),
				"Roboto_Light.ttf");

	}

	@Override
	public int getCount() {
		return searchList.size();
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

		ViewHolder holder;
		// A fresh row is inflated only when the list has no recycled view to offer; otherwise the
		// holder stored in the view's tag is reused to avoid repeated findViewById calls.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) sContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.search_txt_list, null);
			holder = new ViewHolder();

			holder.txtSearch = (TextView) convertView
					.findViewById(R.id.item_txt_searchkey);

			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Text and typeface are set on every call because a recycled view still shows the previous
		// row's text.
		holder.txtSearch.setText((String) searchList.get(position));
		holder.txtSearch.setTypeface(roboto_Light);
		
		return convertView;
	}

	public class ViewHolder {

		public TextView txtSearch;
	}

}
