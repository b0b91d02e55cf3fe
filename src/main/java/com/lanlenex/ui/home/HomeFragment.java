/*
 * Shows the app's home screen: a header holding a banner slider, a menu grid and five recommend
 * images, above a two-column goods grid loaded page by page. Loading runs as a chain of requests.
 * A logged-in user's info is fetched first, then the banner, menu and recommend channels in turn,
 * and each success starts the next step. After the recommend channel the header is built and goods
 * page startPage is requested. A failure or non-success result at any step ends the pull spinner
 * and stops the chain, so the later steps are not run. Paging state (startPage, totalPage, init)
 * and the user role in type are shared by the loaders, refresh and load-more. Banner and recommend
 * clicks go through clickBanner. For hotel users each goods row has a remind button that posts to
 * the server.
 */
package com.lanlenex.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.core.BaseFragment;
import com.lanlenex.ui.goods.OneLevelGoodsActivity;
import com.lanlenex.ui.home.adapter.MenuGridAdapter;
import com.lanlenex.ui.home.model.HomeChannelData;
import com.lanlenex.ui.home.model.HomeChannelItem;
import com.lanlenex.ui.home.model.HomeRandomData;
import com.lanlenex.ui.home.model.HomeRandomDataListItem;
import com.lanlenex.ui.home.model.PermissionData;
import com.lanlenex.ui.home.mygeneral.changehotel.ChangeHotelActivity;
import com.lanlenex.ui.home.mygeneral.storemanager.StoreManagerData;
import com.lanlenex.ui.search_goods.GoodsSearchActivity;
import com.lanlenex.ui.search_goods.SearchResultActivity;
import com.lanlenex.ui.shop_des.ProductDetailActivity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.LogUtil;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.adapter_helper.recyclerview.BaseAdapterHelper;
import com.lanlenex.util.adapter_helper.recyclerview.BaseQuickAdapter;
import com.lanlenex.util.adapter_helper.recyclerview.QuickAdapter;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.MyGridView;
import com.lanlenex.widget.head_recyclerview.SmartRecyclerAdapter;
import com.lanlenex.widget.pull_refresh.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements UserInfoHttp.GeneralHttpListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener {

    private SliderLayout sliderLayout;
    private MyGridView myGridView;
    private TextView tvLocation;
    private SimpleDraweeView svReOne, svReTwo, svReThree, svReFour, svReFive;
    private LinearLayout llReLabel;
    private RelativeLayout rlTop, rlTopSearch;
    private ImageView ivHomeGoTop;

    /**
     * Channel items for the banner, menu grid and recommend slots. Each list is cleared and
     * refilled by its handler, and the header views are built from all three only once the
     * recommend channel has arrived.
     */
    List<HomeChannelItem> bannerData = new ArrayList<>();
    List<HomeChannelItem> homeMenuDatas = new ArrayList<>();
    List<HomeChannelItem> homeRecommondDatas = new ArrayList<>();
    /**
     * Holds the goods rows only. It is wrapped by a SmartRecyclerAdapter with the header as row 0,
     * so recycler positions run one ahead of this adapter's indexes.
     */
    QuickAdapter<HomeRandomDataListItem> homeAdapter;

    private PullLoadMoreRecyclerView rvMain;
    /**
     * 1-based page number sent as startPage. onLoadMore raises it and setRefresh resets it to 1.
     */
    private int startPage = 1;
    /**
     * Taken from the last goods response. While it is still 0, onLoadMore shows the no-more-data
     * toast, because startPage 1 >= 0.
     */
    private int totalPage = 0;
    /**
     * Becomes true once the recommend channel has been handled. From then on onRefresh reloads
     * only the goods list, not the header channels.
     */
    private boolean init = false;
    /**
     * One of Contants.youke, shop or hotel. It is recomputed at the start of each getRandomData,
     * and convert reads it whenever a row is bound.
     */
    private int type = Contants.youke;
    /**
     * Set by getType. remind reads the hotel, user and shop ids from it.
     */
    User user;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fr_home;
    }


    @Override
    protected void initVariables() {

    }

    @Override
    public void setUpView(View rootView) {
        // Posts an event with code 17 on the default EventBus each time the view is set up.
        EventBus.getDefault().post(new EventCenter<>(17));
        rvMain = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.rvMain);
        rlTop = (RelativeLayout) rootView.findViewById(R.id.rlTop);
        tvLocation = (TextView) rootView.findViewById(R.id.tvLocation);
        rlTopSearch = (RelativeLayout) rootView.findViewById(R.id.rlTopSearch);
        ivHomeGoTop = (ImageView) rootView.findViewById(R.id.ivHomeGoTop);

        // The go-top button scrolls to the top and hides itself. The scroll listener shows it
        // again once the first visible position is past 0.
        ivHomeGoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvMain.scrollToTop();
                ivHomeGoTop.setVisibility(View.GONE);
            }
        });

        // Must be created before initHeadAndFooterView, which wraps this adapter and sets its item
        // click listener.
        homeAdapter = new QuickAdapter<HomeRandomDataListItem>(getActivity(), R.layout.item_home_grid) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final HomeRandomDataListItem item) {
                helper.setText(R.id.tvDes, item.getGoods_name());
                helper.setImage(R.id.svResultGoods, item.getGoods_mainPic());
                // Guest and shop users both hide the divider and remind label, and only hotel
                // users see them. Because rows are recycled, every branch sets the visibility
                // explicitly so a reused view doesn't keep a hotel row's state.
                if (type == Contants.youke) {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                    helper.getView(R.id.tvRemind).setVisibility(View.GONE);
                } else if (type == Contants.shop) {
                    helper.getView(R.id.line).setVisibility(View.GONE);
                    helper.getView(R.id.tvRemind).setVisibility(View.GONE);
                } else if (type == Contants.hotel) {
                    helper.getView(R.id.line).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvRemind).setVisibility(View.VISIBLE);
                    // The label follows the item's remind flag, which remind() sets to true after
                    // the server confirms.
                    if (item.isRemind()) {
                        helper.setText(R.id.tvRemind, "已提醒");
                    } else {
                        helper.setText(R.id.tvRemind, "提醒卖家");
                    }

                    helper.getView(R.id.tvRemind).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With the header at row 0, a tap on the first goods row gives 1 - 1 =
                            // 0, the index homeAdapter.getItem expects. A negative result is
                            // ignored.
                            int position = helper.getPosition() - 1; //减去头部视图占用的位置
                            if (position >= 0)
                                remind(item.isRemind(), item.getId(), position);
                        }
                    });
                }

            }
        };
        // Tapping the top search bar opens the goods search screen.
        rlTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(GoodsSearchActivity.class);
            }
        });

        // Runs last because it needs homeAdapter to exist.
        initHeadAndFooterView();
    }

    @Override
    public void setUpData() {
        // Guests go straight to the banner request. Logged-in users first fetch their current
        // info, and getUserInfoSuccess on the listener set here then starts the chain.
        if (ShopApplication.getInstance().getLoginUser() == null) {
            getBannerData();
        } else {
            UserInfoHttp userInfoHttp = new UserInfoHttp(getActivity(), ShopApplication.getInstance().getLoginUser());
            userInfoHttp.getCurrentInfo();
            userInfoHttp.setListener(this);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true is what makes onEventComming receive events.
        return true;
    }

    /**
     * Event 16 empties the goods list, then fetches user info again, which through getUserInfoSuccess
     * reloads the hotel title and the whole home chain from page 1.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 16) {
            setRefresh();
            UserInfoHttp userInfoHttp = new UserInfoHttp(getActivity(), ShopApplication.getInstance().getLoginUser());
            userInfoHttp.getCurrentInfo();
            userInfoHttp.setListener(this);
        }
    }

    /**
     * Header row shown above the goods grid. It holds the slider, the menu grid and the five
     * recommend images.
     */
    private View headView;

    private void initHeadAndFooterView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_head, null);
        sliderLayout = (SliderLayout) headView.findViewById(R.id.slHome);
        myGridView = (MyGridView) headView.findViewById(R.id.gvMenu);
        llReLabel = (LinearLayout) headView.findViewById(R.id.llReLabel);
        svReOne = (SimpleDraweeView) headView.findViewById(R.id.svReOne);
        svReTwo = (SimpleDraweeView) headView.findViewById(R.id.svReTwo);
        svReThree = (SimpleDraweeView) headView.findViewById(R.id.svReThree);
        svReFour = (SimpleDraweeView) headView.findViewById(R.id.svReFour);
        svReFive = (SimpleDraweeView) headView.findViewById(R.id.svReFive);

        // The wrapper puts headView ahead of homeAdapter's items, which is why recycler positions
        // are offset by one.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(homeAdapter);
        smartRecyclerAdapter.setHeaderView(headView);
        // Two-column grid. The scroll listener below casts the layout manager to
        // GridLayoutManager, which relies on this call.
        rvMain.setGridLayout(2);
        rvMain.setOnPullLoadMoreListener(this);
        rvMain.setAdapter(smartRecyclerAdapter);
        // Here i is already an index into homeAdapter. The product screen is opened with the goods
        // id and a supplier id of 0.
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                int goodsId = homeAdapter.getItem(i).getId();
                int goodsSupplierId = 0;
                Bundle bundle = new Bundle();
                bundle.putInt(Contants.goods_id, goodsId);
                bundle.putInt(Contants.supplierId, goodsSupplierId);
                readyGo(ProductDetailActivity.class, bundle);
            }
        });
        // The spinner is shown at start. It is cleared by setPullLoadMoreCompleted in a request's
        // failure or error paths, or when the goods response arrives.
        rvMain.setRefreshing(true);
        // 设置下拉刷新下拉刷新风格，下列样式可以自己换成别的，有很多可以挑选
        rvMain.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_dark);
        rvMain.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                switch (state) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 滚动停止
                        int findFirstVisibleItem = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                        // When scrolling stops with position 0 (the header) as the first visible
                        // row, the go-top button is hidden.
                        if (findFirstVisibleItem == 0) {
                            if (ivHomeGoTop.getVisibility() == View.VISIBLE) {
                                ivHomeGoTop.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Checked only while the button is hidden. It appears as soon as the header has
                // scrolled past, so the first visible position is above 0.
                if (ivHomeGoTop.getVisibility() == View.GONE) {
                    int findFirstVisibleItem = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                    if (findFirstVisibleItem > 0) {
                        ivHomeGoTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    @Override
    public void getUserInfoSuccess(StoreManagerData storeManagerData, PermissionData permissionData, int hotelCount) {
        setUpTopHotel();
        getBannerData();
    }

    /**
     * Shows the current hotel name, or fixed default text when there is none. Only a named hotel
     * makes the top bar open ChangeHotelActivity.
     */
    private void setUpTopHotel() {
        User user = ShopApplication.getInstance().getLoginUser();
        if (user == null || tvLocation == null || rlTop == null) {
            tvLocation.setText("非渔");
        } else {
            String hotelName = user.getCurrentHotelName();
            if (StrUtils.isEmpty(hotelName)) {
                tvLocation.setText("非渔");
            } else {
                tvLocation.setText(user.getCurrentHotelName());
                rlTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readyGo(ChangeHotelActivity.class);
                    }
                });
            }
        }
    }

    /**
     * Step one of the chain asks for the HomeBanner channel. On any failure or non-success code
     * the spinner is ended and the rest of the chain does not run, so the header keeps whatever it
     * showed before.
     */
    public void getBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "HomeBanner");
        NetworkHelper.getInstance().post(UrlManager.getAdChannelInfo(), this, params, new DialogCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
                rvMain.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    // On success the spinner stays on. handelBannerData goes on to the menu
                    // request.
                    handelBannerData(jsonBaseEntity.getData());
                } else {
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                    rvMain.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(String response, int id) {
                rvMain.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Replaces the banner list, then starts the menu request. The slider itself is not rebuilt
     * until the recommend channel arrives.
     */
    private void handelBannerData(String data) {
        JsonParserHelper<HomeChannelData> helper = new JsonParserHelper(HomeChannelData.class);
        HomeChannelData homeChannelData = helper.getBean(data);
        bannerData.clear();
        bannerData.addAll(homeChannelData.getAdChannelInfoList());
        getMennuData();
    }

    /**
     * Step two asks for the HomeButton channel, with the same failure handling as the banner step.
     */
    public void getMennuData() {
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "HomeButton");
        NetworkHelper.getInstance().post(UrlManager.getAdChannelInfo(), this, params, new SimpleCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
                rvMain.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    handelMenuData(jsonBaseEntity.getData());
                } else {
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                    rvMain.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(String response, int id) {
                rvMain.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Replaces the menu list, then starts the recommend request.
     */
    private void handelMenuData(String data) {
        JsonParserHelper<HomeChannelData> helper = new JsonParserHelper(HomeChannelData.class);
        HomeChannelData homeChannelData = helper.getBean(data);
        homeMenuDatas.clear();
        homeMenuDatas.addAll(homeChannelData.getAdChannelInfoList());
        getGoodsRecommend();
    }

    /**
     * Step three asks for the HomeGoodsRecommend channel. Its success builds the header and
     * requests the goods.
     */
    public void getGoodsRecommend() {
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "HomeGoodsRecommend");
        NetworkHelper.getInstance().post(UrlManager.getAdChannelInfo(), this, params, new SimpleCallBack(getActivity()) {

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
                rvMain.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    handelRecommodData(jsonBaseEntity.getData());
                } else {
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                    rvMain.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(String response, int id) {
                rvMain.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * By this point all three channel lists are filled. The header is built from them, and then
     * page startPage of the goods is requested.
     */
    private void handelRecommodData(String data) {
        JsonParserHelper<HomeChannelData> helper = new JsonParserHelper(HomeChannelData.class);
        HomeChannelData homeChannelData = helper.getBean(data);
        homeRecommondDatas.clear();
        homeRecommondDatas.addAll(homeChannelData.getAdChannelInfoList());

        // Set before building, so later pulls to refresh skip the three channel requests.
        init = true;
        initBannerData();
        initMenuData();
        initRecommondData();
        getRandomData();
    }

    private void getRandomData() {
        // Refreshing type here lets convert show or hide the remind row for the current login. It
        // also sets the user field that remind reads.
        type = getType();
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10"); //每页数量N
        params.put("startPage", String.valueOf(startPage));    //开始页码M
        NetworkHelper.getInstance().post(UrlManager.getRandomBusGoodsList(), this, params, new SimpleCallBack(getActivity()) {
            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
                rvMain.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(String response, int id) {
                // The spinner is ended before the result is checked, so it stops for both success
                // and error result codes.
                rvMain.setPullLoadMoreCompleted();
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    handleRandomData(jsonBaseEntity.getData());
                } else {
                    ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {
                rvMain.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Empty data, or an empty goods list, leaves the adapter unchanged, although totalPage is
     * still updated first. Rows are appended, so page 2 of size 10 takes a 10-row list to 20; a
     * refresh must clear the adapter first through setRefresh.
     */
    private void handleRandomData(String data) {
        if (StrUtils.isEmpty(data)) {
            return;
        } else {
            JsonParserHelper<HomeRandomData> helper = new JsonParserHelper(HomeRandomData.class);
            HomeRandomData goodListData = helper.getBean(data);
            totalPage = goodListData.getRows().getTotalPage();
            List<HomeRandomDataListItem> goodsList = goodListData.getRows().getList();
            if (goodsList == null || goodsList.size() == 0) return;

            homeAdapter.addAll(goodsList);
            homeAdapter.notifyDataSetChanged();
        }
    }


    private void initBannerData() {
        // The old slides are cleared first, so repeated chain runs don't pile up duplicate slides.
        sliderLayout.removeAllSliders();
        if (bannerData.size() > 0) {
            for (int i = 0; i < bannerData.size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView.image(bannerData.get(i).getShowImage());
                Bundle bundle = new Bundle();
                // Each slide carries its own item in its bundle, and the click reads it back from
                // the slide that was tapped.
                bundle.putSerializable(Contants.HomeChannelItem, bannerData.get(i));
                textSliderView.bundle(bundle);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        HomeChannelItem homeChannelItem = (HomeChannelItem) slider.getBundle().getSerializable(Contants.HomeChannelItem);
                        clickBanner(homeChannelItem);
                    }
                });
                sliderLayout.addSlider(textSliderView);
            }
        }
    }


    private void initMenuData() {
        // A new adapter over homeMenuDatas is built each time the header is rebuilt.
        MenuGridAdapter mButtonAdapter = new MenuGridAdapter(homeMenuDatas, getActivity());
        myGridView.setAdapter(mButtonAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mButtonAdapter.notifyDataSetChanged();
    }


    /**
     * The five recommend slots are filled from items 0 to 4 in order, as far as the channel has
     * items (the other slots are left as they are), and each view keeps its item as a tag for the
     * click.
     */
    private void initRecommondData() {
        // An empty recommend list leaves all five slots as they were.
        if (homeRecommondDatas.size() > 0) {
            svReOne.setImageURI(Uri.parse(homeRecommondDatas.get(0).getShowImage()));
            svReOne.setTag(homeRecommondDatas.get(0));
            svReOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeChannelItem homeChannelItem = (HomeChannelItem) v.getTag();
                    clickBanner(homeChannelItem);
                }
            });
            if (homeRecommondDatas.size() <= 1) return;
            svReTwo.setImageURI(Uri.parse(homeRecommondDatas.get(1).getShowImage()));
            svReTwo.setTag(homeRecommondDatas.get(1));
            svReTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeChannelItem homeChannelItem = (HomeChannelItem) v.getTag();
                    clickBanner(homeChannelItem);
                }
            });
            if (homeRecommondDatas.size() <= 2) return;
            svReThree.setImageURI(Uri.parse(homeRecommondDatas.get(2).getShowImage()));
            svReThree.setTag(homeRecommondDatas.get(2));
            svReThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeChannelItem homeChannelItem = (HomeChannelItem) v.getTag();
                    clickBanner(homeChannelItem);
                }
            });
            // For example, with 3 items the first three slots are filled and this check returns
            // before svReFour is touched.
            if (homeRecommondDatas.size() <= 3) return;
            svReFour.setImageURI(Uri.parse(homeRecommondDatas.get(3).getShowImage()));
            svReFour.setTag(homeRecommondDatas.get(3));
            svReFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeChannelItem homeChannelItem = (HomeChannelItem) v.getTag();
                    clickBanner(homeChannelItem);
                }
            });
            if (homeRecommondDatas.size() <= 4) return;
            svReFive.setImageURI(Uri.parse(homeRecommondDatas.get(4).getShowImage()));
            svReFive.setTag(homeRecommondDatas.get(4));
            svReFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeChannelItem homeChannelItem = (HomeChannelItem) v.getTag();
                    clickBanner(homeChannelItem);
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        // Clears the goods and returns to page 1. Before init the whole chain runs; after it only
        // the goods page is fetched, and the header is not reloaded.
        setRefresh();
        if (init) {
            getRandomData();
        } else {
            getBannerData();
        }
    }

    @Override
    public void onLoadMore() {
        // startPage is raised before the request, so with totalPage 3 the pages asked for are 2
        // and 3, and the next pull shows the no-more-data toast once startPage has reached 3.
        if (startPage >= totalPage) {
            ToastUtils.show(getActivity(), "没有更多数据！");
        } else {
            startPage++;
            getRandomData();
        }
    }

    /**
     * Clears the goods rows and resets startPage to 1. totalPage keeps its old value until the
     * next goods response.
     */
    private void setRefresh() {
        homeAdapter.clear();
        startPage = 1;

    }

    /**
     * Routes a banner or recommend item by its link type. Web links open WebService with the
     * item's name as title and its URL. Category level 1 opens OneLevelGoodsActivity with no
     * extras, while levels 2 and 3 open SearchResultActivity with the category id and search type.
     * Goods links open the product screen with supplier id 0. Any other type or level does
     * nothing.
     */
    public void clickBanner(HomeChannelItem entity) {
        if (entity.getLinkType().equals(Contants.web)) {
            Bundle bundle = new Bundle();
            bundle.putString("titleStr", entity.getShowName());
            bundle.putString("networkUrl", entity.getLinkUrl());

            Intent intent = new Intent();
            intent.setClass(getActivity(), WebService.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else if (entity.getLinkType().equals(Contants.category)) {
            if (entity.getCateLevel().equals("1")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), OneLevelGoodsActivity.class);
                getActivity().startActivity(intent);
            } else if (entity.getCateLevel().equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString(Contants.cateId, String.valueOf(entity.getCateId()));
                // The search type comes from the current login, so results match the user's role.
                int type = getType();
                bundle.putInt(Contants.search_type, type);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchResultActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            } else if (entity.getCateLevel().equals("3")) {
                Bundle bundle = new Bundle();
                bundle.putString(Contants.cateId, String.valueOf(entity.getCateId()));
                int type = getType();
                bundle.putInt(Contants.search_type, type);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchResultActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        } else if (entity.getLinkType().equals(Contants.goods)) {
            Bundle bundle = new Bundle();
            bundle.putInt(Contants.goods_id, entity.getGoodsId());
            int goodsSupplierId = 0;
            bundle.putInt(Contants.supplierId, goodsSupplierId);
            Intent intent = new Intent();
            intent.setClass(getActivity(), ProductDetailActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Returns youke when nobody is logged in. Hotel is returned only for a hotel-role user whose
     * current shop id is nonzero, so a hotel-role user with shop id 0 gets shop, as does any other
     * role. It also stores the login user in the user field.
     */
    public int getType() {
        user = ShopApplication.getInstance().getLoginUser();
        if (user == null) {
            return Contants.youke;
        } else {
            if (user.getUserType().equals(User.HotelRole)) {
                if (user.getCurrentShopId() != 0) {
                    return Contants.hotel;
                } else {
                    return Contants.shop;
                }
            } else {
                return Contants.shop;
            }

        }
    }

    /**
     * Only items not yet reminded send a request, so a tap on an already reminded item does
     * nothing. The request carries the current hotel, user and shop ids from the user field, plus
     * the goods id.
     */
    private void remind(boolean isRemind, int goodsId, int position) {
        if (!isRemind) {   //还没提醒,提交给服务器
            Map<String, String> params = new HashMap<>();
            params.put("hotelId", String.valueOf(user.getCurrentHotelId()));
            params.put("userId", String.valueOf(user.getUserId()));
            params.put("supplierId", String.valueOf(user.getCurrentShopId()));
            params.put("goodsId", String.valueOf(goodsId));
            //发起请求
            NetworkHelper.getInstance().post(UrlManager.sendSMSToSupplier(), SearchResultActivity.class, params, new DialogCallBack(getActivity()) {
                @Override
                public void onFailure(FailRequestCall call, Exception e, int id) {
                }

                @Override
                public void onSuccess(String response, int id) {
                    JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                    if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                        ToastUtils.show(getActivity(), "提醒成功!");
                        //设置选中状态
                        if (homeAdapter.getItemCount() > 0 && homeAdapter.getItem(position) != null) {
                            homeAdapter.getItem(position).setRemind(true);
                            LogUtil.i("提醒成功" + homeAdapter.getItem(position).getGoods_name() + "状态" + homeAdapter.getItem(position).isRemind());
                            homeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.show(getActivity(), jsonBaseEntity.getResult());
                    }
                }

                @Override
                public void onError(String response, int id) {
                }

            });

        }
    }
}
