/*
 * Opens the game centre's home screen, which holds only a FrameLayout that hosts
 * HXGameHomeFragment.
 */
package com.qq.e.o.minigame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.qq.e.o.minigame.fragment.HXGameHomeFragment;
import com.qq.e.o.utils.Utils;

/**
 * The game centre's home screen: it shows HXGameHomeFragment.
 */
public class HXGameHomeActivity extends HXBaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HXGameHomeActivity.class);
        // A context that is not an activity, such as the application context, has no task of its
        // own, so NEW_TASK is needed to start from it.
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container has a fixed resource id so that a restored fragment can find its container
        // again after recreation.
        container.setId(Utils.getIdByName(this, "fl_container"));
        setContentView(container);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it itself, and adding it again would stack a second copy.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(container.getId(), HXGameHomeFragment.newInstance()).commit();
    }
}
