/*
 * Callback that receives a request's sort tag, result code and JSON body as strings.
 */
package com.mimefen.lxlife.model.base.bean;

public interface DotRequestResultInterface {
    public void requestResult(String sort,String code, String jsonObject);
}
