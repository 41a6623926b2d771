/*
 * Part of the macOS stand-in: WebKit's keyboard event, which Xerces lacks. A key press sets it up
 * (WebKit.pressKey).
 */
package macos;

import java.util.Arrays;

import org.apache.xerces.dom.events.UIEventImpl;

public class KeyEvent extends UIEventImpl {
    private String keyIdentifier;
    private int keyCode;
    private int charCode;
    private String[] modifiers = {};

    void press(String keyIdentifier, int keyCode, int charCode, String... modifiers) {
        this.keyIdentifier = keyIdentifier;
        this.keyCode = keyCode;
        this.charCode = charCode;
        this.modifiers = modifiers;
    }

    public String getKeyIdentifier() {
        return keyIdentifier;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public int getCharCode() {
        return charCode;
    }

    /**
     * True while the modifier key of that identifier ("Control", "Alt", "Shift" or "Meta") is down.
     */
    public boolean getModifierState(String keyIdentifier) {
        return Arrays.asList(modifiers).contains(keyIdentifier);
    }

    public boolean getCtrlKey() {
        return getModifierState("Control");
    }

    public boolean getAltKey() {
        return getModifierState("Alt");
    }

    public boolean getShiftKey() {
        return getModifierState("Shift");
    }

    public boolean getMetaKey() {
        return getModifierState("Meta");
    }
}
