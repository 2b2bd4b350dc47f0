/*
 * Draws a rolling window of at most MAX_POINTS floats as one stroked line, rescaled on every draw
 * to the window's own minimum and maximum. addValue appends a value, trims the window and
 * invalidates the view. onDraw then rebuilds the shared Path from the deque in insertion order.
 */
package com.tordemex.deviceinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tordemex.deviceinfo.R;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

/**
 * 简单折线图
 * 保留最近的若干个数值，按其中的最小值和最大值缩放后画成折线
 */
public class SimpleLineChartView extends View {

    private static final int MAX_POINTS = 100;  // 最多保留的点数

    private final Deque<Float> values = new ArrayDeque<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SimpleLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(getResources().getColor(R.color.primary));
    }

    /**
     * 添加一个数值并重绘，超出窗口的最旧数值被丢弃
     */
    public void addValue(float value) {
        values.addLast(value);
        if (values.size() > MAX_POINTS) {
            // One value goes in and at most one comes out, so the deque never holds more than
            // MAX_POINTS values.
            values.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs two points, so with zero or one value nothing is drawn.
        if (values.size() < 2) return;

        // 线宽的一半留作边距，使最高和最低点的线不被裁掉
        float inset = linePaint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        float min = Collections.min(values);
        float range = Collections.max(values) - min;
        // Spacing is fixed by MAX_POINTS, not by the current count. With 10 values the line spans
        // only nine steps of width/99 from the left edge, and it fills the width once 100 values
        // are held.
        float stepX = width / (MAX_POINTS - 1);

        path.reset();
        int i = 0;
        for (float value : values) {
            // 所有数值相同时画在中间
            float ratio = range > 0 ? (value - min) / range : 0.5f;
            float x = inset + i * stepX;
            // Y grows downward, so ratio 1 (the maximum) lands on the top inset. For example,
            // values 2, 4 and 6 give min 2, range 4 and ratios 0, 0.5 and 1.
            float y = inset + height * (1 - ratio);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            i++;
        }
        canvas.drawPath(path, linePaint);
    }
}
