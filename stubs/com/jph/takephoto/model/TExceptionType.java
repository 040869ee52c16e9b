package com.jph.takephoto.model;

/**
 * Part of a small working replacement for the TakePhoto library, which is not served here: why a
 * take failed.
 */
public enum TExceptionType {
    /**
     * The library defines more types.
     */
    TYPE_NOT_READABLE("图片无法读取"),
    TYPE_NOT_WRITABLE("图片无法保存");

    private final String stringValue;

    TExceptionType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
