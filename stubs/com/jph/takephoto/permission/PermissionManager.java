package com.jph.takephoto.permission;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: the
 * answers of a permission check.
 */
public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT
    }
}
