package com.cn.cyrinix.xinyongfu.fragment;

import androidx.fragment.app.Fragment;

/**
 * The "user" tab slot that both MainActivity classes declare as a field; neither builds or shows
 * it (their user tab shows NewShopFragment / ActFragment), so it holds nothing.
 */
public class UserFragment extends Fragment {
}
