/*
 * Serializable record for one category row, whose two fields map to the id and category columns in
 * the DAO. An id of 0 marks an unsaved row, since insertion turns 0 into NULL and lets the
 * database assign the key.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import java.io.Serializable;

public class CertificateCategoryModel implements Serializable {
    private int id;

    private String certificateCategory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getCertificateCategory() {
        return certificateCategory;
    }

    public void setCertificateCategory(String certificateCategory) {
        this.certificateCategory = certificateCategory;
    }

    @Override
    public String toString() {
        return "CertificateCategoryModel{" +
                "id=" + id +
                ", nameCertificate='" + certificateCategory + '\'' +
                '}';
    }
}
