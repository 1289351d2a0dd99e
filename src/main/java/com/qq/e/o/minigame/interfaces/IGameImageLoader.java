/*
 * Pluggable image loader: loads the url into the ImageView, with drawable resources given for the
 * placeholder and for errors.
 */
package com.qq.e.o.minigame.interfaces;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

public interface IGameImageLoader {
    void loadImage(Context context, String url, ImageView imageView, @DrawableRes int placeHolder, @DrawableRes int errImageRes);
}
