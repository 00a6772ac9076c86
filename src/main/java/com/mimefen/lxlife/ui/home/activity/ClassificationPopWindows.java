/*
 * Shows a full-screen category picker: the constructor inflates classification_pop_windows, fills
 * its RecyclerView with a four-column grid of the given ClassificationVO list, and sets the
 * ViewFlipper-wrapped layout as the window content. Picking a cell passes its position to the
 * listener set through setOnItemClickListener and closes the window; the back button only closes
 * it.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import common.app.ui.utils.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.vo.ClassificationVO;
import com.mimefen.lxlife.ui.home.adapter.ClassificationAdapter;

import java.util.List;

/**
 * 弹窗——分类选择
 */
public class ClassificationPopWindows extends PopupWindow implements View.OnClickListener {
    public View mMenuView;
    public Activity mContext;
    public Button backBtn;
    public RecyclerView classRV;
    public ViewFlipper viewfipper;
    public List<ClassificationVO> classList;
    public ClassificationAdapter classificationAdapter;
    public ClassificationPopWindows.OnItemClickListener onItemClickListener;

    /**
     * classList is stored as given and handed to the adapter, so the positions the listener
     * receives are the ones the adapter reports for this list.
     */
    public ClassificationPopWindows(Activity context,List<ClassificationVO> classList) {
        super(context);
        mContext = context;
        this.classList = classList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.classification_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        CommonUtils.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
        // 取消按钮
        this.backBtn = (Button) this.mMenuView.findViewById(R.id.backBtn);
        this.classRV = (RecyclerView) this.mMenuView.findViewById(R.id.classRV);
        // 取消按钮
        this.backBtn.setOnClickListener(this);
        // Needs classRV and mContext, so it must follow the lookups above.
        initClassRVAdapter();
        viewfipper.addView(mMenuView);
        // 设置弹出窗口的View
        this.setContentView(viewfipper);
        // 设置弹出窗口的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗口的高
        this.setHeight(LayoutParams.FILL_PARENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 设置弹出窗口动画效果
        CommonUtils.setAnimationStyle(0, this);
    }

    /**
     * 分类选择适配器
     */
    private void initClassRVAdapter() {
        classificationAdapter = new ClassificationAdapter(mContext, classList);
        // Stable ids are set before setAdapter because RecyclerView refuses that change once the
        // adapter has observers.
        classificationAdapter.setHasStableIds(true);
        classRV.setHasFixedSize(true);
        classRV.setLayoutManager(new MyGridLayoutManager(mContext, 4));

        classRV.setNestedScrollingEnabled(false);
        classRV.setAdapter(classificationAdapter);
        classRV.setDrawingCacheEnabled(true);
        classRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        classificationAdapter.setOnItemClickListener(new ClassificationAdapter.OnItemClickListener() {

            @Override
            public void check(int position) {
                // onItemClickListener has no null check, so setOnItemClickListener must be called
                // before a cell can be tapped. The window is dismissed only after the listener
                // returns.
                onItemClickListener.check(position);
                ClassificationPopWindows.this.dismiss();
            }
        });
    }

    public interface OnItemClickListener{
        void check(int position);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered to this listener.
        if (v.getId() == R.id.backBtn) {
            dismiss();
        }
    }

    public void setOnItemClickListener(ClassificationPopWindows.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Delegates unchanged to PopupWindow.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
