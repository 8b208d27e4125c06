package com.cynovel.hjrp_eng.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cynovel.hjrp_eng.model.ObjSms;

import java.util.ArrayList;

// SCAFFOLD: to be written
public class AdapterSmsList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AdapterSmsList(Context context, ArrayList<ObjSms> list, ItemClickListener listener) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
