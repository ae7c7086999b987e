/*
 * Response wrapper whose data is one object of type T.
 */
package com.velsania.yuwan.model;

public class ContentModel<T> extends BaseModel {
  private T data;

  public T getData() {
    return data;
  }

}
