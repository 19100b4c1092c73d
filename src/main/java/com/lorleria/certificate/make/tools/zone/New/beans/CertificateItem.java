/*
 * Holds one catalogue entry read from JSON by Gson, each field filled from the key in its
 * @SerializedName. With no setters, these values come only from deserialization. Being
 * Serializable, it can travel in an Intent extra.
 */
package com.lorleria.certificate.make.tools.zone.New.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateItem implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("port_frame")
    private String portFrame;

    @SerializedName("land_frame")
    private String landFrame;

    @SerializedName("reward")
    private String reward;

    public String getDate() {
        return date;
    }

    public String getPortFrame() {
        return portFrame;
    }

    public String getLandFrame() {
        return landFrame;
    }

    public String getReward() {
        return reward;
    }
}
