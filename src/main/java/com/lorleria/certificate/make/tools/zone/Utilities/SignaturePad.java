/*
 * A freehand drawing view. Each touch-down starts a stroke with the current pen colour and width,
 * moves extend it, and onDraw repaints every stroke in order. Undo moves the last stroke to a
 * second list, redo moves it back, and any new stroke empties that list, so redo only restores
 * strokes undone since the last drawing. An optional listener hears when a stroke starts, when a
 * finger lifts and when the pad is cleared.
 */
package com.lorleria.certificate.make.tools.zone.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SignaturePad extends View {

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undoneStrokes = new ArrayList<>();
    private int penColor = Color.BLACK;
    /**
     * This is the fixed width of each new stroke; changing it affects only strokes begun
     * afterwards.
     */
    private float minWidth = 7;
    private SketchBoard.Mode mode = SketchBoard.Mode.DRAW;
    private OnSignedListener onSignedListener;

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    // one finger stroke, drawn with the pen as it was when the stroke began
    private static class Stroke {
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(int color, float width) {
            paint.setColor(color);
            paint.setStrokeWidth(width);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(SketchBoard.Mode mode) {
        this.mode = mode;
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setMinWidth(float width) {
        minWidth = width;
    }

    public void clear() {
        // Both lists are emptied, so a clear cannot be undone.
        strokes.clear();
        undoneStrokes.clear();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
        invalidate();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undoneStrokes.isEmpty()) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while the view is disabled or outside DRAW mode leaves the touch
        // unconsumed, so other views can handle it.
        if (!isEnabled() || mode != SketchBoard.Mode.DRAW) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Stroke stroke = new Stroke(penColor, minWidth);
                stroke.path.moveTo(x, y);
                // The zero-length line lets a single tap show as a dot under the round cap.
                stroke.path.lineTo(x, y);
                strokes.add(stroke);
                // A new stroke empties the redo list, because the undone strokes no longer follow
                // the current one.
                undoneStrokes.clear();
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).path.lineTo(x, y);
                }
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            // Other actions, such as ACTION_CANCEL, are not consumed and skip the redraw; a
            // cancelled stroke stays as drawn.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
