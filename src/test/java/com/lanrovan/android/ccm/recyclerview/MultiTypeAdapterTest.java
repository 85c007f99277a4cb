package com.lanrovan.android.ccm.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.lanrovan.android.BR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The multi-type adapter keeps each item's view type, and binds an item into its row's binding
 * with the presenter, then has the decorator dress the row.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    @Test
    public void itemsKeepTheirViewTypesAndAreBoundWithThePresenterThenDecorated() {
        Context context = RuntimeEnvironment.getApplication();
        MultiTypeAdapter adapter = new MultiTypeAdapter(context);
        adapter.addItem("head", 1);
        adapter.addItems(Arrays.asList("a", "b"), 2);
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(2));

        BaseViewAdapter.Presenter presenter = new BaseViewAdapter.Presenter() {
        };
        adapter.setPresenter(presenter);
        List<String> decorated = new ArrayList<>();
        adapter.decorator = (holder, position, viewType) -> decorated.add(position + ":" + viewType);
        TextBinding binding = new TextBinding(new TextView(context));
        adapter.onBindViewHolder(new BindingViewHolder<>(binding), 2);
        assertEquals("b", ((TextView) binding.getRoot()).getText().toString());
        assertSame(presenter, binding.presenter);
        assertEquals(Collections.singletonList("2:2"), decorated);
    }

    /** A row's binding as the data binding compiler makes it for a layout that shows its item. */
    static class TextBinding extends ViewDataBinding {
        Object item;
        Object presenter;

        TextBinding(TextView root) {
            super(null, root, 0);
        }

        @Override
        public boolean setVariable(int id, Object value) {
            if (id == BR.item) {
                item = value;
            } else if (id == BR.presenter) {
                presenter = value;
            } else {
                return false;
            }
            return true;
        }

        @Override
        protected void executeBindings() {
            ((TextView) getRoot()).setText(String.valueOf(item));
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return true;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }
    }
}
