/*
 * Serializable person entry pairing a role and a name with a cover Image.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;

public class StarItem implements Serializable {
    public String role;
    public String name;
    public Image cover;
}
