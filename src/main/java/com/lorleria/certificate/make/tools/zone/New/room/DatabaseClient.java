/*
 * Lazily creates one Room database named CertificateMaker and shares it process-wide through a
 * synchronized singleton.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import android.content.Context;

import androidx.room.Room;

public class DatabaseClient {

    private static DatabaseClient mInstance;

    private AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // Room finds the generated AppDatabase_Impl by its name
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "CertificateMaker").build();
    }

    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
