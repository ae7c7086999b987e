/*
 * Serializable holder that groups a CrowdfundingBean, a CrowdfundingRange, a CrowdfundingOrder and
 * a UserBean so they travel as one object.
 */
package com.velsania.yuwan.bean.crowdfunding;

import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.bean.pojos.CrowdfundingOrder;

import java.io.Serializable;

public class CrowdfundingOrderBean implements Serializable {
    public CrowdfundingBean crowdfunding;
    public CrowdfundingRange crowdfundingRange;
    public CrowdfundingOrder crowdfundingOrder;
    public UserBean user;
}
