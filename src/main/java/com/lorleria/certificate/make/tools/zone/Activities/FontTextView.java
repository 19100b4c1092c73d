/*
 * A TextView that applies the Roboto-Light.ttf font from the app's assets with bold style in each
 * of its three constructors. It therefore looks the same whether created from code or inflated
 * from XML, with or without a default style. Drawing is left to TextView.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context)
    {
        super(context);
        // Loads a new Typeface from assets on every construction. Passing BOLD makes TextView
        // synthesize bold if the light face has no bold variant.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        setTypeface(custom_font, Typeface.BOLD);
    }

    public FontTextView(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        setTypeface(custom_font, Typeface.BOLD);
    }

    public FontTextView(final Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        setTypeface(custom_font, Typeface.BOLD);
    }

    @Override
    public void onDraw(final Canvas canvas)
    {
        // Adds nothing to TextView's own drawing.
        super.onDraw(canvas);
    }
}
