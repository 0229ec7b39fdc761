/*
 * Drives MainActivity under Robolectric and checks what each tap leaves behind: the started
 * intent, the Utils statics that VideoPlay reads, dialogs, files in the download folder and
 * adapter counts. start writes the given files and then creates the activity. tap clicks a row or
 * one of its views and idles the main looper, and started returns the next activity started. Taps
 * must follow start, which sets activity and discards anything launched during setup.
 */
package com.dorraro.My.hindivideostatus.Adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.dorraro.My.hindivideostatus.MainActivity;
import com.dorraro.My.hindivideostatus.R;
import com.dorraro.My.hindivideostatus.Utils;
import com.dorraro.My.hindivideostatus.VideoPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    /**
     * Built from the application, this is the same path the activity gets, since both take
     * app_name from resources.
     */
    File folder = Utils.Folder(RuntimeEnvironment.getApplication());

    // Starts the app with these files already downloaded, and returns one of its lists
    private RecyclerView start(int listId, String... downloaded) throws Exception {
        // createNewFile needs the folder to exist. The files must exist before setupActivity
        // because onResume, which setupActivity runs, lists them.
        folder.mkdirs();
        for (String name : downloaded) {
            new File(folder, name).createNewFile();
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        // Drops anything launched during setup, so that getNextStartedActivity later reports only
        // what a tap started.
        shadowOf(activity).clearNextStartedActivities();
        return activity.findViewById(listId);
    }

    // Taps a row, or a view in it, and returns the activity that the tap started
    private Intent tap(RecyclerView list, int row, int viewId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
        return started();
    }

    // What the main looper then started
    private Intent started() {
        // Runs the runnables posted to the main looper, such as the stub ad's load and its
        // onAdClosed, before the next start is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only the target class is checked on the intent, because VideoPlay takes the video from the
     * statics.
     */
    private void assertPlays(Intent intent, String uri, boolean online) {
        assertEquals(VideoPlay.class.getName(), intent.getComponent().getClassName());
        assertEquals(uri, Utils.VideoUri);
        assertEquals(online, Utils.IsOnline);
    }

    @Test
    public void listsTheCatalogue() throws Exception {
        RecyclerView videos = start(R.id.recyclerVideos);
        String[] names = activity.getResources().getStringArray(R.array.VideoNames);
        assertEquals(names.length, videos.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) videos.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], holder.txtName.getText().toString());
            assertNotNull(holder.imgThumbnail.getDrawable());
        }
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void playsTheOnlineVideoOrItsDownloadedCopy() throws Exception {
        RecyclerView videos = start(R.id.recyclerVideos);
        // With no copy, row 0 plays its remote URI online. The tap sets Utils.Name, so a file
        // named <Name>.Mp4 created next makes the same row play that path offline.
        assertPlays(tap(videos, 0, 0), activity.getResources().getStringArray(R.array.VideoUris)[0], true);
        File copy = new File(folder, Utils.Name + ".Mp4");
        copy.createNewFile();
        assertPlays(tap(videos, 0, 0), copy.getAbsolutePath(), false);
    }

    @Test
    public void fourthTapShowsTheLoadedAdBeforeThePlayer() throws Exception {
        RecyclerView videos = start(R.id.recyclerVideos);
        // Each of these three taps idles the looper afterwards. The fourth click, on row 1, does
        // not, so nothing has started yet and AdCount is expected back at 0. The player is
        // expected only after started() runs what was posted.
        for (int i = 0; i < 3; i++) {
            assertNotNull(tap(videos, 0, 0));
        }
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, ((VideoAdapter) videos.getAdapter()).AdCount);
        assertPlays(started(), activity.getResources().getStringArray(R.array.VideoUris)[1], true);
    }

    @Test
    public void fourthTapOpensThePlayerWhileTheAdLoads() throws Exception {
        RecyclerView videos = start(R.id.recyclerVideos);
        VideoAdapter adapter = (VideoAdapter) videos.getAdapter();
        // Nothing idles the looper in this test, so the runnables posted by the stub ad stay
        // queued. Even so, every fourth tap is expected to open the player, and AdCount to reach
        // 4.
        adapter.DisplayIntersiyal();
        for (int i = 0; i < 4; i++) {
            videos.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals(4, adapter.AdCount);
    }

    @Test
    public void listsAndPlaysTheDownloadedVideos() throws Exception {
        RecyclerView downloads = start(R.id.recyclerDownloads, "Red.Mp4");
        assertEquals(1, downloads.getAdapter().getItemCount());
        assertEquals("Red.Mp4", ((LocalVideoAdapter.LocalViewHolder) downloads.findViewHolderForAdapterPosition(0)).txtName.getText().toString());
        assertPlays(tap(downloads, 0, 0), new File(folder, "Red.Mp4").getPath(), false);
    }

    @Test
    public void deleteAsksAndYesRemovesTheFileAndItsRow() throws Exception {
        RecyclerView downloads = start(R.id.recyclerDownloads, "Red.Mp4", "Blue.Mp4");
        LocalVideoAdapter adapter = (LocalVideoAdapter) downloads.getAdapter();
        // The first row's file is read from the adapter because listFiles returns files in no
        // fixed order.
        File first = new File(adapter.list.get(0).getUri());

        tap(downloads, 0, R.id.imgDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(downloads, 0, R.id.imgDelete);
        assertTrue(first.exists());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // started only idles the looper here. A yes is expected to start no activity, delete the
        // file and drop its row.
        assertNull(started());
        assertFalse(first.exists());
        assertEquals(1, adapter.getItemCount());

        // The remaining file is removed outside the adapter. Tapping delete on its row is then
        // expected to open no new dialog and keep the row.
        new File(adapter.list.get(0).getUri()).delete();
        tap(downloads, 0, R.id.imgDelete);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void shareSendsTheFileToWhatsapp() throws Exception {
        Intent chooser = tap(start(R.id.recyclerDownloads, "Red.Mp4"), 0, R.id.imgWhatsapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/mp4", send.getType());
        assertEquals(Uri.fromFile(new File(folder, "Red.Mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text is expected to end with id= followed by the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }
}
