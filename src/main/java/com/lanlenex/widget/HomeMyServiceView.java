/*
 * Inflates a block of three RawLebelView rows, for service and feedback, help centre and user
 * survey, and wires each row to open the WebService activity. Each click handler builds an Intent
 * with the same two extras, a page title under titleStr and a page address from UrlManager under
 * networkUrl, and starts it from the context the view was created with.
 */
package com.lanlenex.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlenex.R;
import com.lanlenex.http.UrlManager;
import com.lanlenex.ui.WebService;
import com.lanlenex.ui.listener.NoDoubleClickListener;

public class HomeMyServiceView extends LinearLayout {
    private Context mContext;
    private RawLebelView serviceView;
    private RawLebelView helpView;
    private RawLebelView surveyView;

    /**
     * Only the attribute constructor exists, so this view is built by inflation from XML rather
     * than from a context alone.
     */
    public HomeMyServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below find the three rows.
        inflater.inflate(R.layout.widget_home_my_service, this);
        serviceView = (RawLebelView) findViewById(R.id.serviceRv);
        helpView = (RawLebelView) findViewById(R.id.helpRv);
        surveyView = (RawLebelView) findViewById(R.id.surveyRv);

        serviceView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goServiceWebview();
            }
        });
        helpView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goHelpWebview();
            }
        });
        surveyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goSurveyView();
            }
        });
    }

    /**
     * 跳转服务与反馈
     */
    private void goServiceWebview() {
        // The three go methods differ only in the title and the UrlManager call; a new row would
        // follow the same pattern of a titleStr extra plus a networkUrl extra.
        Intent intent = new Intent(mContext, WebService.class);
        intent.putExtra("titleStr", "服务与反馈");
        intent.putExtra("networkUrl", UrlManager.addSysFeedback());
        mContext.startActivity(intent);
    }

    /**
     * 跳转帮助中心
     */
    private void goHelpWebview() {
        Intent intent = new Intent(mContext, WebService.class);
        intent.putExtra("titleStr", "帮助中心");
        intent.putExtra("networkUrl", UrlManager.sysHelp());
        mContext.startActivity(intent);
    }

    /**
     * 跳转用户调研
     */
    private void goSurveyView() {
        Intent intent = new Intent(mContext, WebService.class);
        intent.putExtra("titleStr", "用户调研");
        intent.putExtra("networkUrl", UrlManager.sysSurvey());
        mContext.startActivity(intent);
    }
}
