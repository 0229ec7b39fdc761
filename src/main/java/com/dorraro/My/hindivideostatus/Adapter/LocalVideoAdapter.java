package com.dorraro.My.hindivideostatus.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorraro.My.hindivideostatus.CustomViews.CustomTextView;
import com.dorraro.My.hindivideostatus.Models.LocalVideoModel;
import com.dorraro.My.hindivideostatus.R;
import com.dorraro.My.hindivideostatus.Utils;
import com.dorraro.My.hindivideostatus.VideoPlay;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends RecyclerView.Adapter<LocalVideoAdapter.LocalViewHolder> {

    /**
     * Held by reference, so deleting a row also removes the entry from the list the caller passed
     * in.
     */
    List<LocalVideoModel> list;
    Context ctx;

    public LocalVideoAdapter(List<LocalVideoModel> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }


    @NonNull
    @Override
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_download,viewGroup, false);

        return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder,final int position) {
        // Reset the VM policy so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        final LocalVideoModel model = list.get(position);

        final RequestOptions options=new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.priority(Priority.IMMEDIATE);
        options.error(R.drawable.placeholder);
        holder.txtName.setText(String.valueOf(model.getName()));
        // The thumbnail is decoded synchronously from the file path on every bind; Glide only
        // displays the ready Bitmap, falling back to the placeholder set as the error drawable if
        // loading fails.
        Bitmap bitmap= ThumbnailUtils.createVideoThumbnail(model.getUri(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        Glide.with(ctx).load(bitmap).apply(options).into(holder.imgThumbnail);

        // The model's Uri is used as a plain filesystem path here, not parsed as a Uri.
        final File VideoFile = new File(model.getUri());
         final String name = model.getName();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.Name=name;
                Utils.IsOnline=false;
                // String.valueOf on a File gives its path string, so VideoUri receives the same
                // path the model held.
                Utils.VideoUri= String.valueOf(VideoFile);
                ctx.startActivity(new Intent(ctx,VideoPlay.class));
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Tapping delete on a file that no longer exists does nothing: no dialog appears
                // and the row stays.
                if(VideoFile.exists()){

                    AlertDialog.Builder dialog = new AlertDialog.Builder(ctx)
                            .setTitle("Delete?")
                            .setMessage("Delete " + name + " ?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // A file that cannot be deleted keeps its row.
                                    if (VideoFile.delete()) {
                                        list.remove(position);
                                        notifyItemRemoved(position);
                                        // Rows after the removed one are rebound so their
                                        // listeners capture updated positions; e.g. removing
                                        // position 2 from five items rebinds rows from index 2
                                        // onward, which now hold what were items 3 and 4.
                                        notifyItemRangeChanged(position, list.size());
                                    }
                                }
                            })
                            .setNegativeButton("Nop!", null)
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    dialog.show();

                }
            }
        });
        holder.imgWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(ctx,VideoFile);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void Share(Context context, File file) {

        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);
        String mPackageName = context.getApplicationContext().getPackageName();
        whatsappIntent.setType("video/mp4");
        // setPackage limits the send to one fixed app, so the chooser offers only that target.
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_STREAM,uri);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT,"Download From : "+"http://play.google.com/store/apps/details?id="+mPackageName);

        context.startActivity(Intent.createChooser(whatsappIntent, "Share Video using"));
    }

    /**
     * Caches the four child views of list_item_download so binding does not look them up again.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder{
        ImageView imgThumbnail;
        CustomTextView txtName;
        ImageView imgDelete,imgWhatsapp;
        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            imgThumbnail=itemView.findViewById(R.id.imgThumbnail);
            txtName=itemView.findViewById(R.id.txtName);
            imgWhatsapp=itemView.findViewById(R.id.imgWhatsapp);
            imgDelete=itemView.findViewById(R.id.imgDelete);
        }
    }

}
