// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager, written from the app's calls
// (ui/welcome/SplashActivity, ui/settings/SettingActivity, ui/push/MyPushMessageReceiver). The device's push
// service is not rebuilt: the app's tag set is kept in its SharedPreferences (file PREFS_NAME, string set
// KEY_TAGS), and each answer is sent as an explicit broadcast to every receiver of the app that the manifest
// declares for the answer's action, which PushMessageReceiver.onReceive turns into the callback.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushManager {
    public static final String PREFS_NAME = "baidu_push";
    public static final String KEY_TAGS = "tags";

    /** Answers with onListTags and the stored tags. */
    public static void listTags(Context context) {
        ArrayList<String> tags = new ArrayList<>(storedTags(context));
        deliver(context, new Intent(PushMessageReceiver.ACTION_LIST_TAGS)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_TAGS, tags));
    }

    /** Removes the tags and answers with onDelTags: the removed tags succeed, those not stored fail. */
    public static void delTags(Context context, List<String> tags) {
        Set<String> stored = storedTags(context);
        ArrayList<String> success = new ArrayList<>();
        ArrayList<String> fail = new ArrayList<>();
        for (String tag : tags) {
            (stored.remove(tag) ? success : fail).add(tag);
        }
        prefs(context).edit().putStringSet(KEY_TAGS, stored).apply();
        deliver(context, new Intent(PushMessageReceiver.ACTION_DEL_TAGS)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_SUCCESS_TAGS, success)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_FAIL_TAGS, fail));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Set<String> storedTags(Context context) {
        return new HashSet<>(prefs(context).getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    /**
     * Answers at once with no error code extra, which the receiver reads as 0; the SDK answers
     * only after its push server replies.
     */
    private static void deliver(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : receivers) {
            context.sendBroadcast(new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name));
        }
    }
}
