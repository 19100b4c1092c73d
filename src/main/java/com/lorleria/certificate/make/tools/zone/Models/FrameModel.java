/*
 * Wraps a single int thumbnail id for a frame; it cannot be changed after construction.
 */
package com.lorleria.certificate.make.tools.zone.Models;

public class FrameModel {
    private int thumbId;

    public FrameModel(int thumbId) {
        this.thumbId = thumbId;
    }

    public int getThumbId() {
        return thumbId;
    }
}
