/*
 * Builds one page of a 185-page sequence, chosen by the int "mPosition" argument. Positions 4, 183
 * and 184 each inflate their own layout: a names list, a zoomable image and a glossary list. Every
 * other position inflates a shared layout, stores its views in a ViewHolder and has the holder
 * load that id's subtitle and description from tblDetails. The holder then applies the saved
 * colour mode, typeface and text size to the description. mActivity, set in onAttach, must be set
 * before onCreateView, because the fonts and the database both read it.
 */
package com.lornetro.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornetro.adapters.GlossaryAdapter;
import com.lornetro.adapters.NamesArrayAdapter;
import com.lornetro.database.DatabaseHandler;
import com.lornetro.lifeofprophet.R;
import com.lornetro.preferences.CustomSharedPrefrences;
import com.lornetro.rawfiles.SeekBarValues;
import com.lornetro.rawfiles.TouchImageView;

public class CommonFragment extends Fragment {
	/**
	 * Kept across onCreateView calls, but only the common branch reuses it; the other three
	 * branches always inflate a new view.
	 */
	View rootView;
	Toolbar toolbar;
	TextView toolbarTitle;
	int idValue;
	Activity mActivity;
	/**
	 * Static, so every instance shares it and it holds the counter of the most recently inflated
	 * common page.
	 */
	public static TextView txtCounter;
	ViewHolder holder;
	public ListView glossaryListView;
	/**
	 * Static like txtCounter, so it refers to the last names list that was inflated.
	 */
	public static  ListView nameListView;
	Typeface customHeaderFont; 

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreateView and ViewHolder read assets and open the database through this reference.
        mActivity=activity;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Bundle.getInt returns 0 when the key is absent, so such a fragment falls through to the
		// common branch as page 0.
		idValue = getArguments().getInt("mPosition");
		// This fresh holder is replaced by the tagged one when rootView is reused.
		holder = new ViewHolder(idValue);
		customHeaderFont=Typeface.createFromAsset(mActivity.getAssets(),
				"TrajanPro_Bold.otf");
		if (idValue==4) {
			rootView=inflater.inflate(R.layout.fragment_asmaa, container, false);
			TextView txtCurrentIndex=(TextView) rootView.findViewById(R.id.asmaa_counter);
			// The counter is one-based, so position 4 shows "5/185".
			txtCurrentIndex.setText((idValue+1)+"/185");
			TextView titleName=(TextView)rootView.findViewById(R.id.asmaa_title);
			titleName.setTypeface(customHeaderFont);
			nameListView=(ListView) this.rootView.findViewById(R.id.nameList);
			@SuppressWarnings("deprecation")
			NamesArrayAdapter adapter=new NamesArrayAdapter(getActivity().getApplicationContext());
			nameListView.setAdapter(adapter);
			return rootView;
		}else if (idValue==183) {
			rootView=inflater.inflate(R.layout.fragment_read_ghaib, container, false);
			TouchImageView img=(TouchImageView) rootView.findViewById(R.id.imgTalwar);
			TextView titleName=(TextView)rootView.findViewById(R.id.txtTitleGhaibiInfo);
			titleName.setTypeface(customHeaderFont);
			TextView txtSubTitle=(TextView) rootView.findViewById(R.id.txtsubTitleGhaibiInfo);
			txtSubTitle.setText((idValue + 1) + "/185");
			img.setMaxZoom(4);
			return rootView;
		}else if (idValue==184) {
			rootView=inflater.inflate(R.layout.fragment_glossary_steps, container, false);
			TextView txtCurrentIndex=(TextView) rootView.findViewById(R.id.glossary_counter);
			TextView titleName=(TextView)rootView.findViewById(R.id.glossary_title);
			titleName.setTypeface(customHeaderFont);
			txtCurrentIndex.setText((idValue + 1) + "/185");
			glossaryListView=(ListView) this.rootView.findViewById(R.id.glossarylist);
			@SuppressWarnings("deprecation")
			GlossaryAdapter adapter=new GlossaryAdapter(getActivity().getApplicationContext());
			glossaryListView.setAdapter(adapter);
			return rootView;
		}else {
			
			if (rootView == null) {
			rootView=inflater.inflate(R.layout.fragment_common, container, false);
			txtCounter= (TextView) rootView.findViewById(R.id.txt_steps_counter);
			txtCounter.setText((idValue + 1) + "/185");
			// Looked up in the activity's hierarchy rather than rootView, so the title lives
			// outside this fragment's layout.
			holder.txtTitle= (TextView) getActivity().findViewById(R.id.txtTitle);
			holder.txtTitle.setTypeface(customHeaderFont);
			holder.txtSubTitle= (TextView) rootView.findViewById(R.id.txtSubTitle);
			holder.txtSubTitle.setFocusable(true);
			holder.txtSubTitle.setFocusableInTouchMode(true);
			holder.txtSubTitle.requestFocus();
			holder.txtSubTitle.setTypeface(customHeaderFont);
			holder.txtDescription= (TextView) rootView.findViewById(R.id.txtDescription);
			holder.scrollView= (ScrollView) rootView.findViewById(R.id.scrollDescription);
			holder.backgroundLayout= (RelativeLayout) rootView.findViewById(R.id.fragment_common_main);
			// Storing the holder as the tag lets the reuse branch below get the same view
			// references back.
			rootView.setTag(holder);
			}
			else {
				holder = (ViewHolder) rootView.getTag();
			}		
			
			// Runs on both first inflation and reuse, so text and preferences are reloaded each
			// time the view is created.
			holder.getDetails();
			// Lets the TextView scroll its own text inside the layout.
			holder.txtDescription.setMovementMethod(new ScrollingMovementMethod());
			return rootView;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Non-static inner class, so it reaches the enclosing fragment's mActivity and getActivity().
	 */
	public class ViewHolder {
		DatabaseHandler mDatabaseHandler;
		String selectChapter,titleChap,selectSubChapter,selectDescription;
		String title,subTitle;
		CustomSharedPrefrences pref;
		Typeface custom_font,font1,font2,font3;
		TextView txtTitle,txtSubTitle,txtDescription;
		ImageView bookMark,imgShare;
		RelativeLayout backgroundLayout;
		ScrollView scrollView;
		Cursor cursor;
		private int idValue;
		private String chapterName,subHeading,description;
		
		/**
		 * These names are the tblDetails columns read through getColumnIndex.
		 */
		public ViewHolder(int idvalue) {
			chapterName="ChapterName";
			subHeading="ChapterSubName";
			description="Description";
			idValue=idvalue;
		}

		/**
		 * Opens its own DatabaseHandler on each call and closes it and the cursor in finally. Any
		 * exception is only logged, so the views keep whatever was set before it.
		 */
		public void getDetails()
		{
			try 
			{
				mDatabaseHandler = new DatabaseHandler(mActivity);
				mDatabaseHandler.openDataBase();
				// The int id is concatenated into the SQL; SQLite treats "==" the same as "=".
				selectChapter = "SELECT ChapterName from tblDetails where id==" + idValue;
				selectSubChapter = "SELECT ChapterSubName from tblDetails where id=" + idValue;
				selectDescription = "SELECT Description from tblDetails where id==" + idValue;

				// pages 4, 183, 184 and 185 have their own layouts and no database text
				if (idValue != 4 && idValue != 183  && idValue != 184&& idValue != 185){
					// The do-while keeps overwriting subTitle, so if several rows match the id,
					// the last one wins.
					cursor = mDatabaseHandler.mDatabase.rawQuery(selectSubChapter, null);
					if(cursor != null)
					{
						cursor.moveToFirst();
						do {

							subTitle= cursor.getString(cursor.getColumnIndex(subHeading));
						} while (cursor.moveToNext());
					}
					// Ids 104 to 143 keep the stored text. 178 and 153 get fixed text. Any other
					// id has each non-letter replaced by a space and is then trimmed, so "Step 12:
					// Pray" becomes "Step     Pray", with the inner spaces kept.
					if (!(idValue > 103 && idValue < 144)){
						if (idValue==178){
							subTitle="FAST ON 13, 14, 15 EVERY MONTH";
						}else if(idValue==153){
							subTitle="DRINK WATER IN 3 BREATHS";
						}
						else {

							subTitle=subTitle.replaceAll("[^A-Za-z]", " ");
							subTitle=subTitle.trim();
						}
					}
					txtSubTitle.setText(subTitle);
					// Closed here because the same field is reused for the description query; the
					// finally block only sees the second cursor.
					cursor.close();

					cursor = mDatabaseHandler.mDatabase.rawQuery(selectDescription, null);
					if(cursor != null)
					{
						cursor.moveToFirst();
						// A false return means no saved text size, and Roboto Light then overrides
						// any typeface getFontDetails set from preferences.
						if (!getFontDetails()){
							txtDescription.setTypeface(custom_font);
						}
						do {
							// The column holds HTML that Html.fromHtml turns into styled text; as
							// above, the last matching row wins.
							txtDescription.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex(description))));
						} while (cursor.moveToNext());
					}


				}

			}catch(Exception e) 
			{
				Log.d("Database Exception", e.toString());
			}
			finally  
			{
				if (cursor != null) {
					cursor.close();
				}
				mDatabaseHandler.close();
			}	
		}
		
		/**
		 * Applies the saved colour mode, typeface and text size to the description views; returns
		 * true only when a non-zero size value is saved.
		 */
		public boolean getFontDetails() {
			boolean value=false;
			// Every call loads all four typefaces from assets; custom_font and font1 come from the
			// same file.
			custom_font = Typeface.createFromAsset(mActivity.getAssets(),
					"Roboto_Light.ttf");
			font1 = Typeface.createFromAsset(mActivity.getAssets(),
					"Roboto_Light.ttf");
			font2 = Typeface.createFromAsset(mActivity.getAssets(),
					"GOTHICB.TTF");
			font3 = Typeface.createFromAsset(mActivity.getAssets(),
					"pala.ttf");
			pref = new CustomSharedPrefrences(
					getActivity().getApplicationContext());
			SeekBarValues seekValue = new SeekBarValues();
			String prefs=pref.getPrefs();
			String colorMode=pref.getMode();
			int fontSize = pref.getSeekValue();
			int typeFace = pref.getTypeFace();
			// "empty" leaves the layout's colours. "night" gives white text on the night
			// background, and any other value gives the reverse.
			if (!colorMode.equals("empty")) {
				if (colorMode.equals("night")) {
					txtDescription.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.white));
					scrollView.setBackgroundColor(getActivity().getApplicationContext().getResources().getColor(R.color.night_mode_background));
					backgroundLayout.setBackgroundColor(getActivity().getApplicationContext().getResources().getColor(R.color.night_mode_background));
				} else {
					txtDescription.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.night_mode_background));
					scrollView.setBackgroundColor(getActivity().getApplicationContext().getResources().getColor(R.color.white));
					backgroundLayout.setBackgroundColor(getActivity().getApplicationContext().getResources().getColor(R.color.white));
				}
			} 

			// Values 1 to 3 pick font1 to font3; 0 or any other value keeps the current typeface.
			if (typeFace != 0) {
				switch (typeFace) {
				case 1:
					txtDescription.setTypeface(font1);

					break;
				case 2:
					txtDescription.setTypeface(font2);

					break;
				case 3:
					txtDescription.setTypeface(font3);
					break;

				default:
					break;
				}
			}
			if (fontSize != 0) {
				// The saved value is one-based, so 3 reads index 2 of the array picked by prefs.
				// Any prefs value other than the three below leaves the size unchanged, but still
				// returns true.
				fontSize = fontSize - 1;
				if (prefs.equals("small")) {
					int font = SeekBarValues.fontSize_E_small[fontSize];
					txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							font);
				} else if (prefs.equals("large")) {
					int font = SeekBarValues.fontSize_E_med[fontSize];
					txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							font);
				} else if (prefs.equals("xlarge")) {
					int font = SeekBarValues.fontSize_E_large[fontSize];
					txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							font);

				}
				value=true;
			}
			return value;
		}
		
	}
}
