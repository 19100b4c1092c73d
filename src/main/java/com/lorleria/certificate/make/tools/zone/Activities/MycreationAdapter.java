/*
 * Adapts a list of saved image paths for a RecyclerView: each row shows the image, the file name
 * and a readable size. Taps on the image and on the share icon pass the row position to the
 * OnrvgalleyItemClick callback. Delete asks for confirmation, removes the file and calls update()
 * on the host, so the context must be a MyCreationActivity. The path list is kept by reference, so
 * getItemCount follows the caller's list.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.certificate.make.tools.zone.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.ViewHolder> {
    Context context;
    ArrayList<String> imagegallary = new ArrayList<>();
    ArrayList<String> imagePaths;
    public interface OnrvgalleyItemClick{
        public void OnGalleyImageItemClick(int selectedposition);
        public void  OnGalleyShareItemClick(int selectedPpsitionShareIcon);
    }
    OnrvgalleyItemClick objOnrvItemClick;
    SparseBooleanArray mSparseBooleanArray;

    public MycreationAdapter(Context c, OnrvgalleyItemClick onclick, ArrayList<String> path) {
        this.context = c;
        objOnrvItemClick=onclick;
        this.imagePaths = path;
        // imagegallary is empty here, so the array starts with an initial capacity of 0.
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());
    }

    @Override
    public MycreationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MycreationAdapter.ViewHolder holder, final int position) {
        // The raw path string is parsed as a Uri and passed to setImageURI.
        holder.iv_creationimage.setImageURI(Uri.parse(imagePaths.get(position)));

        holder.iv_creationimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the callback receives that bound
                // index.
                objOnrvItemClick.OnGalleyImageItemClick(position);
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objOnrvItemClick.OnGalleyShareItemClick(position);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want delete this?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Deletes only an existing file and ignores delete()'s result; update() on
                        // the host is called in either case.
                        File file = new File(imagePaths.get(position));
                        if (file.exists())
                            file.delete();

                        ((MyCreationActivity) context).update();

                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                //Creating dialog box
                builder.show();
            }
        });

        holder.txtName.setText("Name  :  "+new File(imagePaths.get(position)).getName());
        // getFileSize throws IllegalArgumentException if the path is not an existing regular file.
        holder.img_size.setText("Size  :  "+getFileSize(new File(imagePaths.get(position))));

    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        ImageView iv_creationimage;
        ImageView imgShare,imgDelete;
        String name;
        TextView img_size,txtName;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_creationimage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            imgShare = (ImageView) itemView.findViewById(R.id.imgShare);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            img_size = (TextView) itemView.findViewById(R.id.img_size);
            txtName = (TextView) itemView.findViewById(R.id.txtTitle);

        }


    }

    /**
     * Binary units: 1 KiB is 1024 bytes and 1 MiB is 1048576 bytes.
     */
    private static long KiB = 1024;
    private static long MiB = 1024 * 1024;
    private static DecimalFormat format = new DecimalFormat("#.##");

    /**
     * Picks the largest unit the length strictly exceeds and keeps up to two decimals. For
     * example, 1536 bytes gives "1.5 KiB", and exactly 1024 bytes is not above KiB, so it gives
     * "1024 B". Exactly 1048576 bytes gives "1024 KiB".
     */
    public String getFileSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = file.length();

        if (length > MiB) {
            return format.format(length / MiB) + " MiB";
        }
        if (length > KiB) {
            return format.format(length / KiB) + " KiB";
        }
        return format.format(length) + " B";
    }
}
