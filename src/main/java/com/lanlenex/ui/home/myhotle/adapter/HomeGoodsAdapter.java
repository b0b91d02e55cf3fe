/*
 * Binds a flat list of goods items into a one-column RecyclerView with sticky headers. Rows are
 * grouped by parent category id, and each header shows the item's head name. Each row shows image,
 * name, price and a NumberAddSubView count. Its add and subtract buttons drive addGoods and
 * subGoods, which change the item's goods count in place and report every single step through
 * UpdateCallBack. Row taps go to OnItemClickListener, and both listeners are set after
 * construction.
 */
package com.lanlenex.ui.home.myhotle.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.config.Contants;
import com.lanlenex.ui.home.model.GoodListInnerItem;
import com.lanlenex.util.ImageLoader;
import com.lanlenex.widget.NumberAddSubView;
import com.lanlenex.widget.animation.AddShoppingCarAnim;
import com.lanlenex.widget.sticky_recyclerview.StickyRecyclerHeadersAdapter;

public class HomeGoodsAdapter extends HomeGoodsBaseAdapter<HomeGoodsAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private UpdateCallBack updateCallBack;//向首页父容器更新数据的回调接口
    private OnItemClickListener itemClickListener;  //点击条目事件
    private ImageView ivShopCart;
    private Activity mContext;

    public HomeGoodsAdapter(Activity context, ImageView ivShopCart) {
        mContext = context;
    }

    @Override
    public long getHeaderId(int position) {
        // A null or empty list yields -1; otherwise rows with equal parent category ids share one
        // header.
        if (items == null || items.size() <= 0) {
            return -1;
        }
        return items.get(position).getParentCateId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goodslist_head, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must be a TextView, since itemView is cast to it directly.
        TextView textView = (TextView) holder.itemView;
        textView.setText(getItem(position).getHeadName());
    }

    @Override
    public int getNumColumns() {
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, and itemClickListener is called without
                // a null check, so it must be set before any row is tapped.
                itemClickListener.clickItem(position);
            }
        });
        ImageLoader.with(mContext, getItem(position).getGoods_mainPic(), holder.svGoods);
        holder.tvGoodsName.setText(getItem(position).getGoods_name());
        holder.tvGoodsPrice.setText(String.valueOf(getItem(position).getGoods_price()));
        // The control starts from the item's stored count, so a rebound row shows the count left
        // by earlier taps.
        holder.num_control.setValue(getItem(position).getGoodsNum());
        holder.num_control.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
            @Override
            public void onButtonAddClick(View view, int value) {
                // A tap steps once; a typed count steps, one request each, until the item holds it.
                do {
                    // Example: count 2 and typed value 5 gives three passes, counts 3, 4 and 5,
                    // and three callback calls; a value at or below the current count still runs
                    // one pass.
                    addGoods(position);
                } while (getItem(position).getGoodsNum() < value);
                AddShoppingCarAnim anim = new AddShoppingCarAnim(mContext, holder.svGoods);
                // The fly-to-cart animation targets the view with id ivShopCart looked up in the
                // hosting activity's layout.
                anim.startAnim(holder.svGoods, mContext.findViewById(R.id.ivShopCart));
            }

            @Override
            public void onButtonSubClick(View view, int value) {
                // Example: count 5 and value 2 runs subGoods three times, down to 2.
                do {
                    subGoods(position);
                } while (getItem(position).getGoodsNum() > value);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView svGoods;
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        NumberAddSubView num_control;

        public ViewHolder(View itemView) {
            super(itemView);
            svGoods = (SimpleDraweeView) itemView.findViewById(R.id.svGoods);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tvGoodsName);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tvGoodsPrice);
            num_control = (NumberAddSubView) itemView.findViewById(R.id.num_control);
        }
    }

    /**
     * Never takes the count below zero; at zero it changes nothing and sends no callback. Flag 0
     * is sent when this step empties the item, flag 1 while some remain, both with the subtract
     * cart type.
     */
    private void subGoods(int position) {
        int goodsNum = getItem(position).getGoodsNum();
        if (goodsNum > 0) {
            goodsNum--;
            getItem(position).setGoodsNum(goodsNum);
            if (updateCallBack != null) {
                if (getItem(position).getGoodsNum() == 0) {
                    updateCallBack.upDateToCart(0, getItem(position), Contants.sub_cart_type);
                } else {
                    updateCallBack.upDateToCart(1, getItem(position), Contants.sub_cart_type);
                }
            }
        }
    }

    /**
     * Has no upper bound and always reports flag 1 with the add cart type.
     */
    private void addGoods(int position) {
        int goodsNum = getItem(position).getGoodsNum();
        goodsNum++;
        getItem(position).setGoodsNum(goodsNum);
        if (updateCallBack != null) {
            updateCallBack.upDateToCart(1, getItem(position), Contants.add_cart_type);
        }
    }

    public void setUpdateCallBack(UpdateCallBack updateCallBack) {
        this.updateCallBack = updateCallBack;
    }


    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(int position);
    }

    public interface UpdateCallBack {
        /**
         * flag is 0 only when a subtraction reaches zero; item is the adapter's own object,
         * already holding the new count.
         */
        void upDateToCart(int flag, GoodListInnerItem item, int cartType);
    }
}
