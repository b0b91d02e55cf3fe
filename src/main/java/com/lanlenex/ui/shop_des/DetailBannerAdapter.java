/*
 * Feeds a looping RollPagerView with banner pages, one image per URL in the list passed in.
 * getRealCount reports how many real pages exist, and getView inflates a fresh item_banner image
 * view for a position and loads that URL into it. The list is kept by reference, so later changes
 * to it show up in the pages built after them.
 */
package com.lanlenex.ui.shop_des;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lanlenex.R;

import java.util.List;

public class DetailBannerAdapter extends LoopPagerAdapter {

    private List<String> mPicDatas;
    private Context mContext;

    public DetailBannerAdapter(RollPagerView viewPager, List<String> picSources, Context context) {
        super(viewPager);
        mPicDatas = picSources;
        mContext = context;

    }

    @Override
    public View getView(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Position indexes straight into the URL list, so it must be below getRealCount().
        String imgUrl = mPicDatas.get(position);
        // Inflating with a null parent ignores the layout params of item_banner's root, and the
        // root must be a SimpleDraweeView or the cast fails.
        SimpleDraweeView iv = (SimpleDraweeView) inflater.inflate(R.layout.item_banner, null);
        iv.setImageURI(Uri.parse(imgUrl));
        return iv;
    }

    @Override
    protected int getRealCount() {
        // A null or empty list gives zero real pages, so the loop has nothing to show.
        return mPicDatas != null && mPicDatas.size()>0 ? mPicDatas.size() : 0;
    }
}
