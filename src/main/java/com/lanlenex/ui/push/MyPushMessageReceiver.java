/*
 * Receives Baidu push service callbacks. Most callbacks only log, but onListTags deletes every tag
 * it is given. A notification click does nothing beyond logging while the app is in the
 * foreground; otherwise it parses the custom content into PushBaiDuData and starts the matching
 * screens from the application context. The foreground check asks ActivityManager for the top
 * running task and tests whether that activity's class name starts with this app's package name.
 */
package com.lanlenex.ui.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.lanlenex.ui.home.HomeActivity;
import com.lanlenex.ui.order.orderdetail.OrderDetailActivity;
import com.lanlenex.util.JsonHelper.JsonParserHelper;
import com.lanlenex.util.LogUtil;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver {
    public final String Tag = MyPushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // Only an errorCode of 0 is treated as a successful bind; any other code is ignored
        // without logging.
        if (errorCode == 0) { // 绑定成功
            LogUtil.i("百度推送绑定成功");
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        LogUtil.i("onUnbind" + requestId);
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        // Only the successful tags are logged; failTags and errorCode are not examined.
        LogUtil.i("设置标签:" + successTags.toString());
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        LogUtil.i("删除标签:" + successTags.toString());

    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        // Every tag returned by the listing is deleted right away, so a tag-list request ends up
        // clearing all tags.
        PushManager.delTags(context.getApplicationContext(),tags);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        LogUtil.i("onMessage" + message);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        //通知被点击时候的回调
        if (isRunningForeground(context)) {
            LogUtil.i("程序运行在前台" + customContent);
        } else {
            LogUtil.i("程序运行在后台" + customContent);
            // The home intent is built before the switch so that both the order-detail case and
            // the home case can reuse it.
            Intent homeIntent = new Intent(context.getApplicationContext(), HomeActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an activity.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            JsonParserHelper<PushBaiDuData> helper = new JsonParserHelper<>(PushBaiDuData.class);
            PushBaiDuData pushData = helper.getBean(customContent);
            Intent goIntent = new Intent();
            goIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // "1" opens order detail, "2" opens home, and any other type opens nothing; so does
            // missing or unparsable content, or content without a push type.
            switch (pushData == null ? "" : String.valueOf(pushData.getPushType())){
                case "1"://订单详情
                    goIntent.setClass(context.getApplicationContext(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The order id is passed as a string extra under the key "orderId", which
                    // OrderDetailActivity reads.
                    bundle.putString("orderId",String.valueOf(pushData.getOrderId()));
                    goIntent.putExtras(bundle);
                    // Home is started before the detail screen so that the detail sits on top of
                    // home, and leaving it returns to home.
                    context.getApplicationContext().startActivity(homeIntent);
                    context.getApplicationContext().startActivity(goIntent);
                    break;
                case "2"://首页
                    context.getApplicationContext().startActivity(homeIntent);
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        LogUtil.i("推送消息到达");
    }

    public boolean isRunningForeground(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        String topActivityClassName = getTopActivityName(context.getApplicationContext());
        // For example, if the package is com.lanlenex and the top activity is
        // com.lanlenex.ui.home.HomeActivity, the result is true; a null name or any class outside
        // that prefix counts as background.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            return true;
        } else {
            return false;
        }

    }

    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager =
                (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested, and the result stays null when the list is null
        // or empty.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            topActivityClassName = runningTaskInfos.get(0).topActivity.getClassName();
        }
        return topActivityClassName;
    }
}
