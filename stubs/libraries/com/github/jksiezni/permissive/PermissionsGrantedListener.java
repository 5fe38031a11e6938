/*
 * Stand-in for Permissive (not served by any registry): told when every asked permission is held.
 */
package com.github.jksiezni.permissive;

public interface PermissionsGrantedListener {
    void onPermissionsGranted(String[] permissions) throws SecurityException;
}
