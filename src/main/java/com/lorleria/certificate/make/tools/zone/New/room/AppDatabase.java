/*
 * Abstract database whose concrete subclass supplies one data-access object for certificates and
 * one for categories.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract CertificateDao certificateDao();

    public abstract CertificateCategoryDao certificateCategoryDao();

}
