/*
 * Serializable record of one live room: nick, portrait, gender, level, city, counts, live URL and
 * status, as plain public fields.
 */
package com.velsania.yuwan.live.bean;

import java.io.Serializable;

public class RoomBean implements Serializable {
    public int id;
    public String city;
    public int gender;
    public int level;
    public int online_users;
    public String origin;
    public String portrait;
    public String live_url;
    public String nick;
    public String live_id;
    public int radio_fan_number;
    public int status;
}
