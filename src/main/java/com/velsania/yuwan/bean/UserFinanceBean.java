/*
 * Serializable summary of one user's balance and revenue totals, all kept as BigDecimal.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserFinanceBean implements Serializable {
    public UserBean user;
    public BigDecimal balance;
    public BigDecimal totalRevenue;
    public BigDecimal sevenDayRevenue;
}
