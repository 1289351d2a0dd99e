/*
 * An Android service that plays one audio source per start command and keeps itself in the
 * foreground with a notification. Its constructor builds a MediaPlayerController and registers
 * itself as that player's listener. Each onStartCommand lazily registers a broadcast receiver that
 * can stop the service, loads the path from the intent if one is given, and then posts or replaces
 * the foreground notification. Binding hands out the player itself, and onDestroy unregisters the
 * receiver and releases the player.
 */
package com.lt.audioplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lt.plugin.JsonHelper;

public class AudioPlayerService extends Service implements PlayerListener
{

    private Player player;
    private BroadcastReceiver receiver;

    public AudioPlayerService()
    {
        // The service is passed as the Context before Android attaches its base context. This
        // works because the controller only stores the reference and first uses it in load, which
        // is called from onStartCommand.
        this.player = MediaPlayerController.create(this);
        this.player.setListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int ret = super.onStartCommand(intent, flags, startId);

        // Created and registered only on the first start command; later start commands reuse it,
        // so the receiver is never registered twice.
        if(this.receiver == null) {
            this.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }

                    String act = intent.getStringExtra("k_act");
                    // The key "k_act" and the value "1" match the extras that showNotification
                    // puts on the launch intent.
                    if ("1".equals(act)) {
                        // Stopping the service leads to onDestroy, which unregisters this receiver
                        // and releases the player.
                        stopSelf();
                    }
                }
            };
            JsonHelper.registerReceiver(this, this.receiver, "k_AudioPlayer_Action");
        }

        String msg = null;
        boolean hasClickAction = false;
        if(intent != null) {
            msg = intent.getStringExtra("k_Message");
            String path = intent.getStringExtra("k_MediaPath");
            // A missing or empty path skips loading, leaving any current playback untouched, and
            // the notification is still shown below with hasClickAction false.
            if (!TextUtils.isEmpty(path)) {
                hasClickAction = intent.getBooleanExtra("k_ClickToRemoveNotification", false);
                // The boolean result is ignored; a failed load is reported through onError, which
                // this service does not act on.
                this.player.load(path);
            }
        }

        // Runs on every start command, even with a null intent, so the service re-enters the
        // foreground each time; with a null message the notification has no text.
        this.showNotification(msg, hasClickAction);
        return ret;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The cast succeeds because MediaPlayerController extends Binder. A Player implementation
        // that is not a Binder would make this throw ClassCastException.
        return (IBinder) this.player;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Keeps the default Service behaviour, which returns false, so onRebind is not requested.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // The null checks let onDestroy run safely even if no start command ever created the
        // receiver.
        if(this.receiver != null) {
            this.unregisterReceiver(this.receiver);
            this.receiver = null;
        }

        if(this.player != null) {
            this.player.release();
            this.player = null;
        }
        super.onDestroy();
    }

    private void showNotification(String msg, boolean hasClickAction)
    {
        // Notification channels exist only from API 26 (O); on older versions the builder ignores
        // the channel ID.
        boolean hasChannels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        String channelID = "Notify";
        if(hasChannels) {
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel;
            channel = new NotificationChannel(channelID, channelID, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        // Tapping the notification relaunches the app; optionally it also asks this service to stop
        Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        // The broadcast extras are added only when the caller asked for click-to-stop and the
        // package has a launch activity.
        if(launchIntent != null && hasClickAction) {
            launchIntent.putExtra("k_LaunchedBroadCast_Action", "k_AudioPlayer_Action");
            launchIntent.putExtra("k_LaunchedBroadCast_Key", "k_act");
            launchIntent.putExtra("k_LaunchedBroadCast_Value", "1");
        }

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a tap
        // delivers the extras from the latest start command.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // With auto-cancel, a tap dismisses the notification; DEFAULT_ALL applies the default
        // sound, vibration and lights.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelID)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setShowWhen(true)
                .setSmallIcon(AppResources.Drawables.ic_notify_sm);

        // The message is set both as expanded big text and as the collapsed single-line content.
        if (!TextUtils.isEmpty(msg)) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(msg);
            notification.setStyle(style);

            notification.setContentText(msg);
        }

        // The fixed ID 1 makes each call replace the same notification instead of adding another
        // one.
        this.startForeground(1, notification.build());
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public boolean onError(int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion() {

    }
}
