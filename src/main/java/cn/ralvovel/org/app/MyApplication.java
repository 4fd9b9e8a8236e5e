/*
 * Application subclass that, when the process starts, creates one Volley request queue kept in a
 * static field and opens the app database through DBManager.
 */
package cn.ralvovel.org.app;

import android.app.Application;

import cn.ralvovel.org.dao.DBManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {
    public static RequestQueue queue;
    private DBManager dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built from the application context; getHttpQueues returns null until onCreate has
        // reached this line.
        queue = Volley.newRequestQueue(getApplicationContext());
        initDataBase();
    }

    private void initDataBase() {
        dbHelper = new DBManager(getApplicationContext());
        dbHelper.openDatabase();
    }

    public static RequestQueue getHttpQueues() {
        return queue;
    }

}
