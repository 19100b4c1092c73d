/*
 * Binds a list of FrameModel thumbnails into fixed-size portrait cards, taller than they are wide,
 * and highlights one chosen index. The caller stores that index through selectedPosition. getView
 * reads it for each row it binds, so the highlight moves only when rows are redrawn. Rows are
 * recycled, with their card and image views cached in a ViewHolder held in the tag.
 */
package com.lorleria.certificate.make.tools.zone.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.lorleria.certificate.make.tools.zone.Models.FrameModel;
import com.lorleria.certificate.make.tools.zone.R;

import java.util.ArrayList;

public class Potrait_FrameAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList<FrameModel> frameList;
    /**
     * The selected index defaults to 0, the int field default, so the first thumbnail is
     * highlighted before any call to selectedPosition.
     */
    int selectedposition;
    private Context context;

    public Potrait_FrameAdapter2(Context context, ArrayList<FrameModel> frameList) {
        this.frameList = new ArrayList<>();
        this.context = context;
        // The list passed in is stored as is, not copied, and is read by getCount and getView.
        this.frameList = frameList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int selectedPosition(int selectedPosition) {
        selectedposition = selectedPosition;
        return selectedposition;
    }

    @Override
    public int getCount() {
        return this.frameList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // These are card dimensions in pixels. At density 3.0 the card is 180 wide and 270 tall;
        // the int cast truncates.
        int dp60 = (int) (context.getResources().getDisplayMetrics().density * 60);
        int dp90 = (int) (context.getResources().getDisplayMetrics().density * 90);

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.frame_item, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.frameImage = view.findViewById(R.id.frameImage);
            viewHolder.cardview = view.findViewById(R.id.cardview);

            CardView cardview = viewHolder.cardview;
            // The card's size is set here only, on first inflation; recycled rows reuse the size
            // already set.
            cardview.setLayoutParams(new LinearLayout.LayoutParams(dp60, dp90));

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.frameImage.setImageResource(frameList.get(i).getThumbId());
        if (this.selectedposition == i) {
            viewHolder.cardview.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            // The background is reset for each unselected row, because a recycled row could still
            // show the accent color from a position it held before.
            viewHolder.cardview.setBackgroundResource(0);
        }
        System.gc();
        return view;
    }

    static class ViewHolder {
        CardView cardview;
        ImageView frameImage;

    }
}
