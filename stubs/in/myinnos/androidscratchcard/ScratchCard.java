package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the scratch card view library (not served here). A grey cover, kept as a grid of
 * cells, lies over what is beneath; touches scratch the cells under the finger away, and each touch
 * reports the share scratched (0 to 1) to the listener.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private static final int CELLS = 20;
    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private int scratchedCount;
    private final Paint cover = new Paint();
    private final float brush;
    private float lastX, lastY;
    private OnScratchListener listener;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(0xFF9E9E9E);
        brush = 16 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < scratched.length; i++) {
            if (!scratched[i]) {
                int col = i % CELLS, row = i / CELLS;
                canvas.drawRect(col * getWidth() / CELLS, row * getHeight() / CELLS,
                        (col + 1) * getWidth() / CELLS, (row + 1) * getHeight() / CELLS, cover);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isShown()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // scratch along the finger's path, half a brush at a time
        int steps = (int) (Math.hypot(x - lastX, y - lastY) / (brush / 2)) + 1;
        for (int s = 0; s <= steps; s++) {
            scratchAt(lastX + (x - lastX) * s / steps, lastY + (y - lastY) * s / steps);
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (listener != null) {
            listener.onScratch(this, scratchedCount / (float) scratched.length);
        }
        return true;
    }

    private void scratchAt(float x, float y) {
        float w = getWidth() / (float) CELLS, h = getHeight() / (float) CELLS;
        for (int i = 0; i < scratched.length; i++) {
            float cx = (i % CELLS + 0.5f) * w, cy = (i / CELLS + 0.5f) * h;
            if (!scratched[i] && Math.hypot(cx - x, cy - y) <= brush) {
                scratched[i] = true;
                scratchedCount++;
            }
        }
    }
}
