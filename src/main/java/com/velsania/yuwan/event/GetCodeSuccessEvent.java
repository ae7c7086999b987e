/*
 * Empty event class; its type alone tells receivers what happened.
 */
package com.velsania.yuwan.event;

public class GetCodeSuccessEvent {
}
