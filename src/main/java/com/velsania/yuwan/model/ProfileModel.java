/*
 * Response wrapper whose data is a UserBean besides the inherited fields.
 */
package com.velsania.yuwan.model;

import com.velsania.yuwan.bean.UserBean;

/**
 * 个人主页model
 */
public class ProfileModel extends BaseModel {
  private UserBean data;

  public UserBean getData() {
    return data;
  }
}
