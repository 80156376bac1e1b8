/*
 * startCountDown stores the total and an end time on the uptime clock, then starts a self-posting
 * tick that redraws the view. onDraw shades a pie sector sized to the time left. Once the end
 * passes, the tick stops and calls the listener once. isFrozen reads the same end time.
 */
package com.yy.mobile.channelpk.ui.pknor.ui.circleProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

//冷却覆盖层: a translucent cover whose shaded sector shrinks with the cooling time left
public class PKCoolingLayer extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mTotal;
    private long mEnd;
    private OnCountDownFinishedListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            long left = mEnd - SystemClock.uptimeMillis();
            if (left > 0) {
                // Ticks come every 100 ms at most; with 40 ms left the tick waits 40 ms, so the
                // last one lands at the end.
                postDelayed(this, Math.min(left, 100));
            } else if (mListener != null) {
                mListener.onCountDownFinished();
            }
        }
    };

    public PKCoolingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x99000000);
    }

    public void startCountDown(long ms) {
        mTotal = ms;
        mEnd = SystemClock.uptimeMillis() + ms;
        removeCallbacks(mTick);
        post(mTick);
    }

    public boolean isFrozen() {
        return SystemClock.uptimeMillis() < mEnd;
    }

    public void setOnCountDownFinishedListener(OnCountDownFinishedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long left = mEnd - SystemClock.uptimeMillis();
        if (left > 0) {
            mOval.set(0, 0, getWidth(), getHeight());
            // The sector sweeps clockwise from the top: 7500 ms left of 30000 gives 360*7500/30000
            // = 90 degrees. Because left must be above zero, a zero total is never divided by.
            canvas.drawArc(mOval, -90, 360f * left / mTotal, true, mPaint);
        }
    }

    public interface OnCountDownFinishedListener {
        void onCountDownFinished();
    }
}
