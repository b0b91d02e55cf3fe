/*
 * Feeds the home page channel grid: each HomeChannelItem becomes a tile showing its name and
 * image, and tapping a tile opens a screen chosen by the item's link type. getView stores the item
 * as the tile's tag and registers the adapter itself as the click listener, so onClick reads the
 * item back from the tapped view. For category and goods links, the login user held by
 * ShopApplication adds values: getType maps it to a search type, and the goods branch sends the
 * user's current shop id as the supplier id.
 */
package com.lanlenex.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.goods.OneLevelGoodsActivity;
import com.lanlenex.ui.home.model.HomeChannelItem;
import com.lanlenex.ui.search_goods.SearchResultActivity;
import com.lanlenex.ui.shop_des.ProductDetailActivity;
import com.lanlenex.util.LogUtil;

import java.util.List;

/**
 * 首页中 频道adapter
 */
public class MenuGridAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	/**
	 * Kept by reference; getCount and getView read it on each call, so the list must stay
	 * non-null.
	 */
	private List<HomeChannelItem> menuEntities;
	private View view;

	public MenuGridAdapter(List<HomeChannelItem> menuEntities, Context context) {
		this.context = context;
		this.menuEntities = menuEntities;
	}
	
	@Override
	public int getCount() {
		return menuEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return menuEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.item_gv_home_menu, null);
		SimpleDraweeView iv_item = (SimpleDraweeView) view.findViewById(R.id.iv_item);
		TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
		HomeChannelItem entity = menuEntities.get(position);
		tv_item.setText(entity.getShowName());
		iv_item.setImageURI(Uri.parse(entity.getShowImage()));
		// The tag carries the item to onClick, which gets only the view and no position.
		view.setTag(entity);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The link type must be non-null because equals is called on it; a type matching none of
		// the three branches leaves the tap with no effect.
		HomeChannelItem entity=  (HomeChannelItem)v.getTag();
		if(entity.getLinkType().equals(Contants.web)){//连接
			Bundle bundle = new Bundle();
			bundle.putString("titleStr",entity.getShowName());
			bundle.putString("networkUrl",entity.getLinkUrl());
			Intent intent = new Intent();
			intent.setClass(context, WebService.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}else if(entity.getLinkType().equals(Contants.category)){//分类
			// Level "1" opens the first-level goods screen with no extras; "2" and "3" send the
			// same category id and search type to the search screen; any other level does nothing.
			if(entity.getCateLevel().equals("1")){
				Intent intent = new Intent();
				intent.setClass(context, OneLevelGoodsActivity.class);
				context.startActivity(intent);
			}else if(entity.getCateLevel().equals("2")){
				Bundle bundle = new Bundle();
				bundle.putString(Contants.cateId, String.valueOf(entity.getCateId()));
				// The type reflects who is logged in at tap time, not when the grid was built.
				int type=getType();
				bundle.putInt(Contants.search_type,type);
				Intent intent = new Intent();
				intent.setClass(context, SearchResultActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}else if(entity.getCateLevel().equals("3")){
				Bundle bundle = new Bundle();
				bundle.putString(Contants.cateId, String.valueOf(entity.getCateId()));
				int type=getType();
				LogUtil.i("类型"+type );
				bundle.putInt(Contants.search_type,type);
				Intent intent = new Intent();
				intent.setClass(context, SearchResultActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}else if(entity.getLinkType().equals(Contants.goods)){//详情
			Bundle bundle = new Bundle();
			bundle.putInt(Contants.goods_id, entity.getGoodsId());
			User user = ShopApplication.getInstance().getLoginUser();
			// A guest gets supplier id 0; a logged-in user's current shop id is narrowed to int by
			// the cast.
			if (user == null){
				bundle.putInt(Contants.supplierId, 0);
			}else {
				int goodsSupplierId = (int)user.getCurrentShopId();
				bundle.putInt(Contants.supplierId, goodsSupplierId);
			}
			Intent intent = new Intent();
			intent.setClass(context, ProductDetailActivity.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}


	}


	/**
	 * Returns youke when there is no login user, and hotel only for a hotel-role user with a
	 * non-zero current shop id. Any other user gets shop, so a hotel-role user whose shop id is 0
	 * counts as shop.
	 */
	public  int getType(){
		User user = ShopApplication.getInstance().getLoginUser();
		if (user == null){
			return Contants.youke;
		}else {
			if (user.getUserType().equals(User.HotelRole)  && user.getCurrentShopId() != 0){//酒店
				return Contants.hotel;
			}else {//小店
                return Contants.shop;
			}
		}
	}

}
