/*
 * Serializable marker event without fields; its type is the message.
 */
package com.velsania.yuwan.event;

import java.io.Serializable;

public class FollowChangeEvent implements Serializable{
}
