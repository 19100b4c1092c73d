// Replacement for the colour picker (com.github.QuadFlask:colorpicker, not served here): a field of colours,
// hue from left to right and brightness from top to bottom; the colour last touched is the selected one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks from a rectangle of fully saturated colours, with hue running across and brightness
 * running down, where the QuadFlask library draws a colour wheel instead.
 */
public class ColorPickerView extends View {
    private int selectedColor = Color.BLACK;
    private Bitmap field;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(float x, float y) {
        float hue = 360f * Math.max(0f, Math.min(1f, x / getWidth()));
        float value = 1f - Math.max(0f, Math.min(1f, y / getHeight()));
        return Color.HSVToColor(new float[]{hue % 360f, 1f, value});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = colorAt(x, y);
                }
            }
            field = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (field != null) {
            canvas.drawBitmap(field, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectedColor = colorAt(event.getX(), event.getY());
        invalidate();
        return true;
    }
}
