/*
 * Builds the catalogue rows from three string arrays matched by index and gives them to the upper
 * list, then asks for storage write permission if it is missing. In every onResume, the lower list
 * gets a new adapter with one row per file in Utils.Folder, so onCreate must set the field that
 * holds that RecyclerView first.
 */
package com.dorraro.My.hindivideostatus;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorraro.My.hindivideostatus.Adapter.LocalVideoAdapter;
import com.dorraro.My.hindivideostatus.Adapter.VideoAdapter;
import com.dorraro.My.hindivideostatus.Models.LocalVideoModel;
import com.dorraro.My.hindivideostatus.Models.VideoListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the online videos of the catalogue and, below them, the downloaded ones.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerDownloads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] names = getResources().getStringArray(R.array.VideoNames);
        String[] videos = getResources().getStringArray(R.array.VideoUris);
        String[] thums = getResources().getStringArray(R.array.VideoThums);
        List<VideoListModel> videoList = new ArrayList<>();
        // The names decide the row count. With three names, entries 0 to 2 of VideoUris and
        // VideoThums are paired with them and any extra entries are ignored. A shorter array
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            videoList.add(new VideoListModel(names[i], videos[i], thums[i]));
        }
        RecyclerView recyclerVideos = findViewById(R.id.recyclerVideos);
        recyclerVideos.setLayoutManager(new LinearLayoutManager(this));
        recyclerVideos.setAdapter(new VideoAdapter(this, videoList));

        recyclerDownloads = findViewById(R.id.recyclerDownloads);
        recyclerDownloads.setLayoutManager(new LinearLayoutManager(this));

        // Both lists are set up before this check, so they appear whatever the user answers.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    // Listed afresh each time, so that a download or a delete shows on return
    @Override
    protected void onResume() {
        super.onResume();
        List<LocalVideoModel> localList = new ArrayList<>();
        File[] files = Utils.Folder(this).listFiles();
        // listFiles gives null when the folder is missing or unreadable, as before the first
        // download, and the list then stays empty.
        if (files != null) {
            for (File file : files) {
                localList.add(new LocalVideoModel(file.getName(), file.getAbsolutePath()));
            }
        }
        recyclerDownloads.setAdapter(new LocalVideoAdapter(localList, this));
    }
}
