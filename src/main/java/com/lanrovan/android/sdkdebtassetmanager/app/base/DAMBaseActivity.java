package com.lanrovan.android.sdkdebtassetmanager.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrovan.android.sdkdebtassetmanager.utils.DAMNetErrorUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.sdkdebtassetmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the debt manager: loads its rows from the server and lists them; a failed load shows
 * the error dialog.
 */
public abstract class DAMBaseActivity extends Activity implements DAMIActivityContext {
    protected ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_list);
        list = (ListView) findViewById(R.id.dam_list);
        list.setEmptyView(findViewById(R.id.dam_empty));
        load();
    }

    protected abstract void load();

    protected void show(List<?> rows) {
        list.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1,
                rows == null ? new ArrayList<Object>() : new ArrayList<Object>(rows)));
    }

    protected WacErrorListener showError() {
        return new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                DAMNetErrorUtils.showNetError(DAMBaseActivity.this, error);
            }
        };
    }

    @Override
    public boolean isPageFinished() {
        return isFinishing();
    }
}
