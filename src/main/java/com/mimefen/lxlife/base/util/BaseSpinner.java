package com.mimefen.lxlife.base.util;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.Map;

/**
 * 下拉框: fills a Spinner with the texts of one string array and keeps the codes of a second,
 * parallel array, so the selected entry can be read back as its code.
 */
public class BaseSpinner {

    public Activity activity;
    public Map<Spinner, String[]> codeMap = new HashMap<>();

    public BaseSpinner(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the texts of valuesRes and selects the entry whose code in codesRes is selectedCode
     * (the first entry when none is).
     */
    public void initSprinnerByKey(Spinner spinner, int valuesRes, int codesRes, String selectedCode) {
        String[] values = activity.getResources().getStringArray(valuesRes);
        String[] codes = activity.getResources().getStringArray(codesRes);
        codeMap.put(spinner, codes);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(selectedCode)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Code of the selected entry, "" when nothing is selected.
     */
    public String getSpinnerKey(Spinner spinner) {
        String[] codes = codeMap.get(spinner);
        int position = spinner.getSelectedItemPosition();
        if (codes == null || position < 0 || position >= codes.length) {
            return "";
        }
        return codes[position];
    }
}
