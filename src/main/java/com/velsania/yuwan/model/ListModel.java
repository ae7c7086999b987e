/*
 * Response wrapper whose data field holds a List of T.
 */
package com.velsania.yuwan.model;

import java.util.List;

public class ListModel<T> extends BaseModel {
  private List<T> data;

  public List<T> getData() {
    return data;
  }
}
