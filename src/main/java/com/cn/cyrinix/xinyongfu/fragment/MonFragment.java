/*
 * Displays the mon_fragment layout and, each time the fragment resumes, calls updateTXT on the
 * running MainActivity, reached through its static instance field.
 */
package com.cn.cyrinix.xinyongfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

public class MonFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mon_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.instance.updateTXT();
    }
}
