/*
 * Turns a transaction-detail type code into its localized display label by comparing it in turn
 * against fixed code strings, with unmatched codes getting the unknown label.
 */
package com.velsania.yuwan.util;

import android.content.Context;
import android.text.TextUtils;

import com.velsania.yuwan.R;

public class DetailsUtil {

    /**
     * Comparison is exact and case-sensitive, so "CHARGE" gives details_type_charge but "charge"
     * falls through to details_type_unknown.
     */
    public static String getDetailsText(Context context,String details){
        // TextUtils.equals accepts null, so a null details value matches no branch and reaches the
        // final else without throwing.
        if(TextUtils.equals(details,"PAY_PRODUCT")){
            return context.getString(R.string.details_type_pay_product);
        }else if(TextUtils.equals(details,"CHARGE")){
            return context.getString(R.string.details_type_charge);
        }else if(TextUtils.equals(details,"SHARE_INCOME")){
            return context.getString(R.string.details_type_share_income);
        }else if(TextUtils.equals(details,"PLATFORM")){
            return context.getString(R.string.details_type_platform);
        }else if(TextUtils.equals(details,"PAY_CROWDFUND")){
            return context.getString(R.string.details_type_pay_crowd);
        }else if(TextUtils.equals(details,"PAY_AUCTION")){
            return context.getString(R.string.details_type_pay_auction);
        }else if(TextUtils.equals(details,"PAY_PROMOTION")){
            return context.getString(R.string.details_type_pay_promotion);
        }else if(TextUtils.equals(details,"PROMOTION_INCOME")){
            return context.getString(R.string.details_type_promotion_income);
        }else if(TextUtils.equals(details,"PAY_BAIL")){
            return context.getString(R.string.details_type_pay_bail);
        }else if(TextUtils.equals(details,"REBACK_BAIL")){
            return context.getString(R.string.details_type_reback_bail);
        }else if(TextUtils.equals(details,"REGISTER_SEND_YUWAN")){
            // The three *_SEND_YUWAN codes each map to their own label: register, invite or sign.
            return context.getString(R.string.details_type_register);
        }else if(TextUtils.equals(details,"INVITE_REGISTER_SEND_YUWAN")){
            return context.getString(R.string.details_type_invite);
        }else if(TextUtils.equals(details,"SIGN_SEND_YUWAN")){
            return context.getString(R.string.details_type_sign);
        }else if(TextUtils.equals(details,"YOUZAN_REBATE")){
            return context.getString(R.string.details_type_youzan_rebate);
        }else if(TextUtils.equals(details,"UNKNOWN")){
            // The explicit UNKNOWN code and the fallback below return the same string, so a new
            // code needs its own branch above to get a distinct label.
            return context.getString(R.string.details_type_unknown);
        }else {
            return context.getString(R.string.details_type_unknown);
        }
    }
}
