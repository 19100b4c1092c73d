/*
 * Reuses the image editor of Portrait_ImageEditingActivity, reporting landscape through
 * isPortrait.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

public class Landscap_ImageEditingActivity extends Portrait_ImageEditingActivity {

    @Override
    protected boolean isPortrait() {
        return false;
    }
}
