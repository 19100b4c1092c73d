/*
 * Declares a single GET call whose full address is passed in at call time through @Url. The
 * response body is converted into a CertificateBean.
 */
package com.lorleria.certificate.make.tools.zone.New.utils;

import com.lorleria.certificate.make.tools.zone.New.beans.CertificateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitInterface {
    @GET
    @Streaming
    Call<CertificateBean> getCertificates(@Url String fileUrl);
}
