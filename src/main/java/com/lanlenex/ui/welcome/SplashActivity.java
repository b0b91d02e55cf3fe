/*
 * Splash screen that runs a roughly three-second countdown on a RoundProgressBar while it requests
 * a splash image from the server. initVariables makes the window fullscreen and creates the
 * Handler, the shrink animation and the version codes. initViews then uses those objects to
 * schedule countdown ticks, so it must run after initVariables. When the ticks run out, or the bar
 * is tapped, finishCountdown fills the bar and starts the shrink. The end of that animation calls
 * doNavigation, which opens the guide or the home screen and closes the splash. The network result
 * only changes the image and never blocks navigation.
 */
package com.lanlenex.ui.welcome;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlenex.R;
import com.lanlenex.ShopApplication;
import com.lanlenex.config.Contants;
import com.lanlenex.entity.User;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.SimpleCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.welcome.model.SplashData;
import com.lanlenex.util.ImageLoader;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.PreferencesUtil;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.RoundProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 闪屏页面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Total countdown length in milliseconds, spread evenly over getMax() ticks.
     */
    private final int TIME = 3000;
    /**
     * The next progress value to show. It rises by one per tick and is never reset.
     */
    private int currentProgress = 0;
    /**
     * currVersion comes from the installed package, and oldVersion is read from the preference key
     * "app_version". Their comparison picks the destination in doNavigation.
     */
    private int currVersion, oldVersion;
    @BindView(R.id.svSplash)
    SimpleDraweeView svSplash;
    String splashUrl;

    @BindView(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    /**
     * Created in initVariables with the no-argument constructor, so it posts to the looper of the
     * thread that ran initVariables.
     */
    private Handler mHandler;
    private Runnable runnable;
    private ScaleAnimation animation;

    private User user;

    @Override
    protected void initViews() {


        // animation and mHandler must already exist here because initVariables created them.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation happens only once the shrink animation finishes, so finishCountdown never
                // leaves the screen directly.
                roundProgressBar.setVisibility(View.GONE);
                doNavigation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        runnable = new Runnable() {
            @Override
            public void run() {
                if (null != roundProgressBar) {
                    // The check is <=, so progress reaches max itself, and finishCountdown is called on
                    // the tick after that.
                    if (currentProgress <= roundProgressBar.getMax()) {
                        roundProgressBar.setProgress(currentProgress++);
                        // The label checks run against the already incremented value. For example,
                        // if getMax() were 100, the text becomes "2s" at 33, "1s" at 66 and "0s"
                        // at 99. With integer division, 3 * (max / 3) can fall below max.
                        if (currentProgress == (roundProgressBar.getMax() / 3) * 1) {
                            roundProgressBar.setText("2s");
                        } else if (currentProgress == (roundProgressBar.getMax() / 3) * 2) {
                            roundProgressBar.setText("1s");
                        } else if (currentProgress == (roundProgressBar.getMax() / 3) * 3) {
                            roundProgressBar.setText("0s");
                        }
                        // The per-tick delay uses integer division: a max of 100 gives 30 ms per
                        // tick. getMax() must be non-zero, and any max above 3000 gives a 0 ms
                        // delay.
                        mHandler.postDelayed(this, TIME / roundProgressBar.getMax());
                    } else {
                        finishCountdown();
                    }
                }
            }
        };

        // Posts the first tick; every later tick is re-posted by the runnable itself.
        mHandler.postDelayed(runnable, TIME / roundProgressBar.getMax());
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("machineType", "5");
        NetworkHelper.getInstance().post(UrlManager.getSplashScreen(), this, params, new SimpleCallBack(this) {

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity jsonBaseEntity = new JsonBaseEntity(response);
                // Only a success code loads the image. Any other code shows the server's result
                // text as a toast, and onFailure and onError do nothing, so the countdown
                // continues in every case.
                if (jsonBaseEntity.getResultCode() == NetworkConfig.SUCCESS) {
                    JsonParserHelper<SplashData> helper = new JsonParserHelper<SplashData>(SplashData.class);
                    SplashData splashData = helper.getBean(jsonBaseEntity.getData());
                    String imgUrl = splashData.getSplashScreenImage();
                    if (!StrUtils.isEmpty(imgUrl)) {
                        splashUrl = imgUrl;
                        if (!StrUtils.isEmpty(splashUrl)) {
                            ImageLoader.with(SplashActivity.this, imgUrl, svSplash);
                            // The fetched URL is saved under Contants.splash_img in preferences,
                            // alongside showing it in svSplash.
                            PreferencesUtil.putString(SplashActivity.this, Contants.splash_img, splashData.getSplashScreenImage());
                        }
                    }
                } else {
                    ToastUtils.show(SplashActivity.this, jsonBaseEntity.getResult());
                }
            }

            @Override
            public void onError(String response, int id) {

            }
        });
    }

    private void finishCountdown() {
        // Stops further ticks so a click during the countdown does not call finishCountdown a second
        // time from the runnable.
        mHandler.removeCallbacks(runnable);
        // Jumps the bar to full even when a tap ends the countdown early.
        roundProgressBar.setProgress(roundProgressBar.getMax());
        roundProgressBar.startAnimation(animation);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.splash_activity;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initVariables() {
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        mHandler = new Handler();

        user = ShopApplication.getInstance().getLoginUser();

        currVersion = getVersionCode(this);
        oldVersion = PreferencesUtil.getInt(this, "app_version");

        // Scales from full size to zero on both axes about the view's centre, taking 500 ms.
        animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
    }

    @Override
    protected boolean isRegisterNetChanger() {
        return true;
    }

    private void doNavigation() {
        // A current version code above the stored one sends the user to GuideActivity, otherwise
        // to HomeActivity. Both paths finish the splash.
        if (currVersion > oldVersion) {
            PushManager.listTags(mContext);
            readyGoThenKill(GuideActivity.class);
        } else {
            readyGoThenKill(HomeActivity.class);
        }
    }

    /**
     * 获取当前应用versionCode
     */
    public int getVersionCode(Context context) {
        // Reads versionCode from the PackageInfo looked up below.
        return getPackageInfo(context).versionCode;
    }

    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // null token drops every pending callback, including the countdown runnable
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reached through the debouncing click listener installed by SplashActivity$$ViewBinder.
     */
    @OnClick({R.id.roundProgressBar})
    public void onClick() {
        finishCountdown();
    }
}
