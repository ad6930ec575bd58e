/*
 * Builds one tab of the proprietary platform: an optional banner gallery of promoted goods above a
 * grid of goods, both taken from the fragment's arguments. Tapping a banner or a grid cell opens
 * the goods detail screen with that item's goods_id and goods_name. No request is made here, and
 * callBackListData does nothing; an empty grid list swaps the scroll view for the no-data layout.
 */
package com.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.adapter.Proprietary_Platform_GalleryImageAdapter;
import com.android.adapter.Proprietary_Platform_RightItemListAdapter;
import com.android.controls.ApplicationExtend;
import com.android.controls.BaseFragment;
import com.android.model.Result_Tab_Proprietary_Platform_Right_ListView_Model;
import com.android.model.Result_Tab_Proprietary_Platform_Right_Model_Add_Goods;
import com.android.youmeihui.Activity_Tab_Proprietary_Platform_Detail;
import com.android.youmeihui.R;
import com.util.ToastUtils;
import com.view.Gallery_Custom;

import java.util.List;

public class Proprietary_Platform_Fragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Proprietary_Platform_RightItemListAdapter adapter;
	private ScrollView basic_main_ScrollView;
	private LinearLayout service_nodata_layout;
	private LinearLayout service_error_layout;
	private LinearLayout service_nonetwork_layout;

	private GridView gridView;

	private Gallery_Custom gallery = null;

	private List<Result_Tab_Proprietary_Platform_Right_ListView_Model> mList = null;

	private int height;
	/**
	 * Sizes each banner image at the full search_top_width by the derived height and is handed to
	 * the gallery adapter.
	 */
	private Gallery.LayoutParams gallery_params;
	private Proprietary_Platform_GalleryImageAdapter gallery_adapter;

	private List<Result_Tab_Proprietary_Platform_Right_Model_Add_Goods> add_goods = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.proprietary_platform_right_tab,
				container, false);

		// Both "data" and "add_goods" must be present as serializable lists, since their sizes are
		// read without a null check.
		Bundle bundle = getArguments();
		mList = (List<Result_Tab_Proprietary_Platform_Right_ListView_Model>) bundle
				.getSerializable("data");
		add_goods = (List<Result_Tab_Proprietary_Platform_Right_Model_Add_Goods>) bundle
				.getSerializable("add_goods");

		adapter = new Proprietary_Platform_RightItemListAdapter(getActivity());

		service_nodata_layout = (LinearLayout) mView
				.findViewById(R.id.service_nodata_layout);
		service_error_layout = (LinearLayout) mView
				.findViewById(R.id.service_error_layout);
		service_nonetwork_layout = (LinearLayout) mView
				.findViewById(R.id.service_nonetwork_layout);
		basic_main_ScrollView = (ScrollView) mView
				.findViewById(R.id.basic_main_ScrollView);

		// The banner height keeps a 480 by 150 ratio to the application's search_top_width: a
		// width of 720 gives 720 × 150 / 480 = 225, truncated to an int.
		height = (int) (1.0 * ApplicationExtend.search_top_width * 150.0 / 480.0);
		gallery_params = new Gallery.LayoutParams(ApplicationExtend.search_top_width,
				height);
		gallery = (Gallery_Custom) mView.findViewById(R.id.banner_gallery);

		// With no promoted goods the gallery gets no adapter or click listener and stays empty.
		if (add_goods.size() > 0) {
			gallery_adapter = new Proprietary_Platform_GalleryImageAdapter(
					getActivity(), gallery_params);
			gallery_adapter.setList(add_goods);
			gallery.setAdapter(gallery_adapter);
			gallery.setFocusable(true);

			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1,
						int position, long arg3) {
					Bundle mBundle = new Bundle();
					// The clicked position is reduced modulo the adapter's list size before the
					// lookup, so positions past the end wrap round: with 3 goods, position 7 reads
					// item 1.
					mBundle.putString(
							"goods_id",
							((Proprietary_Platform_GalleryImageAdapter) parent
									.getAdapter())
									.getItem(
											position
													% ((Proprietary_Platform_GalleryImageAdapter) parent
															.getAdapter())
															.getList().size())
									.getGoods_id());
					mBundle.putString(
							"goods_name",
							((Proprietary_Platform_GalleryImageAdapter) parent
									.getAdapter())
									.getItem(
											position
													% ((Proprietary_Platform_GalleryImageAdapter) parent
															.getAdapter())
															.getList().size())
									.getGoods_name());
					openActivity(Activity_Tab_Proprietary_Platform_Detail.class,
							mBundle);
				}
			});
		}

		gridView = (GridView) mView.findViewById(R.id.top_GridView);
		adapter.setList(mList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		if (mList.size() < 1)
			initNoData();

		return mView;
	}

	private void initNoData() {
		basic_main_ScrollView.setVisibility(View.GONE);
		service_nodata_layout.setVisibility(View.VISIBLE);
		service_error_layout.setVisibility(View.GONE);
		service_nonetwork_layout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only top_pic is matched, and it shows a short toast.
		case R.id.top_pic:
			ToastUtils.showToastShort("大图");
			break;
		}
	}

	@Override
	public void callBackListData() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		Bundle mBundle = new Bundle();
		// Unlike the banner, grid positions index the adapter's list directly; appending an empty
		// string turns the id and name into Strings, with null becoming "null".
		mBundle.putString("goods_id",
				adapter.getList().get(position).getGoods_id() + "");
		mBundle.putString("goods_name",
				adapter.getList().get(position).getGoods_name() + "");
		openActivity(Activity_Tab_Proprietary_Platform_Detail.class,
				mBundle);
	}
}
