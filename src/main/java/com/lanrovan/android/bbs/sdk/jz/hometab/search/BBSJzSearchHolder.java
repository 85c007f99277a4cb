/*
 * Wraps the inflated search bar layout as a RecyclerView holder and exposes its root view and the
 * SignAndSearchView found by id.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;

public class BBSJzSearchHolder extends RecyclerView.ViewHolder {

    public static BBSJzSearchHolder inflate(ViewGroup parent) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the row still
        // gets layout params from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BBSJzSearchHolder(view);
    }

    private static int getLayoutId() {
        return R.layout.bbs_jz_search;
    }

    public View rootView;
    public SignAndSearchView searchView;

    public BBSJzSearchHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.searchView = itemView.findViewById(R.id.signansearchview);

    }

}
