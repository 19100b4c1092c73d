/*
 * Contract for certificate rows: insert, delete and update one model, and fetch lists filtered by
 * orientation or category, all rows, or a single certificate by name.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import java.util.List;

public interface CertificateDao {

    void insert(CertificateModel certificate);

    void delete(CertificateModel certificate);

    void update(CertificateModel certificate);

    List<CertificateModel> getCertificates(boolean isPortrait);

    CertificateModel searchCertificates(String name);

    List<CertificateModel> getAll();

    List<CertificateModel> getCertificatesCategoryWise(String category);
}
