/*
 * Lists remote videos with a thumbnail and name, and shows interstitial ads between playback
 * launches. Every bind initializes the ads SDK and replaces the adapter's single InterstitialAd
 * with a newly loading one, so clicks use the ad from the latest bind. A shared click counter
 * decides when to try showing an ad, and playback starts either directly or from the ad's close
 * callback. Before opening VideoPlay, the handler sets Utils.Name. IsOnline then checks the
 * download folder for that name and picks either the remote URL or the local file path for
 * Utils.VideoUri.
 */
package com.dorraro.My.hindivideostatus.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.dorraro.My.hindivideostatus.CustomViews.CustomTextView;
import com.dorraro.My.hindivideostatus.Models.VideoListModel;
import com.dorraro.My.hindivideostatus.R;
import com.dorraro.My.hindivideostatus.Utils;
import com.dorraro.My.hindivideostatus.VideoPlay;

import java.io.File;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Counts row taps across all rows; it is reset only after an ad is actually shown.
     */
    int AdCount = 0;
    Context context;
    List<VideoListModel> videoList;
    private InterstitialAd mInterstitialAd;

    public VideoAdapter(Context context, List<VideoListModel> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_list_item, viewGroup, false);
        return new VideoViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder videoViewHolder, final int i) {
        MobileAds.initialize(context, context.getResources().getString(R.string.AppID));
        DisplayIntersiyal();

        final VideoListModel vlist = videoList.get(i);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.priority(Priority.IMMEDIATE);
        options.placeholder(R.drawable.placeholder);
        options.error(R.drawable.placeholder);
        videoViewHolder.txtName.setText(vlist.getName());
        Glide.with(context).load(vlist.getThum()).apply(options).into(videoViewHolder.imgThumbnail);
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdCount++;
                Log.d("AdCount", String.valueOf(AdCount));

                // Example: the fourth tap shows a loaded ad and resets the count to 0; if the ad
                // is not ready, playback starts right away and the count stays at 4 or more, so
                // every later tap tries again.
                if (AdCount >= 4) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        AdCount = 0;
                    } else {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                        Intent intent = new Intent(context, VideoPlay.class);
                        // Utils.Name must be set before IsOnline runs, because IsOnline matches
                        // downloaded files against it.
                        Utils.Name = vlist.getName();
                        if (IsOnline(context)) {
                            // When IsOnline returns false it has already set VideoUri to the local
                            // path, so only the online branch assigns the remote URL.
                            Utils.VideoUri = vlist.getVideo();
                            Utils.IsOnline = true;
                        } else {
                            Utils.IsOnline = false;
                        }
                        context.startActivity(intent);
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                } else {
                    Intent intent = new Intent(context, VideoPlay.class);
                    Utils.Name = vlist.getName();
                    if (IsOnline(context)) {
                        Utils.VideoUri = vlist.getVideo();
                        Utils.IsOnline = true;
                    } else {
                        Utils.IsOnline = false;
                    }
                    context.startActivity(intent);
                }
                // The listener is attached after show() in the same tap, but onAdClosed fires only
                // later when the ad is dismissed, so it still opens playback for the tapped item.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(context, VideoPlay.class);
                        Utils.Name = vlist.getName();
                        if (IsOnline(context)) {
                            Utils.VideoUri = vlist.getVideo();
                            Utils.IsOnline = true;
                        } else {
                            Utils.IsOnline = false;
                        }
                        context.startActivity(intent);
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    // Returns false and points Utils.VideoUri at the local copy when the video was already downloaded
    public boolean IsOnline(Context context) {
        boolean Result = true;
        // mkdir creates the folder when it is absent; if listFiles still returns null, the loop is
        // skipped and the result stays true.
        File file = Utils.Folder(context);
        file.mkdir();
        File[] listFile = file.listFiles();

        if (listFile != null) {

            for (int i = 0; i < listFile.length; i++) {
                String FileName = listFile[i].getName();
                String AbPath = listFile[i].getAbsolutePath();
                // Matches case-sensitively against the name plus ".Mp4"; e.g. the name "Song"
                // matches only a file named exactly "Song.Mp4".
                if ((Utils.Name + ".Mp4").equals(FileName)) {
                    Result = false;
                    Utils.VideoUri = AbPath;
                    break;
                }
                Log.d("Files", "FileName:" + listFile[i].getName() + " == " + Utils.Name);
            }
        }


        return Result;
    }

    /**
     * Creates a fresh interstitial for the configured ad unit and starts loading it; isLoaded
     * stays false until that load completes.
     */
    public void DisplayIntersiyal() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.IntersiyalAdId));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Holds the thumbnail and name views of recycler_view_list_item.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbnail;
        CustomTextView txtName;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }


}
