package com.lanrovan.android.sdkdebtassetmanager.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.sdkdebtassetmanager.app.activity.DAMCardDetailNewActivity;
import com.lanrovan.sdk.billbase.vo.CardHome;
import com.lanrovan.android.sdkdebtassetmanager.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMNetErrorUtils;
import com.lanrovan.android.sdkdebtassetmanager.utils.DAMRequestCodeAndKey;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.sdkdebtassetmanager.R;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The debt home: the user's cards and loans, loaded again when they change; a card opens its
 * detail, a loan its loan detail.
 */
public class HasCardFragment extends Fragment {
    private ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dam_activity_list, container, false);
        list = (ListView) view.findViewById(R.id.dam_list);
        list.setEmptyView(view.findViewById(R.id.dam_empty));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail((CardHome.CardInfoHomeBean) parent.getItemAtPosition(position));
            }
        });
        load();
        return view;
    }

    private void load() {
        DAMRemoteClient.getCardHome(new Response.Listener<CardHome>() {
            @Override
            public void onResponse(CardHome response) {
                if (isAdded()) {
                    ArrayList<CardHome.CardInfoHomeBean> cards = response.getCardList();
                    list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                            cards == null ? new ArrayList<CardHome.CardInfoHomeBean>() : cards));
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                DAMNetErrorUtils.showNetError(getActivity(), error);
            }
        });
    }

    private void openDetail(CardHome.CardInfoHomeBean card) {
        Intent intent;
        if (card.getImportType() == DAMRequestCodeAndKey.LOAN_IMPORT_TYPE) {
            intent = new Intent(getActivity(), DAMCardDetailNewActivity.class);
            intent.putExtra("accountId", String.valueOf(card.getAccountId()));
        } else {
            intent = new Intent(getActivity(), DAMCardDetailActivity.class);
            intent.putExtra("accountId", card.getAccountId());
            intent.putExtra("isManual", card.getImportType() == 2);
        }
        startActivity(intent);
    }

    public void onEventMainThread(DAMRefreshCreditCardEvent event) {
        if (list != null) {
            load();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
