/*
 * A vertical-by-default LinearLayoutManager for RecyclerView lists, which both list fragments
 * install through the one-argument constructor.
 */
package com.prilaria.reader.pdfreader.pdf.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Behaves as LinearLayoutManager except for the supportsPredictiveItemAnimations override, which
 * always returns false.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * With false, RecyclerView skips the predictive pre-layout pass, so item changes animate
     * without it.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
