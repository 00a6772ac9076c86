/*
 * Gives FarmFragment its view and its init() call. onCreateView inflates fragment_farm only when
 * the base class returns no view. onViewCreated runs init() once the view exists, and
 * onDestroyView drops the stored view.
 */
package com.mimefen.lxlife.ui.farm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimefen.lxlife.R;

/**
 * Inflates fragment_farm for FarmFragment and then calls init(), as the other pages' `_` classes
 * do.
 */
public final class FarmFragment_ extends FarmFragment {

    public View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Passing false means the container only supplies layout params; the fragment manager
            // attaches the view to it.
            contentView_ = inflater.inflate(R.layout.fragment_farm, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the old view tree be collected while the fragment object
        // itself stays alive.
        contentView_ = null;
    }
}
