/*
 * Renders a list of key/value goods parameters as a small HTML page in a WebView. A caller hands
 * the list in through setData. setUpData then renders it only when the list is non-null and
 * non-empty, so the WebView stays blank otherwise. setViewByData builds one styled line per entry,
 * and getHtmlData wraps that body in a full document before it is loaded. Call setData before
 * setUpData, or nothing is shown.
 */
package com.lanlenex.ui.shop_des.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.lanlenex.R;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.shop_des.model.platform_goods_detail.BusGoodsDetailInfoList;
import com.lanlenex.util.event.EventCenter;

import java.util.List;

/**
 * 商品参数fragment
 */

public class ProductDetailParameterFragment extends BaseFragment {
    private List<BusGoodsDetailInfoList> busGoodsDetailInfoList;
    @BindView(R.id.wbParams)
    WebView wbParams;

    public static ProductDetailParameterFragment newInstance() {
        ProductDetailParameterFragment fragment = new ProductDetailParameterFragment();
        return fragment;
    }

    public void setData(List<BusGoodsDetailInfoList> busGoodsDetailInfoList) {
        this.busGoodsDetailInfoList = busGoodsDetailInfoList;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    public void setUpView(View view) {
    }

    @Override
    public void setUpData() {
        // A null or empty list skips rendering entirely rather than loading an empty div.
        if (null != busGoodsDetailInfoList && busGoodsDetailInfoList.size() > 0) {
            setViewByData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.product_detail_parameter;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    private void setViewByData() {
        String result = "<div>";
        for (BusGoodsDetailInfoList data : busGoodsDetailInfoList) {
            // Each entry becomes one grey line joined by a full-width colon. For example, key
            // "Weight" and value "1kg" give <font ...>Weight：1kg</font><br>.
            result += "<font size=\"3\" color=\"#666666\">" + data.getKey() + "：" + data.getValue() + "</font><br>";
        }
        result += "</div>";
        wbParams.loadDataWithBaseURL(null, getHtmlData(result), "text/html", "utf-8", null);
    }

    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"" +
                "width=device-width, initial-scale=1.0, user-scalable=no" + "\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        // The viewport meta fits the page to the device width and disables zoom. The img rule
        // scales any image down to the screen width.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
