/*
 * Gson-mapped body holding the list of certificate background items found under the JSON key
 * "certificatebackground"; the list stays null when that key is absent, so callers need a null
 * check before iterating it.
 */
package com.lorleria.certificate.make.tools.zone.New.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CertificateMakerApp implements Serializable {

    @SerializedName("certificatebackground")
    private List<CertificatebackgroundItem> certificatebackground;

    public List<CertificatebackgroundItem> getCertificatebackground() {
        return certificatebackground;
    }

    public void setCertificatebackground(List<CertificatebackgroundItem> certificatebackground) {
        this.certificatebackground = certificatebackground;
    }

    @Override
    public String toString() {
        return "CertificateMakerApp{" +
                "certificatebackground = '" + certificatebackground + '\'' +
                "}";
    }
}
