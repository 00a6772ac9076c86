/*
 * Lets the user type a province, city and district, and writes them back into the target text view
 * as one space-separated line. The constructor inflates the layout, wires both buttons to onClick,
 * and prefills the three fields by splitting the target's current text, so reopening shows the
 * last choice. onClick then either writes the text and closes, or only closes.
 */
package com.mimefen.lxlife.base.citySelect;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimefen.lxlife.R;

/**
 * 省市区选择弹窗: province, city and district, prefilled from the target text; insure writes them
 * into the target as "省 市 区" (space-separated, the form the address screen splits), cancel
 * only closes.
 */
public class CityPickerPopWindos extends PopupWindow implements View.OnClickListener {
    public View mMenuView;
    public Activity mContext;
    public TextView target;
    public EditText provinceET;
    public EditText cityET;
    public EditText districtET;
    public TextView insureTV;
    public TextView cancelTV;

    public CityPickerPopWindos(Activity context, TextView target) {
        super(context);
        mContext = context;
        this.target = target;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.city_picker_pop_windows, null);
        provinceET = (EditText) mMenuView.findViewById(R.id.provinceET);
        cityET = (EditText) mMenuView.findViewById(R.id.cityET);
        districtET = (EditText) mMenuView.findViewById(R.id.districtET);
        insureTV = (TextView) mMenuView.findViewById(R.id.insureTV);
        cancelTV = (TextView) mMenuView.findViewById(R.id.cancelTV);
        insureTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);

        // The trimmed text is split on single spaces, so "A B C" fills all three fields. An empty
        // target gives one empty piece, and a double space gives an empty middle piece, which
        // leaves city blank.
        String[] group = target.getText().toString().trim().split(" ");
        if (group.length > 0) provinceET.setText(group[0]);
        if (group.length > 1) cityET.setText(group[1]);
        if (group.length > 2) districtET.setText(group[2]);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable so that the edit fields can take keyboard input.
        this.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.insureTV) {
            String province = provinceET.getText().toString().trim();
            String city = cityET.getText().toString().trim();
            String district = districtET.getText().toString().trim();
            // A blank field keeps the window open and leaves target unchanged.
            if ("".equals(province) || "".equals(city) || "".equals(district)) {
                return;
            }
            target.setText(province + " " + city + " " + district);
        }
        // Reached after a successful write and for cancel.
        dismiss();
    }
}
