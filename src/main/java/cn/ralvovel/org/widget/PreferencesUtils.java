package cn.ralvovel.org.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（账号、密码、用户ID、角色等）
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "ralvovel_user";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putSharePre(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static void putSharePre(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    /**
     * 没有时返回空串
     */
    public static String getSharePreStr(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * 没有时返回0
     */
    public static int getSharePreInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void clearSharePre(Context context) {
        getSp(context).edit().clear().commit();
    }
}
