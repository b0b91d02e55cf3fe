/*
 * Compound view holding a phone field, a code field and two buttons. Both buttons first pass
 * checkPhone, then send a form through the shared request helper. That helper runs a success
 * action only when the result code equals NetworkConfig.SUCCESS, and otherwise shows the server
 * message. A sent code starts the countdown runnable, which reposts itself once a second while
 * effectiveTime runs down. An accepted code calls the listener. setCodeKey and setListener should
 * be called before the buttons are used.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlenex.R;
import com.lanlenex.http.NetworkHelper;
import com.lanlenex.http.UrlManager;
import com.lanlenex.http.callback.DialogCallBack;
import com.lanlenex.http.config.NetworkConfig;
import com.lanlenex.http.entity.FailRequestCall;
import com.lanlenex.ui.listener.NoDoubleClickListener;
import com.lanlenex.util.JsonHelper.base_json_entity.JsonBaseEntity;
import com.lanlenex.util.StrUtils;
import com.lanlenex.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号验证: phone and verification code. "获取验证码" asks the server to send a code for codeKey
 * and then counts down 60 s; the commit button has the server check the code and, if it is right,
 * calls CheckPhoneListener.clickCheckPhoneSuccess. Requests are tagged with the host activity's
 * simple name, which is what RegisterPhoneActivity cancels.
 */
public class CheckPhoneView extends LinearLayout {
    /**
     * Countdown length in seconds after a code is sent.
     */
    private static final int COUNT_DOWN = 60;
    private TextView titleTv;
    private EditText phoneEt;
    private EditText verCodeEt;
    private Button getCodeBtn;
    private Button commitBtn;
    private String codeKey;
    private CheckPhoneListener listener;
    /**
     * Seconds left before another code can be asked for; setting it to 0 ends the countdown at the
     * next tick.
     */
    public int effectiveTime = 0;

    /**
     * Each run shows the seconds left and reposts itself one second later; at 0 it re-enables the
     * button. Example: starting at 60, it shows 60s down to 1s, and the run after 1s restores the
     * button about 60 seconds after the first post.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (effectiveTime > 0) {
                getCodeBtn.setText(effectiveTime + "s");
                effectiveTime--;
                // Posted on this view, so every tick runs on the UI thread.
                postDelayed(this, 1000);
            } else {
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText("获取验证码");
            }
        }
    };

    public CheckPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with this view as parent and attached, so the child ids below are found inside
        // it.
        LayoutInflater.from(context).inflate(R.layout.widget_check_phone, this);
        titleTv = (TextView) findViewById(R.id.checkTitleTv);
        phoneEt = (EditText) findViewById(R.id.phoneEt);
        verCodeEt = (EditText) findViewById(R.id.verCodeEt);
        getCodeBtn = (Button) findViewById(R.id.getCodeBtn);
        commitBtn = (Button) findViewById(R.id.checkCommitBtn);
        getCodeBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendVerCode();
            }
        });
        commitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkVerCode();
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
        // The title view is made visible here, when a title is set.
        titleTv.setVisibility(VISIBLE);
    }

    public void setCommitText(String text) {
        commitBtn.setText(text);
    }

    public void setCodeKey(String codeKey) {
        // Sent as codeKey with both requests; if it is never set, the map carries null.
        this.codeKey = codeKey;
    }

    public void setListener(CheckPhoneListener listener) {
        this.listener = listener;
    }

    public String getPhone() {
        // Trimmed, so spaces around the number do not count toward its length.
        return phoneEt.getText().toString().trim();
    }

    /**
     * Refuses an empty phone or one that is not 11 digits, with a toast.
     */
    private boolean checkPhone() {
        String phone = getPhone();
        if (StrUtils.isEmpty(phone)) {
            ToastUtils.show(getContext(), "请输入手机号");
            return false;
        }
        // Only the length is tested: exactly 11 characters passes, while 10 characters, for
        // example, gives the second toast.
        if (phone.length() != 11) {
            ToastUtils.show(getContext(), "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private String requestTag() {
        // If the view's context is a wrapper rather than the activity, the tag becomes the
        // wrapper's class name.
        return getContext().getClass().getSimpleName();
    }

    private void sendVerCode() {
        if (!checkPhone()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", getPhone());
        params.put("codeKey", codeKey);
        request(UrlManager.sendVerCode(), params, new Runnable() {
            @Override
            public void run() {
                // Disabled before counting, so no second code can be asked for until the countdown
                // ends.
                getCodeBtn.setEnabled(false);
                effectiveTime = COUNT_DOWN;
                // post runs the first tick at once, which shows "60s".
                post(countDown);
            }
        });
    }

    private void checkVerCode() {
        if (!checkPhone()) {
            return;
        }
        // The code is trimmed like the phone, and an empty code stops before any request.
        String verCode = verCodeEt.getText().toString().trim();
        if (StrUtils.isEmpty(verCode)) {
            ToastUtils.show(getContext(), "请输入验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", getPhone());
        params.put("codeKey", codeKey);
        params.put("verCode", verCode);
        request(UrlManager.verificationCode(), params, new Runnable() {
            @Override
            public void run() {
                // Without a listener, a correct code has no further effect.
                if (listener != null) {
                    listener.clickCheckPhoneSuccess();
                }
            }
        });
    }

    /**
     * 发送请求，返回200时执行onOk，否则提示服务器返回的信息
     */
    private void request(String url, Map<String, String> params, final Runnable onOk) {
        NetworkHelper.getInstance().post(url, requestTag(), params, new DialogCallBack(getContext()) {
            @Override
            public void onSuccess(String response, int id) {
                JsonBaseEntity entity = new JsonBaseEntity(response);
                // The parsed result code is compared with NetworkConfig.SUCCESS, and only a match
                // runs onOk.
                if (entity.getResultCode() == NetworkConfig.SUCCESS) {
                    onOk.run();
                } else {
                    // Any other code shows the server's result text; no countdown starts and no
                    // listener is called.
                    ToastUtils.show(getContext(), entity.getResult());
                }
            }

            // Nothing is done here on error or failure: no countdown starts, no listener is
            // called, and the get-code button stays enabled.
            @Override
            public void onError(String response, int id) {
            }

            @Override
            public void onFailure(FailRequestCall call, Exception e, int id) {
            }
        });
    }

    /**
     * Implemented by the host so it can go on once the code is accepted.
     */
    public interface CheckPhoneListener {
        void clickCheckPhoneSuccess();
    }
}
