/*
 * Declares three address operations. delete and update take an AddressDataVO, and selectList takes
 * none. Each method returns void, so any result can reach the caller only through the
 * RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;

public interface AddressInterface {

	void selectList(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void delete(Context context, Handler handler, AddressDataVO addressDataVO, RequestResultInterface requestResultInterface);


	void update(Context context, Handler handler, AddressDataVO addressDataVO, RequestResultInterface requestResultInterface);
}
