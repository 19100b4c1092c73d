/*
 * Holds the Mode enum that SignaturePad checks; DRAW is its only value.
 */
package com.lorleria.certificate.make.tools.zone.Utilities;

public class SketchBoard {
    public enum Mode {
        DRAW
    }
}
