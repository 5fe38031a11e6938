/*
 * Stand-in for Permissive (not served by any registry): told which asked permissions were refused.
 */
package com.github.jksiezni.permissive;

public interface PermissionsRefusedListener {
    void onPermissionsRefused(String[] permissions);
}
