/*
 * Shows the user's saved delivery addresses in a list and lets them add, edit or delete entries.
 * The presenter's select() loads the addresses, and selectSuccess copies them into addressList,
 * the list handed to the adapter. Adding and editing both open AddressModifyActivity_ for a
 * result. A RESULT_OK return or a successful delete reloads the list and sets resultCodeStr to
 * RESULT_OK. That code is passed back to the caller when the screen is closed by the back button
 * or the back key.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import common.support.helper.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.presenter.mine.AddressManagePresenter;
import com.mimefen.lxlife.ui.mine.adapter.AddressAdapter;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;
import com.mimefen.lxlife.ui.mine.vo.AddressListVO;
import com.mimefen.lxlife.view.mine.AddressManageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 */
public class AddressManageActivity extends NewBaseActivity implements AddressManageView {
    /**
     * Created in init; its results come back through the AddressManageView callbacks below
     * (selectSuccess, deleteSuccess, requestFailed).
     */
    public AddressManagePresenter addressManagePresenter;

    public ImageButton leftBack;
    public ImageView addImg;
    public RecyclerView addressRV;


    public AddressAdapter addressAdapter;
    /**
     * The same list instance lives as long as the activity: selectSuccess clears and refills it
     * instead of assigning a new list.
     */
    public List<AddressDataVO> addressList = new ArrayList<>();


    /**
     * Stays RESULT_CANCELED unless an address was saved or deleted on this screen, so the caller
     * can tell whether anything changed.
     */
    public int resultCodeStr = Activity.RESULT_CANCELED;

    /**
     * Called only after the views are bound, because initAdapter and select() both rely on
     * addressRV being set.
     */
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        addressManagePresenter = new AddressManagePresenter(AddressManageActivity.this,handler,this);

        initAdapter();
        addressManagePresenter.select();
    }

    private void deletePrompt(final AddressDataVO advo) {
        // The four address parts are joined with no separator to form the dialog's message text.
        String advoStr = replaceStrNULL(advo.getProvince()) + replaceStrNULL(advo.getCity()) + replaceStrNULL(advo.getDistrict()) + replaceStrNULL(advo.getDetail());

        NewMessageDialog messageDialog = new NewMessageDialog(AddressManageActivity.this, R.style.transcutestyle, null, "确定删除收货地址", advoStr, "确定", "取消", 1);
        messageDialog.setSubmitBtn(new NewMessageDialog.SubmitOnClick() {
            @Override
            public void onSubmitOnClick() {
                // The delete request carries only the id, in a fresh VO, not the full address
                // object.
                AddressDataVO vo = new AddressDataVO();
                vo.setId(advo.getId());
                addressManagePresenter.delete(vo);
            }
        });
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
    }

    private void initAdapter() {
        // If init runs again, the existing adapter is kept and only notified with the current
        // list.
        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter(AddressManageActivity.this, addressList);
            addressAdapter.setHasStableIds(true);
        } else {
            addressAdapter.notifyDataSetChanged(addressList);
        }

        addressRV.setHasFixedSize(true);
        CommonUtils.setupRecyclerView(this, addressRV);
        addressRV.setNestedScrollingEnabled(false);
        addressRV.setAdapter(addressAdapter);
        addressRV.setDrawingCacheEnabled(true);
        addressRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void modift(AddressDataVO vo) {
                // The "modify" type makes the edit screen prefill its form from vo, and it also
                // requires vo to have an id.
                modifyAddress("modify", vo);
            }

            @Override
            public void delete(AddressDataVO vo) {
                deletePrompt(vo);
            }
        });
    }

    public void leftBack() {
        setResult(resultCodeStr);
        finish();
    }

    public void addImg() {
        // With "newAdd" the edit screen ignores the passed VO and starts from a new empty one.
        modifyAddress("newAdd", new AddressDataVO());
    }

    private void modifyAddress(String type, AddressDataVO vo) {
        Intent intent = new Intent(AddressManageActivity.this, AddressModifyActivity_.class);
        intent.putExtra("AddressDataVO", vo);
        intent.putExtra("type", type);
        // Request code 1 is not checked in onActivityResult, so any RESULT_OK return from a
        // started activity triggers a reload.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled edit leaves both the list and resultCodeStr unchanged.
        if (Activity.RESULT_OK == resultCode) {
            resultCodeStr = Activity.RESULT_OK;
            addressManagePresenter.select();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the back button, including setResult. Returning
        // true stops the base handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(resultCodeStr);
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestFailed(String message) {
        showShortToast(message);
    }

    @Override
    public void selectSuccess(AddressListVO vo) {
        // A null response, a null address list or an empty one all clear the shown list. For
        // example, after the last address is deleted, the reload returns nothing and the list is
        // emptied.
        if (vo != null && vo.getAddr() != null && vo.getAddr().size() > 0) {
            List<AddressDataVO> list = vo.getAddr();
            addressList.clear();
            addressList.addAll(list);
            addressAdapter.notifyDataSetChanged(addressList);
        } else {
            addressList.clear();
            addressAdapter.notifyDataSetChanged(addressList);
        }
    }

    @Override
    public void deleteSuccess() {
        // Set before the reload, so the caller gets RESULT_OK even if the following select()
        // fails.
        resultCodeStr = Activity.RESULT_OK;
        addressManagePresenter.select();
    }
}
