package com.lanrovan.sdk.ebanklogin.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sdkebanklogin.R;

/**
 * A list whose rows open, on a tap of their expandable_toggle_button view, a hidden "expandable"
 * view with action buttons; a tap on one of those goes to the action listener.
 */
public class ActionSlideExpandableListView extends ListView {

    private OnActionClickListener listener;
    private int[] buttonIds;
    private AbstractSlideExpandableListAdapter expandableAdapter;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnActionClickListener {
        void onClick(View itemView, View clickedView, int position);
    }

    public void setItemActionListener(OnActionClickListener listener, int... buttonIds) {
        this.listener = listener;
        this.buttonIds = buttonIds;
    }

    /**
     * Closes the open row, if any.
     */
    public boolean collapse() {
        return expandableAdapter != null && expandableAdapter.collapseExpanded();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        expandableAdapter = new AbstractSlideExpandableListAdapter(adapter) {
            @Override
            public View getExpandView(View parent) {
                return parent.findViewById(R.id.expandable_toggle_button);
            }

            @Override
            public View getCollapseView(View parent) {
                return parent.findViewById(R.id.expandable);
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final View itemView = super.getView(position, convertView, parent);
                if (listener != null && buttonIds != null) {
                    for (int id : buttonIds) {
                        View button = itemView.findViewById(id);
                        if (button != null) {
                            button.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.onClick(itemView, view, position);
                                }
                            });
                        }
                    }
                }
                return itemView;
            }
        };
        super.setAdapter(expandableAdapter);
    }
}
