/*
 * Lets the user pick one delivery address from a list loaded by the presenter and return it to the
 * caller. init fills a shared addressList, which the adapter also holds, by asking the presenter
 * to select. selectSuccess refills that list and marks a default, row taps keep exactly one entry
 * checked, and the confirm button hands the checked entry back. Adding an address opens the edit
 * screen and reloads the list when it returns RESULT_OK.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.ChooseAddressPresenter;
import com.mimefen.lxlife.ui.mine.adapter.ChooseAddressAdapter;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;
import com.mimefen.lxlife.ui.mine.vo.AddressListVO;
import com.mimefen.lxlife.view.mine.ChooseAddressView;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends NewBaseActivity implements ChooseAddressView{

	public ImageButton leftBack;
	public ImageView addImg;
	public RecyclerView addressRV;

	public TextView insureTV;

	public ChooseAddressAdapter chooseAddressAdapter;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	public List<AddressDataVO> addressList = new ArrayList<>();
	public ChooseAddressPresenter chooseAddressPresenter;
	//传进来的地址id
	public long addrId = 0;
	@Override
	public void init() {
		setStatusBarFullTransparent(R.color.white);
		chooseAddressPresenter = new ChooseAddressPresenter(this,handler,this);
		// 0 when the extra is absent, which selectSuccess treats as selecting the first address.
		addrId = getIntent().getLongExtra("addrId",0);
		initAdapter();
		chooseAddressPresenter.select();
	}

	@Override
	public void requestFailed(String msg) {
		showShortToast(msg);
	}

	public void leftBack(){
		finish();
	}

	/**
	 * If several entries were checked, the last one in list order is returned; with none checked,
	 * a toast is shown and the screen stays open.
	 */
	public void insureTV(){
		AddressDataVO vo = new AddressDataVO();
		boolean isChoose = false;
		for (AddressDataVO information :addressList){
			if (Boolean.TRUE.equals(information.getCheck())){
				isChoose = true;
				vo = information;
			}
		}
		if (!isChoose){
			showShortToast("请选择收货地址");
			return;
		}else{
			Intent intent = new Intent();
			intent.putExtra("AddressDataVO",vo);
			setResult(RESULT_OK,intent);
			finish();
		}

	}
	public void addImg(){
		Intent intent = new Intent (ChooseAddressActivity.this,AddressModifyActivity_.class);
		intent.putExtra("type","newAdd");
		startActivityForResult(intent,1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK reloads the list, not only request 1 from addImg.
		if (RESULT_OK == resultCode){
			//重新加载一次地址
			chooseAddressPresenter.select();
		}
	}

	private void initAdapter(){
		// The first call creates the adapter over addressList; later calls only refresh it.
		if (chooseAddressAdapter == null ){
			chooseAddressAdapter = new ChooseAddressAdapter(this,addressList);
			chooseAddressAdapter.setHasStableIds(true);
		}else{
			chooseAddressAdapter.notifyDataSetChanged(addressList);
		}
		addressRV.setHasFixedSize(true);
		CommonUtils.initRecycler(this,addressRV);
		addressRV.setNestedScrollingEnabled(false);
		addressRV.setAdapter(chooseAddressAdapter);
		addressRV.setDrawingCacheEnabled(true);
		addressRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
		chooseAddressAdapter.setOnItemClickListener(new ChooseAddressAdapter.OnItemClickListener() {
			@Override
			public void check(int position) {
				// Clearing every flag first keeps a single selection; tapping index 2 of three
				// entries leaves only index 2 checked.
				for (AddressDataVO vo : addressList){
					vo.setCheck(false);
				}
				addressList.get(position).setCheck(true);
				chooseAddressAdapter.notifyDataSetChanged(addressList);
			}
		});
	}

	@Override
	public void selectSuccess(AddressListVO addressListVO) {
		// A null or empty answer returns early and keeps the list already shown.
		if (addressListVO == null || addressListVO.getAddr() == null || addressListVO.getAddr().size() <= 0 ){
			return;
		}
		List<AddressDataVO> addressDataVOList = addressListVO.getAddr();
		addressList.clear();
		addressList.addAll(addressDataVOList);
		//设置默认选中
		if (0 != addrId){
			for (AddressDataVO information : addressList){
				if (addrId == information.getId()){
					information.setCheck(true);
				}
			}
		}else{
			addressList.get(0).setCheck(true);
		}
		chooseAddressAdapter.notifyDataSetChanged(addressList);
	}
}
