package com.huawei.enterprise.unikit.webclient.swingext;

import java.awt.Cursor;

/**
 * A cursor created from one of the predefined cursor types. <br>
 * <br>
 * 
 */
public class CursorUIResource extends Cursor {
    private static final long serialVersionUID = -3948764414946656021L;

    /**
     * Constructor. <br>
     * <br>
     * 
     * @param type - predefined cursor type
     */
    public CursorUIResource(int type) {
        // The type must be one of the predefined cursor constants; any other value makes the
        // Cursor constructor throw IllegalArgumentException.
        super(type);
    }
}
