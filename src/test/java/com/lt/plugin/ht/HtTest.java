/*
 * Runs the Ht plug-in under Robolectric and checks the replies that its methods and push events
 * give to a PluginListener. Each test installs a fresh Ht as the plug-in instance and initialises
 * it. Plug-in methods are then called by reflection, and the main looper is advanced by hand so
 * that posted work runs. Push traffic comes from PushServer, and sendMessage returns whether any
 * registered target matched.
 */
package com.lt.plugin.ht;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.baidu.techain.ac.PushServer;
import com.lt.audioplayer.AudioPlayerService;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginListener;
import com.lt.plugin.PluginManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtTest {
    /**
     * Each reply is recorded as "channel|code|data"; the keep flag is ignored.
     */
    private final List<String> replies = new ArrayList<>();
    private final PluginListener listener = (channel, code, data, keep) -> replies.add(channel + "|" + code + "|" + data);
    private Application app;
    private Ht ht;
    private ActivityBase activity;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Clears the static flag so that each test sees init register from scratch.
        HtReceiver.initialized = false;
        ht = new Ht();
        PluginManager.setInstance(ht);
        ht.init(app);
        // Advances the paused main looper 6 s so that delayed work posted by init has run before
        // the tests start.
        idle(6000);
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String last() {
        return replies.get(replies.size() - 1);
    }

    /**
     * Every plug-in method takes (JSONObject, ActivityBase, PluginListener); idle(0) runs what the
     * call posted, and last() throws when no reply came at all.
     */
    private String call(String method, String json) throws Exception {
        Ht.class.getMethod(method, JSONObject.class, ActivityBase.class, PluginListener.class)
                .invoke(ht, new JSONObject(json), activity, listener);
        idle(0);
        return last();
    }

    @Test
    public void launchRegistersThePushSdkOnce() {
        assertTrue(HtReceiver.initialized);
        ht.init(app);
        idle(6000);
        // Exactly one success log after a second init shows that the second init did not register
        // again.
        long successLogs = ShadowLog.getLogsForTag("YM-HT").stream().filter(l -> l.msg.equals("初始化成功")).count();
        assertEquals(1, successLogs);
    }

    @Test
    public void listenerGetsMessagesAndNotificationsUntilRemoved() throws Exception {
        // A plain reply has a null channel, code 0 and empty data; code 2 carries a message, and
        // code 3 carries a notification with its extra.
        assertEquals("null|0|", call("setListener", "{}"));
        PushServer.sendMessage("", "m1", "d", "text");
        idle(0);
        assertEquals("TRANSMISSION|2|{\"messageId\":\"m1\",\"payload\":\"text\"}", last());
        PushServer.sendNotification("", "n1", "T", "C", "E");
        idle(0);
        assertEquals("NOTIFICATION|3|{\"messageId\":\"n1\",\"payload\":\"C\",\"extra\":\"E\"}", last());
        call("removeListener", "{}");
        int count = replies.size();
        PushServer.sendMessage("", "m2", "d", "text");
        idle(0);
        // After removeListener, a push adds no reply.
        assertEquals(count, replies.size());
    }

    @Test
    public void getPushIdAnswersTheRegisteredId() throws Exception {
        String reply = call("getPushId", "{}");
        // The id must be 36 characters of hex digits and dashes, the form of a UUID.
        assertTrue(reply, reply.matches("null\\|1\\|\\{\"push_id\":\"[0-9a-f-]{36}\"}"));
    }

    @Test
    public void bindTagAddsTagsAndEmptyOrMissingListClearsThem() throws Exception {
        assertEquals("null|0|", call("bindTag", "{\"tags\":[\"vip\",\"news\"]}"));
        assertTrue(PushServer.sendMessage("tag:news", "m1", "", "x"));
        call("bindTag", "{\"tags\":[]}");
        assertFalse(PushServer.sendMessage("tag:news", "m2", "", "x"));
        call("bindTag", "{\"tags\":[\"vip\"]}");
        // A missing "tags" key clears the tags just as an empty list does: "vip" was bound, and
        // after "{}" tag:vip no longer matches.
        assertEquals("null|0|", call("bindTag", "{}"));
        assertFalse(PushServer.sendMessage("tag:vip", "m3", "", "x"));
    }

    @Test
    public void bindAliasSetsItAndEmptyAliasDeletesIt() throws Exception {
        assertEquals("null|0|", call("bindAlias", "{\"alias\":\"bob\"}"));
        assertTrue(PushServer.sendMessage("alias:bob", "m1", "", "x"));
        assertEquals("null|0|", call("bindAlias", "{\"alias\":\"\"}"));
        assertFalse(PushServer.sendMessage("alias:bob", "m2", "", "x"));
    }

    @Test
    public void isOnlineAnswersOnline() throws Exception {
        assertEquals("null|1|{\"online\":true}", call("isOnline", "{}"));
    }

    @Test
    public void pushedSoundPlaysUntilTheNotificationIsTapped() throws Exception {
        // Every media source reports a 3000 ms length and prepares after 10 ms, so the 100 ms idle
        // below leaves it playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 10));
        call("setListener", "{}");
        PushServer.sendMessage("", "m1", "", "{\"sound\":\"http://127.0.0.1/a.mp3\",\"message\":\"hello\"}");
        idle(0);
        assertTrue(last().startsWith("TRANSMISSION|2|"));
        // Robolectric does not run started services, so the audio service is built from the
        // recorded intent and driven by hand.
        Intent start = shadowOf(app).getNextStartedService();
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class, start).create().startCommand(0, 1).get();
        idle(100);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Field player = AudioPlayerService.class.getDeclaredField("player");
        player.setAccessible(true);
        // The player field is typed as an interface, so the check reaches its implementation's
        // mediaPlayer field; a non-interface type leaves media null and fails the assertion.
        Field media = player.getType().isInterface() ? player.get(service).getClass().getDeclaredField("mediaPlayer") : null;
        assertNotNull(media);
        media.setAccessible(true);
        assertTrue(((MediaPlayer) media.get(player.get(service))).isPlaying());

        // A tap on the notification is simulated by launching the intent that its contentIntent
        // holds.
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(ActivityBase.class, launch).setup();
        idle(0);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A payload that is not JSON is still passed on as an ordinary message.
        PushServer.sendMessage("", "m2", "", "not json");
        idle(0);
        assertTrue(last().startsWith("TRANSMISSION|2|{\"messageId\":\"m2\""));
    }
}
