/*
 * Supplies one fragment per page and takes each page's tab title from the sub-type at the same
 * index.
 */
package com.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.model.Result_Tab_Classification_Information_Small_Infp_Type_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per sub-type; the page titles are the sub-type names (tabs of the TabPageIndicator).
 */
public class Classification_Information_FragmentPagerAdapter extends
		FragmentPagerAdapter {
	/**
	 * Both lists are kept by reference, not copied, and must line up index by index; types needs
	 * at least as many entries as fragments, since getPageTitle reads it at every page position.
	 */
	private ArrayList<Fragment> fragments;
	private List<Result_Tab_Classification_Information_Small_Infp_Type_Model> types;

	public Classification_Information_FragmentPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments,
			List<Result_Tab_Classification_Information_Small_Infp_Type_Model> types) {
		super(fm);
		this.fragments = fragments;
		this.types = types;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter asks for a fragment only when its manager holds none yet for that
		// position.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return types.get(position).getInfo_type_name();
	}
}
