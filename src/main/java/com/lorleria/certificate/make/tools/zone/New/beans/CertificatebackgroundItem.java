/*
 * Gson maps one JSON record to it: the category key to a name and the certificate key to a list of
 * CertificateItem. A missing key leaves its field null.
 */
package com.lorleria.certificate.make.tools.zone.New.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CertificatebackgroundItem implements Serializable {

    @SerializedName("category")
    private String category;

    @SerializedName("certificate")
    private List<CertificateItem> certificate;

    public String getCategory() {
        return category;
    }

    public List<CertificateItem> getCertificate() {
        return certificate;
    }
}
