/*
 * Wraps one android.media.MediaPlayer behind the Player interface, and as a Binder it can be
 * returned from a service's onBind. load stops and resets the player, chooses a data source from
 * the form of the path, and prepares it asynchronously. When preparation finishes, the callbacks
 * notify the listener and start playback. Playback errors go to the listener, and failures inside
 * load are reported as onError(0, 0).
 */
package com.lt.audioplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lt.plugin.JsonHelper;

import java.io.File;

public class MediaPlayerController extends Binder implements Player {

    /**
     * An inner, non-static class, so it reads the enclosing listener field at callback time; a
     * listener set after construction still receives events.
     */
    private class PlayerCallbacks implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
        @Override
        public void onPrepared(MediaPlayer player)
        {
            if(MediaPlayerController.this.listener != null) {
                MediaPlayerController.this.listener.onPrepared();
            }
            // Playback starts automatically right after the listener is told the player is
            // prepared.
            player.start();
        }

        @Override
        public void onCompletion(MediaPlayer player)
        {
            if(MediaPlayerController.this.listener != null) {
                MediaPlayerController.this.listener.onCompletion();
            }
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra)
        {
            if (MediaPlayerController.this.listener != null) {
               // The listener's answer is passed back to MediaPlayer: true marks the error as
               // handled, while false also triggers onCompletion.
               return MediaPlayerController.this.listener.onError(what, extra);
            }
            return false;
        }
    }

    private Context context;
    private MediaPlayer mediaPlayer;
    private boolean playing = false;
    private PlayerListener listener;

    /**
     * Private, so instances come from create. All three callbacks are attached to the new
     * MediaPlayer before any source is loaded.
     */
    private MediaPlayerController(Context context)
    {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();

        PlayerCallbacks callbacks = new PlayerCallbacks();
        this.mediaPlayer.setOnPreparedListener(callbacks);
        this.mediaPlayer.setOnErrorListener(callbacks);
        this.mediaPlayer.setOnCompletionListener(callbacks);
    }

    @Override
    public void setListener(PlayerListener playerListener)
    {
        this.listener = playerListener;
    }

    @Override
    public boolean load(String path)
    {
        boolean ok = true;

        // A null context, as after release, or an empty path fails without touching the player and
        // is reported through onError(0, 0).
        if(context != null && !TextUtils.isEmpty(path)) {
            // Stopping and then resetting returns the player to its Idle state, the only state in
            // which setDataSource is allowed.
            this.stopPlayback();
            this.mediaPlayer.reset();

            try {
                // http, https and file URLs are passed to MediaPlayer as a parsed Uri.
                if (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path) || URLUtil.isFileUrl(path)) {
                    this.mediaPlayer.setDataSource(this.context, Uri.parse(path));
                    this.mediaPlayer.prepareAsync();
                } else if (path.startsWith("fs://")) {
                    // "fs://" paths are mapped to a local file by the plugin helper
                    File file = JsonHelper.resolveFile(this.context, path);
                    // A null result from the resolver fails the load without throwing.
                    if (file != null) {
                        this.mediaPlayer.setDataSource(file.toString());
                        this.mediaPlayer.prepareAsync();
                    } else {
                        ok = false;
                    }
                } else {
                    // Any other path is treated as an asset name inside the APK, for example
                    // "music/a.mp3". openFd throws if the asset is missing or stored compressed,
                    // and that exception is caught below.
                    AssetFileDescriptor afd = this.context.getAssets().openFd(path);
                    this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // MediaPlayer allows the caller to close the descriptor as soon as
                    // setDataSource returns.
                    afd.close();
                    this.mediaPlayer.prepareAsync();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                ok = false;
            }
        }
        else {
            ok = false;
        }

        // Load failures use the codes 0 and 0, so the listener receives them through the same
        // callback as playback errors.
        if(!ok && this.listener != null) {
            this.listener.onError(0, 0);
        }
        return ok;
    }

    public void stopPlayback()
    {
        // Only a player that is actually playing is stopped; in other states load goes straight to
        // reset, and release goes straight to releasing the player.
        if(this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
            this.playing = false;
        }
    }

    /**
     * Returns the Player type, but the object is also a Binder, which is what lets the service's
     * onBind cast it.
     */
    public static Player create(Context context)
    {
        return new MediaPlayerController(context);
    }

    @Override
    public void release()
    {
        this.stopPlayback();
        // Frees the native player; fields are cleared afterwards so load's context check fails
        // instead of using freed state.
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        this.context = null;
    }
}
