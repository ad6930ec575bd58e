/*
 * Shows one classified listing fetched from the server by the info_id and info_type extras.
 * onCreate binds the views, getData hides everything and sends the request, and callBackListData
 * parses the inherited result string into a detail model and fills the page. Type "1" fills
 * housing fields and any other type fills job fields, and both feed one list of tags to the same
 * grid adapter. When the listing has images, a banner gallery and a row of dots are built, and the
 * banner's selection listener keeps one dot highlighted. Five view-state methods switch between
 * the content and the no-data, server-error and no-network placeholders, and tapping a placeholder
 * retries the request.
 */
package com.android.youmeihui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.adapter.Shop_Detail_GalleryImageAdapter;
import com.android.adapter.Tab_Classification_Information_Detail_GridviewAdapter;
import com.android.controls.ApplicationExtend;
import com.android.controls.ShareBaseActivity;
import com.android.model.Result_Classification_Information_Detail_Model;
import com.google.gson.Gson;
import com.util.UtilNet;
import com.view.Gallery_Custom;
import com.view.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_Tab_Classification_Information_Detail extends
        ShareBaseActivity implements OnClickListener {
    private LinearLayout service_nodata_layout, service_error_layout,
            service_nonetwork_layout;
    private ScrollView basic_main_ScrollView;
    private LinearLayout below_linear;

    private TextView back, title, tv_title, tv_price, tv_price_message,
            tv_time, tv_browse, tv_village, tv_village_detail, tv_address,
            tv_address_detail, tv_introduction, tv_introduction_detail,
            tv_phone_number, tv_tel, tv_msg, tv_position, tv_position_detail,
            tv_name, tv_number;
    private Shop_Detail_GalleryImageAdapter gallery_adapter;

    private LinearLayout l_village, l_address, l_number;
    private View v_line;
    private MyGridView gridview;
    private Tab_Classification_Information_Detail_GridviewAdapter adapter;

    /**
     * Both are read once from the launching intent. An info_type of "1" selects the housing
     * layout, and any other value selects the job layout.
     */
    private String info_id, info_type;

    /**
     * Holds the phone number from the last loaded listing and stays empty until a load succeeds.
     * The call and message buttons check for empty before building an intent.
     */
    private String str_call_phone = "";

    private TextView right;

    /**
     * The last parsed response, null until the first callback, so the share button checks it
     * before use.
     */
    private Result_Classification_Information_Detail_Model detail;

    private Gallery_Custom gallery = null;
    private LinearLayout ll_focus_indicator_container = null;
    /**
     * Index of the dot currently drawn highlighted. It starts at 0, and the banner selection
     * listener updates it so the next selection knows which dot to reset.
     */
    private int preSelImgIndex = 0;

    private ImageView show_error = null;
    private RelativeLayout.LayoutParams lp = null;

    /**
     * The same format both parses and re-formats listing dates in getStr_NowTime_Day.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Banner height in pixels, derived from the screen width in init_view.
     */
    private int gallery_height;
    private LinearLayout l;
    private Gallery.LayoutParams g_l;
    private RelativeLayout header_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.classification_information_detail);

        info_id = getIntent().getStringExtra("info_id");
        info_type = getIntent().getStringExtra("info_type");

        // A message with what 5 switches to the server-error placeholder and one with what 6 to
        // the no-network placeholder. Any other message is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5:
                        initServiceError();
                        break;
                    case 6:
                        initNoNetWork();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // The views must be bound before getData runs, because getData starts by hiding them.
        init_view();
        getData();
    }

    private void init_view() {
        service_nodata_layout = (LinearLayout) findViewById(R.id.service_nodata_layout);
        service_error_layout = (LinearLayout) findViewById(R.id.service_error_layout);
        service_nonetwork_layout = (LinearLayout) findViewById(R.id.service_nonetwork_layout);

        // Each placeholder is clickable so the user can retry. onClick sends a tap on any of the
        // three back to getData.
        service_nodata_layout.setOnClickListener(this);
        service_error_layout.setOnClickListener(this);
        service_nonetwork_layout.setOnClickListener(this);

        basic_main_ScrollView = (ScrollView) findViewById(R.id.basic_main_ScrollView);
        below_linear = (LinearLayout) findViewById(R.id.below_linear);
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("详情");
        right = (TextView) findViewById(R.id.right);
        right.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_message = (TextView) findViewById(R.id.tv_price_message);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_browse = (TextView) findViewById(R.id.tv_browse);
        l_village = (LinearLayout) findViewById(R.id.l_village);
        l_address = (LinearLayout) findViewById(R.id.l_address);
        tv_village = (TextView) findViewById(R.id.tv_village);
        tv_village_detail = (TextView) findViewById(R.id.tv_village_detail);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address_detail = (TextView) findViewById(R.id.tv_address_detail);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);
        tv_introduction_detail = (TextView) findViewById(R.id.tv_introduction_detail);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_tel.setOnClickListener(this);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_msg.setOnClickListener(this);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_position_detail = (TextView) findViewById(R.id.tv_position_detail);
        tv_name = (TextView) findViewById(R.id.tv_name);

        l_number = (LinearLayout) findViewById(R.id.l_number);
        tv_number = (TextView) findViewById(R.id.tv_number);

        v_line = findViewById(R.id.v_line);
        
        gridview = (MyGridView) findViewById(R.id.top_GridView);
		// The grid adapter starts empty and is given its tag list only when a response arrives.
		adapter = new Tab_Classification_Information_Detail_GridviewAdapter(
		        Activity_Tab_Classification_Information_Detail.this);
		gridview.setAdapter(adapter);

        header_top = (RelativeLayout) findViewById(R.id.header_top);
        ll_focus_indicator_container = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);

        // banner height keeps a 720x380 aspect ratio of the screen width
        gallery_height = (int) ((1.0 * ApplicationExtend.width * 380) / 720);
        l = (LinearLayout) findViewById(R.id.linearLayout11);
        // Gives the banner's container the computed height. On a 1080-pixel-wide screen that is
        // 1080 * 380 / 720 = 570 pixels.
        lp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, gallery_height);
        l.setLayoutParams(lp);
        // Size of each banner item, handed later to the gallery adapter so every image spans the
        // full width at the same height.
        g_l = new Gallery.LayoutParams(ApplicationExtend.width, gallery_height);

        show_error = (ImageView) findViewById(R.id.show_error);
        gallery = (Gallery_Custom) findViewById(R.id.banner_gallery);
    }


    /**
     * Sets date_Number to 1 so callBackListData handles the response in its detail branch. It then
     * hides the content and all placeholders while waiting and posts the request built from
     * info_id to the contentInfo endpoint.
     */
    public void getData() {
        date_Number = 1;
        initLoading();
        send(UtilNet.SERVER_URL
                + "/index.php/Home/APIinfo/contentInfo",
                networkInterfaceApi
                        .getData_Classification_Information_Detail_Recommend(info_id),
                true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void callBackListData() {
        Gson mGson = new Gson();

        // Only request number 1 is handled; any other value leaves the screen unchanged.
        switch (date_Number) {
            case 1:
                detail = mGson.fromJson(result,
                        Result_Classification_Information_Detail_Model.class);
                // A null parse result goes straight to the no-data placeholder.
                if (detail != null) {

                    tv_title.setText(detail.getInfo_title());
                    tv_time.setText(getStr_NowTime_Day(detail.getInfo_addtime()));
                    tv_browse.setText(detail.getInfo_hits() + "人浏览");
                    // Type "1" is housing: price, address and explanation come from the home
                    // fields, and the position line, second address row and divider are hidden.
                    // Any other type uses the job fields and shows the head-count row.
                    if (info_type.equals("1")) {
                        tv_price.setText(detail.getInfo_home_price());
                        tv_position.setVisibility(View.GONE);
                        tv_position_detail.setVisibility(View.GONE);
                        l_address.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);

                        tv_village_detail.setText(detail.getInfo_home_address());
                        tv_village.setText("地址：");

                        tv_introduction.setText("房屋说明");
                        // The eight leading spaces indent the first line of the paragraph.
                        tv_introduction_detail.setText("        "
                                + detail.getInfo_home_explain());

                        adapter.setList(detail.getInfo_home_config_new());

                    } else {
                        l_number.setVisibility(View.VISIBLE);
                        tv_number.setText(detail.getInfo_job_number() + "人");

                        tv_price.setText(detail.getInfo_job_salary());
                        tv_village.setText("地址：");
                        tv_village_detail.setText(detail.getInfo_job_position());
                        tv_position_detail.setText(detail
                                .getInfo_job_companyname());
                        tv_address.setText("要求：");
                        tv_address_detail.setText(detail
                                .getInfo_job_requirement());
                        tv_introduction.setText("公司介绍");
                        tv_introduction_detail.setText("        "
                                + detail.getInfo_job_companyintro());

                        adapter.setList(detail.getInfo_job_weal_new());
                    }

                    tv_name.setText(detail.getInfo_contact());

                    tv_phone_number.setText(detail.getInfo_tel());
                    str_call_phone = detail.getInfo_tel();

                    // Scrolls back to the top once the content has been replaced.
                    basic_main_ScrollView.smoothScrollTo(0, 0);

                    // With no images, the whole banner header is hidden. Otherwise the dots must
                    // exist before the adapter is set, because the selection listener looks dots
                    // up by id.
                    if (detail.getInfo_imgs_new().size() > 0) {
                        InitFocusIndicatorContainer();

                        gallery_adapter = new Shop_Detail_GalleryImageAdapter(
                                Activity_Tab_Classification_Information_Detail.this,
                                g_l);
                        gallery_adapter
                                .addList(detail.getInfo_imgs_new());
                        gallery.setAdapter(gallery_adapter);
                        gallery.setFocusable(true);
                        gallery.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(
                                    AdapterView<?> parentView,
                                    View selView, int selIndex, long arg3) {

                            }
                        });

                        gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parentView,
                                    View selView, int selIndex,
                                    long selId) {

                                // Reduces the reported position to a valid dot index, so with 3
                                // images position 7 selects dot 7 % 3 = 1.
                                selIndex = selIndex
                                        % detail.getInfo_imgs_new()
                                                .size();

                                ImageView preSelImg = (ImageView) ll_focus_indicator_container
                                        .findViewById(preSelImgIndex);
                                // The previously highlighted dot goes back to the blue drawable
                                // before the new one is drawn white. preSelImgIndex is updated
                                // last so the next call knows which dot to reset.
                                preSelImg
                                        .setImageDrawable(getResources()
                                                .getDrawable(
                                                        R.drawable.dot_blue));

                                ImageView curSelImg = (ImageView) ll_focus_indicator_container
                                        .findViewById(selIndex);
                                curSelImg.setImageDrawable(getResources()
                                        .getDrawable(
                                                R.drawable.dot_white));
                                preSelImgIndex = selIndex;
                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> arg0) {
                            }
                        });
                    } else {
                        header_top.setVisibility(View.GONE);
                    }

                    // Content is shown only if the parsed listing has a non-empty id. An empty id
                    // counts as no data even though the fields were already filled.
                    if (!detail.getInfo_id().equals("")) {
                        initSuccess();
                    } else {
                        initNoData();
                    }
                } else {
                    initNoData();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Adds one dot per image and gives dot i the view id i, after removing the dots of an earlier
     * load. The banner listener finds dots by these ids within this container.
     */
    private void InitFocusIndicatorContainer() {
        ll_focus_indicator_container.removeAllViews();
        for (int i = 0; i < detail.getInfo_imgs_new().size(); i++) {
            ImageView dot = new ImageView(
                    Activity_Tab_Classification_Information_Detail.this);
            // Ids run from 0 to size - 1, matching the indices the modulo in the selection
            // listener produces.
            dot.setId(i);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dot.setLayoutParams(layoutParams);
            dot.setPadding(5, 5, 5, 5);
            // Every dot starts with the blue, unselected drawable.
            dot.setImageResource(R.drawable.dot_blue);

            ll_focus_indicator_container.addView(dot);
        }
    }

    @Override
    public void onClick(View v) {
        // Call opens the dialer with the number filled in rather than placing the call, and
        // message opens an smsto view for the same number. Both show a toast instead when no
        // number has loaded.
        if (v == tv_tel) {
            if (str_call_phone.equals("")) {
                showToastLong("暂无电话");
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + str_call_phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (v == back) {
            finish();
        } else if (v == service_nodata_layout || v == service_error_layout
                || v == service_nonetwork_layout) {
            getData();
        } else if (v == tv_msg) {
            if (str_call_phone.equals("")) {
                showToastLong("暂无电话号码");
            } else {
                Uri uri = Uri.parse("smsto:" + str_call_phone);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(sendIntent);
            }
        } else if (v == right && detail != null) {
            initShare(detail.getShare_title(), detail.getShare_content(), detail
                    .getShare_url(), detail.getShare_img());
        }
    }

    /**
     * Hides the content and every placeholder while a request is in flight.
     */
    private void initLoading() {
        basic_main_ScrollView.setVisibility(View.GONE);
        below_linear.setVisibility(View.GONE);
        service_nodata_layout.setVisibility(View.GONE);
        service_error_layout.setVisibility(View.GONE);
        service_nonetwork_layout.setVisibility(View.GONE);

    }

    /**
     * This and the next three state methods each show exactly one thing and hide the rest: either
     * the content pair (scroll view plus bottom bar) or a single placeholder.
     */
    private void initSuccess() {

        basic_main_ScrollView.setVisibility(View.VISIBLE);
        below_linear.setVisibility(View.VISIBLE);
        service_nodata_layout.setVisibility(View.GONE);
        service_error_layout.setVisibility(View.GONE);
        service_nonetwork_layout.setVisibility(View.GONE);
    }

    private void initNoData() {
        basic_main_ScrollView.setVisibility(View.GONE);
        below_linear.setVisibility(View.GONE);
        service_nodata_layout.setVisibility(View.VISIBLE);
        service_error_layout.setVisibility(View.GONE);
        service_nonetwork_layout.setVisibility(View.GONE);
    }

    private void initServiceError() {
        basic_main_ScrollView.setVisibility(View.GONE);
        below_linear.setVisibility(View.GONE);
        service_nodata_layout.setVisibility(View.GONE);
        service_error_layout.setVisibility(View.VISIBLE);
        service_nonetwork_layout.setVisibility(View.GONE);
    }

    private void initNoNetWork() {
        basic_main_ScrollView.setVisibility(View.GONE);
        below_linear.setVisibility(View.GONE);
        service_nodata_layout.setVisibility(View.GONE);
        service_error_layout.setVisibility(View.GONE);
        service_nonetwork_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Normalises a date string to yyyy-MM-dd. Null, empty text or text that does not start with
     * that pattern gives an empty string. Because parse reads only the leading part, any time
     * after the day is dropped from the output.
     */
    public String getStr_NowTime_Day(String result) {
        String str_time = "";

        if (result != null) {
            if (!result.equals("")) {
                Date dt_now;
                try {
                    dt_now = df.parse(result);
                } catch (ParseException e) {
                    return str_time;
                }

                str_time = df.format(dt_now);
            }
        }

        return str_time;
    }
}
