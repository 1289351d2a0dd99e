/*
 * BaseResponse plus tu and tvc; H5Manager loads tu into the web view when it is non-empty and then
 * stores both values.
 */
package com.qq.e.o.resp;

import com.qq.e.o.d.a.BaseResponse;

public class H5Response extends BaseResponse {

    private String tu;
    private String tvc;

    public String getTu() {
        return tu;
    }


    public String getTvc() {
        return tvc;
    }



    public void setTu(String tu) {
        this.tu = tu;
    }

    public void setTvc(String tvc) {
        this.tvc = tvc;
    }
}
