/*
 * Presents an int array of background colors as tinted, outline-clipped swatches in a list-style
 * widget. The count is the array length. getItem and getItemId return the position, so a chosen
 * background is found by index in the caller's array.
 */
package com.lorleria.certificate.make.tools.zone.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorleria.certificate.make.tools.zone.R;

public class textBgAdapter extends BaseAdapter {
    Context context;
    int[] bgarr;

    public textBgAdapter(Context context, int[] bgarr) {
        this.context = context;
        this.bgarr= bgarr;
    }

    @Override
    public int getCount() {
        return this.bgarr.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh item view is inflated on every call; convertView is not reused
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.textbg_item, null);
        ImageView bgImage = (ImageView) view.findViewById(R.id.bg_img);
        // Each entry is taken as a color value for the tint, so the array must hold colors, not
        // resource ids.
        bgImage.setColorFilter(bgarr[position]);
        bgImage.setClipToOutline(true);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
