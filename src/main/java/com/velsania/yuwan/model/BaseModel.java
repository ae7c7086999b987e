/*
 * Common fields of a server response: a numeric code, a message and a count, each readable only
 * through a getter, plus named int codes to compare against getCode.
 */
package com.velsania.yuwan.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

  /**
   * CODE_SUCCESS is 0; the sentinel values sit in the millions, well apart from small codes such
   * as -2 and -3.
   */
  public static final int CODE_RESPONSE_NULL = -1000000;
  public static final int CODE_LOADING = -2000000;
  public static final int CODE_SUCCESS = 0;
  public static final int CODE_AUTH_EXPIRED = -2;
  public static final int CODE_PASSWORD_CHANGE = -3;
  public static final int CODE_VOLLEY_ERROR = -10000002;
  private int code;
  private String message;
  private int count;

  public int getCount() {
    return count;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  @Override public String toString() {
    return "BaseModel{"
        + "code="
        + code
        + ", message='"
        + message
        + '\''
        + ", count="
        + count
        + '}';
  }
}
