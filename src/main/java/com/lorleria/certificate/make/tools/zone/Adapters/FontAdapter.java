/*
 * Shows one sample text view per entry of a string array, each drawn in the font that entry names.
 * The count is the array length. getItem and getItemId return the position, so a caller finds the
 * chosen font by index in its own array.
 */
package com.lorleria.certificate.make.tools.zone.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorleria.certificate.make.tools.zone.R;

public class FontAdapter extends BaseAdapter {
    Context context;
    String[] fontarr;

    public FontAdapter(Context context, String[] fontarr) {
        this.context = context;
        this.fontarr= fontarr;
    }

    @Override
    public int getCount() {
        return this.fontarr.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh item view is inflated on every call; convertView is not reused
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.font_item2, null);
        TextView textView = (TextView) view.findViewById(R.id.font_tv);
        // Each entry is read as a file path inside the app's assets. A new Typeface is built from
        // that file every time a row is bound.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontarr[position]));
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
