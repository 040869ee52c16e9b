package com.jph.takephoto.model;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: the call
 * a permission check holds back.
 */
public class InvokeParam {
}
