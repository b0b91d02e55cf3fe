/*
 * Shows the about screen, with an app name and version label, a phone number that opens the
 * dialer, a user agreement entry that opens a web page, and a version check entry. initViews
 * builds the label from the installed package's version name, read through getPackageInfo, and
 * wires the phone view to the dialer. The agreement and version views reach onClick through the
 * view binder, which switches on the view id. The other lifecycle hooks are empty, and the
 * overrides opt out of the event bus and network change registration.
 */
package com.lanlenex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlenex.R;
import com.lanlenex.http.UrlManager;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.core.BaseActivity;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.util.event.EventCenter;
import com.lanlenex.widget.RawLebelView;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.serviceProtocolView)
    RawLebelView serviceProtocolView;

    @BindView(R.id.checkVersionView)
    RawLebelView checkVersionView;

    @BindView(R.id.phoneTv)
    TextView phoneTv;

    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // The label is the app name, a literal "V", then the version name, so a name of "Shop"
        // with version 1.2 gives "ShopV1.2".
        versionTv.setText(getResources().getString(R.string.app_name) + "V" + getVersionName(mContext));

        // NoDoubleClickListener hands taps to onNoDoubleClick, so the dialer is not opened twice
        // by a fast repeat tap.
        phoneTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0000-00000000"));
                AboutUsActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.settings_about_us;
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
    protected boolean isRegisterNetChanger() {
        return false;
    }

    /**
     * Both ids are routed here by the binder's click listeners; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.serviceProtocolView, R.id.checkVersionView})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.serviceProtocolView:
                // WebService receives the page title under "titleStr" and the address under
                // "networkUrl", with the agreement address taken from UrlManager.
                Bundle bundle = new Bundle();
                bundle.putString("titleStr","用户协议");
                bundle.putString("networkUrl", UrlManager.agreement());
                readyGo(WebService.class,bundle);
                break;
            case R.id.checkVersionView:
                // The version check only shows a short toast; no version comparison is made.
                Toast.makeText(mContext,"检查版本",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Looks up this app's own package; if the lookup throws, the stack trace is printed and null
     * is returned.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            // versionName and versionCode are filled in whatever flags are passed;
            // GET_CONFIGURATIONS only adds configuration data to the result.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
