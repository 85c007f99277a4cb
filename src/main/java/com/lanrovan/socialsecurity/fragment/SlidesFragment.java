package com.lanrovan.socialsecurity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrovan.socialsecurity.R;

/**
 * One page of the guide slides: the picture of its type.
 */
public class SlidesFragment extends Fragment {

    public enum SlidesType {
        PAGE_ONE(R.drawable.app_slides_page_1),
        PAGE_TWO(R.drawable.app_slides_page_2),
        PAGE_THREE(R.drawable.app_slides_page_3);

        private final int picture;

        SlidesType(int picture) {
            this.picture = picture;
        }
    }

    private static final String KEY_TYPE = "SLIDES_TYPE";

    public static SlidesFragment newInstance(SlidesType type) {
        SlidesFragment fragment = new SlidesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(((SlidesType) getArguments().getSerializable(KEY_TYPE)).picture);
        return imageView;
    }
}
