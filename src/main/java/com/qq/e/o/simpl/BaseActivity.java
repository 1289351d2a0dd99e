/*
 * Copies the SDK type, ad type, app ID and position ID extras from the launching intent during
 * onCreate. They go into package-private fields that subclasses in this package read.
 */
package com.qq.e.o.simpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    int mSDKType;
    int mADType;
    String mAppID;
    String mPosID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing int extra becomes -1 and a missing string becomes null, but with no intent
            // at all the ints keep their default of 0.
            mSDKType = intent.getIntExtra(BaseConstants.IntentKey.SDK_TYPE, -1);
            mADType = intent.getIntExtra(BaseConstants.IntentKey.AD_TYPE, -1);
            mAppID = intent.getStringExtra(BaseConstants.IntentKey.APP_ID);
            mPosID = intent.getStringExtra(BaseConstants.IntentKey.POS_ID);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
