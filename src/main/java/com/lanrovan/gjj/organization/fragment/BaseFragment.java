package com.lanrovan.gjj.organization.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of the organization screen's fragments.
 */
public class BaseFragment extends Fragment {
}
