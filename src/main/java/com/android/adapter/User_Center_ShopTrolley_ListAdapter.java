/*
 * Binds each shopping-cart item model to a row of the cart list: its name, current and market
 * price, quantity, a remote image and a check box. getView inflates a row once, keeps its child
 * views in a ViewHolder stored as the row's tag, and refills them from getList() at the given
 * position on every call, recycled rows included. Edit and delete taps go through per-row
 * listeners that pass the item's goods id and list position back to the cart activity. That
 * activity must be the Context given to the constructor.
 */
package com.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.Result_Tab_User_Center_ShopTrolley_Model;
import com.android.youmeihui.Activity_Tab_User_Center_ShopTrolley;
import com.android.youmeihui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.UtilNet;

import java.util.List;

/**
 * 购物车Adapter
 */
public class User_Center_ShopTrolley_ListAdapter extends AdapterBase<Result_Tab_User_Center_ShopTrolley_Model> {

    /**
     * Shared image loader; rows only queue display requests, and the loader fetches and caches the
     * bitmaps.
     */
    private ImageLoader imageLoade = ImageLoader.getInstance();
    private Activity_Tab_User_Center_ShopTrolley activity;
    /**
     * One option set for every row: the empty_photo drawable covers loading, a missing URI and a
     * failed load, bitmaps are cached in memory and on disc, and RGB_565 uses two bytes per pixel
     * against four for ARGB_8888 by dropping alpha.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.empty_photo)
            .showImageForEmptyUri(R.drawable.empty_photo)
            .showImageOnFail(R.drawable.empty_photo)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    /**
     * Edit and delete clicks call activity, and both constructors set it.
     */
    public User_Center_ShopTrolley_ListAdapter(Context pContext){
        super(pContext);
        // The cast throws ClassCastException if the adapter is built with any other Context, so
        // only the cart activity can host it.
        activity=(Activity_Tab_User_Center_ShopTrolley)pContext;
    }

    /**
     * constructor
     */
    public User_Center_ShopTrolley_ListAdapter(Context pContext, List<Result_Tab_User_Center_ShopTrolley_Model> pList){
        super(pContext, pList);
        activity=(Activity_Tab_User_Center_ShopTrolley)pContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _Holder;
        // First use of a row view: inflate it without attaching, since the ListView attaches rows
        // itself, look the children up once, and keep them in the tag so recycled rows skip
        // findViewById.
        if(convertView==null) {
            convertView=getLayoutInflater().inflate(R.layout.item_user_center_shop_trolley, parent, false);
            _Holder=new ViewHolder();
            _Holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            _Holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            _Holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            _Holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            _Holder.check_box=(CheckBox) convertView.findViewById(R.id.check_box);
            _Holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            _Holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(_Holder);
        } else {
            _Holder=(ViewHolder)convertView.getTag();
        }

        _Holder.tv_title.setText(getList().get(position).getGoods_name());
        // Two lines in one view; for example, price 99 and market price 129 give "商品价格：￥99", a
        // line break, then "市场价格：￥129".
        _Holder.tv_jiage.setText("商品价格：￥"+getList().get(position).getGoods_price()+"\n市场价格：￥"+getList().get(position).getGoods_marke_price());
        _Holder.tv_number.setText("购买数量："+getList().get(position).getGoods_number());
        imageLoade.displayImage(UtilNet.SERVER_IMAGE_URL +getList().get(position).getGoods_imgs(),
                _Holder.imageview, options);

        // New listeners on every bind replace the ones a recycled row carried, so a tap reports
        // the row's current position, not the one the view was first built for.
        _Holder.tv_edit.setOnClickListener(new MyTextView_Buy_Listener(position));
        _Holder.tv_delete.setOnClickListener(new MyTextView_Delete_Listener(position));

        // Both states are set because a recycled view otherwise keeps the previous item's check
        // mark.
        if (getList().get(position).isIs_check()){
            _Holder.check_box.setChecked(true);
        }else {
            _Holder.check_box.setChecked(false);
        }

        return convertView;
    }

    private class MyTextView_Buy_Listener implements View.OnClickListener {
        int mPosition;
        public MyTextView_Buy_Listener(int inPosition){
            mPosition=inPosition;
        }

        @Override
        public void onClick(View v) {
            // Goods id and quantity are read from the list at click time, not at bind time,
            // together with the captured position.
            activity.edit_show(getList().get(mPosition).getGoods_id(),mPosition,getList().get(mPosition).getGoods_number());
        }
    }

    private class MyTextView_Delete_Listener implements View.OnClickListener {
        int mPosition;
        public MyTextView_Delete_Listener(int inPosition){
            mPosition=inPosition;
        }

        @Override
        public void onClick(View v) {
            // Passes true with the goods id and position of the tapped row.
            activity.deleteData(true,getList().get(mPosition).getGoods_id(),mPosition);
        }
    }

    /**
     * 内部类:
     * 作用:优化ListView
     */
    class ViewHolder {
        private ImageView imageview;
        private TextView tv_title;
        private TextView tv_jiage;
        private TextView tv_number;
        private CheckBox check_box;
        private TextView tv_edit;
        private TextView tv_delete;
    }

}
