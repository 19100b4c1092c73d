/*
 * Contract for category rows: insert, delete and update a single model, and read every category at
 * once.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import java.util.List;

public interface CertificateCategoryDao {

    void insert(CertificateCategoryModel certificate);

    void delete(CertificateCategoryModel certificate);

    void update(CertificateCategoryModel certificate);

    List<CertificateCategoryModel> getAllCategory();
}
