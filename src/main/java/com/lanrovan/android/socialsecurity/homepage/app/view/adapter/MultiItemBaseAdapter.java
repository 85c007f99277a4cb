/*
 * Holds a private copy of items and a lazily created LayoutInflater for subclasses that build one
 * view per position on demand. It extends no Android adapter class.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemBaseAdapter<T> {

    public Context context;
    private List<T> items = new ArrayList<>();
    private LayoutInflater inflater;

    public MultiItemBaseAdapter(Context c) {
        this.context = c;
    }

    /**
     * Copies into the internal list, so later changes to the argument are not seen, and no change
     * notice is sent.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public LayoutInflater getInflater() {
        if (null == this.context) {
            return null;
        }

        if (null == this.inflater) {
            this.inflater = LayoutInflater.from(this.context);
        }

        return this.inflater;
    }


    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(int position);

}
