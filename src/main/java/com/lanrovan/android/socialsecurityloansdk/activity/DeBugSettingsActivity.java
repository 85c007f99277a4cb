/*
 * Lets a user pick one entry from Constant.URLS in a checkbox list and store that entry's key
 * under "SP_KEY_API" through SPUtil. onCreate reads the stored key into selectedApiKey, falling
 * back to "ROOT_ONLINE_URL". It then copies the map entries into a list that the inner adapter
 * reads by position. Tapping a row replaces selectedApiKey and redraws the list so that only the
 * matching row is checked. Nothing is written until the OK button is pressed.
 */
package com.lanrovan.android.socialsecurityloansdk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrovan.android.socialsecurityloansdk.utils.Constant;
import com.lanrovan.android.socialsecurityloansdk.utils.SPUtil;
import com.lanrovan.loansdk.socialsecurity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeBugSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private BaseAdapter adapter;
    private Button okButton;
    /**
     * Snapshot of Constant.URLS taken in onCreate, in the map's iteration order; adapter positions
     * index into this list.
     */
    private List<Map.Entry<String, String>> entries;

    /**
     * Key of the chosen entry. getView compares it with equals against each entry key to decide
     * which checkbox is ticked.
     */
    private Object selectedApiKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_de_bug_settings);

        listView = (ListView) findViewById(R.id.listview);

        // toString turns the stored value into a String, so the equals check against the String
        // keys in getView can match.
        selectedApiKey = SPUtil.get(getApplicationContext(), "SP_KEY_API",
                "ROOT_ONLINE_URL").toString();
        entries = new ArrayList<>(Constant.URLS.entrySet());
        adapter = new ListViewAdapter();
        listView.setAdapter(adapter);

        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // The OK button and every list row share this listener. Any view other than the OK button
        // is treated as a row and is identified by its tag.
        if (id == R.id.okButton) {  //按钮点击

            // A null or empty selection leaves the stored preference unchanged.
            if (selectedApiKey != null && !selectedApiKey.toString().equals("")) {
                SPUtil.put(getApplicationContext(), "SP_KEY_API", selectedApiKey);
            }
        } else {  //列表项点击

            Object tag = v.getTag();
            if (tag instanceof Map.Entry) {
                //保存选中的值
                Map.Entry<String, String> entry = (Map.Entry<String, String>) tag;
                selectedApiKey = entry.getKey();
                // Redrawing makes getView run again, so the previously checked row is cleared and
                // the new one is ticked.
                adapter.notifyDataSetChanged();

            }
        }

    }

    class ListViewAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            return getEntry(i);
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        public Map.Entry<String, String> getEntry(int position) {

            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View target = convertView;
            // A recycled row keeps its old text, check state and tag. The lines below reset all of
            // them on every call, so nothing from the earlier position carries over.
            if (target == null) {

                target = ViewGroup.inflate(parent.getContext(), R.layout.debug_setting_item, null);
            }

            //获取数据
            Map.Entry<String, String> entry = getEntry(position);

            //绑定列表
            TextView urlText = (TextView) target.findViewById(R.id.text);
            urlText.setText(entry.getValue());

            CheckBox checkBox = (CheckBox) target.findViewById(R.id.check_box);
            // For example, with "ROOT_ONLINE_URL" stored, only the row whose key equals
            // "ROOT_ONLINE_URL" shows a tick.
            checkBox.setChecked(entry.getKey().equals(selectedApiKey));
            checkBox.setTag(entry);

            target.setOnClickListener(DeBugSettingsActivity.this);
            // onClick reads this tag to learn which entry the tapped row stands for.
            target.setTag(entry);

            return target;
        }
    }

}
