/*
 * Forwards the CharacterData operations to native messages. Java ints go out as unsigned UInt
 * arguments, and strings are converted through NSString in both directions.
 */
package com.teamdev.jxbrowser.webkit.webkit;

import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.teamdev.jxbrowser.webkit.cocoa.Sel;
import com.teamdev.jxbrowser.webkit.cocoa.nsstring.NSString;

import org.w3c.dom.CharacterData;

/**
 * Base wrapper for the native DOMCharacterData nodes: text, comments and CDATA sections.
 */
public class DOMCharacterData extends DOMNode implements CharacterData {
    public DOMCharacterData(Pointer.Void ptr, DOMFactory factory) {
        super(ptr, factory);
    }

    public String getData() {
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("data").invoke(getPtr(), Pointer.Void.class);
        return new NSString(functionResult).toString();
    }

    public void setData(String data) {
        Sel.getFunction("setData:").invoke(getPtr(), new NSString(data));
    }

    public int getLength() {
        // The unsigned native length is narrowed to the int the DOM interface requires.
        return (int) ((UInt) Sel.getFunction("length").invoke(getPtr(), UInt.class)).getValue();
    }

    public String substringData(int offset, int count) {
        // Offset and count are in characters: offset 2, count 3 on "abcdef" answers "cde".
        Pointer.Void functionResult = (Pointer.Void)Sel.getFunction("substringData:length:").invoke(getPtr(), Pointer.Void.class, new UInt(offset), new UInt(count));
        return new NSString(functionResult).toString();
    }

    public void appendData(String arg) {
        Sel.getFunction("appendData:").invoke(getPtr(), new NSString(arg));
    }

    public void insertData(int offset, String arg) {
        // The selector takes the offset first, then the data, matching the Java parameter order.
        Sel.getFunction("insertData:data:").invoke(getPtr(), new UInt(offset), new NSString(arg));
    }

    public void deleteData(int offset, int count) {
        Sel.getFunction("deleteData:length:").invoke(getPtr(), new UInt(offset), new UInt(count));
    }

    public void replaceData(int offset, int count, String arg) {
        // Removes count characters at offset, then inserts arg there: replaceData(1, 2, "X") on
        // "abcdef" gives "aXdef".
        Sel.getFunction("replaceData:length:data:").invoke(getPtr(), new UInt(offset), new UInt(count), new NSString(arg));
    }
}
