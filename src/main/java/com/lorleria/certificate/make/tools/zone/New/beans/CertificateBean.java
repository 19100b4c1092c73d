/*
 * Outer wrapper for JSON read with Gson: the key "CertificateMakerApp" fills the single nested
 * object, which stays null when that key is missing from the input.
 */
package com.lorleria.certificate.make.tools.zone.New.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateBean implements Serializable {

	@SerializedName("CertificateMakerApp")
	private CertificateMakerApp certificateMakerApp;

	public CertificateMakerApp getCertificateMakerApp() {
		return certificateMakerApp;
	}

	public void setCertificateMakerApp(CertificateMakerApp certificateMakerApp) {
		this.certificateMakerApp = certificateMakerApp;
	}

	@Override
	public String toString() {
		return "CertificateBean{" +
				"certificateMakerApp = '" + certificateMakerApp + '\'' +
				"}";
	}
}
