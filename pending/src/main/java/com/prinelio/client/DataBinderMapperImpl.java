package com.prinelio.client;

import android.util.SparseIntArray;

import androidx.databinding.b_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
    static {
        // Builds an empty array and keeps no reference to it.
        new SparseIntArray(0);
    }

    @Override
    public final List<b_2> a() {
        // Sized for exactly one entry, the base-adapters mapper.
        ArrayList<b_2> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
