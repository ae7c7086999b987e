package com.velsania.yuwan.bean;

import java.io.Serializable;

/**
 * Profile of the signed-in user. address stays null until the user saves one.
 */
public class UserBean implements Serializable {
    public int id;
    public String nick;
    public String avatar;
    public String telephone;
    public Address address;

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", telephone='" + telephone + '\'' +
                ", address=" + address +
                '}';
    }
}
