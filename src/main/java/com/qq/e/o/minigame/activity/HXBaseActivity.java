package com.qq.e.o.minigame.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.qq.e.o.minigame.HXActivityManager;

/**
 * Base of the game centre's screens: no title bar (each screen draws its own), a see-through
 * status bar for the screens that lay out behind it, and a place in HXActivityManager.
 */
public class HXBaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate before their setContentView, so this title flag is
        // requested before any content, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21; older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        HXActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate.
        HXActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
