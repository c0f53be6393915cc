/*
 * Supplies a fixed run of 185 pages, each a new CommonFragment that gets its page index through
 * the "mPosition" argument.
 */
package com.lornetro.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.lornetro.fragments.CommonFragment;

public class DetailPager extends FragmentStatePagerAdapter {
	Context mContext;
	View viewLayout;
	int id;

	public DetailPager(FragmentManager fm, int i, Context context) {
		super(fm);
		this.mContext = context;
		this.id = i;
	}

	@Override
	public int getCount() {
		return 185;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle b = new Bundle();
		b.putInt("mPosition", position);
		CommonFragment pageFragment = new CommonFragment();
		pageFragment.setArguments(b);
		return pageFragment;
	}

	@Override
	public int getItemPosition(Object object) {
		// A negative id returns POSITION_NONE, so notifyDataSetChanged makes the pager rebuild its
		// pages; otherwise id is reported as every page's position.
		return (this.id >= 0 ? this.id : POSITION_NONE);
		
		 
	}

}
