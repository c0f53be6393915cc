/*
 * Builds the rows of a navigation drawer list: one header row at position 0 showing a profile
 * image and name, followed by one row per menu option. The constructor picks between two parallel
 * title/icon array pairs depending on the app-wide purchase flag, and the view holders read that
 * same flag at click time to map each row position to an action. Actions include swapping a
 * fragment into the main activity's overlay container, opening another activity, or firing a
 * share, store-search or store-page intent. Some of these actions run on a 300 ms delay while an
 * interstitial ad is shown.
 */
package com.lornetro.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetro.ads.InterstitialAdSingleton;
import com.lornetro.fragments.AboutUsFragment;
import com.lornetro.fragments.BookMarkFragment;
import com.lornetro.fragments.SettingsFragment;
import com.lornetro.lifeofprophet.MainActivity;
import com.lornetro.lifeofprophet.MainActivity.PlaceholderFragment;
import com.lornetro.lifeofprophet.R;
import com.lornetro.lifeofprophet.RemoveAdsActivity;
import com.lornetro.notifications.GlobalClass;

public class OptionsAdapter extends RecyclerView.Adapter {
	/**
	 * Parallel to optionTitles: index i supplies the icon for list position i + 1, because
	 * position 0 is taken by the header.
	 */
	private int[] optionIcons;

	private String name;
	private int profile;

	private String[] optionTitles;

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;

	/**
	 * Static and overwritten by every constructor call, so the static ViewHolder always uses the
	 * context of the most recently built adapter to start intents and fetch the ad singleton.
	 */
	static Context context;
	public static GlobalClass mGlobal;

	/**
	 * Row count reported to the RecyclerView: the chosen titles array length plus one for the
	 * header, e.g. 7 titles give 8 rows.
	 */
	int totalLength;

	/**
	 * The image and title arrays that are not chosen by the purchase flag are ignored; the chosen
	 * titles and icons arrays must be at least as long as each other, or binding throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public OptionsAdapter(Context context, int[] imageOptionIcons,
			String[] strOptionTitles, String[] strPurchaseElements,
			int[] imagePurchaseElements, String personName, int personImage) {
		this.context = context;
		name = personName;
		profile = personImage;
		// Requires the application object to be a GlobalClass, otherwise this cast throws
		// ClassCastException.
		mGlobal = (GlobalClass) context.getApplicationContext();
		if (mGlobal.isPurchase == true) {
			this.optionTitles = strPurchaseElements;
			this.optionIcons = imagePurchaseElements;

			// one extra row for the header
			totalLength = optionTitles.length;
			totalLength++;
		}

		else if (mGlobal.isPurchase == false) {
			this.optionIcons = imageOptionIcons;
			this.optionTitles = strOptionTitles;
			totalLength = optionTitles.length;
			totalLength++;
		}
	}

	private boolean isPositionHeader(int position) {
		return position == 0;
	}

	@Override
	public int getItemCount() {

		return totalLength;

	}

	@Override
	public int getItemViewType(int position) {
		return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBindViewHolder((ViewHolder) holder, position);
	}

	/**
	 * Dispatches on holderId set in the ViewHolder constructor rather than on position; option
	 * rows read array index position - 1, so position 1 shows element 0.
	 */
	public void onBindViewHolder(ViewHolder holder, int position) {

		if (holder.holderId == 1) {

			// Only the row at position 2 (the second option, array index 1) shows its divider;
			// recycled rows must reset it to GONE in the else branch or a reused holder would keep
			// the divider.
			if (position == 2) {

				holder.textView.setText(optionTitles[position - 1]);
				holder.imageView.setImageResource(optionIcons[position - 1]);

				holder.viewDivider.setVisibility(View.VISIBLE);

			} else {
				holder.textView.setText(optionTitles[position - 1]);
				holder.imageView.setImageResource(optionIcons[position - 1]);
				holder.viewDivider.setVisibility(View.GONE);

			}
			holder.textView.setTypeface(holder.custom_font);
		}

		else {
			// Header row: fills the profile image and name from the constructor arguments and uses
			// the bold and regular fonts loaded by the header holder.
			holder.profile.setImageResource(profile);
			holder.Name.setText(name);
			holder.Name.setTypeface(holder.custom_font);

			holder.nameSub.setText("Peace Be Upon Him");
			holder.nameSub.setTypeface(holder.custom_subFont);
		}

	}

	/**
	 * Inflates a different layout for each of the two view types that getItemViewType returns.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == TYPE_ITEM) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.options_drawer_node_layout, parent, false);
			ViewHolder optionsHolder = new ViewHolder(v, viewType);
			return optionsHolder;

		} else if (viewType == TYPE_HEADER) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.options_drawer_header_layout, parent, false);
			ViewHolder optionsHolder = new ViewHolder(v, viewType);
			return optionsHolder;
		}

		return null;
	}

	/**
	 * Static nested class, so it reaches adapter state only through the static context and mGlobal
	 * fields, which must already be set by an adapter constructor.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		/**
		 * One-shot guards per holder: once cleared by a tap, further taps on the same holder skip
		 * the share or remove-ads action until a new holder is created.
		 */
		public boolean checkShareState = true;
		public boolean checkRemoveAdsState = true;
		TextView textView;
		ImageView imageView;

		Typeface custom_font;
		LinearLayout adsLayout;

		ImageView profile;
		TextView Name;
		TextView nameSub;
		Typeface custom_subFont;
		InterstitialAdSingleton mInterstitialAdSingleton;
		View viewDivider;
		/**
		 * 1 marks an option row and 0 the header; onBindViewHolder relies on this to know which
		 * views were looked up.
		 */
		int holderId;

		private View viewHeaderDivider;
		Handler handler, handler1, handler2;
		Runnable r, r1, r2;

		public ViewHolder(View itemView, int viewType) {
			super(itemView);

			// Only option rows get a click listener, so tapping the header does nothing.
			if (viewType == TYPE_ITEM) {
				textView = (TextView) itemView
						.findViewById(R.id.drawer_node_textview);
				imageView = (ImageView) itemView
						.findViewById(R.id.drawer_node_imageview);
				adsLayout = (LinearLayout) itemView
						.findViewById(R.id.textBackground);
				viewDivider = itemView.findViewById(R.id.viewDivider);

				// Fonts are loaded from assets for each new holder through the activity's static
				// myContext, which must be set before the first row is created.
				custom_font = Typeface.createFromAsset(
						MainActivity.myContext.getAssets(),
						"TrajanPro_Regular.otf");

				itemView.setOnClickListener(this);
				holderId = 1;
			}

			else {
				profile = (ImageView) itemView.findViewById(R.id.image_view_profile);

				Name = (TextView) itemView
						.findViewById(R.id.text_view_Prophet_Muhammad);
				nameSub = (TextView) itemView
						.findViewById(R.id.text_view_PBUH_Long_Name);

				custom_font = Typeface.createFromAsset(
						MainActivity.myContext.getAssets(), "TrajanPro_Bold.otf");

				custom_subFont = Typeface.createFromAsset(
						MainActivity.myContext.getAssets(),
						"TrajanPro_Regular.otf");

				holderId = 0;
			}
		}

		/**
		 * Starts an ACTION_VIEW intent with a market: search URI; this throws
		 * ActivityNotFoundException if no app handles the scheme.
		 */
		public void moreApps() {
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:Example+Publisher"));
			context.startActivity(intent);
		}

		/**
		 * Closes the drawer first, then acts on the row position; every branch shows the toolbar
		 * header and hides the search field before changing screens.
		 */
		@Override
		public void onClick(View v) {

			MainActivity.Drawer.closeDrawers();
			// Position 0 is the header, which has no listener, so switch cases start at 1 and line
			// up with title index position - 1.
			int position = getPosition();

			// Purchased layout: 1 home, 2 bookmarks, 3 settings, 4 share, 5 more apps, 6 rate, 7
			// about, each run immediately.
			if (mGlobal.isPurchase == true) {

				switch (position) {
				case 1:
					MainActivity.toolHeader.setVisibility(View.VISIBLE);
					MainActivity.etSearch.setVisibility(View.GONE);

					MainActivity.myContext.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.overlaylayout, new PlaceholderFragment())
							.commit();
					break;

				case 2:
					MainActivity.toolHeader.setVisibility(View.VISIBLE);
					MainActivity.etSearch.setVisibility(View.GONE);

					MainActivity.myContext.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.overlaylayout, new BookMarkFragment())
							.commit();
					break;

				case 3:

					// Any exception from the fragment swap is logged, and the drawer stays
					// closed.
					try {
						MainActivity.toolHeader.setVisibility(View.VISIBLE);
						MainActivity.etSearch.setVisibility(View.GONE);

						MainActivity.myContext.getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.overlaylayout, new SettingsFragment())
								.commit();
					}

					catch (Exception e) {
						Log.i("Settings", e.toString());
					}

					break;

				case 4:
					if (checkShareState) {
						checkShareState = false;
						MainActivity.toolHeader.setVisibility(View.VISIBLE);
						MainActivity.etSearch.setVisibility(View.GONE);

						shareApp();
					}
					break;

				case 5:
					MainActivity.toolHeader.setVisibility(View.VISIBLE);
					MainActivity.etSearch.setVisibility(View.GONE);

					moreApps();
					break;
					

				case 6:
					MainActivity.toolHeader.setVisibility(View.VISIBLE);
					MainActivity.etSearch.setVisibility(View.GONE);

					rateUs();
					break;
			

				case 7:

					try {
						MainActivity.toolHeader.setVisibility(View.VISIBLE);
						MainActivity.etSearch.setVisibility(View.GONE);

						MainActivity.myContext.getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.overlaylayout, new AboutUsFragment())
								.commit();
					} catch (Exception e) {
						Log.i("About us", e.toString());
					}

					break;

				}

			}

			else if ((mGlobal.isPurchase == false)) {
				switch (position) {

				case 1:
					MainActivity.toolHeader.setVisibility(View.VISIBLE);
					MainActivity.etSearch.setVisibility(View.GONE);

					MainActivity.myContext.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.overlaylayout, new PlaceholderFragment())
							.commit();
					break;

				case 2:

					try {
						// The fragment swap is deferred 300 ms on the main looper while the
						// interstitial is requested right away, so the ad call happens before the
						// new screen is committed.
						handler = new Handler();

						r = new Runnable() {

							public void run() {
								MainActivity.toolHeader.setVisibility(View.VISIBLE);
								MainActivity.etSearch.setVisibility(View.GONE);

								MainActivity.myContext
										.getSupportFragmentManager()
										.beginTransaction()
										.replace(R.id.overlaylayout,
												new BookMarkFragment()).commit();

								handler.removeCallbacks(r);

							}
						};

						handler.postDelayed(r, 300);

						if (mGlobal.isPurchase == false) {
							mInterstitialAdSingleton = InterstitialAdSingleton
									.getInstance(context);
							mInterstitialAdSingleton.showInterstitial();

						}
					}

					catch (Exception e) {
						Log.i("Bookmarks", e.toString());
					}
					break;

				case 3:

					try {
						handler1 = new Handler();

						r1 = new Runnable() {

							@Override
							public void run() {
								MainActivity.toolHeader.setVisibility(View.VISIBLE);
								MainActivity.etSearch.setVisibility(View.GONE);

								MainActivity.myContext
										.getSupportFragmentManager()
										.beginTransaction()
										.replace(R.id.overlaylayout,
												new SettingsFragment()).commit();

								handler1.removeCallbacks(r1);
							}
						};
						handler1.postDelayed(r1, 300);

						if (mGlobal.isPurchase == false) {
							mInterstitialAdSingleton = InterstitialAdSingleton
									.getInstance(context);
							mInterstitialAdSingleton.showInterstitial();

						}

					}

					catch (Exception e) {
						Log.i("Settings", e.toString());
					}
					break;

				case 4:
					// Opens the remove-ads screen at most once per holder; checkRemoveAdsState is
					// cleared before the activity starts.
					if (checkRemoveAdsState) {

						{
							MainActivity.toolHeader.setVisibility(View.VISIBLE);
							MainActivity.etSearch.setVisibility(View.GONE);

							checkRemoveAdsState = false;
							Intent intent = new Intent(
									MainActivity.myContext,
									RemoveAdsActivity.class);

							MainActivity.myContext.startActivity(intent);

						}
					}
					break;

				case 5:
					if (checkShareState) {
						checkShareState = false;
						MainActivity.toolHeader.setVisibility(View.VISIBLE);
						MainActivity.etSearch.setVisibility(View.GONE);

						shareApp();
					}
					break;

				case 6:
					MainActivity.toolHeader.setVisibility(View.VISIBLE);
					MainActivity.etSearch.setVisibility(View.GONE);

					moreApps();
					break;

				case 7:
					MainActivity.toolHeader.setVisibility(View.VISIBLE);
					MainActivity.etSearch.setVisibility(View.GONE);

					rateUs();
					break;

				case 8:
					try {
						handler2 = new Handler();

						r2 = new Runnable() {

							@Override
							public void run() {

								MainActivity.toolHeader.setVisibility(View.VISIBLE);
								MainActivity.etSearch.setVisibility(View.GONE);

								MainActivity.myContext
										.getSupportFragmentManager()
										.beginTransaction()
										.replace(R.id.overlaylayout,
												new AboutUsFragment()).commit();
								handler2.removeCallbacks(r2);

							}
						};

						handler2.postDelayed(r2, 300);

						if (mGlobal.isPurchase == false) {
							mInterstitialAdSingleton = InterstitialAdSingleton
									.getInstance(context);
							mInterstitialAdSingleton.showInterstitial();

						}

					}

					catch (Exception e) {
						Log.i("About us", e.toString());
					}
					break;

				}
			}

		}

		/**
		 * Opens the app's store page with ACTION_VIEW using the static adapter context.
		 */
		public void rateUs() {

			String url = "https://play.google.com/store/apps/details?id=com.lornetro.lifeofprophet&hl";

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);

		}

		/**
		 * Sends a plain-text subject and message with a store link through a system chooser titled
		 * "Share App!".
		 */
		public void shareApp() {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET makes the launched share target be cleared from
			// the task when the task is reset.
			share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			share.putExtra(Intent.EXTRA_SUBJECT, "Prophet Muhammad(PBUH)");
			share.putExtra(
					Intent.EXTRA_TEXT,
					"Read everything about Prophet Muhammad (PBUH) from this app:"
							+ "\n"
							+ "https://play.google.com/store/apps/details?id=com.lornetro.lifeofprophet&hl");
			context.startActivity(Intent.createChooser(share, "Share App!"));

		}

	}

}
