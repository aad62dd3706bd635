/*
 * Supplies the data-binding mapper list: its method a returns a new one-element list holding the
 * androidx base adapters DataBinderMapperImpl.
 */
package com.prilaria.reader.pdfreader.pdf;

import android.util.SparseIntArray;

import c.l.c_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c_2 {

    public static final SparseIntArray EMPTY_SPARSE_ARRAY = new SparseIntArray(0);

    @Override
    public List<c_2> a() {
        ArrayList<c_2> result = new ArrayList<c_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
