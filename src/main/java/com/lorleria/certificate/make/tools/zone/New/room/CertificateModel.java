/*
 * A plain serializable record of one certificate: an id, a name, a portrait flag, a category and
 * the raw bytes in dataCertificate.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import java.io.Serializable;

public class CertificateModel implements Serializable {
    private int id;

    private String nameCertificate;

    private boolean portrait;

    /**
     * The same array is stored and returned without copying, so changing the setter's argument or
     * the getter's result changes the model.
     */
    private byte[] dataCertificate;

    private String category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameCertificate() {
        return nameCertificate;
    }

    public void setNameCertificate(String nameCertificate) {
        this.nameCertificate = nameCertificate;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public byte[] getDataCertificate() {
        return dataCertificate;
    }

    public void setDataCertificate(byte[] dataCertificate) {
        this.dataCertificate = dataCertificate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
