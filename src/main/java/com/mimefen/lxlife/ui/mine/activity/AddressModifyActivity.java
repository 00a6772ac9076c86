/*
 * Form for entering a new delivery address or editing an existing one. It is opened with the
 * extras "type" and "AddressDataVO". In "modify" mode it prefills the form from the passed
 * address; otherwise it works on a new empty one. insureTV checks the fields in order, copies them
 * into advo and hands advo to the presenter's update. The screen closes with RESULT_OK only after
 * modifySuccess.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.citySelect.CityPickerPopWindos;
import com.mimefen.lxlife.presenter.mine.AddressModifyPresenter;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;
import com.mimefen.lxlife.view.mine.AddressModifyView;

/**
 * 收货地址增加
 */
public class AddressModifyActivity extends NewBaseActivity implements AddressModifyView{
    public AddressModifyPresenter addressModifyPresenter;

    public ImageButton leftBack;
    public TextView titleTV,insureTV;
    public EditText receiptName,receiptTel,receiptAddress;
    public CheckBox check;
    public TextView receiptaArea;

    /**
     * Overwritten in init. If the "type" extra is missing, getStringExtra yields null and the
     * new-address path is taken.
     */
    public String type = "newAdd";
    /**
     * In modify mode, the passed object is filled in and sent back as-is, so it keeps its id for
     * the update.
     */
    public AddressDataVO advo;
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        addressModifyPresenter=new AddressModifyPresenter(AddressModifyActivity.this,handler,this);

        type = getIntent().getStringExtra("type");//type: newAdd; modify;
        advo = (AddressDataVO)getIntent().getSerializableExtra("AddressDataVO");
        if("modify".equals(type)){
            titleTV.setText("修改收货地址");
            // An address to edit needs an id; without one the screen closes before the form is
            // filled.
            if(advo.getId()==null){
                showLongToast("");
                finish();
            }else {
                initInfo();
            }
        }else {
            // Any VO passed in for a new address is discarded here.
            advo = new AddressDataVO();
        }
    }

    /**展示修改的信息
     */
    private void initInfo() {
        // A null default flag is shown as unchecked.
        if(advo.getDefault()!=null && advo.getDefault() == true)
            check.setChecked(true);
        else
            check.setChecked(false);
        receiptName.setText(replaceStrNULL(advo.getReceiverName()));
        receiptTel.setText(replaceStrNULL(advo.getMobile()));
        receiptAddress.setText(replaceStrNULL(advo.getDetail()));
        // Area text is "province city district" separated by single spaces; insureTV later splits
        // it back on " ".
        String content = replaceStrNULL(advo.getProvince())+" "+replaceStrNULL(advo.getCity())+" "+replaceStrNULL(advo.getDistrict());
        receiptaArea.setText(content);
    }

    public void leftBack() {
        finish();
    }

    public void receiptaArea() {
        closeInput();
        // 弹出选择器
        CityPickerPopWindos popWindos = new CityPickerPopWindos(AddressModifyActivity.this,receiptaArea);
        // The picker is given the area TextView and is shown at the bottom of the R.id.body view.
        popWindos.showAtLocation((android.view.View) findViewById(R.id.body), Gravity.BOTTOM, 0, 0);
    }

    public void insureTV() {
        // Checks run in order, and the first failing one shows its message and stops; nothing is
        // sent until all of them pass.
        if("".equals(getTextStr(receiptName))) {
            showShortToast("请输入收货人姓名");
            return;
        }
        if("".equals(getTextStr(receiptTel))) {
            showShortToast("请输入收货人手机号码");
            return;
        }
        if(!checkTelPhoneNo(getTextStr(receiptTel))){
            showShortToast("请输入正确的手机号码");
            return;
        }
        if("".equals(getTextStr(receiptaArea))) {
            showShortToast("");
            return;
        }
        if("".equals(getTextStr(receiptAddress))) {
            showShortToast("请输入详细地址");
            return;
        }
        advo.setReceiverName(getTextStr(receiptName));
        advo.setMobile(getTextStr(receiptTel));

        // For example, "A B C" splits into three parts and sets province A, city B and district C.
        // With only "A", just the province is set, and city and district keep whatever advo
        // already held.
        String[] group = getTextStr(receiptaArea).split(" ");
        if(group.length>0)
            advo.setProvince(group[0]);
        if(group.length>1)
            advo.setCity(group[1]);
        if(group.length>2)
            advo.setDistrict(group[2]);

        advo.setDetail(getTextStr(receiptAddress));
        if(check.isChecked())
            advo.setDefault(true);
        else
            advo.setDefault(false);

        // The same update call is used for both new and edited addresses.
        addressModifyPresenter.update(advo);

    }


    @Override
    public void requestFailed(String message) {
        showShortToast(message);
    }

    @Override
    public void modifySuccess() {
        // RESULT_OK tells AddressManageActivity to reload its list; leaving through leftBack
        // returns no OK result, so nothing is reloaded.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
