package com.finance.shelf.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.finance.shelf.presentation.fragment.ShelfFragment;
import com.sdkfinanceshelf.R;

/**
 * The shelf as a page of its own: the products of one shelf (extra "dataId", a secondary shelf)
 * under its title, or the whole shelf page opened with the route's params (extra "param1").
 */
public class ShelfActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_shelf_activity_shelf);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.vTitle)).setText(TextUtils.isEmpty(title) ? getString(R.string.sdk_finance_shelf_title) : title);
        findViewById(R.id.vLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            Fragment fragment;
            if (getIntent().hasExtra("dataId")) {
                fragment = new FinanceListFragment();
            } else {
                fragment = new ShelfFragment();
            }
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
        }
    }
}
