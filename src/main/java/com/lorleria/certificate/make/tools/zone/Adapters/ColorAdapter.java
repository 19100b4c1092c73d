/*
 * Supplies one color swatch per entry of an int color array to a list-style widget. The count is
 * the array length. getItem and getItemId both return the position, not the color, so a caller
 * maps a clicked position back to its color through its own array.
 */
package com.lorleria.certificate.make.tools.zone.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorleria.certificate.make.tools.zone.R;

public class ColorAdapter extends BaseAdapter {

   Context context;
   int[] textcolorarr;

   public ColorAdapter(Context context, int[] textcolorarr) {
        this.context = context;
        this.textcolorarr= textcolorarr;
    }

    @Override
    public int getCount() {
        return this.textcolorarr.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh item view is inflated on every call; convertView is not reused
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.color_item2, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.color_img);
        // The entry is used as a color value to tint the layout's image, so the array must hold
        // colors, not resource ids. Clipping to the outline trims the tinted image to the view's
        // outline shape.
        imageView.setColorFilter(textcolorarr[position]);
        imageView.setClipToOutline(true);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
