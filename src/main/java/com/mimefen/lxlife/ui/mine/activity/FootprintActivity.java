/*
 * Shows a list of footprint entries: the view-binding subclass calls init(), which makes the
 * status bar transparent, fills footprintList with the ten strings "0" to "9" and hands them to a
 * FootprintAdapter on footprintRV. leftBack() closes the screen and clearTV() opens a
 * NewMessageDialog.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import common.app.support.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.ui.mine.adapter.FootprintAdapter;

import java.util.ArrayList;
import java.util.List;

public class FootprintActivity extends NewBaseActivity{

    public ImageButton leftBack;

    public TextView clearTV;

    public RecyclerView footprintRV;

    public FootprintAdapter footprintAdapter;
    /**
     * Backing list handed to the adapter; later changes reach the adapter through
     * notifyDataSetChanged(footprintList).
     */
    public List<String> footprintList = new ArrayList<>();


    public void leftBack() {
        finish();
    }

    public void clearTV(){
        new NewMessageDialog(this, R.style.transcutestyle, new NewMessageDialog.SubmitOnClick() {
            @Override
            public void onSubmitOnClick() {

            }
        }, "","", "", "",1).show();
    }

    /**
     * Creates the adapter on the first call and on later calls pushes the current list into the
     * existing one. Stable ids are switched on only at creation, before the adapter is attached,
     * because RecyclerView rejects that change once an adapter has observers.
     */
    private void initFootprintAdapter() {
        if (footprintAdapter == null) {
            footprintAdapter = new FootprintAdapter(this, footprintList);
            footprintAdapter.setHasStableIds(true);
        } else {
            footprintAdapter.notifyDataSetChanged(footprintList);
        }
        footprintRV.setHasFixedSize(true);
        CommonUtils.applyRecyclerDefaults(this, footprintRV);
        footprintRV.setNestedScrollingEnabled(false);
        footprintRV.setAdapter(footprintAdapter);
        footprintRV.setDrawingCacheEnabled(true);
        footprintRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        for (int i = 0; i < 10; i++) {
            footprintList.add(i+"");
        }
        initFootprintAdapter();
    }
}
