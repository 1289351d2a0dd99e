/*
 * Tests the download mission from start to finish. It asks for storage permission, starts the
 * download service, fetches the APK from BackEndServer, asks to install it, and claims the
 * mission's coins once the package is installed. It also checks that a running download holds only
 * the application context and unbinds when done. Another test checks that only a mission whose app
 * is installed can be claimed, and that it stays claimed when its row is bound again. system()
 * prepares each test's storage path, file provider cache and service binding.
 */
package com.qq.e.o.minigame;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qq.e.o.Ads;
import com.qq.e.o.Idle;
import com.qq.e.o.minigame.ui.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import standin.BackEndServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDownloaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The next start of the download service, null when there is none. */
    private Intent downloadStart() {
        // Skips other started services, taking each one off the queue as it goes.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; )
            if (HXDownloadService.ACTION_DOWNLOAD.equals(intent.getAction()))
                return intent;
        return null;
    }

    /** The stand-in, this test's device storage and the system's download service, which the app binds and starts. */
    private HXDownloadService system() throws Exception {
        Games.start();
        // this test's device storage: each test has its own, and the class and the file provider keep the first they saw
        AppDownloader.downloadDir = Environment.getExternalStorageDirectory() + "/HXDOWNLOAD/";
        // sCache is FileProvider's static map of roots. Clearing it through reflection makes the
        // provider read this test's storage path again.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Cleared so a package recorded by an earlier test does not carry over.
        AppDownloader.lastInstalledPackage = "";
        HXDownloadService service = Robolectric.buildService(HXDownloadService.class).create().get();
        // Binding to the service component now returns this service's binder, so the app talks to
        // the instance the test drives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HXDownloadService.class), service.onBind(null));
        return service;
    }

    @Test
    public void downloadMissionDownloadsAsksToInstallAndIsClaimedOnceInstalled() throws Exception {
        HXDownloadService service = system();
        ActivityController<SignActivity> controller = Games.open(SignActivity.class, new Intent(app, SignActivity.class));
        SignActivity screen = controller.get();
        Games.waitFor(screen, "下载海星游盒");
        View start = screen.findViewById(screen.getResources().getIdentifier("mission_start", "id", screen.getPackageName()));

        // the user first refuses the storage
        start.performClick();
        Activity permission = Games.next().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        // Answers the permission request as denied; the app shows a toast and starts no download.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Idle.until(() -> "存储权限被禁止，请到设置-应用管理中开启".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(downloadStart());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.performClick();
        Idle.until(() -> "开始下载...".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric records started services without running them, so the test delivers the
        // start intent itself.
        service.onStartCommand(downloadStart(), 0, 1);
        Idle.until(() -> "hxdemo.apk下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The APK is fetched from the server exactly once.
        assertEquals(1, BackEndServer.received(0).stream().filter(m -> m.path.equals("/files/hxdemo.apk")).count());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.hx.demo.box", AppDownloader.lastInstalledPackage);

        // the user installs it and comes back
        PackageInfo box = new PackageInfo();
        box.packageName = "com.hx.demo.box";
        shadowOf(app.getPackageManager()).installPackage(box);
        // Resuming the screen lets it see the newly installed package before the claim tap.
        controller.pause().resume();
        Games.click(screen, "领取");
        Idle.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, BackEndServer.received(101034).get(0).body.get("missionId").getAsInt());
        // The claim adds the mission's coins, bringing the balance to 1100.
        assertEquals(1100d, HXGameSDK.goldNumber, 0);
    }

    @Test
    public void aDownloadHoldsNothingOfTheScreenThatStartedItAndLetsGoOnceDone() throws Exception {
        HXDownloadService service = system();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        new AppDownloader(screen.get()).startDownload(BackEndServer.BASE + "/files/hxdemo.apk", "hxdemo.apk");
        // The screen is destroyed before the download runs, to check that the download does not
        // depend on it.
        screen.pause().stop().destroy();
        // while it runs the service holds the application, not the screen that is gone
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections())
            assertSame(app, ((DownloadConnection) connection).context);
        service.onStartCommand(downloadStart(), 0, 1);
        Idle.until(() -> "hxdemo.apk下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // Once the download completes, no receiver for the complete broadcast remains and the
        // service is unbound.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("ACTION_DOWNLOAD_COMPLETE")).isEmpty());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** The list row that holds that text. */
    private static View row(View text) {
        // The text must lie inside a RecyclerView, since the loop has no other stop.
        while (!(text.getParent() instanceof RecyclerView))
            text = (View) text.getParent();
        return text;
    }

    @Test
    public void onlyTheMissionWhoseAppIsInstalledIsClaimableAndItStaysClaimed() throws Exception {
        system();
        // the first download mission's app was downloaded and installed, a second one's was not
        new File(AppDownloader.downloadDir).mkdirs();
        // Places the APK in the download directory as if it had already been downloaded; the
        // source path is relative to the working directory.
        Files.copy(new File("stubs/standin/files/hxdemo.apk").toPath(), new File(AppDownloader.downloadDir, "hxdemo.apk").toPath());
        AppDownloader.lastInstalledPackage = "com.hx.demo.box";
        PackageInfo box = new PackageInfo();
        box.packageName = "com.hx.demo.box";
        shadowOf(app.getPackageManager()).installPackage(box);
        // Adds a copy of the first download mission, with id 4 and another APK address, to the
        // shared server data for this screen load only.
        JsonArray downloads = Games.serverData().getAsJsonObject("missions").getAsJsonArray("1")
                .get(0).getAsJsonObject().getAsJsonArray("missionList");
        JsonObject other = downloads.get(0).getAsJsonObject().deepCopy();
        other.addProperty("id", 4);
        other.addProperty("missionTitle", "下载另一个");
        other.addProperty("content", "http://127.0.0.1:18600/files/other.apk");
        downloads.add(other);
        SignActivity screen;
        try {
            screen = Games.open(SignActivity.class, new Intent(app, SignActivity.class)).get();
            Games.waitFor(screen, "下载另一个");
        } finally {
            // Removed as soon as the list has loaded, so the shared data is restored even if the
            // wait fails.
            downloads.remove(1);
        }
        int get = screen.getResources().getIdentifier("mission_get", "id", screen.getPackageName());
        View first = row(Games.waitFor(screen, "下载海星游盒"));
        // Only the first mission's app is installed, so only its row shows the claim view.
        assertTrue(first.findViewById(get).isShown());
        assertFalse(row(Games.waitFor(screen, "下载另一个")).findViewById(get).isShown());

        first.findViewById(get).performClick();
        Idle.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list binds its rows again, as when it scrolls: the claimed one shows it received
        ((RecyclerView) first.getParent()).getAdapter().notifyDataSetChanged();
        Ads.pass(0);
        first = row(Games.waitFor(screen, "下载海星游盒"));
        assertFalse(first.findViewById(get).isShown());
        assertTrue(first.findViewById(screen.getResources().getIdentifier("mission_received", "id", screen.getPackageName())).isShown());
    }
}
