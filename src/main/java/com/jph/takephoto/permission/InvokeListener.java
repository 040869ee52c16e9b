package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * 权限拦截
 *
 * @see InvokeParam
 */
public interface InvokeListener {
    /**
     * 权限拦截方法
     *
     * @return PermissionManager.TPermissionType.WAIT标识没有权限，PermissionManager.TPermissionType.GRANTED代表已有权限
     */

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
