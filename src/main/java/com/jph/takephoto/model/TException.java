/*
 * Checked exception whose message and detailMessage both take the string value of the given
 * TExceptionType.
 */
package com.jph.takephoto.model;

public class TException extends Exception {
    String detailMessage;
    public TException(TExceptionType type){
        super(type.getStringValue());
        detailMessage=type.getStringValue();
    }
    public String getDetailMessage(){
        return detailMessage;
    }
}
